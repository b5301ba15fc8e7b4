/*
 * Forwards tracking events to the Track SDK and mirrors each one to the collect plugin, if one is
 * registered, under module "PT". initApplication must run first. It stores the params that
 * onCreate reads for the app id and key, looks up the collect plugin, and starts a background
 * fetch of the advertising id that doPartySetGooglePlayAdId depends on. The u3d methods unpack
 * named Params fields and call the matching doParty methods, which skip empty input and then call
 * Track and collectUpdate in that order.
 */
package sdk.proxy.mediator;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.StringUtil;

import gf.roundtable.util.FTMediator;

import it.partytrack.sdk.Track;

import java.util.Locale;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.IPartyProtocol;
import sdk.protocol.base.RTPlugin;
import sdk.protocol.model.CollectInfo;
import sdk.protocol.model.Params;
import sdk.roundtable.util.LogProxy;

public class BJMPartyMediator extends RTPlugin implements IPartyProtocol {

    /**
     * Read in onCreate, so onCreate before initApplication would dereference null.
     */
    private Params mParams;
    private String gId = "";
    private ICollectProtocol collectProtocol;
    /**
     * One CollectInfo is reused by every report. collectUpdate overwrites em, ep and eb before
     * each send.
     */
    private CollectInfo collectInfo=new CollectInfo();

    @Override
    public void initApplication(Params params) {
        mParams = params;
        //获取广告id
        AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                String adid = "";
                try {
                    adid = AdvertisingIdClient.getAdvertisingIdInfo(getContext()).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return adid;
            }

            @Override
            protected void onPostExecute(String adid) {
                // gId is set on the main thread after the lookup finishes. Until then it is empty,
                // and doPartySetGooglePlayAdId does nothing.
                gId = adid;
                LogUtil.d("adid  =" + gId);
            }
        };
        asyncTask.execute();

        // This is null when no collect plugin is registered, and collectUpdate then sends nothing.
        collectProtocol= FTMediator.getInstance().navigation(ICollectProtocol.class);
    }

    @Override
    public void onCreate(Activity activity) {
        // p1 is read as an integer app id and p2 as the key string for Track.start.
        int appId = mParams.getInt("p1");
        String appKey = mParams.getString("p2");
        LogUtil.i("party_track init id= " + appId + " key= " + appKey);
        Track.setDebugMode(false);
        Track.start(getContext(), appId, appKey);
        collectUpdate("","party_onCreate");
    }

    @Override
    public void doPartyRegister(String id) {
        if (!StringUtil.isEmpty(id)) {
            LogUtil.i("party_track sing_in_id= " + id);
            // The id must be an integer string. A value like "abc" throws NumberFormatException
            // before the collect report is made.
            Track.event(Integer.parseInt(id));
            collectUpdate("register",id);
        }
    }

    @Override
    public void doPartyLogin(String id) {
        if (!StringUtil.isEmpty(id)) {
            LogUtil.i("party_track login_id= " + id);
            Track.event(Integer.parseInt(id));
            collectUpdate("login",id);
        }
    }

    @Override
    public void doPartyLevel(String level) {
        if (!StringUtil.isEmpty(level)) {
            LogUtil.i("party_track level_id= " + level);
            Track.event(Integer.parseInt(level));
            collectUpdate("levelEvent",level);
        }
    }

    @Override
    public void doPartyBuy(String itemName, String itemPrice, String currency) {
        if (!StringUtil.isEmpty(itemName) && !StringUtil.isEmpty(itemPrice) && !StringUtil.isEmpty(currency)) {
            LogUtil.i(("party_track buy_itemName= " + itemName + " itemPrice= " + itemPrice) + " currency= " + currency);
            // The price is parsed as a float, so "4.99" becomes 4.99f, and the quantity is always
            // 1. A non-numeric price throws here, outside the try below.
            Track.payment(itemName, Float.parseFloat(itemPrice), currency, 1);
            //上报到自有采集
            try {
                JSONObject purchase = new JSONObject();
                purchase.put("money", itemPrice);
                purchase.put("currency", currency);
                // The mirrored body is a JSON object with the price and currency strings under
                // money and currency. Any failure building or sending it is only logged.
                collectUpdate("pt_purchase",purchase.toJSONString());
            }catch (Exception e){
                LogProxy.d("上报自有采集出现异常");
            }
        } else {
            LogProxy.d("Party  充值上报出现异常");
        }
    }

    @Override
    public void doPartyCustomEvent(String index, String name) {
        if (!StringUtil.isEmpty(index) && !StringUtil.isEmpty(name)) {
            LogUtil.i("party_track customEvent_key= " + index + " value= " + name);
            Track.setCustomEventParameter(index, name);
            // The collect body joins key and value with a dash, so key "3" and value "open" give
            // "3-open".
            collectUpdate("party_customEvent",index+"-"+name);
        }
    }

    @Override
    public void doPartyCustomParam(String index, String name) {
        if (!StringUtil.isEmpty(index) && !StringUtil.isEmpty(name)) {
            LogUtil.i("party_track customParam_key= " + index + " value= " + name);
            // The key is lowercased without regard to the device's locale.
            Track.setOptionalParam(index.toLowerCase(Locale.ROOT), name);
            collectUpdate("party_customParam",index+"-"+name);
        }
    }

    @Override
    public void doPartyDisableAdOptimize() {
        LogUtil.i("party_track disableAdOptimize");
        Track.disableAdvertisementOptimize();
        collectUpdate("","PartyDisableAdOptimize");
    }

    @Override
    public void doPartySetGooglePlayAdId(String id, boolean isLimit) {
        // Both the guard and the Track call use the fetched gId. The id argument only appears in
        // the log and the collect body, for example "abc-true".
        if(!StringUtil.isEmpty(gId)){
            LogUtil.i("party_track setGooglePlayAdId_id= " + id);
            Track.setGooglePlayAdvertisingId(gId, isLimit);
            collectUpdate("party_setGid",id + "-" + isLimit);
        }
    }

    /**
     * ---------U3D落地接口---------
     ***/
    public void u3dDoPartyBuy(Params info) {
        doPartyBuy(info.getString("itemName"), info.getString("itemPrice"), info.getString("currency"));
    }

    public void u3dDoPartyRegister(Params info) {
        doPartyRegister(info.getString("signInId"));
    }

    public void u3dDoPartyLogin(Params info) {
        doPartyLogin(info.getString("loginId"));
    }

    public void u3dDoPartyLevel(Params info) {
        doPartyLevel(info.getString("levelId"));
    }

    public void u3dDoPartyCustomEvent(Params info) {
        doPartyCustomEvent(info.getString("key"), info.getString("value"));
    }

    public void u3dDoPartyCustomParam(Params info) {
        doPartyCustomParam(info.getString("key"), info.getString("value"));
    }

    public void u3dDoPartyDisableAdOptimize() {
        doPartyDisableAdOptimize();
    }

    public void u3dDoPartySetGooglePlayAdId(Params info) {
        String flag = info.getString("flag");
        // isLimit is true only when flag is exactly "0". A missing flag makes equals throw
        // NullPointerException.
        doPartySetGooglePlayAdId(info.getString("adid"), flag.equals("0"));
    }

    private void collectUpdate(String ep,String eb){
        if(collectProtocol!=null)
        {
            collectInfo.setEm("PT");
            collectInfo.setEp(ep);
            collectInfo.setEb(eb);
            collectProtocol.collectEvent(collectInfo);
        }
    }
}
