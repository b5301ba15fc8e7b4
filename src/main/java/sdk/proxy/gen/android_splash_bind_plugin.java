/*
 * Registers the android_splash title with its mediator class name and an event map with start and
 * close entries for two call sources.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class android_splash_bind_plugin{
    public static void registerPlugin(){
        PluginFactory.putPluginWithTitle("android_splash","sdk.proxy.mediator.BJMSplashMediator");
    }

    public static void registerEvents(){
        Map<String,String> items = new HashMap<String,String>();
        // Keys map to handler names: the cocos2d pair comes first, then the u3d pair for the same
        // show and close actions.
        items.put("event_start_splash","cocos2dShowSplash");
        items.put("event_close_splash","cocos2dCloseSplash");
        items.put("doSplash","u3dShowSplash");
        items.put("doCloseSplash","u3dCloseSplash");
        PluginFactory.putPluginWithEvents("android_splash",items);
    }
}
