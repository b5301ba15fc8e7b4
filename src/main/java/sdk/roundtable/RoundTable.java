/*
 * Static entry points called by the game engine: event dispatch, string get/set by key, activity
 * lifecycle forwarding, and Application resource hooks. sendEventMaster first passes the event to
 * the channel's interceptEvent, whose listener runs the Cocos2dFunction named by the event when
 * the channel calls keepOn. If the interception call throws, the event goes to
 * RTProxyer.handlerEvent instead, carrying no payload, a Params built from the parsed JSON, or the
 * raw string. setString writes into the game and recharge info held by the RTGlobal singleton, and
 * getString reads project, game and recharge info or looks up plugins. Keys that neither method
 * recognises are passed to FTMediator.navigation.
 */
package sdk.roundtable;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;

import com.haowanyou.proxy.utils.JsonUtil;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.StringUtil;

import gf.roundtable.launcher.RTProxyer;
import gf.roundtable.util.FTMediator;

import java.util.Map;

import sdk.oldproxy.Cocos2dFunction;
import sdk.protocol.ICollectProtocol;
import sdk.protocol.IShareProtocol;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.listener.InterceptEventListener;
import sdk.protocol.model.CollectInfo;
import sdk.protocol.model.Params;

public class RoundTable {

    public static void setActivity(Activity activity) {
        RTGlobal.getInstance().setActivity(activity);
    }

    public static String sendEventMaster(final String jsonStr, final String eventName) {
        LogUtil.i(String.format("sendEventMaster is %s and %s", eventName, jsonStr));
        try {
            // The channel decides whether to call keepOn. Only exceptions raised synchronously by
            // this call, including from keepOn when it runs inline, reach the fallback below.
            FTMediator.getInstance().getChannel().interceptEvent(eventName, jsonStr, new InterceptEventListener() {
                @Override
                public void keepOn(Params params) {
                    Cocos2dFunction.valueOf(eventName).exec(jsonStr);
                }
            });
        } catch (Exception e) {
            LogUtil.i("not found basic event name : " + eventName);
            // With no payload, the event name alone is handled.
            if (StringUtil.isEmpty(jsonStr)) {
                LogUtil.i("sendEventMaster json is empty");
                RTProxyer.getInstance().handlerEvent(eventName);
            } else {
                if (JsonUtil.isJson(jsonStr)) {
                    LogUtil.i("sendEventMaster info is json");
                    // A JSON object such as {"a":1} becomes a Params holding a=1 before dispatch.
                    Map<String, Object> map = JSON.parseObject(jsonStr, Map.class);
                    Params params = new Params();
                    params.setParams(map);
                    RTProxyer.getInstance().handlerEvent(eventName, params);
                } else {
                    LogUtil.i("sendEventMaster info is not json");
                    RTProxyer.getInstance().handlerEvent(eventName, jsonStr);
                }
            }
        }
        // Every path that completes returns "", so callers get no result through the return value.
        return "";
    }

    public static void setString(String key, String value) {
        try {
            LogUtil.i(String.format("setString key : %s value : %s", key, value));
            // Switching on a null key throws NullPointerException, which the catch below prints,
            // so nothing is stored.
            switch (key) {
                // Passport is accepted and discarded: the case only breaks, so it never reaches
                // the navigation fallback.
                case "Passport":
                    // 通行证
                    break;
                case "PreStatus":
                    // 之前状态
                    RTGlobal.getInstance().getGameInfo().setPreStatus(value);
                    break;
                case "RoleVIP":
                    // 玩家vip
                    RTGlobal.getInstance().getGameInfo().setRoleVip(value);
                    break;
                case "NotifyUrl":
                    // 通知地址
                    RTGlobal.getInstance().getRechargeInfo().setGameCallbackUrl(value);
                    break;
                case "RoleID":
                    // 角色id
                    RTGlobal.getInstance().getGameInfo().setRoleId(value);
                    break;
                case "RoleName":
                    // 角色名称
                    RTGlobal.getInstance().getGameInfo().setRoleName(value);
                    break;
                case "OprID":
                    RTGlobal.getInstance().getGameInfo().setOprID(value);
                    break;
                case "ServerID":
                    // 区服id
                    if (FTMediator.getInstance().getChannel().isLogin()) {
                        RTGlobal.getInstance().getGameInfo().setServerID(value);
                    } else {
                        LogUtil.i("current not login so don't set server id");
                    }
                    break;
                case "RoleLevel":
                    // 角色等级
                    RTGlobal.getInstance().getGameInfo().setRoleLevel(value);
                    break;
                case "ServerName":
                    // 区服名称
                    RTGlobal.getInstance().getGameInfo().setServerName(value);
                    break;
                case "UseInner":
                    RTGlobal.getInstance().getGameInfo().setUseInner(value);
                    break;
                case "IsInReviewState":
                    // 审核模式
                    RTGlobal.getInstance().getGameInfo().setIsInReviewState(value);
                    break;
                case "RefreshToken":
                    // 刷新token
                    RTGlobal.getInstance().getGameInfo().setRefreshToken(value);
                    break;
                case "AccessToken":
                    // token
                    RTGlobal.getInstance().getGameInfo().setAccessToken(value);
                    break;
                case "RoleBalance":
                    // 角色金额
                    RTGlobal.getInstance().getGameInfo().setRoleBalance(value);
                    break;
                case "RoleParty":
                    // 角色公会信息
                    RTGlobal.getInstance().getGameInfo().setRoleParty(value);
                    break;
                case "RolePartyId":
                    // 角色公会id
                    RTGlobal.getInstance().getGameInfo().setRolePartyId(value);
                    break;
                case "RoleProfession":
                    // 角色职业信息
                    RTGlobal.getInstance().getGameInfo().setRoleProfession(value);
                    break;
                case "CallBackInfo":
                    // 回调信息
                    RTGlobal.getInstance().getGameInfo().setCallBackInfo(value);
                    break;
                default:
                    // Unrecognised keys are forwarded to FTMediator.navigation with their value,
                    // so plugins can receive settings without a case here.
                    FTMediator.getInstance().navigation(key, value);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getString(String key) {
        String value = "";
        try {
            LogUtil.i(String.format("getString key : " + key));
            switch (key) {
                case "AdCode":
                    // 广告码
                    value = RTGlobal.getInstance().getProjectInfo().getAdCode();
                    break;
                case "BuglyId":
                    // bugly
                    value = RTGlobal.getInstance().getProjectInfo().getBuglyId();
                    break;
                case "Area":
                    // 区服
                    value = RTGlobal.getInstance().getProjectInfo().getArea();
                    break;
                case "PowerConnection":
                    // 是否充电状态
                    value = RTGlobal.getInstance().getProjectInfo().getIsCharging();
                    break;
                case "BatteryLevel":
                    // 电量
                    value = RTGlobal.getInstance().getProjectInfo().getBatteryLevel();
                    break;
                case "CrcValue":
                    value = RTGlobal.getInstance().getProjectInfo().getCrcValue();
                    break;
                case "FirstReportTime":
                    value = RTGlobal.getInstance().getProjectInfo().getFirstReportTime();
                    break;
                case "ProxyType":
                    // Fixed value, independent of any state.
                    value = "proxy";
                    break;
                case "deviceId":
                    // imei
                    value = FTMediator.getInstance().getChannel().getImei(FTMediator.getInstance().navigation(ICollectProtocol.class));
                    break;
                case "IsSelfUpdate":
                    // 是否热更新
                    value = FTMediator.getInstance().getChannel().isSelfUpdate() ? "true" : "false";
                    break;
                case "IsHaveShare":
                    // 是否有分享插件
                    value = FTMediator.getInstance().navigation(IShareProtocol.class) == null ? "0" : "1";
                    break;
                case "Operator":
                    // 渠道
                    value = RTGlobal.getInstance().getProjectInfo().getChannelCode();
                    break;
                case "UseInner":
                    value = RTGlobal.getInstance().getGameInfo().getUseInner();
                    break;
                case "IsInReviewState":
                    // 是否审核模式
                    value = RTGlobal.getInstance().getGameInfo().getIsInReviewState();
                    break;
                case "Uid":
                    // uid
                    value = RTGlobal.getInstance().getGameInfo().getUid();
                    break;
                case "OrderNo":
                    // 游戏给到的订单号
                    value = RTGlobal.getInstance().getRechargeInfo().getGameOrderNo();
                    break;
                default:
                    // A non-String result throws ClassCastException and is turned into "" by the
                    // catch; a null result is returned as null, not "".
                    value = (String) FTMediator.getInstance().navigation(key);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("get string error");
            value = "";
        }
        return value;
    }

    public static String getAdCode() {
        return RTGlobal.getInstance().getProjectInfo().getAdCode();
    }

    /**
     * params is positional and depends on the event, with no try/catch here: for example,
     * onActivityResult expects [Integer requestCode, Integer resultCode, Intent data]. A short
     * array, wrong types or a null Integer throw to the caller.
     */
    public static void dispatchLiveEvent(String eventName, Object[] params) {
        switch (eventName) {
            case "onResume":
                RTProxyer.getInstance().onResume();
                break;
            case "onActivityResult":
                int requestCode = (Integer) params[0];
                int resultCode = (Integer) params[1];
                Intent data = (Intent) params[2];
                RTProxyer.getInstance().onActivityResult(requestCode, resultCode, data);
                break;
            case "onStart":
                RTProxyer.getInstance().onStart();
                break;
            case "onPause":
                RTProxyer.getInstance().onPause();
                break;
            case "onStop":
                RTProxyer.getInstance().onStop();
                break;
            case "onDestroy":
                RTProxyer.getInstance().onDestroy();
                break;
            case "onNewIntent":
                RTProxyer.getInstance().onNewIntent((Intent) params[0]);
                break;
            case "onRestart":
                RTProxyer.getInstance().onRestart();
                break;
            case "onConfigurationChanged":
                RTProxyer.getInstance().onConfigurationChanged((Configuration) params[0]);
                break;
            case "onBackPressed":
                RTProxyer.getInstance().onBackPressed();
                break;
            case "onRequestPermissionsResult":
                // Expects [Integer requestCode, String[] permissions, int[] grantResults].
                RTProxyer.getInstance().onRequestPermissionsResult((Integer) params[0], (String[]) params[1], (int[]) params[2]);
                break;
            // The engine's exit event maps onto RTProxyer.exitGame.
            case "onExitGame":
                RTProxyer.getInstance().exitGame();
                break;
            default:
                // Any other name is treated as a custom event, and the whole params array is
                // passed under "life_event_info".
                Params p = new Params();
                p.put("life_event_info", params);
                RTProxyer.getInstance().handlerEvent(eventName, p);
                break;
        }
    }

    public static void reportEventToGam(Integer status, String time) {
        ICollectProtocol collectPlugin = FTMediator.getInstance().navigation(ICollectProtocol.class);
        // If no collect plugin is registered, nothing is reported.
        if (null != collectPlugin) {
            CollectInfo collectInfo = new CollectInfo();
            // String.valueOf on the boxed status turns 3 into "3" and null into "null".
            collectInfo.setStatus(String.valueOf(status));
            collectPlugin.reportEventToGam(collectInfo);
        }
    }

    /**
     * This hook, getSystemService and getResources let an Application subclass delegate theme,
     * system service and resource lookups to RTProxyer.
     */
    public static Resources.Theme getTheme(Application application) {
        return RTProxyer.getInstance().getTheme(application);
    }

    public static Object getSystemService(Application application, String name) {
        return RTProxyer.getInstance().getSystemService(application, name);
    }

    public static Resources getResources(Application application) {
        return RTProxyer.getInstance().getResources(application);
    }
}
