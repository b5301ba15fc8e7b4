/*
 * Connects an invite view to InviteModelImpl. Each presenter method forwards to the model with
 * this object as the callback, so all five requests come back through the same onSuccess and
 * onError, which tell them apart by the integer flag. onSuccess parses the body as a
 * BackResultBean: code 0 dispatches the payload by flag to a view method, 1616 marks the passport
 * expired, and any other code shows the server message. The view must also implement IAuthView and
 * INetExceptionView, because the callbacks cast it to both.
 */
package com.obbedex.ft_sdk_tw.presenter.Invite.impl;

import android.content.Context;

import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.INetExceptionView;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.AcquisitionTools;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.model.IInviteModel;
import com.obbedex.ft_sdk_tw.model.entity.AwardInfoData;
import com.obbedex.ft_sdk_tw.model.entity.BackResultBean;
import com.obbedex.ft_sdk_tw.model.entity.InviteInfoData;
import com.obbedex.ft_sdk_tw.model.impl.InviteModelImpl;
import com.obbedex.ft_sdk_tw.presenter.Invite.IInvitePresenter;
import com.obbedex.ft_sdk_tw.ui.view.Invite.IInviteView;
import com.obbedex.ft_sdk_tw.utils.SpUtil;
import com.obbedex.http.callback.BaseResultCallbackListener;
import okhttp3.Call;

public class InvitePresenterImpl implements IInvitePresenter, BaseResultCallbackListener {
    private final String TAG = InvitePresenterImpl.class.getSimpleName();
    private IInviteView iInviteView;
    private IInviteModel iInviteModel;
    private Context mContext;

    public InvitePresenterImpl(Context context, IInviteView iInviteView) {
        this.mContext = context;
        this.iInviteView = iInviteView;
        // The model is created here and not passed in, so each presenter instance has its own
        // InviteModelImpl.
        this.iInviteModel = new InviteModelImpl();
    }

    @Override
    public void onSuccess(Object successObj, int flag, String methodName) {
        try {
            // The success object is cast to String; a parse failure or a non-String object falls
            // into the catch and is shown as an error.
            BackResultBean backResultBean = JSON.parseObject((String) successObj, BackResultBean.class);
            switch (backResultBean.getCode()) {
                case 0:
                    // A code-0 reply whose flag matches none of these cases leaves the view
                    // untouched.
                    switch (flag) {
                        case 53:
                            LogProxy.d(TAG, "REQUEST_INVITE_INFO json info=" + backResultBean.getObj());
                            // The obj field is itself a JSON string and is parsed a second time
                            // into the typed data class.
                            InviteInfoData inviteInfoData = JSON.parseObject(backResultBean.getObj(), InviteInfoData.class);
                            iInviteView.onInviteInfoSuccess(inviteInfoData.getMyInviteCode(), inviteInfoData.getActiveInviteCode(), inviteInfoData.getDesc(), inviteInfoData.getShareDesc());
                            break;
                        case 54:
                            // Flags 54 and 62 pass the obj string to the view unparsed.
                            iInviteView.onInviteActiveSuccess(backResultBean.getObj());
                            break;
                        case 55:
                            LogProxy.d(TAG, "REQUEST_AWARD_INFO json info=" + backResultBean.getObj());
                            AwardInfoData awardInfoData = JSON.parseObject(backResultBean.getObj(), AwardInfoData.class);
                            iInviteView.onAwardIndoSuccess(awardInfoData.getNum(), awardInfoData.getActive(), awardInfoData.getDesc(), awardInfoData.getInvite());
                            break;
                        case 56:
                            LogProxy.d(TAG, "REQUEST_TAKE_AWARD json info=" + backResultBean.getObj());
                            // The take-award reply reuses the AwardInfoData shape, so the view
                            // receives the same four fields as for flag 55.
                            AwardInfoData takeAwardData = JSON.parseObject(backResultBean.getObj(), AwardInfoData.class);
                            iInviteView.onTakeAwardSuccess(takeAwardData.getNum(), takeAwardData.getActive(), takeAwardData.getDesc(), takeAwardData.getInvite());
                            break;
                        case 62:
                            LogProxy.d(TAG, "REQUEST_GET_INVITED_ROLE_LIST json info=" + backResultBean.getObj());
                            iInviteView.getInvitedRoleInfoList(backResultBean.getObj());
                            break;
                    }
                    break;
                case 1616:
                    // passport expired: clear the stored token and let the view re-authenticate
                    BJMGFSDKTools.getInstance().isShowUserName = true;
                    // Both values are stored before the view is notified, so anything tokenExpired
                    // triggers already sees the expired flag and the empty token.
                    SpUtil.setStringValue(mContext,"CURR_PASSPORT_IS_EXPIRED","1");
                    SpUtil.setStringValue(mContext,"CURRENT_USERA_TOKEN","");
                    AcquisitionTools.getInstance().collectNetWorkError(methodName, "3", String.valueOf(backResultBean.getCode()), backResultBean.getMsg());
                    ((IAuthView)iInviteView).tokenExpired(backResultBean.getMsg());
                    break;

                default:
                    iInviteView.showError(backResultBean.getMsg());
                    break;
            }
        } catch (Exception e) {
            // Problems here include JSON parse errors, a null parsed object and a failed IAuthView
            // cast; each one reaches the view through showError with the exception's message.
            iInviteView.showError(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, String errCode, Exception e, int flag, String methodName) {
        // The failure is recorded with the model's error code, and the view switches to its
        // network-exception state. The flag is ignored, so every request fails the same way, and a
        // failed INetExceptionView cast is not caught here.
        AcquisitionTools.getInstance().collectNetWorkError(methodName, "3", errCode, e.getMessage());
        ((INetExceptionView)iInviteView).showNetExceptionView();
    }

    @Override
    public void getInviteInfo(Context context) {
        iInviteModel.getInviteInfo(context, this);
    }

    @Override
    public void activeInviteEvent(Context context, String loginName) {
        iInviteModel.activeInviteEvent(context, loginName, this);
    }

    @Override
    public void getAwardInfo(Context context) {
        iInviteModel.getAwardInfo(context, this);
    }

    @Override
    public void takeAwardEvent(Context context, String taskId) {
        iInviteModel.takeAwardEvent(context, taskId, this);
    }

    @Override
    public void getInvitedRoleInfoList(Context context) {
        iInviteModel.getInvitedRoleInfoList(context, this);
    }
}
