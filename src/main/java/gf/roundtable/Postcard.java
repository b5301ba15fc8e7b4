/*
 * Dispatches game and lifecycle calls through two helpers: each runs a lambda on every plugin
 * RTGlobal holds, and channel runs one on FTMediator's channel only; both wrap the call in a try
 * that logs the failure. handlerEvent uses neither and goes to FTMediator's navigation. The one
 * piece of state is the account from the last sdkLoginFinish(AccountInfo), which login reuses when
 * it is given a server id while the channel reports being logged in.
 */
package gf.roundtable;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.StringUtil;

import gf.roundtable.util.FTMediator;

import java.util.ArrayList;

import sdk.protocol.base.RTBasePlugin;
import sdk.protocol.base.RTChannelPlugin;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.Params;
import sdk.protocol.model.PurchaseInfo;

/**
 * Hands each call to the plugins in registration order; login, logout and recharge go to the
 * channel alone. A plugin that throws is logged and the next one still runs.
 */
public class Postcard {
    /**
     * volatile, so the double-checked getInstance never hands another thread a half-built object.
     */
    private static volatile Postcard instance = null;
    private RTGlobal mGlobal = RTGlobal.getInstance();
    /** The account of the last SDK login. */
    private AccountInfo mAccount;

    public static Postcard getInstance() {
        if (instance == null) {
            synchronized (Postcard.class) {
                // The second null check inside the lock keeps two racing first callers from each
                // making an instance.
                if (instance == null) {
                    instance = new Postcard();
                }
            }
        }
        return instance;
    }

    private interface PluginCall {
        void on(RTBasePlugin plugin);
    }

    /**
     * Iterates a copy of the plugin list, so a plugin added or removed during dispatch does not
     * disturb this loop; the name only labels the log line. Only Exception is caught, so an Error
     * thrown by one plugin ends the loop for the plugins after it.
     */
    private void each(String name, PluginCall call) {
        for (Object object : new ArrayList<>(mGlobal.getPlugins())) {
            RTBasePlugin plugin = (RTBasePlugin) object;
            try {
                call.on(plugin);
            } catch (Exception e) {
                LogUtil.i(String.format("%s failed in %s : %s", name, plugin.getTitle(), e));
                e.printStackTrace();
            }
        }
    }

    private interface ChannelCall {
        void on(RTChannelPlugin channel);
    }

    /**
     * A null channel makes the call throw a NullPointerException, which is logged here like any
     * other failure.
     */
    private void channel(String name, ChannelCall call) {
        try {
            call.on(FTMediator.getInstance().getChannel());
        } catch (Exception e) {
            LogUtil.i(String.format("%s failed in the channel : %s", name, e));
            e.printStackTrace();
        }
    }

    /**
     * No plugin loop: the event name and any extra go to FTMediator's navigation as given.
     */
    public void handlerEvent(String eventName) {
        FTMediator.getInstance().navigation(eventName);
    }

    public void handlerEvent(String eventName, String extra) {
        FTMediator.getInstance().navigation(eventName, extra);
    }

    public void handlerEvent(String eventName, Params extra) {
        FTMediator.getInstance().navigation(eventName, extra);
    }

    /**
     * Each plugin gets its own parameters from the settings.
     */
    public void initApplication() {
        // A plugin with no entry under its title gets an empty Params, never null.
        each("initApplication", p -> {
            Params params = mGlobal.getSdkMapParams().get(p.getTitle());
            p.initApplication(params == null ? new Params() : params);
        });
    }

    public void attachBaseContext(Context base) {
        each("attachBaseContext", p -> p.attachBaseContext(base));
    }

    public void onApplicationConfigurationChanged(Configuration newConfig) {
        each("onApplicationConfigurationChanged", p -> p.onApplicationConfigurationChanged(newConfig));
    }

    public void onLowMemory() {
        each("onLowMemory", RTBasePlugin::onLowMemory);
    }

    public void onTerminate() {
        each("onTerminate", RTBasePlugin::onTerminate);
    }

    public void onTrimMemory(int level) {
        each("onTrimMemory", p -> p.onTrimMemory(level));
    }

    /**
     * The application's own resources, theme and services, read from its base context so that an
     * Application that routes these through RoundTable does not come back here.
     */
    public Resources getResources(Application application) {
        return application.getBaseContext().getResources();
    }

    public Resources.Theme getTheme(Application application) {
        return application.getBaseContext().getTheme();
    }

    public Object getSystemService(Application application, String name) {
        return application.getBaseContext().getSystemService(name);
    }

    public void onCreate(Activity activity) {
        each("onCreate", p -> p.onCreate(activity));
    }

    public void onCreate(Activity activity, Params extras) {
        each("onCreate", p -> p.onCreate(activity, extras));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        each("onActivityResult", p -> p.onActivityResult(requestCode, resultCode, data));
    }

    public void onNewIntent(Intent intent) {
        each("onNewIntent", p -> p.onNewIntent(intent));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        each("onConfigurationChanged", p -> p.onConfigurationChanged(newConfig));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        each("onRequestPermissionsResult", p -> p.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    public void onDestroy() {
        each("onDestroy", RTBasePlugin::onDestroy);
    }

    public void onBackPressed() {
        each("onBackPressed", RTBasePlugin::onBackPressed);
    }

    public void onPause() {
        each("onPause", RTBasePlugin::onPause);
    }

    public void onStart() {
        each("onStart", RTBasePlugin::onStart);
    }

    public void onStop() {
        each("onStop", RTBasePlugin::onStop);
    }

    public void onRestart() {
        each("onRestart", RTBasePlugin::onRestart);
    }

    public void onResume() {
        each("onResume", RTBasePlugin::onResume);
    }

    /**
     * An empty name initialises every plugin, a title only that plugin.
     */
    public void init(String pluginName, Params params) {
        // Every plugin is visited; with a name that matches no title, none is initialised and
        // nothing is logged.
        each("init", p -> {
            if (StringUtil.isEmpty(pluginName) || pluginName.equals(p.getTitle())) {
                p.init(params);
            }
        });
    }

    /**
     * A server id the game gives is kept; with the channel logged in, the account its SDK login
     * gave goes on to login.do on that server. Otherwise the channel logs in.
     */
    public void login(String serverId) {
        // The server id is stored before anything else, so it is kept even when the channel login
        // below runs. Example: login("12") after sdkLoginFinish(account), with the channel logged
        // in, sets server 12 and calls loginSuccess(account) with no channel login; login("") goes
        // straight to the channel.
        if (!StringUtil.isEmpty(serverId)) {
            mGlobal.getGameInfo().setServerID(serverId);
            // mAccount is tested first, so the channel is asked about its login only once an
            // account exists.
            if (mAccount != null && FTMediator.getInstance().getChannel().isLogin()) {
                mGlobal.getPluginBasicEventListener().loginSuccess(mAccount);
                return;
            }
        }
        channel("login", RTChannelPlugin::login);
    }

    /**
     * Leaves mAccount as it was.
     */
    public void sdkLoginFinish() {
        each("sdkLoginFinish", RTBasePlugin::sdkLoginFinish);
    }

    public void sdkLoginFinish(AccountInfo accountInfo) {
        // Stored before the plugins run, so login can reuse it even if a plugin throws.
        mAccount = accountInfo;
        each("sdkLoginFinish", p -> p.sdkLoginFinish(accountInfo));
    }

    /**
     * mAccount stays set; login still checks the channel's isLogin before reusing it.
     */
    public void logout() {
        channel("logout", RTChannelPlugin::logout);
    }

    public void recharge() {
        channel("recharge", RTChannelPlugin::recharge);
    }

    public void createRole() {
        each("createRole", RTBasePlugin::createRole);
    }

    public void enterGame() {
        each("enterGame", RTBasePlugin::enterGame);
    }

    public void levelChange() {
        each("levelChange", RTBasePlugin::levelChange);
    }

    public void exitGame() {
        each("exitGame", RTBasePlugin::exitGame);
    }

    public void sdkRegisterFinish(AccountInfo accountInfo) {
        // The plugins' hook is sdkAccountRegister, and the log label uses that name rather than
        // this method's.
        each("sdkAccountRegister", p -> p.sdkAccountRegister(accountInfo));
    }

    public void rechargeFinish(PurchaseInfo purchaseInfo) {
        each("rechargeFinish", p -> p.rechargeFinish(purchaseInfo));
    }
}
