/*
 * Registers the appsflyer title with its mediator class name and two event entries, one for a
 * self-defined track and one for an update event.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class appsflyer_bind_plugin{
    public static void registerPlugin(){
        PluginFactory.putPluginWithTitle("appsflyer","sdk.proxy.mediator.BJMAppsFlyerMediator");
    }

    public static void registerEvents(){
        Map<String,String> items = new HashMap<String,String>();
        items.put("doAppflyerTrackSelfDefine","u3dDoAppflyerTrackSelfDefine");
        items.put("doAppflyerTrackUpdateEvent","u3dDoAppflyerTrackUpdateEvent");
        PluginFactory.putPluginWithEvents("appsflyer",items);
    }
}
