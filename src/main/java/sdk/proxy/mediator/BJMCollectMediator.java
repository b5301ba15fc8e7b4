/*
 * Lets the collection mediator it extends serve as a plugin. Settings params can replace the four
 * static collect root domains before the mediator attaches. Calls from other plugins through
 * ICollectProtocol (a GAM status report, a custom event, an account change) become the mediator's
 * own report calls. The u3d methods unpack the game's Params by key into the matching report
 * calls. The domain overrides are written before super.attachBaseContext runs, so they are already
 * set when the mediator attaches.
 */
package sdk.proxy.mediator;

import android.app.Application;
import android.content.Context;

import com.zaltador.collect.config.ApiConstants;
import com.zaltador.collect.config.CollectEventConstants;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.CollectInfo;
import sdk.protocol.model.Params;
import sdk.proxy.android_collection.BJMProxyCollectionSdkLibMediator;
import sdk.roundtable.entity.TryChangeInfo;

/**
 * The collect plugin ("ft_collection"): the roundtable-world collection mediator, reached through
 * ICollectProtocol and the game's collection events. Its settings params name the collect
 * domains. The game's events carry their values under the parameter names of the reports they
 * make (status; eventId, startUpType, ...; code, errorInfo, url).
 */
public class BJMCollectMediator extends BJMProxyCollectionSdkLibMediator implements ICollectProtocol {

    @Override
    public synchronized void attachBaseContext(Application application, Context base) {
        // When there are no params for this plugin's title, all four domains keep their current
        // values.
        Params params = rtGlobal.getSdkMapParams().get(getTitle());
        if (params != null) {
            ApiConstants.Base_Collect_Root_Domain_Mainland = domain(params, "collect_base_domain_mainland", ApiConstants.Base_Collect_Root_Domain_Mainland);
            ApiConstants.Base_Collect_Root_Domain_Oversea = domain(params, "collect_base_domain_oversea", ApiConstants.Base_Collect_Root_Domain_Oversea);
            ApiConstants.Behaviour_Collect_Root_Domain_Mainland = domain(params, "collect_behaviour_domain_mainland", ApiConstants.Behaviour_Collect_Root_Domain_Mainland);
            ApiConstants.Behaviour_Collect_Root_Domain_Oversea = domain(params, "collect_behaviour_domain_oversea", ApiConstants.Behaviour_Collect_Root_Domain_Oversea);
        }
        super.attachBaseContext(application, base);
    }

    /**
     * Only a key the params lack, which reads as null, keeps the current value. An empty string is
     * not null, so it still replaces the domain.
     */
    private static String domain(Params params, String key, String current) {
        String value = params.getString(key);
        return value == null ? current : value;
    }

    @Override
    public void reportEventToGam(CollectInfo collectInfo) {
        // The status text is parsed as an int, so a null or non-numeric status throws
        // NumberFormatException out of this call. No first report time comes from another plugin,
        // so an empty string is passed.
        reportEventToGam(Integer.parseInt(collectInfo.getStatus()), "");
    }

    /**
     * Another plugin's event (em names the plugin) becomes an SDK behaviour record.
     */
    @Override
    public void collectEvent(CollectInfo collectInfo) {
        // Only em, ep and eb carry over, into the moduleId, plid and buttonId places. Every later
        // behaviour field is an empty string.
        collectGameBehaviour(CollectEventConstants.SDK_BEHAVIOUR_EVENT_TYPE_CUSTOMIZE, collectInfo.getEm(),
                collectInfo.getEp(), collectInfo.getEb(), "", "", "", "", "", "");
    }

    @Override
    public void tryChange(AccountInfo accountInfo, CollectInfo collectInfo) {
        // Only the account's login type and uid are copied. collectInfo is not read at all.
        TryChangeInfo tryChangeInfo = new TryChangeInfo();
        tryChangeInfo.setLoginType(accountInfo.getLoginType());
        tryChangeInfo.setUid(accountInfo.getUid());
        tryChange(tryChangeInfo);
    }

    public void u3dReportEventToGam(Params params) {
        // Works like the protocol form, but the time comes from the game's params. A missing
        // status key gives null, which fails in parseInt.
        reportEventToGam(Integer.parseInt(params.getString("status")), params.getString("time"));
    }

    public void u3dCollectGameStart(Params params) {
        collectGameStart(params.getString("eventId"), params.getString("startUpType"), params.getString("errorCode"),
                params.getString("errorInfo"), params.getString("url"), params.getString("extraParams"));
    }

    public void u3dCollectGameBehaviour(Params params) {
        collectGameBehaviour(params.getString("eventType"), params.getString("moduleId"), params.getString("plid"),
                params.getString("buttonId"), params.getString("valueMap"), params.getString("atStep"),
                params.getString("errorCode"), params.getString("error"), params.getString("url"),
                params.getString("result"));
    }

    public void u3dCollectGameDownload(Params params) {
        collectGameDownload(params.getString("eventType"), params.getString("patchId"), params.getString("processState"),
                params.getString("errorCode"), params.getString("errorInfo"), params.getString("url"),
                params.getString("extraParams"));
    }

    /**
     * This report reads its error code under the key "code", whereas the start and download
     * reports read "errorCode".
     */
    public void u3dDoNetworkError(Params params) {
        networkError(params.getString("code"), params.getString("errorInfo"), params.getString("url"));
    }
}
