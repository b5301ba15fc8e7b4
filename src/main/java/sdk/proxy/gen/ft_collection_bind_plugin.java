/*
 * Registers the ft_collection title with its mediator class name and a map of five events, each
 * key paired with a u3d-prefixed name.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class ft_collection_bind_plugin{
    public static void registerPlugin(){
        PluginFactory.putPluginWithTitle("ft_collection","sdk.proxy.mediator.BJMCollectMediator");
    }

    public static void registerEvents(){
        Map<String,String> items = new HashMap<String,String>();
        // Distinct keys in a HashMap keep all five entries; a repeated key would replace the
        // earlier value.
        items.put("reportEventToGam","u3dReportEventToGam");
        items.put("collectGameStart","u3dCollectGameStart");
        items.put("collectGameBehaviour","u3dCollectGameBehaviour");
        items.put("collectGameDownload","u3dCollectGameDownload");
        items.put("doNetworkError","u3dDoNetworkError");
        PluginFactory.putPluginWithEvents("ft_collection",items);
    }
}
