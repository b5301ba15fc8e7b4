/*
 * Registers the fcm title for the same mediator class name as android_push_fcm, with no events.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class fcm_bind_plugin{
    public static void registerPlugin(){
        PluginFactory.putPluginWithTitle("fcm","sdk.proxy.mediator.BJMFcmMediator");
    }

    public static void registerEvents(){
        Map<String,String> items = new HashMap<String,String>();
        PluginFactory.putPluginWithEvents("fcm",items);
    }
}
