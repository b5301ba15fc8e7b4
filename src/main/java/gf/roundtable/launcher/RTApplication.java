/*
 * Passes each Application callback to the RTProxyer singleton, which it first initialises from
 * attachBaseContext with this application and its base context.
 */
package gf.roundtable.launcher;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The SDK's Application: sets the framework and its plugins going, then hands them the
 * application's lifecycle.
 */
public class RTApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // super comes first, so the base context is attached before RTProxyer gets this
        // application; init runs before RTProxyer's attachBaseContext.
        super.attachBaseContext(base);
        RTProxyer.getInstance().init(this, base);
        RTProxyer.getInstance().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RTProxyer.getInstance().initApplication();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RTProxyer.getInstance().onApplicationConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        RTProxyer.getInstance().onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        RTProxyer.getInstance().onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        // Here the proxy runs before super, the reverse of the other callbacks.
        RTProxyer.getInstance().onTerminate();
        super.onTerminate();
    }
}
