/*
 * Account presenter that sends login, registration, trial play, Facebook and Google login,
 * password reset, email binding and password change requests to an account model, passing itself
 * as the callback. Replies come back through onSuccess or onError along with an integer request
 * event, and the switch in onSuccess uses that number to decide what to store and which view
 * method to call. For login-type events the returned passport becomes the current one, is marked
 * online and replaces the locally saved entry for its uid, and SDK events are posted on the
 * EventBus. Passwords captured by login, registerAccount and changeAccountPwd are held in fields
 * until the matching reply arrives, so each request method must run before its reply is handled.
 */
package com.obbedex.ft_sdk_tw.presenter.account.impl;

import android.content.Context;
import android.text.TextUtils;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.utils.Utility;
import de.greenrobot.event.EventBus;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.AcquisitionTools;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.model.IAccountModel;
import com.obbedex.ft_sdk_tw.model.entity.BackResultBean;
import com.obbedex.ft_sdk_tw.model.impl.AccountModelImpl;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.ui.view.account.findpwd.ISendEmailView;
import com.obbedex.ft_sdk_tw.ui.view.account_center.IGetAccountInfo;
import com.obbedex.ft_sdk_tw.ui.view.login.IAccountLoginListView;
import com.obbedex.ft_sdk_tw.utils.AccountSDUtil;
import com.obbedex.ft_sdk_tw.utils.AccountSharePUtils;
import com.obbedex.ft_sdk_tw.utils.AccountUtil;
import com.obbedex.ft_sdk_tw.utils.GooglePlusUtil;
import com.obbedex.ft_sdk_tw.utils.SpUtil;
import com.obbedex.ft_sdk_tw.utils.WarnUtil;
import com.obbedex.http.callback.BaseResultCallbackListener;
import okhttp3.Call;

import java.util.List;

import org.json.JSONObject;

/**
 * One instance serves one view. Each pending password slot holds only the latest value, so a
 * second login sent before the first reply arrives overwrites tempPwd for both replies.
 */
public class AccountPresenterImpl implements IAccountPresenter,BaseResultCallbackListener{
    /**
     * Default process-wide bus; anything subscribed to BJMGFSdkEvent receives the posts made in
     * onSuccess.
     */
    EventBus eventBus = EventBus.getDefault();
    private final String TAG = AccountPresenterImpl.class.getSimpleName();
    Context context;
    /**
     * Stored by autoLogin from its caller.
     */
    private int viewFlag = 0;
    private IAccountModel iAccountModel;
    private IBaseView iBaseView;
    /**
     * Password from the latest login call, copied into the event-8 passport before it is saved.
     */
    private String tempPwd = "";
    /**
     * New password from changeAccountPwd, copied into the event-15 passport.
     */
    private String updatetempPwd = "";
    /**
     * Password from registerAccount, copied into the event-3 passport.
     */
    private String registerPwd = "";
    private String mBindEmail = "";
    /**
     * Builds its own AccountModelImpl. Some events cast iBaseView to ISendEmailView,
     * IGetAccountInfo or IAuthView; if the view lacks that interface, the ClassCastException is
     * caught below and shown through showError.
     */
    public AccountPresenterImpl(Context context,IBaseView iBaseView) {
        iAccountModel = new AccountModelImpl();
        this.iBaseView = iBaseView;
        this.context = context;
    }



    @Override
    public void onSuccess(Object response, int requestSessionEvent, String requestApiName) {
        try {


            BackResultBean backResultBean = JSON.parseObject((String) response,BackResultBean.class);
            // Code 0 means success; any other code goes to the error branch below.
            if(backResultBean.getCode() == 0) {

                switch (requestSessionEvent) {

                    // Clears the expired-passport flag, stores the passport with the typed
                    // password, and posts event 3 with detail "5".
                    case 8://账号密码登陆
                        PassPort loginPassPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        loginPassPort.setPassWord(tempPwd);
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BJMGFSDKTools.getInstance().setCurrentPassPort(loginPassPort);
                        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(true);

                        // Removes any stored entry for this uid first, so saveAccount writes the
                        // fresh passport in its place.
                        AccountUtil.remove(context, loginPassPort.getUid());

                        AccountUtil.saveAccount(context, loginPassPort.getUid(), JSON.toJSONString(loginPassPort));

                        eventBus.post(new BJMGFSdkEvent(3,"5"));
                        iBaseView.showSuccess();
                        break;
                    case 9://游戏免输入登陆
                        PassPort autoLoginPassPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        BJMGFSDKTools.getInstance().setCurrentPassPort(autoLoginPassPort);
                        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(true);
                        if(AccountUtil.getPassportByUid(context, autoLoginPassPort.getUid())!=null){
                            autoLoginPassPort.setPassWord(AccountUtil.getPassportByUid(context, autoLoginPassPort.getUid()).getPassWord());
                        }


                        AccountUtil.remove(context, autoLoginPassPort.getUid());

                        AccountUtil.saveAccount(context, autoLoginPassPort.getUid(), JSON.toJSONString(autoLoginPassPort));
                        eventBus.post(new BJMGFSdkEvent(3,"2"));
                        iBaseView.showSuccess();

                        break;
                    // Like password login, but the password comes from registerPwd, and event 10
                    // is posted before event 3 with detail "1".
                    case 3://游戏注册
                        PassPort registerPassPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        registerPassPort.setPassWord(registerPwd);
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BJMGFSDKTools.getInstance().setCurrentPassPort(registerPassPort);
                        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(true);

                        AccountUtil.remove(context, registerPassPort.getUid());

                        AccountUtil.saveAccount(context, registerPassPort.getUid(), JSON.toJSONString(registerPassPort));
                        eventBus.post(new BJMGFSdkEvent(10));
                        eventBus.post(new BJMGFSdkEvent(3,"1"));

                        iBaseView.showSuccess();

                        break;
                    // The payload must contain "emailKey". If it is missing, JSONObject.getString
                    // throws, and the catch shows the error instead of the success screen.
                    case 46:
                        String jsonStringFP = backResultBean.getObj();
                        JSONObject jsonObject = new JSONObject(jsonStringFP);
                        ((ISendEmailView) iBaseView).showSendEmailSuccess(jsonObject.getString("emailKey"));
                        break;
                    // Success for this event needs no stored state, only the view callback.
                    case 10:

                        iBaseView.showSuccess();
                        break;
                    // Trial login. An empty isFirst posts only event 3 with "17"; any other value
                    // posts event 10, then event 3 with "6". Unlike the other logins, it leaves
                    // the expired-passport flag untouched.
                    case 43:
                        PassPort tryPassPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        BJMGFSDKTools.getInstance().setCurrentPassPort(tryPassPort);
                        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(true);

                        AccountUtil.remove(context, tryPassPort.getUid());

                        AccountUtil.saveAccount(context, tryPassPort.getUid(), JSON.toJSONString(tryPassPort));
                        if(TextUtils.isEmpty(tryPassPort.getIsFirst())){
                            eventBus.post(new BJMGFSdkEvent(3,"17"));
                        }else{
                            eventBus.post(new BJMGFSdkEvent(10));
                            eventBus.post(new BJMGFSdkEvent(3,"6"));
                        }
                        iBaseView.showSuccess();

                        break;
                    // Reads bindEmail from the payload; if the key is missing, it fails the same
                    // way as event 46.
                    case 16:

                        String jsonStringAI = backResultBean.getObj();
                        JSONObject jsonObjectAI = new JSONObject(jsonStringAI);
                        String bindEmail = jsonObjectAI.getString("bindEmail");
                        ((IGetAccountInfo)iBaseView).showAccountInfo(bindEmail);

                        break;
                    // Password change stores the new password in the current passport and the
                    // saved entry. The online status stays as it was.
                    case 15:
                        PassPort changePwdPassPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        changePwdPassPort.setPassWord(updatetempPwd);
                        BJMGFSDKTools.getInstance().setCurrentPassPort(changePwdPassPort);

                        AccountUtil.remove(context, changePwdPassPort.getUid());

                        AccountUtil.saveAccount(context, changePwdPassPort.getUid(), JSON.toJSONString(changePwdPassPort));

                        iBaseView.showSuccess();
                        break;
                    // Converts the trial account. Here the raw payload string is saved instead of
                    // the re-serialized passport. The account list is then refreshed and trial
                    // warnings are cleared before event 42 with "7" is posted.
                    case 44:
                        PassPort tryChangePassPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        BJMGFSDKTools.getInstance().setCurrentPassPort(tryChangePassPort);
                        AccountUtil.remove(context, tryChangePassPort.getUid());
                        AccountUtil.saveAccount(context, tryChangePassPort.getUid(), backResultBean.getObj().toString());
                        AccountSDUtil.getInstance().updateAccountList(context);
                        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(true);
                        WarnUtil.clearTryWarn(context);
                        eventBus.post(new BJMGFSdkEvent(42,"7"));
                        iBaseView.showSuccess();
                        break;
                    case 45:

                        iBaseView.showSuccess();

                        break;
                    // Facebook login. It sets the Facebook flag and clears both Google flags, so
                    // only one third-party login is marked at a time. An empty isFirst posts "18";
                    // otherwise event 10 and then "11" are posted.
                    case 51:
                        LogProxy.i(TAG,"facebook login success");
                        PassPort passPortFaceBook = JSON.parseObject(backResultBean.getObj(),PassPort.class);

                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BJMGFSDKTools.getInstance().setCurrentPassPort(passPortFaceBook);
                        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(true);
                        AccountUtil.remove(context, passPortFaceBook.getUid());

                        AccountUtil.saveAccount(context, passPortFaceBook.getUid(), backResultBean.getObj().toString());
                        BJMGFSDKTools.getInstance().ISFACEBOOKLOGIN = true;
                        BJMGFSdk.getDefault().ISGOOGLEPLUSLOGIN = false;
                        BJMGFSdk.getDefault().ISGOOGLENEEDINIT = false;
                        if(TextUtils.isEmpty(passPortFaceBook.getIsFirst())){//第三方注册账号
                            eventBus.post(new BJMGFSdkEvent(3,"18"));
                        }else{//第三方登陆的账号
                            eventBus.post(new BJMGFSdkEvent(10));
                            eventBus.post(new BJMGFSdkEvent(3,"11"));
                        }
                        iBaseView.showSuccess();
                        break;
                    // Google login mirrors the Facebook case with the flags reversed, posting "19"
                    // when isFirst is empty and event 10 plus "12" otherwise.
                    case 52:
                        LogProxy.i(TAG,"GOOGLE login success");

                        PassPort passPortGoogle = JSON.parseObject(backResultBean.getObj(),PassPort.class);

                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BJMGFSDKTools.getInstance().setCurrentPassPort(passPortGoogle);
                        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(true);
                        AccountUtil.remove(context, passPortGoogle.getUid());

                        AccountUtil.saveAccount(context, passPortGoogle.getUid(), backResultBean.getObj().toString());
                        BJMGFSDKTools.getInstance().ISFACEBOOKLOGIN = false;
                        BJMGFSdk.getDefault().ISGOOGLEPLUSLOGIN = true;
                        BJMGFSdk.getDefault().ISGOOGLENEEDINIT = true;
                        if(TextUtils.isEmpty(passPortGoogle.getIsFirst())){//第三方注册账号
                            eventBus.post(new BJMGFSdkEvent(3,"19"));
                        }else{//第三方登陆的账号
                            eventBus.post(new BJMGFSdkEvent(10));
                            eventBus.post(new BJMGFSdkEvent(3,"12"));
                        }
                        iBaseView.showSuccess();
                        break;

                    // Needs a view that implements IGetAccountInfo.
                    case 59:

                        ((IGetAccountInfo)iBaseView).showVerifyCodeSent();

                        break;
                    // Events not listed here are ignored, and the view gets no callback for them.
                    default:
                        break;
                }
            }else{
                // Code 10001 is a token error. It sets the expired flag to "1", blanks the stored
                // token and lets the IAuthView handle the expiry, instead of calling showError.
                if(backResultBean.getCode() == 10001){//token错误
                    BJMGFSDKTools.getInstance().isShowUserName = true;
                    SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "1");

                    SpUtil.setStringValue(context,"CURRENT_USERA_TOKEN","");//token不对了这里就删除
                    ((IAuthView) iBaseView).tokenExpired(backResultBean.getMsg());

                }else{
                    iBaseView.showError(backResultBean.getMsg());
                }
                // Every non-zero code is reported, including 10001, along with the request name
                // and the server message.
                AcquisitionTools.getInstance().collectNetWorkError(requestApiName, "3", String.valueOf(backResultBean.getCode()), backResultBean.getMsg());
            }
        } catch (Exception e) {
            // Parse, cast and missing-key failures all end here. The exception message can be
            // null, and it is passed to the view as it is.
            LogProxy.e(TAG, e.getMessage());
            iBaseView.showError(e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Call call, String errorCode, Exception e, int requestSessionEvent, String requestApiName) {
        // Transport failures report no server code; errorCode comes from the HTTP layer.
        try {
            if(requestSessionEvent == 5){
                LogProxy.i(TAG,"REQUEST_ONE_KEY_CHECK");

            }
            // When the server request for Google login fails, the Google client is signed out as
            // well, so no half-finished Google session remains.
            if (requestSessionEvent == 52) {
                GooglePlusUtil.getInstance().signOut();
            }

            AcquisitionTools.getInstance().collectNetWorkError(requestApiName, "3", errorCode, e.getMessage());
            // Unlike onSuccess, this checks the view for null before showing the localized network
            // error string.
            if(iBaseView!=null){
                iBaseView.showError(Utility.getString("bjmgf_sdk_netWorkErrorStr",context));
            }

        }catch ( Exception e1){

            e1.printStackTrace();
        }
    }
    @Override
    public void login(Context context, String userName, String password) {
        // Must be stored before the request so the reply for event 8 can attach it.
        tempPwd = password;
        iAccountModel.login(context, userName, password, this);
    }

    @Override
    public void tryPlay(Context context) {
        // The trial key comes from BJMGFSDKTools, so callers pass no credentials.
        iAccountModel.tryLogin(context, BJMGFSDKTools.getInstance().getTryKey(context), this);
    }

    @Override
    public void autoLogin(Context context, int viewFlag, String accountKey) {
        this.viewFlag = viewFlag;
        iAccountModel.autoLogin(context, accountKey, this);
    }

    @Override
    public void loadAccountList(Context context) {
        // The first saved entry is passed as the selected account, so at least one account must be
        // saved locally; with an empty list, get(0) throws.
        List<PassPort> passPortList = AccountSharePUtils.getLocalAccountList(context);
        ((IAccountLoginListView) iBaseView).loadingAccountList(passPortList, passPortList.get(0));
    }

    @Override
    public void requestFacebookLogin(Context context,String key,boolean isChange) {
        iAccountModel.requestFacebookLogin(context,key,isChange,this);
    }

    @Override
    public void requestGooglePlayLogin(Context context, String key,boolean isChange) {
        // The model takes the callback before isChange here, unlike the Facebook call.
        iAccountModel.requestGoogleLogin(context,key,this, isChange);
    }

    @Override
    public void registerAccount(Context context, String account, String password, String bindemail) {
        // Kept for the event-3 reply, which saves the registered passport with this password.
        registerPwd = password;
        iAccountModel.registerAccount(context, account, password, bindemail, this);
    }

    @Override
    public void emailFindPsw(Context context, String account) {
        iAccountModel.emailFindPsw(context, account, this);
    }

    @Override
    public void emailResetPsw(Context context, String verifyCode, String emailKey, String newPassword) {
        iAccountModel.emailResetPsw(context, verifyCode, emailKey, newPassword, this);
    }

    @Override
    public void getAccountInfo(Context context) {
        iAccountModel.getAccountInfo(context, this);
    }


    @Override
    public void changeAccountPwd(Context context, String oldPassword, String newPassword) {
        // Only the new password is kept; the old one is sent to the model and not stored.
        updatetempPwd = newPassword;
        iAccountModel.changeAccountPwd(context, oldPassword, newPassword, this);
    }

    @Override
    public void confirmAccountBindEmailVerifyCode(Context context, String email) {
        iAccountModel.confirmAccountBindEmailVerifyCode(context, email, this);
    }

    @Override
    public void accountBindEmail(Context context, String verifyCode, String email) {
        iAccountModel.accountBindEmail(context, verifyCode, email, this);
    }

    @Override
    public void tryChange(Context context,String accountName, String password) {
        // The reply to this request is expected as event 44, which also clears trial warnings.
        iAccountModel.tryChange(context,accountName,password,this);
    }

}
