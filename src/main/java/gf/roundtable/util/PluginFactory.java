/*
 * Builds the plugin set from the roundtable_settings.json asset in two phases. init stores the
 * project info, the channel params, the collect flags and each plugin's params in RTGlobal, then
 * calls each title's generated bind class by reflection. createObject then makes one RTBasePlugin
 * for each entry in titleToClass, which only putPluginWithTitle fills, so a title gets an object
 * only if it is put before createObject runs.
 */
package gf.roundtable.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.haowanyou.proxy.utils.LogUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import sdk.oldproxy.ProxyBasic;
import sdk.protocol.base.ProjectInfo;
import sdk.protocol.base.RTBasePlugin;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.model.Params;

/**
 * Sets the plugins up from the settings asset: each configured title's gen class registers its
 * mediator and event map, then each mediator is made and indexed in RTGlobal.
 */
public class PluginFactory {
    public static final String SETTINGS = "roundtable_settings.json";

    /**
     * Insertion order is kept, so createObject builds plugins in the order their titles were put;
     * putting a title again swaps its class but keeps its place.
     */
    private static final Map<String, String> titleToClass = new LinkedHashMap<>();

    /**
     * Reads the project info, the channel params and the plugin list with each plugin's params,
     * then calls sdk.proxy.gen.&lt;title&gt;_bind_plugin for every title.
     */
    public static void init() {
        RTGlobal global = RTGlobal.getInstance();
        JSONObject settings = readSettings(global.getContext());

        ProjectInfo projectInfo = JSON.parseObject(settings.getString("project"), ProjectInfo.class, Feature.SupportNonPublicField);
        // The first report time is carried over from the ProjectInfo already in RTGlobal, so
        // replacing the project keeps it.
        projectInfo.setFirstReportTime(global.getProjectInfo().getFirstReportTime());
        global.setProjectInfo(projectInfo);

        Params channelParams = new Params();
        channelParams.setParams(settings.getJSONObject("channel"));
        global.setChannelParams(channelParams);

        JSONObject collect = settings.getJSONObject("collect");
        // Without a collect object, collection is off and enterType is 0; "open" turns collection
        // on only when its value is "1".
        global.setOpenBJMCollection(collect != null && "1".equals(collect.getString("open")));
        global.setEnterType(collect == null ? 0 : collect.getIntValue("enterType"));

        JSONArray plugins = settings.getJSONArray("plugins");
        for (int i = 0; i < plugins.size(); i++) {
            JSONObject plugin = plugins.getJSONObject(i);
            String title = plugin.getString("title");
            Params params = new Params();
            params.setParams(plugin.getJSONObject("params"));
            // Params are stored before the reflective calls, so a title with no bind class still
            // has them for Postcard.initApplication.
            global.getSdkMapParams().put(title, params);
            try {
                // A title "pay" looks up sdk.proxy.gen.pay_bind_plugin and calls its static
                // registerPlugin, then registerEvents; if the first throws, the second is skipped
                // and one log line covers both.
                Class<?> gen = Class.forName("sdk.proxy.gen." + title + "_bind_plugin");
                gen.getMethod("registerPlugin").invoke(null);
                gen.getMethod("registerEvents").invoke(null);
            } catch (Exception e) {
                LogUtil.i(String.format("no registration for plugin : %s", title));
            }
        }
    }

    /**
     * Makes each registered mediator, in registration order. One whose class is not in the build
     * is skipped.
     */
    public static void createObject() {
        for (Map.Entry<String, String> entry : titleToClass.entrySet()) {
            try {
                // Needs a no-argument constructor; the title is set before the plugin is added to
                // RTGlobal under it.
                RTBasePlugin plugin = (RTBasePlugin) Class.forName(entry.getValue()).getDeclaredConstructor().newInstance();
                plugin.setTitle(entry.getKey());
                RTGlobal.getInstance().addPlugin(entry.getKey(), plugin);
            } catch (Exception | LinkageError e) {
                // Catching LinkageError as well as Exception also skips a class that is found but
                // fails to link or initialise.
                LogUtil.i(String.format("plugin skipped : %s (%s) %s", entry.getKey(), entry.getValue(), e));
            }
        }
    }

    /**
     * Results from the plugins reach the game through ProxyBasic's listener.
     */
    public static void setupCallback() {
        ProxyBasic.getInstance().init();
    }

    public static void putPluginWithTitle(String title, String className) {
        titleToClass.put(title, className);
    }

    public static void putPluginWithEvents(String title, Map<String, String> eventToMethod) {
        RTGlobal.getInstance().putEvents(title, eventToMethod);
    }

    private static JSONObject readSettings(Context context) {
        try (InputStream in = context.getAssets().open(SETTINGS)) {
            // Any open, read or parse failure becomes an IllegalStateException carrying the cause,
            // so init stops rather than going on without settings.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + SETTINGS, e);
        }
    }
}
