/*
 * Wraps the invite feature's server calls: fetching invite info, activating an invite code,
 * fetching award tasks, claiming an award, and listing invited roles. All five post to the same
 * invite path on the service domain, and the "m" parameter tells them apart. Product id and role
 * id, and the user id for all but the invited-role list, are read from shared singletons when each
 * request is built. Replies pass unchanged to the caller's listener as raw strings, tagged with
 * request codes 53, 54, 55, 56 and 62 respectively.
 */
package com.obbedex.ft_sdk_tw.model.impl;

import android.content.Context;

import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.app.tools.ParamsTools;
import com.obbedex.ft_sdk_tw.model.IInviteModel;
import com.obbedex.ft_sdk_tw.utils.DomainUtility;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import okhttp3.Call;
import okhttp3.Response;

import java.util.Map;

/**
 * 类描述:邀请请求数据
 *
 */

public class InviteModelImpl implements IInviteModel {
    private static final String TAG = InviteModelImpl.class.getSimpleName();

    /**
     * 获取邀请信息
     *
     * @param context
     * @param callbackListener
     */
    @Override
    public void getInviteInfo(Context context, final BaseResultCallbackListener callbackListener) {
        // Only this call starts from the foundation parameter map. The other four start from
        // getBaseParamsMap(context, false).
        Map<String, String> params = ParamsTools.getInstance().getFoundationParamsMap(context);
        // "m" selects the server action. Every method here posts to the same path, so this value
        // alone distinguishes the calls.
        params.put("m", "inviteinfo");
        // uid is read from the current pass port when the request is built, so it reflects
        // whichever pass port is current at that moment.
        params.put("uid", BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
        params.put("gamecode", AppInfoData.getProductId());
        // roleid is taken from AppGameInfo at call time. The role must be set there first, or the
        // server receives whatever value AppGameInfo currently holds.
        params.put("roleid", AppGameInfo.getInstance().getRoleId());
        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + "/gf/invitesdk/invite.do", params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // An HTTP error forwards its status as a string under request code 53, for
                    // example 403 becomes "403".
                    callbackListener.onError(call, String.valueOf(response.code()), e, 53, "/gf/invitesdk/invite.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Without a response, the fixed code "001" is sent in place of a status.
                    callbackListener.onError(call, "001", e, 53, "/gf/invitesdk/invite.do");
                }

                @Override
                public void onResponse(String response) {
                    callbackListener.onSuccess(response, 53, "/gf/invitesdk/invite.do");
                }
            });
        } catch (Exception e) {
            // A failure to start the request is only printed, and the listener receives no
            // callback.
            e.printStackTrace();
        }
    }

    /**
     * 激活邀请
     *
     * @param context
     * @param inviteCode
     * @param callbackListener
     */
    @Override
    public void activeInviteEvent(Context context, String inviteCode, final BaseResultCallbackListener callbackListener) {
        Map<String, String> params = ParamsTools.getInstance().getBaseParamsMap(context, false);
        params.put("m", "active");
        params.put("uid", BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
        params.put("gamecode", AppInfoData.getProductId());
        params.put("roleid", AppGameInfo.getInstance().getRoleId());
        // inviteCode is sent exactly as given; this method does not check for empty or null input.
        params.put("invitecode", inviteCode);
        // Only activation sends the role's level and name, both read from AppGameInfo at call time
        // alongside the role id.
        params.put("grade", AppGameInfo.getInstance().getRoleLevel());
        params.put("rolename", AppGameInfo.getInstance().getRoleName());
        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + "/gf/invitesdk/invite.do", params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    callbackListener.onError(call, String.valueOf(response.code()), e, 54, "/gf/invitesdk/invite.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    callbackListener.onError(call, "001", e, 54, "/gf/invitesdk/invite.do");
                }

                @Override
                public void onResponse(String response) {
                    // Success delivers the raw reply string, and any parsing is left to the
                    // listener.
                    callbackListener.onSuccess(response, 54, "/gf/invitesdk/invite.do");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取邀请任务信息
     *
     * @param context
     * @param callbackListener
     */
    @Override
    public void getAwardInfo(Context context, final BaseResultCallbackListener callbackListener) {
        Map<String, String> params = ParamsTools.getInstance().getBaseParamsMap(context, false);
        // awardinfo asks for the invite task and award data, and its reply is reported under
        // request code 55.
        params.put("m", "awardinfo");
        params.put("uid", BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
        params.put("gamecode", AppInfoData.getProductId());
        params.put("roleid", AppGameInfo.getInstance().getRoleId());
        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + "/gf/invitesdk/invite.do", params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    callbackListener.onError(call, String.valueOf(response.code()), e, 55, "/gf/invitesdk/invite.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    callbackListener.onError(call, "001", e, 55, "/gf/invitesdk/invite.do");
                }

                @Override
                public void onResponse(String response) {
                    callbackListener.onSuccess(response, 55, "/gf/invitesdk/invite.do");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取奖励
     *
     * @param context
     * @param taskId
     * @param callbackListener
     */
    @Override
    public void takeAwardEvent(Context context, String taskId, final BaseResultCallbackListener callbackListener) {
        Map<String, String> params = ParamsTools.getInstance().getBaseParamsMap(context, false);
        params.put("m", "takeaward");
        params.put("uid", BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
        params.put("gamecode", AppInfoData.getProductId());
        params.put("roleid", AppGameInfo.getInstance().getRoleId());
        // taskid names the award to claim and is sent as given, without any validation here.
        params.put("taskid", taskId);

        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + "/gf/invitesdk/invite.do", params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    callbackListener.onError(call, String.valueOf(response.code()), e, 56, "/gf/invitesdk/invite.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    callbackListener.onError(call, "001", e, 56, "/gf/invitesdk/invite.do");
                }

                @Override
                public void onResponse(String response) {
                    callbackListener.onSuccess(response, 56, "/gf/invitesdk/invite.do");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我邀请的用户
     *
     * @param context
     * @param callbackListener
     */
    @Override
    public void getInvitedRoleInfoList(Context context, final BaseResultCallbackListener callbackListener) {
        Map<String, String> params = ParamsTools.getInstance().getBaseParamsMap(context, false);
        // queryDownList is the only request in this class that sends no uid. The server receives
        // only the base parameters, the product id and the role id.
        params.put("m", "queryDownList");
        params.put("gamecode", AppInfoData.getProductId());
        params.put("roleid", AppGameInfo.getInstance().getRoleId());

        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + "/gf/invitesdk/invite.do", params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Failures and successes for this list are reported under request code 62.
                    callbackListener.onError(call, String.valueOf(response.code()), e, 62, "/gf/invitesdk/invite.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    callbackListener.onError(call, "001", e, 62, "/gf/invitesdk/invite.do");
                }

                @Override
                public void onResponse(String response) {
                    callbackListener.onSuccess(response, 62, "/gf/invitesdk/invite.do");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
