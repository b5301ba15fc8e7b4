/*
 * Forwards registration, purchase and level events to the Facebook App Events logger and copies
 * each one to the collect protocol tagged "FB". initApplication must run before any event method,
 * because it initializes the SDK, activates app event logging, creates the logger the event
 * methods use and looks up the collector. The gameCall methods take named Params and delegate to
 * the three event methods.
 */
package sdk.proxy.mediator;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.haowanyou.proxy.utils.LogUtil;

import gf.roundtable.util.FTMediator;

import java.math.BigDecimal;
import java.util.Currency;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.IFacebookProtocol;
import sdk.protocol.base.RTPlugin;
import sdk.protocol.model.CollectInfo;
import sdk.protocol.model.Params;

public class BJMFacebookMediator extends RTPlugin implements IFacebookProtocol {
    /**
     * Null until initApplication runs, and every event method uses it without a null check.
     */
    private AppEventsLogger logger;
    private ICollectProtocol collectProtocol;
    /**
     * Shared across events; collectUpdate overwrites its fields each time.
     */
    private CollectInfo collectInfo = new CollectInfo();
    @Override
    public void initApplication(Params params) {
        FacebookSdk.sdkInitialize(getApplication());
        AppEventsLogger.activateApp(getApplication());//激活APP
        logger = AppEventsLogger.newLogger(getApplication());
        collectProtocol = FTMediator.getInstance().navigation(ICollectProtocol.class);
    }


    @Override
    public void fbColAccountRegister(String registerType) {
        LogUtil.i("do fb col account register");
        Bundle parameters = new Bundle();
        parameters.putString("fb_registration_method", registerType);
        logger.logEvent("fb_mobile_complete_registration", parameters);//这个是上传到fb的服务器
        collectUpdate("register",registerType);
    }

    @Override
    public void fbColRecharge(String money, String currency) {
        LogUtil.i("do fb col account recharge");
        // This call sits outside the try below: money that is not a decimal number throws
        // NumberFormatException, and a code that is not ISO 4217 throws IllegalArgumentException,
        // so nothing is collected in those cases. For example, "4.99" with "USD" logs a purchase
        // of 4.99 US dollars.
        logger.logPurchase(new BigDecimal(money), Currency.getInstance(currency));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("money", money);
            jsonObject.put("currency", currency);
            // Only a failure while building or collecting the JSON payload is caught and logged.
            collectUpdate("fb_purchase", jsonObject.toJSONString());
        } catch (Exception e) {
            Log.d("FB", "FB充值上报自有采集崩溃了");
        }

    }

    @Override
    public void fbColLevel(String level) {
        LogUtil.i("do fb col account level");
        Bundle params = new Bundle();
        params.putString("fb_level", level);
        logger.logEvent("fb_mobile_level_achieved", params);
        collectUpdate("levelEvent",level);
    }

    public void gameCallFbColLevel(Params params){
        fbColLevel(params.getString("level"));
    }

    public void gameCallFbBuy(Params params){
        // The "price" param is passed as money.
        fbColRecharge(params.getString("price"),params.getString("currency"));
    }

    public void gameCallFbRegister(Params params){
        fbColAccountRegister(params.getString("registerType"));
    }

    //=======================================采集上报===================================
    private void collectUpdate(String ep, String eb){
         // Skipped entirely when the collector lookup found nothing.
         if(collectProtocol != null){
             collectInfo.setEm("FB");
             collectInfo.setEp(ep);
             collectInfo.setEb(eb);
             collectProtocol.collectEvent(collectInfo);
         }
    }

}
