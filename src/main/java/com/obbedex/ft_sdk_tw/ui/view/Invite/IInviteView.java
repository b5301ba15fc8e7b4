package com.obbedex.ft_sdk_tw.ui.view.Invite;

import com.jalvivel.foundation.ui.IBaseView;

public interface IInviteView extends IBaseView {
    void onInviteInfoSuccess(String myInviteCode, String activeInviteCode, String desc, String shareDesc);

    void onInviteActiveSuccess(String obj);

    void onAwardInfoSuccess(String num, String active, String desc, String invite);

    void onTakeAwardSuccess(String num, String active, String desc, String invite);

    void getInvitedRoleInfoList(String obj);
}
