/*
 * Registers the android_push_fcm title for the same mediator class name that fcm_bind_plugin uses,
 * with an empty event map.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class android_push_fcm_bind_plugin{
    public static void registerPlugin(){
        PluginFactory.putPluginWithTitle("android_push_fcm","sdk.proxy.mediator.BJMFcmMediator");
    }

    public static void registerEvents(){
        Map<String,String> items = new HashMap<String,String>();
        PluginFactory.putPluginWithEvents("android_push_fcm",items);
    }
}
