/*
 * Sends login.do through RequestUtil in two ways. The AccountInfo overload builds its parameters
 * from the account and the RTGlobal project and game info and lets the channel adjust them. On a
 * reply it stores the tokens, uid, operator and notify URL in RTGlobal and then tells the game
 * v2_proxy_login_finish. The map overload sends caller-built parameters and passes the raw reply
 * to a RequestListener without reading it. Device, mac, model and version come from the project
 * info that init_lua_proxy fills.
 */
package sdk.oldproxy.request;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import com.obbedex.http.callback.StringCallback;
import com.haowanyou.proxy.utils.GameProxyUtil;
import com.haowanyou.proxy.utils.JsonUtil;
import com.haowanyou.proxy.utils.LogUtil;

import gf.roundtable.util.FTMediator;

import java.util.HashMap;
import java.util.Map;

import sdk.protocol.base.RTGlobal;
import sdk.protocol.listener.RequestListener;
import sdk.protocol.model.AccountInfo;

public class LoginRequest {
    /**
     * 自动登陆流程
     *
     * @param accountInfo accountInfo
     */
    public static void request(AccountInfo accountInfo) {
        try {
            final RTGlobal mGlobal = RTGlobal.getInstance();
            Map<String, String> params = new HashMap<>();
            // The server id comes from getServerID, which event_pay also sets from iap_sid.
            params.put("pSID", mGlobal.getGameInfo().getServerID());
            params.put("pPort", accountInfo.getPassport());
            params.put("pWord", accountInfo.getPassword());
            params.put("pDevice", mGlobal.getProjectInfo().getDevice());
            params.put("pMac", mGlobal.getProjectInfo().getMac());
            params.put("pModel", mGlobal.getProjectInfo().getModel());
            params.put("pVer", mGlobal.getProjectInfo().getVer());
            //渠道号
            params.put("pChannel", mGlobal.getProjectInfo().getChannelCode());
            //包名
            params.put("packageName", mGlobal.getContext().getPackageName());
            //实名注册类型
            params.put("rzType", mGlobal.getGameInfo().getRzType());
            // pExt starts empty; loginRequestParams then receives the whole mutable map, so a
            // channel can add or override any entry before sending.
            params.put("pExt", "");
            FTMediator.getInstance().getChannel().loginRequestParams(params);
            RequestUtil.request("login.do", params, new StringCallback() {

                @Override
                public void onResponse(String response) {
                    try {
                        // the response carries access and refresh tokens, so it is not logged
                        LogUtil.i("login.do response received");
                        if (JsonUtil.isJson(response)) {
                            JsonUtil.putJson(response);
                            // code, obj and msg are read first because putJson(obj) below replaces
                            // the loaded payload, after which getString reads fields inside obj.
                            String returnCode = JsonUtil.getString("code");
                            String obj = JsonUtil.getString("obj");
                            String msg = JsonUtil.getString("msg");

                            // Code "0" is success, 1616 and 200001 log the channel out, and any
                            // other code shows msg and still forwards the reply.
                            switch (returnCode) {
                                case "0":
                                    JsonUtil.putJson(obj);
                                    String refreshToken = JsonUtil.getString("refresh_token");
                                    String accessToken = JsonUtil.getString("access_token");
                                    String gPassport = JsonUtil.getString("g_passport");
                                    String notifyUrl = JsonUtil.getString("notify_url");
                                    String operator = JsonUtil.getString("g_operator");
                                    mGlobal.getGameInfo().setRefreshToken(refreshToken);
                                    mGlobal.getGameInfo().setAccessToken(accessToken);
                                    mGlobal.getRechargeInfo().setNotifyUrl(notifyUrl);
                                    mGlobal.getGameInfo().setUid(gPassport);
                                    mGlobal.getGameInfo().setOperator(operator);
                                    LogUtil.i("sdk login finish");
                                    // The game receives the whole reply parsed as a JSON object,
                                    // not just its obj part.
                                    GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "v2_proxy_login_finish", JSON.parseObject(response));
                                    break;
                                // Both codes share one branch whose only action is the channel
                                // logout; no event is sent to the game from here.
                                case "1616":
                                case "200001": {
                                    LogUtil.i("login request error sdk logout");
                                    FTMediator.getInstance().getChannel().logout();
                                }
                                break;
                                default:
                                    // Other failures still send v2_proxy_login_finish, so the game
                                    // must check code in the reply to tell failure from success.
                                    Toast.makeText(mGlobal.getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "v2_proxy_login_finish", JSON.parseObject(response));
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // If handling throws, for example on a malformed obj, the error is printed
                        // and the game may get no event.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 代码登陆
     *
     * @param params          params
     * @param requestListener requestListener
     */
    public static void request(final Map<String, String> params, final RequestListener requestListener) {
        RequestUtil.request("login.do", params, new StringCallback() {

            @Override
            public void onResponse(String response) {
                // the response carries access and refresh tokens, so it is not logged
                LogUtil.i("login.do response received");
                // The raw response is passed on unparsed, and the caller interprets code and
                // tokens.
                requestListener.callback(response);

            }
        });
    }


}
