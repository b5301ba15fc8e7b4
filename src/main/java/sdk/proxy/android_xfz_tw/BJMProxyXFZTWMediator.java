/*
 * Sends game lifecycle events (role creation, level change, recharge, account registration and
 * login) as tracking calls through mEvent, each built and then run with exec(). init reads level
 * thresholds, event ids and money ratios from the channel params into fields that the later event
 * handlers use. The same fbInfo object collects level, money and currency across calls, and is
 * sent with the level, recharge and register events.
 */
package sdk.proxy.android_xfz_tw;

import android.text.TextUtils;

import sdk.roundtable.annotation.Plugin;
import sdk.roundtable.base.RTPlugin;
import sdk.roundtable.base.port.function.IRTGameEventPort;
import sdk.roundtable.entity.AccountInfo;
import sdk.roundtable.entity.FBInfo;
import sdk.roundtable.entity.PurchaseInfo;
import sdk.roundtable.entity.statistics.RegisterInfo;
import sdk.roundtable.entity.statistics.TransactionInfo;
import sdk.roundtable.util.LogProxy;
import sdk.roundtable.util.Params;

@Plugin(ycTitle = "xfz_tw", proxyTitle = "xfz_tw")
public class BJMProxyXFZTWMediator extends RTPlugin implements IRTGameEventPort {

    /**
     * Compared as a string with the role level, so "10" matches only a level reported exactly as
     * "10".
     */
    private String appsflyerLv = "";
    private String appsflyerRatio = "1";
    private String partyLoginId = "";
    private String partySignId = "";
    private String[] partyLvId = new String[0];
    private String[] partyLvArray=new String[0];
    private String partyRatio = "1";

    // fb 上传信息
    private FBInfo fbInfo = new FBInfo();

    @Override
    public void init(Params params) {
        // Without channel params every field keeps its default: the money ratios stay 1 and the
        // party level lookup matches nothing.
        Params channelParams = rtGlobal.getChannelParams();
        if (channelParams == null) {
            initSuccess(params);
            return;
        }
        appsflyerLv = channelParams.getString("gf_tw_appsflyer_lv");
        appsflyerRatio = channelParams.getString("gf_tw_appsflyer_money_ratio");
        partyLoginId = channelParams.getString("gf_tw_party_login_id");
        partySignId = channelParams.getString("gf_tw_party_sigin_id");
        // Both lists are split on backticks and used in parallel: the position of a level in
        // partyLvArray picks the id at the same position in partyLvId.
        partyLvId = channelParams.getString("gf_tw_party_lv_id").split("`");
        partyLvArray = channelParams.getString("gf_tw_party_lv_array").split("`");
        partyRatio = channelParams.getString("gf_tw_party_money_ratio");
        initSuccess(params);
    }

    @Override
    public void enterGame(Params params) {

    }

    @Override
    public void createRole(Params params) {
        mEvent.trackSelfDefine("createrole").exec();
    }

    @Override
    public void levelChange(Params params) {
        if (getGameInfo().getRoleLevel().equals(appsflyerLv)) {
            mEvent.trackLevelEvent(getGameInfo().getRoleLevel()).exec();
        }
        // Example: with a level list of "10`20`30" and role level "20", index becomes 1 and the
        // second party level id is sent. A level that is not in the list leaves index at -1, and
        // no party event is sent.
        int index = -1;
        for (int i=0;i<partyLvArray.length;i++){
            if (partyLvArray[i].equals(getGameInfo().getRoleLevel())){
                index = i;
                break;
            }
        }

        if(index!=-1){
            mEvent.doPartyLevel(partyLvId[index]).exec();
        }

        // --- 上传 FB ---
        if (getGameInfo().getRoleLevel().equals(appsflyerLv)) {
            fbInfo.setLevel(getGameInfo().getRoleLevel());
            mEvent.fbColLevel(fbInfo).exec();
        }
    }

    @Override
    public void rechargeFinish(PurchaseInfo info) {

        // The statistics transaction is sent only when the purchase has a time; the purchase,
        // party and Facebook events below are sent in every case.
        if (!TextUtils.isEmpty(info.getTime())) {
            LogProxy.i("gms buy:" + "time=" + info.getTime() + " platform=" + info.getLoginPlatform());
            TransactionInfo transactionInfo = new TransactionInfo();
            transactionInfo.setLoginPlatform(info.getLoginPlatform());
            transactionInfo.setCash(info.getCash());
            transactionInfo.setCurrency("TWD");
            transactionInfo.setTime(info.getTime());
            transactionInfo.setUserId(info.getUserId());
            transactionInfo.setTransactionId(info.getTransactionId());
            transactionInfo.setDesc(info.getDesc());
            mEvent.statisticsTransaction(transactionInfo).exec();
        }
        // appsflyer 自定义金额为金额＊appsflyerRatio 的充值支付成功事件调用
        mEvent.trackPurchaseEvent(String.valueOf((int)Float.parseFloat(info.getMoney()) * Integer.parseInt(appsflyerRatio)), info.getContentType(), info.getContentId(), "TWD").exec();
        // The two amounts differ: the purchase event above casts money to int before multiplying,
        // so "99.5" with ratio 2 gives "198", while this float product gives "199.0". Money or
        // ratio strings that are not numbers make parseFloat or parseInt throw
        // NumberFormatException here.
        mEvent.doPartyBuy(info.getContentId(),String.valueOf(Float.parseFloat(info.getMoney()) * Integer.parseInt(partyRatio)),"TWD").exec();
        // facebook 自定义支付成功事件调用: TWD 为 台湾货币代码
        fbInfo.setMoney(info.getMoney());
        fbInfo.setCurrency("TWD");
        mEvent.fbColRecharge(fbInfo).exec();
    }

    @Override
    public void sdkAccountRegister(AccountInfo info) {

        // 通知统计帐号注册信息
        if (!TextUtils.isEmpty(info.getLoginPlatform())
                && !TextUtils.isEmpty(info.getUserId())) {
            LogProxy.i("gms reg:" + "type=" + info.getLoginPlatform() + " uid=" + info.getUserId());
            RegisterInfo registerInfo = new RegisterInfo();
            registerInfo.setLoginPlatform(info.getLoginPlatform());
            // Registration time is in whole seconds: the millisecond clock is divided by 1000 and
            // the remainder dropped.
            registerInfo.setTime(String.valueOf(System.currentTimeMillis() / 1000L));
            registerInfo.setUserId(info.getUserId());
            mEvent.statisticsRegister(registerInfo).exec();
        }

        // appsflyer 自定义注册事件调用
        // facebook 自定义注册事件调用
        mEvent.doPartyRegister(partySignId).exec();
        mEvent.trackCompleteRegistration().exec();
        // fbInfo is the shared field, so it still holds whatever level, money and currency earlier
        // events set on it.
        mEvent.fbColAccountRegister(fbInfo).exec();

    }

    @Override
    public void sdkLoginFinish(String email) {
        // appsflyer 自定义登入事件调用
        mEvent.doPartyLogin(partyLoginId).exec();
        // Login sends the party login with the configured id, then the tracking login event,
        // whatever the email value.
        mEvent.trackLoginEvent().exec();
    }
}
