/*
 * Registers the fb_track title with its mediator class name and three event entries, for level,
 * purchase and completed registration.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class fb_track_bind_plugin{
    public static void registerPlugin(){
        PluginFactory.putPluginWithTitle("fb_track","sdk.proxy.mediator.BJMFacebookMediator");
    }

    public static void registerEvents(){
        Map<String,String> items = new HashMap<String,String>();
        items.put("doFBTrackLevel","gameCallFbColLevel");
        items.put("doFBTrackBuy","gameCallFbBuy");
        items.put("doFBRegisterCompleted","gameCallFbRegister");
        PluginFactory.putPluginWithEvents("fb_track",items);
    }
}
