/*
 * Sends game events to the AppsFlyer SDK and mirrors each tracked event to a collect protocol
 * found through FTMediator. initApplication reads the dev key from the "p2" param and looks up the
 * collector. onCreate then fetches the Google advertising ID off the main thread and starts
 * AppsFlyer tracking only once the ID arrives, so initApplication must run first for the key to be
 * set. Each track method builds an AppsFlyer event map, sends it and calls updateCollectEvent,
 * which tags a shared CollectInfo with "AF" before passing it on. The two u3d-prefixed methods
 * unpack named Params and delegate to trackSelfDefine and trackUpdate.
 */
package sdk.proxy.mediator;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.haowanyou.proxy.utils.LogUtil;

import gf.roundtable.util.FTMediator;

import java.util.HashMap;
import java.util.Map;

import sdk.protocol.IAppsflyerProtocol;
import sdk.protocol.ICollectProtocol;
import sdk.protocol.base.RTPlugin;
import sdk.protocol.model.CollectInfo;
import sdk.protocol.model.Params;

public class BJMAppsFlyerMediator extends RTPlugin implements IAppsflyerProtocol {
    /**
     * Set on the first onCreate so that later activity creations neither start a second ad-ID
     * lookup nor restart tracking.
     */
    private boolean isOnCreate;
    private ICollectProtocol collectProtocol;
    /**
     * Starts empty and stays so until initApplication reads "p2"; startTracking in onCreate uses
     * whatever value is here when the background lookup finishes.
     */
    private String appsflyerKey="";
    /**
     * One instance is reused for every collected event; updateCollectEvent overwrites its three
     * fields on each call.
     */
    private CollectInfo collectInfo = new CollectInfo();

    @Override
    public void initApplication(Params params) {
        appsflyerKey = params.getString("p2");
        LogUtil.i("appsflyerKey : "+appsflyerKey);
        // If the navigation yields null, updateCollectEvent silently skips collection for every
        // event.
        collectProtocol = FTMediator.getInstance().navigation(ICollectProtocol.class);
    }

    @Override
    public void onCreate(Activity activity) {
        if (!isOnCreate) {
            isOnCreate = true;
            // 后台获取广告ID后再启动AF追踪
            AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
                @Override
                protected String doInBackground(String... params) {
                    String adid = "";
                    try {
                        // This blocking Play Services call runs in doInBackground; on any
                        // exception adid keeps its empty default, so tracking still starts, with
                        // an empty ID.
                        adid = AdvertisingIdClient.getAdvertisingIdInfo(getActivity()).getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return adid;
                }

                @Override
                protected void onPostExecute(String adid) {
                    LogUtil.i("adid  =" +adid);
                    // onPostExecute runs on the main thread after the lookup, so the ID is set
                    // before startTracking is called with the key and the application held by
                    // mGlobal.
                    AppsFlyerLib.getInstance().setAndroidIdData(adid);
                    AppsFlyerLib.getInstance().setDebugLog(true);
                    AppsFlyerLib.getInstance().startTracking(mGlobal.getApplication(),appsflyerKey);
                }
            };
            // doInBackground ignores the string argument; it only fills the varargs signature.
            asyncTask.execute("");
        }
    }

    //AF等级事件
    @Override
    public void trackLevelEvent(String level) {
        LogUtil.i("appflyer trackLevelEvent level: " + level);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_level", level);
        AppsFlyerLib.getInstance().trackEvent(getContext(), "af_level_achieved", eventValue);
        // Collected with ep "levelEvent" and the raw level as eb; for example, level "12" gives em
        // AF, ep levelEvent, eb 12.
        updateCollectEvent("levelEvent",level);
    }

    //AF购买事件
    @Override
    public void trackPurchaseEvent(String money, Object contentType, Object contentId, Object currency) {
        LogUtil.i("appFlyer trackPurchaseEvent appflyer money : "+money+"contentType :"+contentType+"contentId :"+contentId+"currency :"+currency);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", money);
        eventValue.put("af_content_type", contentType);
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_currency", currency);
        AppsFlyerLib.getInstance().trackEvent(getContext(), "af_purchase", eventValue);
        // The collect payload carries only money and currency, e.g.
        // {"money":"4.99","currency":"USD"}; a failure here is logged and does not undo the
        // AppsFlyer event already sent.
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("money", money);
            jsonObject.put("currency", currency);
            updateCollectEvent("af_purchase",jsonObject.toJSONString());
        }catch (Exception e){
            Log.d("AF","AF充值上报自有采集崩溃了");
        }

    }

    //AF注册事件
    @Override
    public void trackCompleteRegistration() {
        LogUtil.i("appFlyer trackCompleteRegistration");
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_registration_method", "registration");
        AppsFlyerLib.getInstance().trackEvent(getContext(), "af_complete_registration", eventValue);
        // Registration and other one-off events leave ep empty and put the event kind in eb.
        updateCollectEvent("","register");
    }

    //AF升级事件
    @Override
    public void trackUpdate(String contentId) {
        LogUtil.i("appFlyer trackUpdate appflyer contentId : "+contentId);
        // Without a context, both the AppsFlyer event and the collection are skipped, and only a
        // log line is written.
        if (getContext() != null) {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_content_id", contentId);
            AppsFlyerLib.getInstance().trackEvent(getContext(), "af_update", eventValue);
            updateCollectEvent("updateEvent",contentId);
        } else
            LogUtil.i("appFlyer trackUpdate activity is null");

    }

    // AF 自定义事件
    @Override
    public void trackSelfDefine(String eventName) {
        LogUtil.i("appFlyer TrackSelfDefine  eventName :"+eventName);
        if (getContext() != null) {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            // The event name is the only key and also its value, e.g. "tutorial_done" maps to
            // "tutorial_done".
            eventValue.put(eventName, eventName);
            AppsFlyerLib.getInstance().trackEvent(getContext(), eventName, eventValue);
            updateCollectEvent("",eventName);
        }else
            LogUtil.i("appFlyer trackSelfDefine activity is null");

    }

    // 获取AppsFlyer UnigueId
    @Override
    public String getUnigueId() {
        // Returns an empty string, not null, when there is no context.
        String appsFlyerId = "";
        if(getContext() != null) {

            appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(getContext());
        } else
            LogUtil.i("getAppflyerUnigueId activity is null");

        LogUtil.i("appFlyer GetAppflyerUnigueId :" + appsFlyerId);
        return appsFlyerId;
    }


    @Override
    public void trackLoginEvent() {
        LogUtil.i("appFlyer TrackLoginEvent ");
        try {
            if (getContext() != null) {
                // Sent with a null value map; any exception from tracking or collection is caught
                // and printed, so it does not reach the caller.
                AppsFlyerLib.getInstance().trackEvent(getContext(), "af_login", null);
                updateCollectEvent("","login");
            } else
                LogUtil.i("trackLoginEvent activity is null");
        }catch (Exception e){

            e.printStackTrace();
        }    }


    /**
     * Callers set ep and eb as free-form labels, and em is fixed to "AF" to tag the source;
     * nothing happens when the collector lookup found nothing.
     */
    private void updateCollectEvent(String ep,String eb){
        if(collectProtocol != null){
            collectInfo.setEm("AF");
            collectInfo.setEp(ep);
            collectInfo.setEb(eb);
            collectProtocol.collectEvent(collectInfo);
        }
    }


    @Override
    public void trackUpdateServerUninstallToken(String token) {
        LogUtil.i("appsflyer uninstall token");
        // Hands the token to AppsFlyer, then records only the fixed label in eb, not the token
        // itself.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getContext(),token);
        updateCollectEvent("","trackUpdateServerUninstallToken");
    }

    public void u3dDoAppflyerTrackSelfDefine(Params params){
        // Reads the "selfEventName" key; trackSelfDefine performs the context check.
        trackSelfDefine(params.getString("selfEventName"));
    }
    public void u3dDoAppflyerTrackUpdateEvent(Params params){
        trackUpdate(params.getString("contentId"));
    }
}
