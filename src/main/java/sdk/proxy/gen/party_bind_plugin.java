/*
 * Registers the party title with its mediator class name and eight events. Each event key is
 * paired with its u3d-prefixed name: buy, register, login and level first, then custom event and
 * parameter, ad optimization switch and Google Play ad id.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class party_bind_plugin{
    public static void registerPlugin(){
        PluginFactory.putPluginWithTitle("party","sdk.proxy.mediator.BJMPartyMediator");
    }

    public static void registerEvents(){
        Map<String,String> items = new HashMap<String,String>();
        // The four core party events here match the doParty calls that the xfz_tw mediator makes
        // through mEvent.
        items.put("doPartyBuy","u3dDoPartyBuy");
        items.put("doPartyRegister","u3dDoPartyRegister");
        items.put("doPartyLogin","u3dDoPartyLogin");
        items.put("doPartyLevel","u3dDoPartyLevel");
        items.put("doPartyCustomEvent","u3dDoPartyCustomEvent");
        items.put("doPartyCustomParam","u3dDoPartyCustomParam");
        items.put("doPartyDisableAdOptimize","u3dDoPartyDisableAdOptimize");
        items.put("doPartySetGooglePlayAdId","u3dDoPartySetGooglePlayAdId");
        PluginFactory.putPluginWithEvents("party",items);
    }
}
