package com.obbedex.ft_sdk_tw.presenter.Invite;

import android.content.Context;

/**
 * Methods return nothing; InvitePresenterImpl delivers results through its view.
 */
public interface IInvitePresenter {
    void getInviteInfo(Context context);

    void activeInviteEvent(Context context, String inviteCode);

    void getAwardInfo(Context context);

    void takeAwardEvent(Context context, String taskId);

    void getInvitedRoleInfoList(Context context);
}
