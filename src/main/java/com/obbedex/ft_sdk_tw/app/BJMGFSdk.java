/*
 * A process-wide facade that a game calls to start the SDK, log users in and out, take payments,
 * open customer service and reach Facebook and Google Play services. The public initSdk writes the
 * host's settings into AppInfoData and starts Facebook and, optionally, Google sign-in and
 * billing. It then runs the init presenter and subscribes this object to the default EventBus.
 * Results come back as numbered BJMGFSdkEvent posts, which onEventMainThread forwards to the
 * game's SdkListenter before acting on them. Login state is shared through the BJMGFSDKTools
 * singleton, and the host activity must forward its lifecycle and onActivityResult calls here.
 */
package com.obbedex.ft_sdk_tw.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.widget.AppInviteDialog;
import com.jalvivel.cs.ui.activity.GFCustomerActivity;
import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.config.EnvConstants;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.event.SdkListenter;
import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.jalvivel.foundation.utils.LanguageUtil;
import com.jalvivel.foundation.utils.Utility;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.fb.FBHelper;
import de.greenrobot.event.EventBus;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.app.tools.DockTypeTools;
import com.obbedex.ft_sdk_tw.app.tools.PayTools;
import com.obbedex.ft_sdk_tw.model.entity.PayOrderData;
import com.obbedex.ft_sdk_tw.model.entity.RechargeOrderDetail;
import com.obbedex.ft_sdk_tw.model.entity.UserData;
import com.obbedex.ft_sdk_tw.presenter.init.IInitPresenter;
import com.obbedex.ft_sdk_tw.presenter.init.impl.InitSDKPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.GashWebActivity;
import com.obbedex.ft_sdk_tw.ui.dock.DockManagerBeta;
import com.obbedex.ft_sdk_tw.ui.view.pay.impl.GooglePayUtils;
import com.obbedex.ft_sdk_tw.utils.AccountSDUtil;
import com.obbedex.ft_sdk_tw.utils.DomainUtility;
import com.obbedex.ft_sdk_tw.utils.GoogleLoginUtils;
import com.obbedex.ft_sdk_tw.utils.GooglePlusUtil;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.utils.SdkUtils;
import com.obbedex.ft_sdk_tw.utils.SpUtil;
import com.obbedex.ft_sdk_tw.utils.facebook.FacebookFriendsUtil;
import com.obbedex.ft_sdk_tw.utils.facebook.FriendListCallBack;
import com.obbedex.ft_sdk_tw.utils.gash.GashPaymentUtil;
import com.obbedex.ft_sdk_tw.utils.google.GooglePayCallBack;
import com.obbedex.ft_sdk_tw.widget.ExitDialog;

import java.util.Locale;

public class BJMGFSdk {

    /**
     * Simple class name, used as the log tag everywhere below and, through the constructor, as the
     * log prefix.
     */
    private final String TAG = BJMGFSdk.class.getSimpleName();

    /**
     * Built lazily by getDefault; block is the lock that guards its creation.
     */
    private static BJMGFSdk instance;
    /**
     * Request code used when event 6 opens Wi-Fi settings; onActivityResult has no case for 100,
     * so that result reaches only the default branch.
     */
    private final int NETWORK_REQUESTCODE = 100;
    /**
     * Set by initSdk and null before it; the event handler, dialogs, dock and Facebook calls all
     * use this activity rather than the Context their callers pass.
     */
    public Activity activity;
    /**
     * Two characters long, the same length as the suffix that getTryPassportPostfix cuts from the
     * current passport.
     */
    public static final String TRY_LOGIN_PASSPORT_POSTFIX = "@t";
    /**
     * Cleared by events 4 and 8 and by logout.
     */
    public boolean ISGOOGLEPLUSLOGIN = false;
    /**
     * Starts true; within this class only logout changes it, setting it to false.
     */
    public boolean ISGOOGLENEEDINIT = true;

    private static final Object block = new Object();
    /**
     * This object subscribes itself in the private initSdk and unsubscribes in closeSdk.
     */
    EventBus eventBus = EventBus.getDefault();

    private UserData userPersonalData;
    private PayTools payTools = PayTools.getInstance();
    /**
     * Null until initSdk runs, so setFBTrack must not be called before initialization.
     */
    AppEventsLogger logger;

    /**
     * @Fields tools : 缓存数据的 Tools
     */
    private BJMGFSDKTools tools = BJMGFSDKTools.getInstance();

    private GooglePayCallBack mGooglePayCallBack;

    /**
     * Created with the singleton but attached to a window only when event 15 calls createDock;
     * later events and lifecycle calls open, hide or close it.
     */
    private DockManagerBeta dockManager = new DockManagerBeta();
    public static boolean isDockTo = false;
    /**
     * The most recently shown SDK dialog; login, tryChange and quit replace it, and initSdk checks
     * its mode before showing another.
     */
    private BJMGFDialog bjmgfDialog;
    private PayOrderData payOrderData;
    private SdkListenter mSdkListenter;
    /**
     * Set only through setGameLoginStatus; it is separate from the game-login flag kept in
     * BJMGFSDKTools.
     */
    private Boolean IsGameLoggedIn = false;
    /**
     * Always 2, because the type argument of initSdk goes to DockTypeTools and not to this field.
     */
    private int type = 2;

    /**
     * Passed to FBHelper by share; it is set from the initSdk argument.
     */
    public FacebookCallback<Sharer.Result> mFaceBookSharecallback;


    /**
     * Private, so getDefault is the only way to get an instance.
     */
    private BJMGFSdk() {
        // 设置 log tag
        LogProxy.setPrefixName(TAG);
        payTools = PayTools.getInstance();
        LogProxy.i(TAG, "BJMGFSdk created");
    }

    /**
     * @return BJMGFSdk
     */
    public static BJMGFSdk getDefault() {
        // The first check skips locking once the instance exists; the second check, made under the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (block) {
                if (instance == null) {
                    instance = new BJMGFSdk();
                }
            }
        }
        return instance;
    }


    /**
     * Static, so it can switch LogProxy's debug output before getDefault or initSdk is called.
     */
    public static void setDebugMode(boolean isDebug) {
        LogProxy.setDebugMode(isDebug);
    }

    /**
     * Read once in initSdk; it must be set to false before initSdk to skip Google sign-in and
     * Google Pay setup.
     */
    public boolean isShowGoogleLoginIcon = true;

    public void setIsShowGoogleLoginIcon(boolean b) {
        isShowGoogleLoginIcon = b;
    }

    //add get try account postfix
    public static String getTryPassportPostfix() {
        // Requires a current passport whose pp is at least two characters: for "abc@t" it returns
        // "@t". After logout sets the passport to null, this call throws a NullPointerException.
        String ppStr = BJMGFSDKTools.getInstance().getCurrentPassPort().getPp();
        return ppStr.substring(ppStr.length() - 2, ppStr.length());
    }

    /**
     * EventBus calls this on the main thread. The listener receives every event first, including
     * ids that the switch below ignores.
     */
    public void onEventMainThread(BJMGFSdkEvent event) {
        LogProxy.i(TAG, "BJMGFSdkEvent " + event.getEventId()
                + "eventValue:" + event.getEventNum());
        if (mSdkListenter != null) {
            mSdkListenter.onBJMGFEvent(event.getEventId(), event.getEventNum());
        }
        // Ids with no case here are only forwarded to the listener.
        switch (event.getEventId()) {
            case 3:
                LogProxy.i(TAG, "APP_LOGIN_SUCCESS");
                 /*
                 * 将新用户信息账号和密码存到sp中
                 */
                AccountSDUtil.getInstance().updateAccountList(activity);
                // Stores the new token under the same key that logout overwrites with an empty
                // string.
                SpUtil.setStringValue(activity, "CURRENT_USERA_TOKEN", tools.getCurrentPassPort().getToken());
                break;
            case 7:
                LogProxy.i(TAG, "APP_LOGIN_FAIL");
                break;
            case 2:
                // Event 2 closes the SDK, finishes the activity and ends the process.
                exitApp();
                break;
            case 4:
                LogProxy.i(TAG, "close dock");
                // Event 4 does the same cleanup as event 8 and then calls logout; when a user is
                // online, logout posts event 8, which runs this cleanup again but does not call
                // logout.
                clearFacebookInfo();
                BJMGFSDKTools.getInstance().ISFACEBOOKLOGIN = false;
                BJMGFSDKTools.getInstance().setGameLoginStatus(false);
                ISGOOGLEPLUSLOGIN = false;
                dockManager.closeDock();
                logout(activity);
                break;

            case 8:
                // Unlike event 4, this branch does not call logout, so the event 8 that logout
                // posts does not start a loop.
                LogProxy.i(TAG, "switch account");
                clearFacebookInfo();
                BJMGFSDKTools.getInstance().ISFACEBOOKLOGIN = false;
                BJMGFSDKTools.getInstance().setGameLoginStatus(false);
                ISGOOGLEPLUSLOGIN = false;
                dockManager.closeDock();
                break;
            case 5:
                // The dock is removed before exitApp kills the process.
                dockManager.removeDock();
                exitApp();
                break;
            // open the wifi settings page
            case 6:
                if (activity != null) {
                    // Only opens settings when initSdk has already stored an activity.
                    activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), NETWORK_REQUESTCODE);
                }
                break;
            case 19:
                LogProxy.i(TAG, "recharge success");
                break;
            case 20:
                LogProxy.i(TAG, "recharge fail");
                break;
            case 16:
                LogProxy.i(TAG, "recharge perfect data");
                // Shows the try-account conversion dialog over the dialog that was last shown.
                SdkUtils.showTryChangeDialog(activity,
                        200, bjmgfDialog);
                break;

            //welcome after,bjmgf sdk start
            case 14:
                LogProxy.d(TAG, "welcome show");
                // Event 14 makes the dock visible.
                dockManager.openDock();
                break;

            case 15:
                LogProxy.d(TAG, "App init Success");
                // Until this event arrives, login and tryChange do nothing, because both check
                // mIsSdkInit.
                mIsSdkInit = true;
                createDock();

                // The account and password rules are loaded only after init succeeds.
                AccountAndPassportRuleHelper.INSTANCE.setAccountAndPasswordRule(DomainUtility.getInstance()
                        .getAccountAndPasswordRule(activity));

                break;

            case 21:
                LogProxy.i(TAG, "App restart ");

                break;

            case 23:
                LogProxy.i(TAG, "get first  prefs");
                break;
            case 10:
                // Records in the shared tools that a registration took place.
                tools.isRegister = true;
                LogProxy.i(TAG, "register success");
                break;

            case 13: {
                // The dock is notified only when the offline-message flag is set.
                if (tools.getOfflineMsgFlag()) {
                    dockManager.notifyMessage();
                }
            }
            break;
            //facebook login
            case 43:
                LogProxy.d(TAG, "facebook login success");
                break;
        }
    }

    /**
     * @param activity
     * @param appId          : 应用的 appId
     * @param appKey         : 用于sign 的 appKey
     * @param intentFrom     : 渠道
     * @param screenOrientat : 屏幕方向
     * @param callBack
     * @return void
     * @Title: initSdk
     * @Description: 初始化 SDK
     */
    private void initSdk(Activity activity, String appId, String appKey,
                         String intentFrom, int screenOrientat, GooglePayCallBack callBack) {
        // Of its parameters, only activity is used here; the other settings have already been
        // written to AppInfoData by the public overload.
        this.activity = activity;

        IInitPresenter initPresenter = new InitSDKPresenterImpl(activity, null);
        initPresenter.initSDK(activity);

        // EventBus throws if a subscriber registers twice, so the isRegistered check allows
        // repeated initSdk calls. When a user is already online at this point, this call does not
        // subscribe the object.
        if (!tools.isCurrUserStatusOnLine() && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * The order matters: stored callbacks and AppInfoData settings come first, then the Facebook
     * and Google SDKs, then the presenter in the private initSdk. The login dialog, account rules
     * and saved accounts follow last.
     */
    public void initSdk(Activity activity, String appId, String appKey, String platformId, boolean isUserTest,
                        String intentFrom, int screenOrientat, SdkListenter sdkListenter, GooglePayCallBack callBack,
                        int serverEnv, int isInReview, int type, int wapRecharge,
                        int platform, String gameCode, FacebookCallback<Sharer.Result> faceBookSharecallback) {
        this.activity = activity;
        mGooglePayCallBack = callBack;
        mSdkListenter = sdkListenter;
        mFaceBookSharecallback = faceBookSharecallback;
        AppInfoData.setAppSecret("YOUR_APP_SECRET");

        // The game code is kept here and is also used below as the product id.
        setGameCode(gameCode);
        AppInfoData.setPlatformId(platformId);

        //for game date info
        AppInfoData.setGameVersion(AppInfoData.gameVersion);
        AppInfoData.setChannel(intentFrom);
        AppInfoData.setScreenOrientation(screenOrientat);

        AppInfoData.setVersion(BJMGFSDKTools.getInstance().getCurrSDKVersion(activity));
        AppInfoData.setAppId(appId);
        AppInfoData.setAppKey(appKey);
        //the product id will be same as the game code
        AppInfoData.setProductId(gameCode);

        // serverEnv 1 selects the test backend; every other value selects production.
        setServerEnvAndLocalLanguage(serverEnv);
        // Goes to DockTypeTools, not to this object's type field.
        DockTypeTools.getInstance().setType(type);
        BJMGFSDKTools.getInstance().setWapRecharge(wapRecharge);


        //for FB Sdk initialization and Log
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FBHelper.getDefaultInstance().init();

        //for Google plus
        String googleClientId = SdkUtils.getString(activity, "server_client_id");

        LogProxy.d(TAG, "googleclentId = " + googleClientId);

        //for FB log
        logger = AppEventsLogger.newLogger(activity);
        //激活App
        AppEventsLogger.activateApp(activity);


        LogProxy.d(TAG, "isgooglelogin" + BJMGFSDKTools.getInstance().isGoogleLoginShow());
        // Gated by isShowGoogleLoginIcon, not by the BJMGFSDKTools flag logged above. That flag is
        // set separately through isGoogleLogin.
        if (isShowGoogleLoginIcon == true) {
            LogProxy.d(TAG, " start init google");
            GooglePlusUtil.getInstance().setConfig(googleClientId, activity);
            GooglePlusUtil.getInstance().init();
            GooglePayUtils.getInstance().initGooglePay(activity);
        }

        LogProxy.d(TAG, "appId=" + appId + "platformId=" + platformId
                + "channel=" + intentFrom + "screentorientation=" + screenOrientat
                + "userInner=" + serverEnv + "sdktype =" + type + "gameCode=" + gameCode);

        // Runs after every AppInfoData setter, so the presenter sees the full configuration.
        initSdk(activity, appId, appKey, intentFrom, screenOrientat, callBack);
        // Mode 1 dialog appears only when no user is online and the current dialog is not already
        // mode 1, so calling initSdk again does not stack a second one.
        if (!tools.isCurrUserStatusOnLine() && !tools.checkDialogType(bjmgfDialog, 1)) {
            bjmgfDialog = new BJMGFDialog(activity, this.activity, 1);
            bjmgfDialog.show();
        }

        /*
        初始换账号和密码的规则
         */
        AccountAndPassportRuleHelper.INSTANCE.init(activity);
        /*
        方便用户登录
         */
        AccountSDUtil.getInstance().initAccountInfo(activity);
    }


    /**
     * The role details stored here are what openCustomService later sends to the customer
     * activity.
     */
    public void enterGame(String serverID, String serverName, String roleId,
                          String roleName, String roleLevel, String partyId, String partyName,
                          String professionId) {

        AppGameInfo.getInstance().setServerId(serverID);
        AppGameInfo.getInstance().setServerName(serverName);
        AppGameInfo.getInstance().setRoleId(roleId);
        AppGameInfo.getInstance().setRoleName(roleName);
        AppGameInfo.getInstance().setRoleLevel(roleLevel);
        AppGameInfo.getInstance().setUnionId(partyId);
        AppGameInfo.getInstance().setUnionName(partyName);
        AppGameInfo.getInstance().setProfessionId(professionId);

        LogProxy.d(TAG, "entergame ,server Name = " + serverName +
                "serverID = " + serverID + "roleId =" + roleId + "roleName="
                + roleName + "roleLevel=" + roleLevel + "partyId = "
                + partyId + "partyName=" + partyName + "professionId ="
                + professionId);

        BJMGFSDKTools.getInstance().setGameLoginStatus(true);
        //check for unfinished google pay orders
        if (BJMGFSDKTools.getInstance().isGoogleLoginShow() == true) {
            GooglePayUtils.getInstance().getUnCompleteOrder();
        }

    }

    public void updateRoleInfo(
            String roleLv) {
        // Only the level changes; the server and the other role fields keep what enterGame stored.
        AppGameInfo.getInstance().setRoleLevel(roleLv);
    }

    private void createDock() {
        // The same activity is passed for both arguments; the dock then starts open or closed
        // according to the online flag.
        dockManager.createDock(activity, activity);
        if (BJMGFSDKTools.getInstance().isCurrUserStatusOnLine()) {

            dockManager.openDock();
        } else {
            dockManager.closeDock();
        }
    }

    public DockManagerBeta getDockManager() {
        return dockManager;
    }


    /**
     * @param serverEnv 1 /2
     * @return void
     * @Title: setServerEnvAndLocalLanguage
     * @Description: 判断是什么服务器
     */
    private void setServerEnvAndLocalLanguage(int serverEnv) {

        // For example, 2 and 0 both lead to the production environment.
        if (serverEnv == 1) {
            AppInfoData.setGlobalEnv(EnvConstants.TEST);

        } else {
            AppInfoData.setGlobalEnv(EnvConstants.PRODUCE);

        }
    }


    /**
     * 显示退出界面
     */
    public void sdkExit(final Activity activity) {
        // A confirm dialog: the positive button posts event 5 and exits, and the negative button
        // only dismisses it.
        final ExitDialog dialog = new ExitDialog(activity);
        dialog.setTitle(SdkUtils.getString(activity, "bjmgf_sdk_login_out_quitGameBtnStr"));
        dialog.setMessage(SdkUtils.getString(activity, "bjmgf_sdk_login_out_quitBtnStr"));
        dialog.setPositiveButton(
                SdkUtils.getString(activity, "bjmgf_sdk_dock_dialog_btn_ok_str"),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        eventBus.post(new BJMGFSdkEvent(5));
                        dialog.dismiss();
                        exitApp();
                    }
                });
        dialog.setNegativeButton(
                SdkUtils.getString(activity, "bjmgf_sdk_dock_dialog_btn_cancel_str"),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Unsubscribes from EventBus first, then finishes the activity and ends the process.
     */
    private void exitApp() {
        closeSdk();
        if (activity != null) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Set to true only by event 15.
     */
    private boolean mIsSdkInit = false;

    public void login(Context context) {

        LogProxy.i(TAG, "login start ");

        // Three gates: init has finished, the tap is not a fast double click, and no user is
        // online. Only then is a mode 7 dialog shown.
        if (mIsSdkInit) {
            if (!Utility.isFastDoubleClick()) {

                if (tools.isCurrUserStatusOnLine == false) {
                    bjmgfDialog = new BJMGFDialog(activity, this.activity,
                            7);
                    bjmgfDialog.show();
                }
            }
        }

    }

    /**
     * The reverse gate of login: a mode 8 dialog is shown only while a user is online.
     */
    public void tryChange(Context context) {
        if (mIsSdkInit) {
            if (!Utility.isFastDoubleClick()) {
                if (tools.isCurrUserStatusOnLine == true) {
                    bjmgfDialog = new BJMGFDialog(activity, this.activity,
                            8);
                    bjmgfDialog.show();
                }
            }
        }
    }

    /**
     * No init check here; only a fast double click blocks the mode 2 dialog.
     */
    public void quit(Context context) {
        if (!Utility.isFastDoubleClick()) {
            bjmgfDialog = new BJMGFDialog(activity, this.activity,
                    2);
            bjmgfDialog.show();
        }
    }

    /**
     * The online branch clears the user, passport, game info and token, then posts event 8. The
     * Facebook logout and flag resets after it run even when no user is online.
     */
    public void logout(Context context) {
        LogProxy.d(TAG, "sdk is logout");

        if (tools.isCurrUserStatusOnLine == true) {
            // When this check with true passes, the Google account is also signed out.
            if (tools.isCurrUserGoogleOrFacebook(true)) {
                LogProxy.d(TAG, "swtich user is google account");
                GooglePlusUtil.getInstance().signOut();
            }
            AppGameInfo.getInstance().clearCurrGameInfo();
            // logout
            tools.setCurrUserStatusOnLine(false);
            tools.setCurrUserData(null);
            tools.setCurrentPassPort(null);
            tools.setGameLoginStatus(false);
            // The token is blanked under the same key that event 3 writes.
            SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "");
            eventBus.post(new BJMGFSdkEvent(8));
            dockManager.closeDock();
        }

        BJMGFSDKTools.getInstance().setFBAccessToken(null);

        LoginManager.getInstance().logOut();
        BJMGFSDKTools.getInstance().ISFACEBOOKLOGIN = false;
        ISGOOGLEPLUSLOGIN = false;
        ISGOOGLENEEDINIT = false;
        clearFacebookInfo();

    }

    /**
     * rechargeType 2 opens GashWebActivity with request code 8001, which onActivityResult sends to
     * GashPaymentUtil. Type 0 starts a Google Pay purchase, and any other value does nothing.
     */
    public void rechargeProduct(final Activity activity, int cash, int amount,
                                String productId, String productName, String orderId, String serverId,
                                String userId, String ext, String sendUrl,
                                String channel, String mobile, int rechargeType) {

        LogProxy.d(TAG, "loading in recharge>>>>>>>>>>>>>>");
        if (!Utility.isFastDoubleClick()) {

            switch (rechargeType) {
                case 2:
                    Intent intent = new Intent(activity, GashWebActivity.class);
                    intent.putExtra("data", SdkUtils.assembleGashPaymentData(activity,
                            String.valueOf(cash), productId, productName));
                    activity.startActivityForResult(intent, 8001);
                    break;

                case 0:
                    //make sure you set the product id which  use by google play
                    RechargeOrderDetail rechargeOrderDetail = new RechargeOrderDetail(
                            orderId, cash, cash, (int) (cash * 2.0),
                            userId, ext, sendUrl, channel, serverId,
                            productId, String.valueOf(1), mobile, "150", productName);

                    // Stored before pay is called, so the Google Pay flow can find this order
                    // detail.
                    PayTools.getInstance().setRechargeOrderDetail(rechargeOrderDetail);

                    GooglePayUtils.getInstance().pay(productId);

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Needs a current passport; without one, it only shows a login-first toast.
     */
    public void rechargeProductSDK(final Activity activity, String payName, double price,
                                   int enableAmount, String externalOrderID, String callBackUrl, String serverID,
                                   String extInfo, String roleId) {

        if (!Utility.isFastDoubleClick()) {

            //check the user is login first,if not login,dialog info should be display

            if (BJMGFSDKTools.getInstance().getCurrentPassPort() == null) {
                Toast.makeText(activity, activity.getResources().getString(
                        ReflectResourceId.getStringId(activity, "bjmgf_sdk_please_login_first")),
                        Toast.LENGTH_SHORT).show();
            } else {


                BJMGFActivity.canLandscape = false;

                // The third amount is truncated: a price of 4.99 gives 9.98, stored as 9.
                payOrderData = new PayOrderData(payName, price, (int) (2.0 * price),
                        externalOrderID, serverID, callBackUrl,
                        "", "", roleId, extInfo, "2", "", serverID);


                // Only records the order in PayTools and logs it as JSON.
                this.payTools.setPayOrderData(payOrderData);
                LogProxy.d(TAG, "*********************" + JSON.toJSONString(payOrderData));


            }
        }

    }

    public void setServerAndRole(final String serverId, final String serverName,
                                 String roleId, String roleName, String roleLevel) {
    }

    public String getSdkVersion(Context context) {
        // Read from the "bjmgf_sdk_version" string resource.
        return Utility.getString("bjmgf_sdk_version", context);
    }

    /**
     * Needs an online user; otherwise it shows a toast. It reads the passport, the FAQ and service
     * domains from DomainUtility, and the server and role from AppGameInfo, then starts
     * GFCustomerActivity with them in one bundle.
     */
    public void openCustomService(Activity activity) {

        if (!tools.isCurrUserStatusOnLine) {
            Toast.makeText(activity, activity.getResources().getString(
                    ReflectResourceId.getStringId(activity, "ft_intl_sdk_please_login_first")),
                    Toast.LENGTH_SHORT).show();

        } else {
            BJMGFActivity.canLandscape = true;
            Intent intent = new Intent(activity, GFCustomerActivity.class);
            // Assumes the online flag implies a current passport, as logout clears both together.
            String passport = tools.getCurrentPassPort().getPp();
            String customeServiceFAQVersion = DomainUtility.getInstance()
                    .getFAQVersion(activity);
            String customeServiceFAQUrl = DomainUtility.getInstance()
                    .getFAQDomain(activity);
            String customeService = DomainUtility.getInstance()
                    .getCustomeServiceDomain(activity);
            String customerServiceServerName = AppGameInfo.getInstance()
                    .getServerName();
            String customerServiceRoleName = AppGameInfo.getInstance()
                    .getRoleName();
            String customerServiceServerId = AppGameInfo.getInstance()
                    .getServerId();
            String customerServiceRoleId = AppGameInfo.getInstance().getRoleId();
            String customerServiceGameId = AppInfoData.getAppId();

            // TextUtils.isEmpty is true for both null and "", so a missing value reaches the
            // bundle as "".
            if (TextUtils.isEmpty(customerServiceServerName)) {
                customerServiceServerName = "";
            }

            if (TextUtils.isEmpty(customerServiceServerId)) {
                customerServiceServerId = "";
            }

            if (TextUtils.isEmpty(customerServiceRoleName)) {
                customerServiceRoleName = "";
            }

            if (TextUtils.isEmpty(customerServiceRoleId)) {
                customerServiceRoleId = "";
            }

            /**
             * 设置 为中文 繁体
             */
            LanguageUtil.resetLanguage(activity, Locale.TAIWAN);

            Bundle bundle = new Bundle();
            bundle.putString("CUSTOMER_SDK_ID",
                    AppInfoData.getChannel());
            bundle.putString("CUSTOMER_PASSPORT", passport);
            bundle.putString("CUSTOMER_FAQ_VER",
                    customeServiceFAQVersion);
            bundle.putString("CUSTOMER_FAQ_URL", customeServiceFAQUrl);
            bundle.putString("CUSTOMER_SERVICE_CUSTOMER_DOMAIN",
                    customeService);
            bundle.putString("CUSTOMER_SERVER_NAME",
                    customerServiceServerName);
            bundle.putString("CUSTOMER_ROLE_NAME",
                    customerServiceRoleName);
            bundle.putString("CUSTOMER_GAME_ID", customerServiceGameId);
            bundle.putString("CUSTOMER_SERVER_ID",
                    customerServiceServerId);
            bundle.putString("CUSTOMER_ROLE_ID", customerServiceRoleId);

            intent.putExtra("CUSTOMER_ACTIVITY_BUNDLE_EXTRA", bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Set by initSdk through setGameCode.
     */
    private String mGameCode;

    /**
     * @return void
     * @Title: setGameCode
     * @Description: 保存接入游戏的代号
     */
    public void setGameCode(String gameCode) {
        this.mGameCode = gameCode;
    }

    /**
     * @return String
     * @Title: getGameCode
     * @Description: 获取接入游戏的代号
     */
    public String getGameCode() {
        return mGameCode;
    }

    /**
     * The host must call this and onStop from its own lifecycle so GooglePlusUtil can connect and
     * disconnect.
     */
    public void onStart() {
        GooglePlusUtil.getInstance().onStart();
        LogProxy.d(TAG, "bjmgfsdk onstart");

    }

    public void onStop() {
        GooglePlusUtil.getInstance().onStop();
        LogProxy.d(TAG, "bjmgf sdk onstop");
    }

    /**
     * The dock is hidden only when a user is online, matching onResume, which reopens it only in
     * that case. Facebook app-event tracking is paused here and resumed in onResume.
     */
    public void onPause(Activity activity) {

        LogProxy.i(TAG, "onPause");
        if (tools.isCurrUserStatusOnLine()) {
            dockManager.hideDock();
        }
        AppEventsLogger.deactivateApp(activity);
    }


    public void onResume(Activity activity) {

        LogProxy.i(TAG, "onResume");

        if (tools.isCurrUserStatusOnLine()) {
            dockManager.openDock();
        }

        AppEventsLogger.activateApp(activity);
    }

    public void onDestroy(Activity activity) {
        GooglePlusUtil.getInstance().onDestroy();
        LogProxy.i(TAG, "onDestroy");

    }

    /**
     * After this call, onEventMainThread receives no more events until the private initSdk
     * subscribes again.
     */
    public void closeSdk() {

        eventBus.unregister(this);

    }

    public AppEventsLogger getAppEventsLogger() {
        return logger;

    }

    /**
     * Logs the Facebook level-achieved event with the level as its parameter; logger must already
     * exist.
     */
    public void setFBTrack(String level) {
        LogProxy.i(TAG, "setFBTrack : level = " + level);
        Bundle params = new Bundle();
        params.putString("fb_level", level);
        logger.logEvent("fb_mobile_level_achieved", params);

    }

    /* Facebook api interface */
    public void share(String name, String caption, String linkUrl) {

        // Of the three arguments, only linkUrl is passed on, together with the share callback from
        // initSdk.
        LogProxy.d(TAG, "call facebook share ");
        FBHelper.getDefaultInstance()
                .share(activity, linkUrl, mFaceBookSharecallback);

    }

    /* facebook invite friend*/
    public void inviteFriend(String link, String imageUrl, FacebookCallback<AppInviteDialog.Result> inviteFriendCallBack) {
        LogProxy.e(TAG, "call facebook invite ");
        // A fast double click drops the invite.
        if (!Utility.isFastDoubleClick()) {
            FBHelper.getDefaultInstance()
                    .inviteFriend(activity, link, imageUrl, inviteFriendCallBack);
        }
    }

    //facebook request game friend list
    public void sendFrindListRequest(FriendListCallBack friendListCallBack) {
        // The callback is set before the request, so the friend list result has somewhere to go.
        FacebookFriendsUtil.getInstance().setCallBack(activity, friendListCallBack);
        FacebookFriendsUtil.getInstance().sendRequestToGetFriendList();
    }

    /* is google login api interface */
    public void isGoogleLogin(boolean isShow) {
        // Sets the shared flag that enterGame checks; it is separate from isShowGoogleLoginIcon.
        BJMGFSDKTools.getInstance().setGoogleLoginShow(isShow);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogProxy.d(TAG, "onActivityResult : requestCode = " + requestCode + "; resultCode = " + resultCode);
        LogProxy.d(TAG, "current google login is =" + BJMGFSDKTools.getInstance().isGoogleLoginShow());
        // The host must forward every result here. 9001 goes to Google sign-in; 64206, 64207 and
        // 64213 go to FBHelper. 8001 matches the code used by rechargeProduct, and 10001 goes to
        // Google Pay.
        switch (requestCode) {
            //google plus login
            case 9001:

                GooglePlusUtil.getInstance().onActivityResult(requestCode, resultCode, data);
                break;

            case 64207:
            case 64213:
                FBHelper.getDefaultInstance()
                        .onActivityResult(requestCode, resultCode, data);

                break;

            case 64206:
                FBHelper.getDefaultInstance()
                        .onActivityResult(requestCode, resultCode, data);
                break;

            case 8001:
                GashPaymentUtil.getUtil().onActivityResult(requestCode, resultCode, data);
                break;

            //for google pay
            case 10001:
                GooglePayUtils.getInstance().onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }


    }

    /**
     * Posting event 4 makes the handler run logout, which clears the online user's state; the
     * online flag is left for logout to clear.
     */
    public void logoutOnlySDK() {
        LogProxy.i(TAG, "logout only sdk");
        // Signs out through GoogleLoginUtils, while logout signs out through GooglePlusUtil.
        loginOutGoogle();
        // Both game-login flags are cleared before event 4 is posted.
        setGameLoginStatus(false);
        tools.setGameLoginStatus(false);
        eventBus.post(new BJMGFSdkEvent(4));
    }

    public void loginOutGoogle() {
        GoogleLoginUtils.getInstance().signOut();
    }

    public void setGameLoginStatus(Boolean isLogin) {
        // Updates only this object's flag, not the one in BJMGFSDKTools.
        IsGameLoggedIn = isLogin;
    }


    /*api for google plus*/
    public void GooglePlusUnlock(String aId) {
        LogProxy.d(TAG, "call GooglePlusUnlock in sdk! achievementId =" + aId);
        // Each Google Play Games call below is logged and passed to GooglePlusUtil unchanged.
        GooglePlusUtil.getInstance().unlock(aId);
    }

    public void GooglePlusIncrement(String aID, int steps) {
        LogProxy.d(TAG, "call GooglePlusIncrement in sdk! achievementId =" + aID + "id = " + steps);
        // steps is passed through as the increment amount.
        GooglePlusUtil.getInstance().increment(aID, steps);
    }

    public void sendLeaderboardScore(String lId, long score) {
        LogProxy.d(TAG, "call sendLeaderboardScore in sdk! leaderboardId =" + lId + "score = " + score);
        GooglePlusUtil.getInstance().updateLeaderboardScore(lId, score);
    }

    public void showLeaderboard(String lId) {

        LogProxy.d(TAG, "call showleader border in sdk");
        GooglePlusUtil.getInstance().displayLeaderboard(lId);
    }

    public void openAchievements() {
        LogProxy.d(TAG, "call openAchievements in sdk");
        GooglePlusUtil.getInstance().openAchievements();

    }

    public UserData getUserPersonalData() {
        return userPersonalData;
    }

    public void setUserPersonalData(UserData userPersonalData) {
        this.userPersonalData = userPersonalData;
    }


    public boolean isFacebookLogin() {

        // True while a Facebook access token is stored; logout, clearFacebookInfo and events 4 and
        // 8 set it to null.
        return BJMGFSDKTools.getInstance().getFBAccessToken() != null;
    }

    public void clearFacebookInfo() {
        //clear facebook info
        BJMGFSDKTools.getInstance().setFBAccessToken(null);
    }

    public int getType() {
        // Always 2, as nothing in this class assigns the field.
        return type;
    }

    public Activity getActivity() {
        return activity;
    }

    public GooglePayCallBack getGooglePayCallBack() {
        // Null until initSdk stores the game's callback.
        return mGooglePayCallBack;
    }
}
