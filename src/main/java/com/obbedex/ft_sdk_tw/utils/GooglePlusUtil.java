/*
 * Wraps Google sign-in and Play Games achievements and leaderboards behind one eagerly created
 * shared instance. Callers must first pass a client id and a Context to setConfig; that Context is
 * cast to Activity in several places. Next, init checks Play services and builds the
 * GoogleApiClient, and the hosting Activity forwards onStart, onStop, onActivityResult and
 * onDestroy. signIn stores the presenter, view and isTryChange, then launches the sign-in intent.
 * onActivityResult reads the ID token and either sends it to the presenter or falls back to the
 * view's normalGoogleLogin. Connection-failure resolution reuses RC_SIGN_IN, so its result returns
 * through the same branch.
 */
package com.obbedex.ft_sdk_tw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.ui.view.index.IIndexView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * 关于googlePlus的登录 全部集中在这个类中
 */
public class GooglePlusUtil {

    //RC_SIGN_IN 用来判断是否是登录请求
    private static int RC_SIGN_IN = 9001;
    // 上下文
    private Context mContext;
    /**
     * Stays null until init builds it. Most public methods check it for null; signOut relies on
     * its catch block instead.
     */
    private GoogleApiClient mGoogleApiClient;
    private ConnectionResult mConnectionResult = null;
    private final int PROFILE_PIC_SIZE = 400; /*头像的大小*/
    private final int REQUEST_CODE_SIGN_IN = 1000;
    private final int REQUEST_ACHIEVEMENTS = 9003;
    private final int REQUEST_LEADERBOARD = 9004;
    /**
     * True while a resolution started by failConnectListener is pending, so further failures are
     * ignored until the RC_SIGN_IN branch of onActivityResult clears it.
     */
    private boolean mResolvingConnectionFailure = false;
    /**
     * Because this starts true, the first connection failure starts a resolution even without a
     * click. Either flag being true allows an attempt, and both are cleared when one starts.
     */
    public boolean mAutostartSignIn = true;
    public boolean mSignInClicked = false;
    private String personName = "";
    private String personPhotoUrl = "";
    private String personGooglePlusProfile = "";
    private String accountName = "";
    private String serverClientId = "";
    public boolean isSignOut;
    public boolean isNeedLogin = false;
    /**
     * Taken from the latest signIn call and passed on unchanged to requestGooglePlayLogin.
     */
    private boolean isTryChange;
    private int openType = -1;

    private static final String TAG = GooglePlusUtil.class.getSimpleName();

    /**
     * 单例模式，实例化它自己
     */
    private static final GooglePlusUtil INSTANCE = new GooglePlusUtil();

    /**
     * Both are set only by signIn, so they are null before the first call; each callback checks
     * them before use.
     */
    private IAccountPresenter accountPresenter;
    private IIndexView indexView;

    /**
     * INSTANCE is created at class initialization, so every caller shares one set of fields.
     */
    public static GooglePlusUtil getInstance() {
        return INSTANCE;
    }

    public GooglePlusUtil() {

    }

    /**
     * 设置你的serverClientId
     *
     * @param serverClientId serverCilentId
     * @param context        context
     */
    public void setConfig(String serverClientId, Context context) {
        this.serverClientId = serverClientId;
        // This must be an Activity, because signIn, isSignIn, the game intents and the error
        // dialog cast it to one.
        this.mContext = context;
    }

    /**
     * 初始化方法
     */
    public void init() {
        // A true result means Play services are unusable. By then the check has already shown the
        // services error dialog, and the toast is shown on top of it.
        if (checkCurrDevicesIsRunServerice()) {
            LogProxy.d(TAG, "current device not install google play service frame");
            ToastUtil.showMessage(mContext, StringUtils.getString(mContext, "bjmgf_sdk_google_service_error"));
        } else {
            // An empty id stops init before a client is built. A null id, which setConfig accepts,
            // would throw here, outside any catch.
            if (serverClientId.equals("")) {
                LogProxy.d(TAG, "serverClientId is null");
                return;
            }
            if (mContext == null) {
                LogProxy.d(TAG, "please setConfig method first");
            } else {
                try {
                    LogProxy.d(TAG, "google init");
                    // This only builds the client; connecting is left to onStart.
                    buildGoogleApiClient();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 用户点击google plus login button时触发
     */
    public void signIn(IAccountPresenter accountPresenter, IIndexView view, boolean isTryChange) {
        this.accountPresenter = accountPresenter;
        this.indexView = view;
        this.isTryChange = isTryChange;
        if (mGoogleApiClient != null) {
            // If the Games API is not connected, the sign-in intent is launched and its result
            // comes back as RC_SIGN_IN. If it is connected, signIn signs out instead and dismisses
            // the progress dialog, so calling it twice toggles the state.
            if (!mGoogleApiClient.hasConnectedApi(Games.API)) {
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                ((Activity) mContext).startActivityForResult(signInIntent, RC_SIGN_IN);
            } else {
                signOut();
                SdkDialogUtils.dismissProgressDialog();
            }
        } else {
            LogProxy.d(TAG, "mGoogleApiClient is null");
        }
    }

    /**
     * 用户点击google plus sign out 按钮时触发
     */
    public void signOut() {
        LogProxy.d(TAG, "SignOut : ");
        try {
            // Nothing happens unless the Games API is connected. A client that is still null
            // throws NullPointerException, which the catch prints.
            if (mGoogleApiClient.hasConnectedApi(Games.API)) {
                Games.signOut(mGoogleApiClient);
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                mGoogleApiClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * googleapiclient基类将服务器登录所需的数据全部添加进去
     */
    private void buildGoogleApiClient() {

        // The ID token's client id is read from the "server_client_id" resource through SdkUtils.
        // The serverClientId field only decides whether init builds a client at all.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestIdToken(SdkUtils.getString(mContext, "server_client_id")).build();
        // Both listener fields are set up when the object is constructed, which is before init can
        // call this, so the references are non-null here.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(connectCallBack).addOnConnectionFailedListener(failConnectListener)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
    }

    /**
     * 通过在后台查看是否有缓存的结果来判断当前用户是否登录
     **/
    private void isSignIn() {
        // Only a missing cached account launches the interactive sign-in. Callers go on right away
        // and do not wait for its result.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mContext);
        //为空表示没有进行登录
        if (account == null) {
            //登录操作
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            ((Activity) mContext).startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    /**
     * call this method on activity's onStart event
     */
    public void onStart() {
        if (mGoogleApiClient != null) {
            LogProxy.d(TAG, "onstart,mGoogleApiClient connect");
            // SIGN_IN_MODE_OPTIONAL lets the client connect without requiring a signed-in account.
            mGoogleApiClient.connect(GoogleApiClient.SIGN_IN_MODE_OPTIONAL);
        } else {
            LogProxy.d(TAG, "onstart,but mGoogleApiClient is null");
        }

    }

    /**
     * call this method on activity's onStop event
     */
    public void onStop() {
        // Disconnects only an already connected client; a connecting or null client is left alone.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LogProxy.d(TAG, "onstop,mGoogleApiClient disconnect");
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * call this method on activity's onActivity event
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        LogProxy.d(TAG, "google plus onActivityResult");
        LogProxy.d(TAG, "google plus onActivityResult requestCode = " + requestCode + "responseCode = " + responseCode);

        // Only sign-in results are handled. Results for REQUEST_ACHIEVEMENTS and
        // REQUEST_LEADERBOARD reach the else branch and are only logged.
        if (requestCode == RC_SIGN_IN) {
            // Resetting both flags lets a later connection failure start a fresh resolution.
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (responseCode == Activity.RESULT_OK) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                if (result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    String token = acct.getIdToken();
                    Log.d(TAG,"TOKEN ="+(acct.getIdToken() != null));
                    if (!StringUtility.isEmpty(token)) {
                         LogProxy.d(TAG,"accountPresenter = "+accountPresenter);
                         // The token goes to the presenter only when signIn supplied one and
                         // auto-login is not active. Otherwise the view, if any, falls back to
                         // normalGoogleLogin.
                         if(accountPresenter != null && !BJMGFSDKTools.getInstance().isAutoLogin(mContext)){
                             SdkDialogUtils.showProgressDialog(mContext);
                             LogProxy.d(TAG, "It's time to call googlelogin  ourself");
                             accountPresenter.requestGooglePlayLogin(mContext,token,isTryChange);
                         }else {
                             if(null != indexView){
                                 indexView.normalGoogleLogin();
                             }
                         }
                    } else{
                        // With an empty token the progress dialog is not dismissed here; only the
                        // view is told to fall back.
                        LogProxy.d(TAG,"token is null");
                        if(null != indexView){
                            indexView.normalGoogleLogin();
                        }
                    }


                } else {
                    // A failed result from a RESULT_OK response dismisses the dialog and lets the
                    // view fall back.
                    SdkDialogUtils.dismissProgressDialog();
                    if (null != indexView) {
                        indexView.normalGoogleLogin();
                    }
                }
            } else {
                //结束加载对话框
                LogProxy.d(TAG, "google login fail ,");
                // A cancelled or other non-OK response only dismisses the dialog; the view is not
                // notified.
                SdkDialogUtils.dismissProgressDialog();
            }
        } else {
            LogProxy.d(TAG, "sign in error");
        }
    }

    /**
     * call this method on activity's onDestroy event
     */
    public void onDestroy() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * For example, on the first failure with mAutostartSignIn true, both flags are cleared and
     * mResolvingConnectionFailure is set. If resolveConnectionFailure then returns false, the flag
     * resets, and a second failure with both flags false starts no resolution.
     */
    private GoogleApiClient.OnConnectionFailedListener failConnectListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult result) {
            LogProxy.d(TAG, "google login  is failed");
            if (GooglePlusUtil.this.indexView != null) {
                indexView.normalGoogleLogin();
            }
            mConnectionResult = result;
            LogProxy.d(TAG, "result = " + result.getErrorCode() + ", code = " + result.getErrorCode());
            SdkDialogUtils.dismissProgressDialog();
            if (mResolvingConnectionFailure) {
                LogProxy.d(TAG, "mResolvingConnectionFailure");
                return;
            }

            if (mSignInClicked || mAutostartSignIn) {
                mAutostartSignIn = false;
                mSignInClicked = false;
                mResolvingConnectionFailure = true;
                LogProxy.d(TAG, "mResolvingConnectionFailure");
                // Using RC_SIGN_IN as the request code routes the resolution result through the
                // sign-in branch of onActivityResult, which clears mResolvingConnectionFailure.
                if (!BaseGameUtils.resolveConnectionFailure((Activity) mContext, mGoogleApiClient, result, RC_SIGN_IN, "error")) {
                    mResolvingConnectionFailure = false;
                }
            }
        }
    };


    private GoogleApiClient.ConnectionCallbacks connectCallBack = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            LogProxy.i(TAG, "google connect is  oka ");
            SdkDialogUtils.dismissProgressDialog();
        }

        @Override
        public void onConnectionSuspended(int cause) {
            //连接被挂起时重新进行连接
            LogProxy.d(TAG, "google connnect is suspend");
            if (null != indexView) {
                indexView.normalGoogleLogin();
            }
            SdkDialogUtils.dismissProgressDialog();
            // Reconnects at once using connect() with no sign-in mode, unlike onStart.
            mGoogleApiClient.connect();
        }
    };

    /**
     * Shows the services error toast for any message. Handler's no-argument constructor ties it to
     * the Looper of the thread that creates the instance.
     */
    private Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(mContext, SdkUtils.getString(GooglePlusUtil.this.mContext, "bjmgf_sdk_google_service_error"), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 解锁成就
     */
    public void unlock(String achievementId) {
        try {
            LogProxy.d(TAG, "unlock in googleplusutil,achievementId= " + achievementId);
            // Proceeds only when Play services are usable; otherwise the check has already shown
            // its error dialog.
            if (!checkCurrDevicesIsRunServerice()) {
                if (mGoogleApiClient != null) {
                    // The achievements client is built from the last signed-in account, not from
                    // mGoogleApiClient; the null check above only confirms that init built a
                    // client.
                    Games.getAchievementsClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext)).unlock(achievementId);
                } else {
                    LogProxy.d(TAG, "unlock in googleplusutil,but mGoogleApiClent is null");
                }
            } else {
                LogProxy.d(TAG, "unlock in googleplusutil,but curr device is not run service");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * achievementId:要升级的成就id,id:成就进度的多少
     */
    public void increment(String achievementId, int id) {
        try {

            // Unlike unlock, this skips the Play services check, so this call never shows the
            // error dialog.
            if (mGoogleApiClient != null) {
                LogProxy.d(TAG, "increment in googleplusutil,achievementId= " + achievementId + "id=" + id);
                // The int argument is the number of steps added to an incremental achievement's
                // progress.
                Games.getAchievementsClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext)).increment(achievementId, id);
            } else {
                LogProxy.d(TAG, "increment in googleplusutil,but mGoogleApiClent is null");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 运用意图打开成就界面
     */
    public void openAchievements() {
        try {
            LogProxy.d(TAG, "open openAchievements in googleplusutil");
            if (!checkCurrDevicesIsRunServerice()) {
                if (mGoogleApiClient != null) {
                    LogProxy.d(TAG, "mGoogleApiclient is not null,open achievements");
                    // isSignIn may launch the sign-in intent, but the achievements request
                    // continues right after it with whatever account is cached.
                    isSignIn();
                    Games.getAchievementsClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext)).getAchievementsIntent().addOnSuccessListener(
                            new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    ((Activity) mContext).startActivityForResult(intent, REQUEST_ACHIEVEMENTS);
                                }
                            }

                    );
                }
            } else {
                LogProxy.d(TAG, " openAchievements,curr devices is not run service");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String mLeaderboardId = "";

    /**
     * 更新排行榜
     */
    public void updateLeaderboardScore(String leaderboardId, long score) {
        try {
            LogProxy.d(TAG, "updateLeaderboardScore in googleplusutil, leaderboardId = " + leaderboardId + "score = " + score);
            if (!checkCurrDevicesIsRunServerice()) {
                if (mGoogleApiClient != null) {
                    LogProxy.i(TAG, "leaderboardId = " + leaderboardId + " " + "score = " + score);
                    // The score is submitted without a listener, so success or failure is not
                    // observed; exceptions thrown synchronously are caught below.
                    Games.getLeaderboardsClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext)).submitScore(leaderboardId, score);
                } else {
                    LogProxy.d(TAG, "updateLeaderboardScore in googleplusutil,but mGoogleApiClent is null");
                }
            } else {
                LogProxy.d(TAG, " updateLeaderboardScore,curr devices is not run service");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 运用意图打开排行榜界面
     */
    public void displayLeaderboard(String leaderboardId) {
        try {
            LogProxy.d(TAG, "call displayLeaderboard in googleplusutil ,lederboardId = " + leaderboardId);
            if (!checkCurrDevicesIsRunServerice()) {
                if (mGoogleApiClient != null) {
                    LogProxy.i(TAG, "leaderboardId = " + leaderboardId);
                    isSignIn();
                    // Like openAchievements, this may first launch sign-in and then open the
                    // leaderboard screen for the given id once the intent task succeeds.
                    Games.getLeaderboardsClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext))
                            .getLeaderboardIntent(leaderboardId)
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    ((Activity) mContext).startActivityForResult(intent, REQUEST_LEADERBOARD);
                                }
                            });
                } else {
                    LogProxy.d(TAG, "mGoogleApiclient is null,displayLeaderboard");
                }

            } else {
                LogProxy.d(TAG, " displayLeaderboard,curr devices is not run service");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 检测当前 运行环境是否运行googleplus服务
     */
    public boolean checkCurrDevicesIsRunServerice() {
        // true means Google features cannot be used; callers go ahead only on false. On an
        // exception this returns false, so callers proceed.
        boolean cannotShowGoogle = false;
        try {

            int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
            LogProxy.d(TAG, "check currdevices is run services status code" + errorCode);
            if (errorCode != ConnectionResult.SUCCESS) {
                // The error dialog, with request code 0, is shown on every failing check. init,
                // unlock, openAchievements, updateLeaderboardScore and displayLeaderboard can each
                // display it.
                GooglePlayServicesUtil.getErrorDialog(errorCode,
                        (Activity) mContext, 0).show();
                cannotShowGoogle = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            cannotShowGoogle = false;
            return cannotShowGoogle;
        }
        return cannotShowGoogle;
    }
}
