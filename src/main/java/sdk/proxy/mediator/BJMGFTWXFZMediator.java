/*
 * Connects the game to a channel account and payment SDK, reached through BJMGFSdk.getDefault(),
 * behind the RTChannelPlugin interface. Game-side calls such as login, recharge, role entry,
 * lifecycle forwarding, leaderboards and Facebook share, invite and friend list go straight to the
 * SDK. Results come back through the callback fields. mSdkListenter turns numeric event ids into
 * EventManage calls, callBack turns Google Pay results into PurchaseInfo reports, and the Facebook
 * callbacks send named events to the game through GameProxyUtil. mSdkListenter, callBack and
 * mFaceBookSharecallback are handed to the SDK only in init, through initSdk.
 */
package sdk.proxy.mediator;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import com.zaltador.collect.utils.Utils;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.AppInviteDialog;
import com.jalvivel.foundation.event.SdkListenter;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.utils.facebook.FriendListCallBack;
import com.obbedex.ft_sdk_tw.utils.google.GooglePayCallBack;
import com.obbedex.ft_sdk_tw.utils.google.Purchase;
import com.haowanyou.proxy.utils.ApplicationUtil;
import com.haowanyou.proxy.utils.GameProxyUtil;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.ScreenUtil;

import gf.roundtable.manage.EventManage;
import gf.roundtable.util.FTMediator;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.base.RTChannelPlugin;
import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.CollectInfo;
import sdk.protocol.model.Params;
import sdk.protocol.model.PurchaseInfo;

/**
 * BJM XFZ中介
 */
public class BJMGFTWXFZMediator extends RTChannelPlugin {
    /**
     * Overwritten with the order id of each successful Google Pay purchase and copied into
     * PurchaseInfo as the transaction id.
     */
    private String gms_order_id = "";
    private String gms_cash = "";
    private String gms_desc = "";
    /**
     * Starts as "1" and is replaced in init by the gf_sdk_type parameter. initSdk then receives it
     * through Integer.parseInt, so a non-numeric value there throws NumberFormatException.
     */
    private String gf_sdk_type = "1";

    @Override
    public void initApplication(Params params) {
        useSdkExit();
        Utils.doGAIDTask(getContext());
    }

    @Override
    public void init(Params params) {
        LogUtil.i("params : " + params.toString());
        // 初始化SDK
        gf_sdk_type = params.getString("gf_sdk_type");
        // Debug mode is switched on every time init runs, whatever the parameters.
        BJMGFSdk.setDebugMode(true);
        useSdkExit();

        // The Google login icon, and with it Google login and the unfinished Google Pay orders,
        // are on only when the channel code contains "googleplay" (a case-sensitive substring
        // match).
        if (projectInfo().getChannelCode().contains("googleplay")) {
            BJMGFSdk.getDefault().setIsShowGoogleLoginIcon(true);
            BJMGFSdk.getDefault().isGoogleLogin(true);
        } else {
            BJMGFSdk.getDefault().setIsShowGoogleLoginIcon(false);
        }

        // p1 and p2 come from the init params. The orientation argument is 0 when
        // ScreenUtil.screenOrientation reports landscape (the same test BJMSplashMediator uses to
        // pick landscape images) and 1 otherwise.
        BJMGFSdk.getDefault().initSdk(getActivity(), params.getString("p1"),
                params.getString("p2"), "1", true, projectInfo().getChannelCode(),
                ScreenUtil.screenOrientation(getActivity()) ? 0 : 1, mSdkListenter, callBack, 0, 0,
                Integer.parseInt(gf_sdk_type), 0, 1, projectInfo().getAppId(), mFaceBookSharecallback);
    }

    @Override
    public void login() {
        BJMGFSdk.getDefault().login(getContext());
    }

    @Override
    public void recharge() {
        LogUtil.i(String.format("recharge info : %s", rechargeInfo().toString()));
        // Game cash is parsed as a double and truncated, so "30.99" is sent as 30. Game count uses
        // Integer.parseInt, so "1.0" throws. The last argument is 0 only for channel codes
        // containing "pg_googleplay" and 2 otherwise. A code containing "googleplay" without "pg_"
        // therefore enables Google login in init but still gets 2 here.
        BJMGFSdk.getDefault().rechargeProduct(getActivity(),
                (int) Double.parseDouble(rechargeInfo().getGameCash()),
                Integer.parseInt(rechargeInfo().getGameCount()), rechargeInfo().getGameProductId(),
                rechargeInfo().getGameProductName(),
                rechargeInfo().getGameOrderNo(),
                gameInfo().getSid(),
                gameInfo().getUid(),
                gameInfo().getRoleId(),
                "",
                projectInfo().getChannelCode(),
                "",
                projectInfo().getChannelCode().contains("pg_googleplay") ? 0 : 2);
    }

    @Override
    public void exitGame() {
        // The game is closed by ApplicationUtil.exitGame when event 5 reaches mSdkListenter, not
        // by this call.
        BJMGFSdk.getDefault().quit(getContext());
    }

    @Override
    public void logout() {
        BJMGFSdk.getDefault().logout(getContext());
    }

    @Override
    public void createRole() {
        //do nothing
    }

    @Override
    public void enterGame() {
        // The role level is the only field converted, through String.valueOf. The rest are passed
        // as gameInfo holds them.
        BJMGFSdk.getDefault().enterGame(gameInfo().getSid(),
                gameInfo().getServerName(),
                gameInfo().getRoleId(),
                gameInfo().getRoleName(),
                String.valueOf(gameInfo().getRoleLevel()),
                gameInfo().getRolePartyId(),
                gameInfo().getRoleParty(),
                gameInfo().getRoleProfession());
    }

    @Override
    public void statistic(Params params) {
        // Only the statistic named "set_game_exit", in any letter case, has an effect. It runs the
        // same quit path as exitGame. Every other name is ignored.
        if (params.getString("Name").equalsIgnoreCase("set_game_exit")) {
            exitGame();
        }
    }

    @Override
    public void setExtend(Params params) {
        // A switch on a String throws NullPointerException when the value is null, so a missing
        // event name fails here. Unknown names fall through to default and do nothing.
        switch (params.getString("gf_tw_extend_event_name")) {
            case "extend_event_invite":
                invite(params.getString("extend_param_invite_linkurl"), params.getString("extend_param_invite_imageurl"));
                break;
            case "extend_event_share":
                facebookShare(params.getString("extend_param_share_title"), params.getString("extend_param_share_imageurl"), params.getString("extend_param_share_contenturl"));
                break;
            case "extend_event_friendlist":
                requestFbFriendList();
                break;
            default:
                break;
        }
    }

    @Override
    public String getImei(ICollectProtocol plugin) {
        return Utils.getUniqueId(getContext());
    }

    @Override
    public void onPause() {
        // The SDK receives pause, resume and destroy only while an activity is attached. onStop
        // and onStart pass no activity and are forwarded unconditionally.
        if (getActivity() != null) {
            BJMGFSdk.getDefault().onPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        if (getActivity() != null) {
            BJMGFSdk.getDefault().onResume(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            BJMGFSdk.getDefault().onDestroy(getActivity());
        }
    }

    @Override
    public void onStop() {
        BJMGFSdk.getDefault().onStop();
    }

    @Override
    public void onStart() {
        BJMGFSdk.getDefault().onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BJMGFSdk.getDefault().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Get current login type
     **/
    public String isFacebookLogin() {
        String passportType = BJMGFSDKTools.getInstance().getCurrentPassportType(getContext());
        LogUtil.i("passport type fb : " + passportType);
        // The passport type is compared ignoring case, so "facebook" and "FACEBOOK" both give "1".
        // The flag is a string, "1" or "0", not a boolean.
        return passportType.equalsIgnoreCase("Facebook") ? "1" : "0";
    }

    public String isGoogleLogin() {
        String passportType = BJMGFSDKTools.getInstance().getCurrentPassportType(getContext());
        LogUtil.i("passport type google : " + passportType);
        return passportType.equalsIgnoreCase("Google") ? "1" : "0";
    }

    /**
     * Submit score to Google Game Lobby
     **/
    public void sendLeaderboardScore(Params params) {
        String leaderboardId = params.getString("leaderboardId");
        // The score string is parsed as a long, so a non-numeric or decimal value such as "10.5"
        // throws NumberFormatException before anything reaches the SDK.
        long score = Long.parseLong(params.getString("score"));
        BJMGFSdk.getDefault().sendLeaderboardScore(leaderboardId, score);
    }

    /**
     * Show Leaderboard UI in Google Game Lobby
     **/
    public void showLeaderboard(Params params) {
        String leaderboardId = params.getString("leaderboardId");
        BJMGFSdk.getDefault().showLeaderboard(leaderboardId);
    }

    /**
     * Unlock Achievement in Google Game Lobby
     **/
    public void unlockAchievement(Params params) {
        String achievementId = params.getString("achievementId");
        // Unlocking goes through the SDK's GooglePlusUnlock with the achievement id taken
        // unchanged from params.
        BJMGFSdk.getDefault().GooglePlusUnlock(achievementId);
    }

    /**
     * Show Achievement UI in Google Game Lobby
     **/
    public void showAchievements() {
        BJMGFSdk.getDefault().openAchievements();
    }

    /**
     * FaceBook UI
     **/

    public void facebookShare(String title, String imgUrl, String contentUrl) {
        BJMGFSdk.getDefault().share(title, imgUrl, contentUrl);
    }

    public void invite(String url, String imagePath) {
        LogUtil.i("invite event image url=" + imagePath + ",link url=" + url);
        // The outcome comes back through mInviteCallback. Success becomes event_invite_success,
        // and cancel or error both become event_invite_failed.
        BJMGFSdk.getDefault().inviteFriend(url, imagePath, mInviteCallback);
    }

    public void requestFbFriendList() {
        // On failure the game gets event_fb_friendlist_fail with the event name repeated as its
        // value. On success the friend list JSON string from the SDK is passed unchanged as the
        // value of event_fb_friendlist.
        BJMGFSdk.getDefault().sendFrindListRequest(new FriendListCallBack() {
            @Override
            public void onFriendListFailed() {
                GameProxyUtil.onProxyToGame(getActivity(), "event_fb_friendlist_fail", "event_fb_friendlist_fail");
            }

            @Override
            public void onFriendList(String json) {
                GameProxyUtil.onProxyToGame(getActivity(), "event_fb_friendlist", json);
            }
        });
    }

    /**
     * AppEvent Callback
     **/
    private SdkListenter mSdkListenter = new SdkListenter() {
        @Override
        public void onBJMGFEvent(int eventId, String eventValue) {
            LogUtil.i("BJMEngine", "event throw,eventId=" + eventId + ",eventValue=" + eventValue);
            switch (eventId) {
                case 3:
                    // 用户登录成功，获取到Token跟其他登录信息
                    String token = BJMGFSDKTools.getInstance().getCurrentPassPort().getToken();

                    AccountInfo loginInfo = new AccountInfo();
                    loginInfo.setPassport("");
                    loginInfo.setPassword(token);
                    loginInfo.setUid(BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
                    loginInfo.setToken(token);
                    loginInfo.setLoginType(eventValue);
                    loginInfo.setPp(BJMGFSDKTools.getInstance().getCurrentPassPort().getPp());

                    EventManage.getInstance().login(loginInfo);
                    break;
                case 7:
                    //通知接入方登录失败
                    EventManage.getInstance().login(new AccountInfo());
                    break;
                case 4:
                    //通知接入方登出成功
                    EventManage.getInstance().logout();
                    break;
                case 5:
                    LogUtil.i("BJMEngine", "exit game");
                    ApplicationUtil.exitGame(getActivity());
                    break;
                case 8:
                    //通知接入方登出成功
                    EventManage.getInstance().logout();
                    break;
                case 42:
                    // 游客切换账号成功
                    LogUtil.i("BJMEngine", "try change succes," + eventValue);
                    AccountInfo tryChangeInfo = new AccountInfo();
                    tryChangeInfo.setUid(BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
                    tryChangeInfo.setLoginType(eventValue);
                    tryChangeInfo.setPp(BJMGFSDKTools.getInstance().getCurrentPassPort().getPp());
                    // The switch reaches the collect plugin only when FTMediator has one
                    // registered. Otherwise the switch is just logged.
                    ICollectProtocol collectPlugin = FTMediator.getInstance().navigation(ICollectProtocol.class);
                    if (collectPlugin != null) {
                        collectPlugin.tryChange(tryChangeInfo, new CollectInfo());
                    }
                    break;
                case 10:
                    LogUtil.i("BJMEngine", "app register success");
                    //通知接入方注册成功
                    EventManage.getInstance().sdkRegisterFinish(new AccountInfo());
                    break;
                case 15:
                    // SDK初始化成功
                    LogUtil.i("initSuccess");
                    // Init completion is always reported as successful, with this mediator and
                    // empty Params. No listener event here reports a failed init.
                    EventManage.getInstance().initFinish(BJMGFTWXFZMediator.this, new Params(), true);
                    break;
                case 43:
                    LogUtil.i("onFbOnlyLogin");
                    // The Unity message carries {"code":"100","obj":{},"msg":""} wrapped by
                    // createEvent under doForeignFBLoginCallBack. The same success is then also
                    // sent as event_fblogin_success through onProxyToGame.
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("code", "100");
                    dataJson.put("obj", new JSONObject());
                    dataJson.put("msg", "");
                    //构建json
                    JSONObject jsonObject = GameProxyUtil.createEvent("doForeignFBLoginCallBack", dataJson);
                    GameProxyUtil.callUnity(jsonObject.toString());

                    GameProxyUtil.onProxyToGame(getActivity(), "event_fblogin_success", "event_fblogin_success");
                    break;
                default:
                    break;
            }
        }
    };

    private GooglePayCallBack callBack = new GooglePayCallBack() {

        @Override
        public void onPaySuccess(boolean isMonthlyPay, Purchase purchase, String purchaseGood) {
            gms_order_id = purchase.getOrderId();
            String contentType = purchase.getItemType();
            String contentId = purchase.getSku();
            // The purchase time is divided by 1000 in long arithmetic, turning milliseconds into
            // whole seconds: 12345678 becomes "12345".
            String time = String.valueOf(purchase.getPurchaseTime() / 1000);
            String loginPlatform = BJMGFSDKTools.getInstance().getCurrentPassportType(getContext());
            LogUtil.i(("contentType= " + contentType + " contentId= " + contentId) + " time=" + time);
            PurchaseInfo info = new PurchaseInfo();
            info.setMoney(purchaseGood);
            info.setContentId(purchase.getSku());
            info.setContentType(purchase.getItemType());
            // The currency is fixed as TWD whatever the purchase, while the money field holds the
            // purchaseGood string from the SDK.
            info.setCurrency("TWD");
            info.setLoginPlatform(loginPlatform);
            info.setCash(gms_cash);
            info.setTime(time);
            info.setUserId(BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
            info.setTransactionId(gms_order_id);
            info.setDesc(gms_desc);
            EventManage.getInstance().rechargeFinish(info, true);
        }

        @Override
        public void onCancel() {
            // Cancel and error both report failure with an empty PurchaseInfo, so EventManage
            // cannot tell them apart.
            PurchaseInfo info = new PurchaseInfo();
            EventManage.getInstance().rechargeFinish(info, false);
        }

        @Override
        public void onError(String purchaseStatus) {
            PurchaseInfo info = new PurchaseInfo();
            EventManage.getInstance().rechargeFinish(info, false);
        }
    };

    /**
     * Facebook Share , callback
     **/
    FacebookCallback<Sharer.Result> mFaceBookSharecallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            LogUtil.i("fb share success");
            // Only success sends event_share_success. Cancel and error both send
            // event_share_failed, and each event name doubles as its value.
            GameProxyUtil.onProxyToGame(getActivity(), "event_share_success", "event_share_success");
        }

        @Override
        public void onCancel() {
            GameProxyUtil.onProxyToGame(getActivity(), "event_share_failed", "event_share_failed");
        }

        @Override
        public void onError(FacebookException error) {
            LogUtil.i("fb share fail");
            GameProxyUtil.onProxyToGame(getActivity(), "event_share_failed", "event_share_failed");
        }
    };

    /**
     * Facebook Invite , callback
     **/
    FacebookCallback<AppInviteDialog.Result> mInviteCallback = new FacebookCallback<AppInviteDialog.Result>() {
        @Override
        public void onSuccess(AppInviteDialog.Result result) {
            LogUtil.i("fb invite share success");
            GameProxyUtil.onProxyToGame(getActivity(), "event_invite_success", "event_invite_success");
        }

        @Override
        public void onCancel() {
            LogUtil.i("fb invite share cancle");
            GameProxyUtil.onProxyToGame(getActivity(), "event_invite_failed", "event_invite_failed");
        }

        @Override
        public void onError(FacebookException error) {
            LogUtil.i("fb invite share fail");
            GameProxyUtil.onProxyToGame(getActivity(), "event_invite_failed", "event_invite_failed");
        }
    };
}
