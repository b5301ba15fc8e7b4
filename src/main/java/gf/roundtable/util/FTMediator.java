/*
 * Sends named events to plugins by reflection, and finds plugins by protocol name or by the
 * project's channel code, all from the plugin registry in RTGlobal. The navigation overloads
 * taking an event name log the call and share customNavigation. That method walks the plugins in
 * RTGlobal's order and maps each plugin's title to its event table. It reflectively calls the
 * method mapped to the event. The result is the method's return value, or "" when nothing matched
 * or the call failed. getChannel is used by the launcher and by the event manager to reach the
 * channel plugin.
 */
package gf.roundtable.util;

import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.StringUtil;

import java.util.Map;

import sdk.protocol.base.RTBasePlugin;
import sdk.protocol.base.RTChannelPlugin;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.model.Params;

public class FTMediator {
    private static volatile FTMediator instance = null;
    private RTGlobal mGlobal = RTGlobal.getInstance();

    public static FTMediator getInstance() {
        if (instance == null) {
            synchronized (FTMediator.class) {
                if (instance == null) {
                    instance = new FTMediator();
                }
            }
        }
        return instance;
    }


    public Object navigation(String eventName) {
        LogUtil.i(String.format("navigation eventName : %s", eventName));
        return customNavigation(eventName, null);
    }

    public Object navigation(String eventName, Params params) {
        LogUtil.i(String.format("navigation eventName : %s and params : %s", eventName, params));
        return customNavigation(eventName, params);
    }

    public Object navigation(String eventName, String info) {
        LogUtil.i(String.format("navigation eventName : %s and info : %s", eventName, info));
        return customNavigation(eventName, info);
    }

    // Looks up the method mapped to the event in each plugin and invokes it reflectively
    public Object customNavigation(String eventName, Object params) {
        // The first plugin whose table maps the event to a non-blank method ends the search,
        // whether the call succeeds or fails. For example, with plugins A (no table), B (event not
        // in its table) and C (event mapped to "pay"), C.pay is invoked. getDeclaredMethod only
        // sees methods declared in the plugin's own class, not inherited ones.
        try {
            if (!StringUtil.isEmpty(eventName)) {
                for (Object object : RTGlobal.getInstance().getPlugins()) {
                    String pluginName = ((RTBasePlugin) object).getTitle();
                    Map<String, String> eventsMap = mGlobal.getEvents(pluginName);
                    // A plugin without an events map is passed over, and later plugins are still
                    // tried.
                    if (eventsMap == null) {
                        LogUtil.i(String.format("event is empty : %s", pluginName));
                        continue;
                    }
                    LogUtil.i(String.format("events : %s", eventsMap.toString()));
                    String method = eventsMap.get(eventName);
                    if (method != null && method.trim().length() > 0) {
                        // With no argument, only a method with no parameters is looked up.
                        if (params == null) {
                            LogUtil.i("invoke method no params");
                            try {
                                return object.getClass().getDeclaredMethod(method).invoke(object);
                            } catch (Exception e) {
                                LogUtil.i("not found such method");
                                return "";
                            }
                        } else {
                            // The overload is chosen by the runtime type of params. Any type other
                            // than Params or String returns "" without trying a method.
                            if (params instanceof Params) {
                                try {
                                    LogUtil.i(String.format("invoke method with params title : %s memthodname : %s", pluginName, method));
                                    // If the Params overload is missing, the no-argument method of
                                    // the same name is tried instead.
                                    return object.getClass().getDeclaredMethod(method, Params.class).invoke(object, (Params) params);
                                } catch (NoSuchMethodException e) {
                                    try {
                                        LogUtil.i("invoke method with params and params is empty");
                                        return object.getClass().getDeclaredMethod(method).invoke(object);
                                    } catch (Exception e1) {
                                        LogUtil.i("not found such method (params)");
                                        return "";
                                    }

                                }
                            } else if (params instanceof String) {
                                try {
                                    LogUtil.i(String.format("invoke method with string title : %s memthodname : %s", pluginName, method));
                                    // As with Params, a missing String overload falls back to the
                                    // no-argument method.
                                    return object.getClass().getDeclaredMethod(method, String.class).invoke(object, (String) params);
                                } catch (NoSuchMethodException e) {
                                    try {
                                        LogUtil.i("invoke method with string and string is empty");
                                        return object.getClass().getDeclaredMethod(method).invoke(object);
                                    } catch (Exception e1) {
                                        LogUtil.i("not found such method (string)");
                                        return "";
                                    }

                                }
                            } else {
                                LogUtil.i("no find such method with params");
                                return "";
                            }
                        }
                    }
                    // Reached when this plugin's table has no non-blank method for the event, and
                    // the loop moves on to the next plugin.
                    LogUtil.i(String.format("method is empty, title : %s", pluginName));
                }
            } else {
                LogUtil.i("event name is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also returned for an empty event name and when no plugin maps the event.
        return "";
    }

    /**
     * The key is the class's simple name; for example, an interface com.example.PayService is
     * looked up as "PayService". A missing plugin is only logged, so null is returned, and the
     * unchecked cast is not verified here.
     */
    public <T> T navigation(Class<? extends T> service) throws NullPointerException {
        String key = service.getSimpleName();
        Object object = RTGlobal.getInstance().getPluginByProtocol(key);
        if (object == null) {
            LogUtil.i(String.format("plugin is null : " + key));
        }
        return (T) object;
    }


    public RTChannelPlugin getChannel() {
        // Returns the plugin whose title equals the project's channel code, cast to
        // RTChannelPlugin.
        return (RTChannelPlugin) mGlobal.getPluginByTitle(RTGlobal.getInstance().getProjectInfo().getChannelCode());
    }


}
