/*
 * Forwards game events (login finished, account registration, recharge, role creation, level
 * change) to the party, AppsFlyer, GMS and Facebook tracking plugins. init reads the channel
 * parameters into fields and resolves all four plugins through FTMediator, and every other method
 * reads those fields, so init has to run first. Level tracking compares the current role level
 * with the configured values: one AppsFlyer level, and a backtick-separated level list whose
 * positions pair with a parallel list of party ids.
 */
package sdk.proxy.mediator;

import com.haowanyou.proxy.utils.LogUtil;

import gf.roundtable.util.FTMediator;

import sdk.protocol.IAppsflyerProtocol;
import sdk.protocol.IFacebookProtocol;
import sdk.protocol.IGMSProtocol;
import sdk.protocol.IPartyProtocol;
import sdk.protocol.base.RTPlugin;
import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.Params;
import sdk.protocol.model.PurchaseInfo;

public class BJMXFZTWPluginMediator extends RTPlugin {

    private String appsflyerLv = "";
    private String appsflyerRatio = "";

    private String partyLoginId = "";
    private String partySignId = "";
    /**
     * Parallel to partyLvArray: the id at position i is sent when the role reaches the level at
     * position i. Both arrays start empty, so before init no level matches.
     */
    private String[] partyLvId = new String[0];
    private String[] partyLvArray = new String[0];
    private String partyRatio = "";

    private IPartyProtocol partyPlugin;
    private IAppsflyerProtocol appsflyerPlugin;
    private IGMSProtocol gmsPlugin;
    private IFacebookProtocol fbPlugin;

    @Override
    public void init(Params params) {
        Params channelParams = mGlobal.getChannelParams();

        LogUtil.i("xfz plugin params : " + channelParams.toString());

        appsflyerLv = channelParams.getString("gf_tw_appsflyer_lv");
        appsflyerRatio = channelParams.getString("gf_tw_appsflyer_money_ratio");

        partyLoginId = channelParams.getString("gf_tw_party_login_id");
        partySignId = channelParams.getString("gf_tw_party_sigin_id");

        // Splits on the backtick character, so "10`20`30" gives three entries; an empty parameter
        // gives one empty entry.
        partyLvId = channelParams.getString("gf_tw_party_lv_id").split("`");
        partyLvArray = channelParams.getString("gf_tw_party_lv_array").split("`");

        partyRatio = channelParams.getString("gf_tw_party_money_ratio");

        partyPlugin = FTMediator.getInstance().navigation(IPartyProtocol.class);

        appsflyerPlugin = FTMediator.getInstance().navigation(IAppsflyerProtocol.class);

        gmsPlugin = FTMediator.getInstance().navigation(IGMSProtocol.class);

        fbPlugin = FTMediator.getInstance().navigation(IFacebookProtocol.class);
    }

    @Override
    public void sdkLoginFinish() {
        partyPlugin.doPartyLogin(partyLoginId);
        appsflyerPlugin.trackLoginEvent();
    }

    @Override
    public void sdkAccountRegister(AccountInfo accountInfo) {

        if (null == accountInfo) {
            return;
        }

        if (null != gmsPlugin) {
            // Registration time is whole seconds since the epoch: 5,123 ms becomes "5".
            accountInfo.setTime(String.valueOf(System.currentTimeMillis() / 1000));

            gmsPlugin.doGmsRegister(accountInfo);
        }

        partyPlugin.doPartyRegister(partySignId);

        appsflyerPlugin.trackCompleteRegistration();

        fbPlugin.fbColAccountRegister(accountInfo.getLoginType());

    }

    @Override
    public void rechargeFinish(PurchaseInfo purchaseInfo) {
        if (null == purchaseInfo) {
            return;
        }

        if (null != gmsPlugin) {
            gmsPlugin.doGmsTransaction(purchaseInfo);
        }

        // The int cast applies to the parsed money before multiplying, so the fraction is dropped
        // first: money "12.5" with ratio "2" sends "24". A ratio that is not an integer string
        // makes Integer.parseInt throw NumberFormatException.
        appsflyerPlugin.trackPurchaseEvent(String.valueOf((int) Float.parseFloat(purchaseInfo.getMoney()) * Integer.parseInt(appsflyerRatio)),
                purchaseInfo.getContentType(), purchaseInfo.getContentId(), "TWD");

        // Unlike the AppsFlyer amount, the float is kept: money "12.5" with ratio "2" sends
        // "25.0".
        partyPlugin.doPartyBuy(purchaseInfo.getContentId(), String.valueOf(Float.parseFloat(purchaseInfo.getMoney()) * Integer.parseInt(partyRatio)), "TWD");

        fbPlugin.fbColRecharge(purchaseInfo.getMoney(), "TWD");
    }

    @Override
    public void createRole() {
        appsflyerPlugin.trackSelfDefine("createrole");
    }

    @Override
    public void levelChange() {
        // Plain string equality, so "10" matches "10" but not "010".
        if (this.gameInfo().getRoleLevel().equals(appsflyerLv)) {
            appsflyerPlugin.trackLevelEvent(this.gameInfo().getRoleLevel());
        }

        int index = -1;

        // The first position whose level equals the current level wins, and its index selects the
        // party id.
        for (int i = 0; i < partyLvArray.length; i++) {
            if (partyLvArray[i].equals(this.gameInfo().getRoleLevel())) {
                index = i;
                break;
            }
        }

        if (-1 != index) {
            partyPlugin.doPartyLevel(partyLvId[index]);
        }

        // Facebook level events use the same single AppsFlyer level as the threshold.
        if (this.gameInfo().getRoleLevel().equals(appsflyerLv)) {
            fbPlugin.fbColLevel(this.gameInfo().getRoleLevel());
        }
    }
}
