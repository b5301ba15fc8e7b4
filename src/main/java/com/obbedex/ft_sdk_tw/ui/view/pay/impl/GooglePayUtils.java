package com.obbedex.ft_sdk_tw.ui.view.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.PayTools;
import com.obbedex.ft_sdk_tw.presenter.pay.impl.PaymentPresenter;
import com.obbedex.ft_sdk_tw.ui.view.pay.IGooglePayUtils;
import com.obbedex.ft_sdk_tw.utils.google.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play billing for the game's products: mobileorder.do makes the order, the purchase screen
 * answers on request code 10001, callback.do checks the purchase, then it is consumed and goes to
 * the game's GooglePayCallBack. Owned purchases left unconsumed are checked and consumed again at
 * getUnCompleteOrder, without a word to the game, which did not ask for them.
 */
public class GooglePayUtils implements IGooglePayUtils {
    private static final String TAG = GooglePayUtils.class.getSimpleName();
    private static final GooglePayUtils instance = new GooglePayUtils();
    private Activity activity;
    private InAppBillingService billing;
    private PaymentPresenter presenter;
    /** The purchase callback.do is checking, and whether the game waits for it. */
    private Purchase purchase;
    private boolean forGame;
    private final List<Purchase> unfinished = new ArrayList<>();

    public static GooglePayUtils getInstance() {
        return instance;
    }

    public void initGooglePay(Activity activity) {
        this.activity = activity;
        billing = InAppBillingService.connect(activity);
        presenter = new PaymentPresenter(activity, this);
    }

    public void pay(String productId) {
        presenter.createOrder(activity, false);
    }

    /** The order is made: the purchase screen opens with the server's pay info as payload. */
    @Override
    public void onSuccess(String productId, String payInfo) {
        Bundle buy = billing.getBuyIntent(3, activity.getPackageName(), productId, "inapp", payInfo);
        if (buy.getInt("RESPONSE_CODE") != 0) {
            onError("billing response " + buy.getInt("RESPONSE_CODE"));
            return;
        }
        activity.startActivityForResult((Intent) buy.getParcelable("BUY_INTENT"), 10001);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getIntExtra("RESPONSE_CODE", 1) != 0) {
            BJMGFSdk.getDefault().getGooglePayCallBack().onCancel();
            return;
        }
        check(new Purchase("inapp", data.getStringExtra("INAPP_PURCHASE_DATA")), true);
    }

    private void check(Purchase purchase, boolean forGame) {
        this.purchase = purchase;
        this.forGame = forGame;
        presenter.requestPay(activity, purchase.getOriginalJson(), false);
    }

    /** callback.do took the purchase: it is consumed and, if the game paid just now, reported. */
    @Override
    public void showOrderId() {
        billing.consumePurchase(3, activity.getPackageName(), purchase.getToken());
        if (forGame) {
            BJMGFSdk.getDefault().getGooglePayCallBack().onPaySuccess(false, purchase,
                    String.valueOf(PayTools.getInstance().getRechargeOrderDetail().getCash()));
        }
        next();
    }

    @Override
    public void onError(String msg) {
        LogProxy.e(TAG, "google pay error : " + msg);
        if (purchase == null || forGame) {
            BJMGFSdk.getDefault().getGooglePayCallBack().onError(msg);
        }
        next();
    }

    private void next() {
        purchase = null;
        if (!unfinished.isEmpty()) {
            check(unfinished.remove(0), false);
        }
    }

    /**
     * Sends the owned purchases that were never consumed to callback.do again.
     */
    public void getUnCompleteOrder() {
        for (String data : billing.getPurchases(3, activity.getPackageName(), "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
            unfinished.add(new Purchase("inapp", data));
        }
        if (purchase == null) {
            next();
        }
    }
}
