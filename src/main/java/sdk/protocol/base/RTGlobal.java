package sdk.protocol.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sdk.protocol.listener.PluginBasicEventListener;
import sdk.protocol.model.Params;

/**
 * Process-wide state: the game's activity and callback, the project, game and recharge info, and
 * the plugins with their parameters and event maps.
 */
public class RTGlobal {
    private static volatile RTGlobal instance = null;

    private Activity activity;
    private Application application;
    private Context context;
    private Object proxyCallback;
    private PluginBasicEventListener pluginBasicEventListener;
    private ProjectInfo projectInfo = new ProjectInfo();
    private final GameInfo gameInfo = new GameInfo();
    private final RechargeInfo rechargeInfo = new RechargeInfo();
    private Params channelParams = new Params();
    private boolean openBJMCollection;
    private int enterType;
    private final Map<String, Params> sdkMapParams = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> events = new HashMap<>();
    private final List<Object> plugins = new ArrayList<>();
    private final Map<String, Object> pluginsByTitle = new HashMap<>();
    private final Map<String, Object> pluginsByProtocol = new HashMap<>();

    public static RTGlobal getInstance() {
        if (instance == null) {
            synchronized (RTGlobal.class) {
                if (instance == null) {
                    instance = new RTGlobal();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The game's object whose acceptCallback(String, Object[]) receives every message for it.
     */
    public Object getProxyCallback() {
        return proxyCallback;
    }

    public void setProxyCallback(Object proxyCallback) {
        this.proxyCallback = proxyCallback;
    }

    public PluginBasicEventListener getPluginBasicEventListener() {
        return pluginBasicEventListener;
    }

    public void setPluginBasicEventListener(PluginBasicEventListener pluginBasicEventListener) {
        this.pluginBasicEventListener = pluginBasicEventListener;
    }

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public RechargeInfo getRechargeInfo() {
        return rechargeInfo;
    }

    public Params getChannelParams() {
        return channelParams;
    }

    public void setChannelParams(Params channelParams) {
        this.channelParams = channelParams;
    }

    /**
     * Each configured plugin's parameters, keyed by its title.
     */
    public Map<String, Params> getSdkMapParams() {
        return sdkMapParams;
    }

    public Map<String, String> getEvents(String title) {
        return events.get(title);
    }

    public void putEvents(String title, Map<String, String> eventToMethod) {
        events.put(title, eventToMethod);
    }

    /**
     * Plugins in registration order.
     */
    public List<Object> getPlugins() {
        return plugins;
    }

    /**
     * Appends a plugin and indexes it by its title and by the simple name of each interface its
     * class implements. A plugin made again under the same title takes the old one's place.
     */
    public void addPlugin(String title, Object plugin) {
        int old = plugins.indexOf(pluginsByTitle.put(title, plugin));
        if (old >= 0) {
            plugins.set(old, plugin);
        } else {
            plugins.add(plugin);
        }
        for (Class<?> type = plugin.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> protocol : type.getInterfaces()) {
                pluginsByProtocol.put(protocol.getSimpleName(), plugin);
            }
        }
    }

    public Object getPluginByTitle(String title) {
        return pluginsByTitle.get(title);
    }

    public Object getPluginByProtocol(String simpleName) {
        return pluginsByProtocol.get(simpleName);
    }

    /**
     * Whether the collect plugin reports logins, roles and starts (settings "collect" "open").
     */
    public boolean isOpenBJMCollection() {
        return openBJMCollection;
    }

    public void setOpenBJMCollection(boolean openBJMCollection) {
        this.openBJMCollection = openBJMCollection;
    }

    /**
     * The settings' "collect" "enterType"; with 1 the GAM reports drop states at or below a stored floor.
     */
    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }
}
