/*
 * Runs SDK startup over the network by handing itself as the callback to an InitSDKModelImpl, then
 * turning each response into EventBus BaseReceiveEvent posts or view calls. Event 1 stores the
 * server uuid, pushes it into AppInfoData, fetches a trykey when one is missing, and posts event
 * 1. Event 2 chooses between showSuccess and the update view. Event 37 saves the CDN response and
 * only then sends the init request. Failures post event 2 or show an error, and are reported to
 * AcquisitionTools; the view must be an IInitView wherever it is cast.
 */
package com.obbedex.ft_sdk_tw.presenter.init.impl;

import android.content.Context;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.utils.Utility;
import de.greenrobot.event.EventBus;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.AcquisitionTools;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.event.BaseReceiveEvent;
import com.obbedex.ft_sdk_tw.model.IInitSDKModel;
import com.obbedex.ft_sdk_tw.model.entity.BackResultBean;
import com.obbedex.ft_sdk_tw.model.impl.InitSDKModelImpl;
import com.obbedex.ft_sdk_tw.presenter.init.IInitPresenter;
import com.obbedex.ft_sdk_tw.ui.view.init.IInitView;
import com.obbedex.ft_sdk_tw.utils.AccountSDUtil;
import com.obbedex.ft_sdk_tw.utils.SpUtil;
import com.obbedex.http.callback.BaseResultCallbackListener;
import okhttp3.Call;

import java.util.Map;

public class InitSDKPresenterImpl implements IInitPresenter, BaseResultCallbackListener {

    /**
     * Listeners get BaseReceiveEvent with 1 meaning success and 2 meaning failure, the second
     * argument being a message.
     */
    EventBus eventBus = EventBus.getDefault();
    private final String TAG = InitSDKPresenterImpl.class.getSimpleName();
    private IInitSDKModel initSDKModel;
    private IBaseView iBaseView;
    /**
     * Constructor context, used inside callbacks for preferences and string lookup, rather than
     * the context passed to each request method.
     */
    Context context;


    /**
     * The presenter builds its own model, so every request made here calls back into this object's
     * onSuccess or onError.
     */
    public InitSDKPresenterImpl(Context context, IBaseView iBaseView){
        this.initSDKModel = new InitSDKModelImpl();
        this.iBaseView = iBaseView;
        this.context = context;
    }

    /**
     * Sends the same collocation request as appCollocation; initSDKModel.initSDK is only reached
     * from onSuccess for event 37.
     */
    @Override
    public void initSDK(Context context) {
        initSDKModel.getAppCollocation(context,this);
    }

    @Override
    public void appCheck(Context context) {
        initSDKModel.appCheck(context,this);
    }

    @Override
    public void appCollocation(Context context) {
        initSDKModel.getAppCollocation(context, this);
    }


    /**
     * The response is cast to String and parsed as BackResultBean, so a non-String or malformed
     * body ends in the catch block below.
     */
    @Override
    public void onSuccess(Object response, int requestSessionEvent, String requestApiName) {
        BackResultBean backResultBean;
        try{
            backResultBean = JSON.parseObject((String) response, BackResultBean.class);
            switch (requestSessionEvent){
                case 1:
                    if (backResultBean.getCode() == 0) {
                        Map<String, Object> paramsMap = JSON.parseObject(backResultBean.getObj(), Map.class);
                        // The raw obj text is searched for "uuid"; when it is absent the uuid
                        // stored on an earlier run is kept and still used below.
                        if (backResultBean.getObj().indexOf("uuid") > -1) {
                            String cUUID = paramsMap.get ("uuid").toString();
                            SpUtil.setStringValue(context, "uuid", cUUID);
                        }
                        //传入uuid
                        AppInfoData.setUuid(SpUtil.getStringValue(context, "uuid", ""));
                        // A separate try keeps a trykey or SD-card failure from stopping the
                        // success event at the end of this branch.
                        try {
                            // A trykey is requested when it is empty in either shared preferences
                            // or the SD-card config.
                            if (SpUtil.getStringValue(context, "trykey", "").equals("") || AccountSDUtil.getInstance().getSDKConfigForKey(context,"trykey").equals("")) {
                                LogProxy.i(TAG,"deal trykey info");
                                BJMGFSDKTools.getInstance().getTryKey(context);
                            }
                            //存储至SD卡
                            AccountSDUtil.getInstance().compareSPAndSD(context,"uuid",SpUtil.getStringValue(context, "uuid", ""));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Posted even if the trykey or SD step failed.
                        eventBus.post(new BaseReceiveEvent<>(1, ""));
                    }else{
                        eventBus.post(new BaseReceiveEvent<>(2, backResultBean.getMsg()));
                    }
                    break;
                case 2:
                    if (backResultBean.getCode() == 0) {
                        if (backResultBean.getCode() == 0) {
                            // isForceUpdate 0 calls showSuccess, any other value opens the update
                            // view, and a null bean shows nothing.
                            UpdateBean updateBean = JSON.parseObject(backResultBean.getObj(), UpdateBean.class);
                            if (updateBean!=null){
                                if (updateBean.getIsForceUpdate()==0) {
                                    iBaseView.showSuccess();
                                } else {
                                    ((IInitView) iBaseView).openUpdateView(updateBean);
                                }
                            }
                        }else{
                            ((IInitView) iBaseView).showError(backResultBean.getMsg());
                        }
                    }else{
                        // A non-zero code is reported as category "3" with the code as text, for
                        // example 1001 becomes "1001".
                        AcquisitionTools.getInstance().collectNetWorkError(requestApiName,"3",String.valueOf(backResultBean.getCode()),backResultBean.getMsg());
                        ((IInitView)iBaseView).showError(backResultBean.getMsg());
                    }
                    break;
                case 37://获取CDN地址成功，使用CDN地址再次发起其他请求
                    // The raw CDN response is stored before initSDK runs, so it is already in
                    // preferences when that request is sent.
                    SpUtil.setStringValue(context,"BJGMSDK_CDN_JSON",response.toString());
                    initSDKModel.initSDK(context,this);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            LogProxy.e(TAG,e.getMessage());
            // For init and appCheck a handling error is reported and shown on the view. For any
            // other API a failure event is also posted with the localized not-found text.
            if (requestApiName.equals("/gf/app/sdk/init.do") || requestApiName.equals("/gf/app/sdk/appCheck.do")){
                AcquisitionTools.getInstance().collectNetWorkError(requestApiName,"3","404",e.getMessage());
                ((IInitView) iBaseView).showError(Utility.getString("bjmgf_sdk_request_firstpre_not_found_or_file_error",context));
            }else{
                // Other APIs are reported as category "1" with the localized not-found text as the
                // message.
                AcquisitionTools.getInstance().collectNetWorkError(requestApiName,"1","404", Utility.getString("bjmgf_sdk_request_firstpre_not_found_or_file_error",context));
                LogProxy.d(TAG,"current env main domain don't request,check please");
                eventBus.post(new BaseReceiveEvent<>(2, Utility.getString("bjmgf_sdk_request_firstpre_not_found_or_file_error",context)));
            }
        }
    }

    @Override
    public void onError(Call call, String errorCode, Exception exception, int requestSessionEvent,String requestApiName) {
        // The failure event is posted before reporting, so listeners are told even if the
        // reporting below throws.
        eventBus.post(new BaseReceiveEvent<>(2, ""));
        try {

            // The fixed CDN address is reported as category "1"; every other API is reported as
            // "3".
            if (!requestApiName.equals("https://s1.gamecdn.example/")) {
                AcquisitionTools.getInstance().collectNetWorkError(requestApiName,"3",errorCode,exception.getMessage());
            }else {
                AcquisitionTools.getInstance().collectNetWorkError(requestApiName,"1",errorCode,exception.getMessage());
            }

        }catch (Exception e){
            LogProxy.e(TAG,e.getMessage());
        }
    }

}
