/*
 * Forwards payment requests to a PaymentModelImpl with itself as the callback, and sends each
 * outcome to IGooglePayUtils. A successful event 57 needs both payInfo and productId before
 * onSuccess is called. A successful event 58 logs the orderId and calls showOrderId. Non-zero
 * codes, exceptions while handling, and network errors all reach onError. Server and network
 * failures are also reported to AcquisitionTools as category "3".
 */
package com.obbedex.ft_sdk_tw.presenter.pay.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.AcquisitionTools;
import com.obbedex.ft_sdk_tw.model.IPaymentModel;
import com.obbedex.ft_sdk_tw.model.entity.BackResultBean;
import com.obbedex.ft_sdk_tw.model.impl.PaymentModelImpl;
import com.obbedex.ft_sdk_tw.presenter.pay.IPaymentPresenter;
import com.obbedex.ft_sdk_tw.ui.view.pay.IGooglePayUtils;
import com.obbedex.http.callback.BaseResultCallbackListener;
import okhttp3.Call;

import java.util.Map;

/**
 * Presenter for the Google payment flow. Event 57 handles order creation and event 58 handles the
 * purchase check. Outcomes go to googlePayUtils.
 */
public class PaymentPresenter implements IPaymentPresenter,BaseResultCallbackListener {

    private final static String TAG = PaymentPresenter.class.getSimpleName();

    private Context context;
    private IGooglePayUtils googlePayUtils;
    private IPaymentModel paymentModel;

    /**
     * The presenter creates its own model, so responses come back only to this instance.
     */
    public PaymentPresenter(Context context,IGooglePayUtils googlePayUtils){
        this.context = context;
        this.googlePayUtils = googlePayUtils;
        this.paymentModel = new PaymentModelImpl();
    }

    @Override
    public void requestPay(Context context, String payData,boolean isTryChange) {
        paymentModel.requestPay(context,this,payData,isTryChange);
    }

    @Override
    public void createOrder(Context context,boolean isTryChange) {
        paymentModel.createOrder(context,this,isTryChange);
    }

    /**
     * The response is cast to String and parsed once as BackResultBean, and obj is then parsed
     * again for each field read.
     */
    @Override
    public void onSuccess(Object response, int requestSessionEvent, String requestApiName) {
        try{
            BackResultBean backResultBean = JSON.parseObject((String) response,BackResultBean.class);
            switch (requestSessionEvent){
                case 58:
                    String orderId = null ;
                    if (backResultBean.getCode() == 0) {
                        // A missing orderId is logged as the text "orderId is null"; the id is
                        // only logged, since showOrderId takes no argument.
                        if (JSON.parseObject(backResultBean.getObj(),Map.class).get("orderId")!=null) {
                            orderId = JSON.parseObject(backResultBean.getObj(), Map.class).get("orderId").toString();
                        }else{
                            orderId = "orderId is null";
                        }
                        LogProxy.i(TAG,"orderId = "+orderId);
                        googlePayUtils.showOrderId();
                    }else {
                        googlePayUtils.onError(backResultBean.getMsg());
                        AcquisitionTools.getInstance().collectNetWorkError(requestApiName,"3",String.valueOf(backResultBean.getCode()),backResultBean.getMsg());
                    }
                    break;

                case 57:
                    String payinfo = null ;
                    String productId = null;
                    if (backResultBean.getCode() == 0){
                        // If payInfo or productId is missing, toString throws and the catch block
                        // passes the exception message to onError.
                        payinfo = JSON.parseObject(backResultBean.getObj(),Map.class).get("payInfo").toString();
                        productId = JSON.parseObject(backResultBean.getObj(),Map.class).get("productId").toString();
                        LogProxy.i(TAG,"payInfo = "+payinfo+"; productId = "+productId);
                        // An empty payInfo counts as a failure: the server message goes to onError
                        // and the failure is reported.
                        if (payinfo == null || payinfo.equals("")) {
                            googlePayUtils.onError(backResultBean.getMsg());
                            AcquisitionTools.getInstance().collectNetWorkError(requestApiName,"3",String.valueOf(backResultBean.getCode()),backResultBean.getMsg());
                        }else{
                            //Google支付
                            googlePayUtils.onSuccess(productId,payinfo);
                        }
                    }else {
                        googlePayUtils.onError(backResultBean.getMsg());
                        AcquisitionTools.getInstance().collectNetWorkError(requestApiName,"3",String.valueOf(backResultBean.getCode()),backResultBean.getMsg());
                    }
                    break;
                // Other events are ignored.
                default:  break;
            }
        }catch (Exception e){
            // Parse and missing-field exceptions reach onError with the exception message but are
            // not reported to AcquisitionTools.
            e.printStackTrace();
            LogProxy.e(TAG,e.getMessage());
            googlePayUtils.onError(e.getMessage());
        }
    }

    @Override
    public void onError(Call call, String errorCode, Exception exception, int requestSessionEvent, String requestApiName) {
        // The failure is reported before googlePayUtils is told.
        AcquisitionTools.getInstance().collectNetWorkError(requestApiName,"3",errorCode,exception.getMessage());
        googlePayUtils.onError(exception.getMessage());
    }
}
