/*
 * Registers the android_battery title with PluginFactory against a mediator class name, along with
 * an empty event map.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class android_battery_bind_plugin{
    public static void registerPlugin(){
        PluginFactory.putPluginWithTitle("android_battery","sdk.proxy.mediator.BJMBatteryMediator");
    }

    public static void registerEvents(){
        Map<String,String> items = new HashMap<String,String>();
        PluginFactory.putPluginWithEvents("android_battery",items);
    }
}
