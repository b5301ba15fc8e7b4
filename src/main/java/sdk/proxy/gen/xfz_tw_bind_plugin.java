/*
 * Registers the xfz_tw title, the same title the channel mediator's Plugin annotation declares,
 * with its mediator class name and an empty event map.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class xfz_tw_bind_plugin{
    public static void registerPlugin(){
        PluginFactory.putPluginWithTitle("xfz_tw","sdk.proxy.mediator.BJMXFZTWPluginMediator");
    }

    public static void registerEvents(){
        Map<String,String> items = new HashMap<String,String>();
        PluginFactory.putPluginWithEvents("xfz_tw",items);
    }
}
