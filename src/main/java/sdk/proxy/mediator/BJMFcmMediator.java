/*
 * Registers a push token with EventManage when the game is entered. init stores the current
 * activity in FcmManager, and enterGame later uses that activity to read and write the saved
 * token. The token is chosen in this order: FcmManager's, then FirebaseInstanceId's, then the one
 * stored under "fcmToken". Any fresh token overwrites the stored one.
 */
package sdk.proxy.mediator;

import com.google.firebase.iid.FirebaseInstanceId;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.StringUtil;
import com.obbedex.ft_sdk_tw.utils.SpUtil;

import gf.roundtable.manage.EventManage;

import sdk.protocol.base.RTPlugin;
import sdk.protocol.model.Params;

public class BJMFcmMediator extends RTPlugin{
    @Override
    public void init(Params params) {
        FcmManager.getInstance().setActivity(getActivity());

    }

    @Override
    public void enterGame() {
        try {
            LogUtil.d("registerFCMPush()");
            // An empty result falls through to the Firebase instance token below.
            String token = FcmManager.getInstance().getToken();
            if (StringUtil.isEmpty(token)) {
                LogUtil.i("token : " + FirebaseInstanceId.getInstance().getToken());
                token = FirebaseInstanceId.getInstance().getToken();

            }
            LogUtil.d("token is " + token);
            if (StringUtil.isEmpty(token)) {
                // 没有新token时使用本地保存的token
                String fcmtoken = SpUtil.getStringValue(getActivity(), "fcmToken", "");
                LogUtil.d("fcmtoken  = " + fcmtoken);
                if (fcmtoken.equals("")) {
                    LogUtil.d("fcmtoken is null ");
                } else {
                    if (fcmtoken.trim().length() > 0) {
                        EventManage.getInstance().registerPush(fcmtoken);
                    }
                }
            } else {
                // Saved before the blank check, so a whitespace-only token replaces the stored one
                // but is not registered.
                SpUtil.setStringValue(getActivity(), "fcmToken", token);
                if (token.trim().length() > 0) {
                    EventManage.getInstance().registerPush(token);
                }
                LogUtil.d("BJMProxyJniMethod.nativeOnEventToGame ");
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so push registration problems do not reach
            // the enterGame caller.
            e.printStackTrace();
        }
    }
}
