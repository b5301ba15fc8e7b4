/*
 * Gives _RTProxyer a lazily made, process-wide instance. Every override does nothing but call the
 * same _RTProxyer method with the same arguments, so behaviour is changed there; these overrides
 * only fix the methods callers reach through getInstance.
 */
package gf.roundtable.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Map;

import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.Params;

/**
 * The public face of _RTProxyer, for RoundTable, the game's Application and the callbacks.
 */
public class RTProxyer extends _RTProxyer {
    /**
     * volatile pairs with the double-checked lock so another thread never sees a half-built
     * instance.
     */
    private static volatile RTProxyer instance = null;

    public static RTProxyer getInstance() {
        if (instance == null) {
            synchronized (RTProxyer.class) {
                // Second check under the lock: of two first callers racing here, only one
                // constructs.
                if (instance == null) {
                    instance = new RTProxyer();
                }
            }
        }
        return instance;
    }

    /**
     * RTApplication calls this from attachBaseContext with itself and its base context, before it
     * calls the attachBaseContext override below.
     */
    @Override
    public void init(Application application, Context context) {
        super.init(application, context);
    }

    /**
     * The three handlerEvent overloads differ only in the extra: none, a string or Params.
     */
    @Override
    public void handlerEvent(String pluginName) {
        super.handlerEvent(pluginName);
    }

    @Override
    public void handlerEvent(String pluginName, String extra) {
        super.handlerEvent(pluginName, extra);
    }

    @Override
    public void handlerEvent(String pluginName, Params extra) {
        super.handlerEvent(pluginName, extra);
    }

    /**
     * RTApplication calls this from onCreate after the Application's own onCreate.
     */
    @Override
    public void initApplication() {
        super.initApplication();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * RTApplication forwards this, onLowMemory and onTrimMemory after its own super call, and
     * onTerminate before it.
     */
    @Override
    public void onApplicationConfigurationChanged(Configuration newConfig) {
        super.onApplicationConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public Resources getResources(Application application) {
        return super.getResources(application);
    }

    @Override
    public Resources.Theme getTheme(Application application) {
        return super.getTheme(application);
    }

    @Override
    public Object getSystemService(Application application, String name) {
        return super.getSystemService(application, name);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
    }

    @Override
    public void onCreate(Activity activity, Params extras) {
        super.onCreate(activity, extras);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The three init overloads take a string, a map, or a plugin name with Params; each goes
     * straight to the matching _RTProxyer overload, so the overload picked here is the one run
     * there.
     */
    @Override
    public void init(String params) {
        super.init(params);
    }

    @Override
    public void init(Map<String, Object> params) {
        super.init(params);
    }

    @Override
    public void init(String pluginName, Params params) {
        super.init(pluginName, params);
    }

    /**
     * The server id goes to _RTProxyer as given, empty or not.
     */
    @Override
    public void login(String serverId) {
        super.login(serverId);
    }

    @Override
    public void sdkLoginFinish() {
        super.sdkLoginFinish();
    }

    @Override
    public void sdkLoginFinish(AccountInfo accountInfo) {
        super.sdkLoginFinish(accountInfo);
    }

    @Override
    public void logout() {
        super.logout();
    }

    @Override
    public void recharge() {
        super.recharge();
    }

    /**
     * statistic and setExtend each take one string and pass it on as given.
     */
    @Override
    public void statistic(String info) {
        super.statistic(info);
    }

    @Override
    public void setExtend(String extend) {
        super.setExtend(extend);
    }
}
