/*
 * Defines the invite feature's operations: activating or claiming codes and querying award, invite
 * and invited-role information, each reporting its result through a BaseResultCallbackListener.
 */
package com.obbedex.ft_sdk_tw.model;

import android.content.Context;

import com.obbedex.http.callback.BaseResultCallbackListener;

public interface IInviteModel {

    void activeInviteEvent(Context context, String activeCode, BaseResultCallbackListener baseResultCallbackListener);

    void takeAwardEvent(Context context, String awardCode, BaseResultCallbackListener baseResultCallbackListener);

    void getAwardInfo(Context context, BaseResultCallbackListener baseResultCallbackListener);

    void getInviteInfo(Context context, BaseResultCallbackListener baseResultCallbackListener);

    void getInvitedRoleInfoList(Context context, BaseResultCallbackListener baseResultCallbackListener);
}
