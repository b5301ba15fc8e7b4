/*
 * Forwards the host app's application, activity and game calls to the Postcard singleton, and
 * parses the JSON input for init, statistics and extend data. init(Application, Context) must run
 * first: it installs MultiDex, stores the application and context in the shared RTGlobal, records
 * a first report time, then builds the plugins through PluginFactory. The init overloads for JSON
 * text and maps all end in init(String, Params), which hands Postcard a non-null Params. statistic
 * and setExtend read the context stored by that first init, parse on the main thread, and pass the
 * result to the channel plugin that FTMediator finds.
 */
package gf.roundtable.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.alibaba.fastjson.JSON;

import com.haowanyou.proxy.utils.ApplicationUtil;
import com.haowanyou.proxy.utils.JsonUtil;
import com.haowanyou.proxy.utils.LogUtil;

import gf.roundtable.Postcard;
import gf.roundtable.util.FTMediator;
import gf.roundtable.util.PluginFactory;

import java.util.Map;

import sdk.protocol.base.RTGlobal;
import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.Params;

public class _RTProxyer {
    /**
     * Volatile so that a thread reading the field outside the lock sees a fully constructed object
     * in the double-checked getInstance.
     */
    private static volatile _RTProxyer instance = null;

    private RTGlobal mGlobal = RTGlobal.getInstance();


    protected static _RTProxyer getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (_RTProxyer.class) {
                if (instance == null) {
                    instance = new _RTProxyer();
                }
            }
        }
        return instance;
    }

    protected void init(Application application,Context context){
        // Installed before any other work, so classes kept in secondary dex files can load during
        // the calls below.
        MultiDex.install(context);

        RTGlobal.getInstance().setApplication(application);
        RTGlobal.getInstance().setContext(context);


        // Whole seconds since the epoch, truncated. For example, 1234567 ms gives "1234".
        String firstReportTime = String.valueOf((System.currentTimeMillis() / 1000));
        LogUtil.i(String.format("first report time : " + firstReportTime));
        RTGlobal.getInstance().getProjectInfo().setFirstReportTime(firstReportTime);

        // Runs only after RTGlobal holds the application, context and report time, so these values
        // are already set when plugin setup starts. The three PluginFactory steps run in this
        // fixed order.
        PluginFactory.init();
        PluginFactory.createObject();
        PluginFactory.setupCallback();
    }


    /**
     * The event and lifecycle methods below pass their arguments to Postcard unchanged and add no
     * checks of their own.
     */
    protected void handlerEvent(String pluginName){
        Postcard.getInstance().handlerEvent(pluginName);
    }

    protected void handlerEvent(String pluginName,String extra){
        Postcard.getInstance().handlerEvent(pluginName,extra);
    }

    protected void handlerEvent(String pluginName, Params extra){
        Postcard.getInstance().handlerEvent(pluginName,extra);
    }

    protected void initApplication(){
        Postcard.getInstance().initApplication();
    }
    protected void attachBaseContext(Context base){
        Postcard.getInstance().attachBaseContext(base);
    }

    protected void onApplicationConfigurationChanged(Configuration newConfig){
        Postcard.getInstance().onApplicationConfigurationChanged(newConfig);
    }
    protected void onLowMemory(){
        Postcard.getInstance().onLowMemory();
    }
    protected void onTerminate( ){
        Postcard.getInstance().onTerminate();
    }
    protected void onTrimMemory(int level){
        Postcard.getInstance().onTrimMemory(level);
    }

    /**
     * Returns exactly what Postcard returns, with no fallback to the application's own resources.
     */
    protected Resources getResources(Application application){
        return Postcard.getInstance().getResources(application);
    }
    protected Resources.Theme getTheme(Application application){
        return Postcard.getInstance().getTheme(application);
    }
    protected Object getSystemService(Application application,String  name){
        return Postcard.getInstance().getSystemService(application,name);
    }

    protected void onCreate(Activity activity){
        Postcard.getInstance().onCreate(activity);
    }
    protected void onCreate(Activity activity,Params extras){
        Postcard.getInstance().onCreate(activity,extras);
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        Postcard.getInstance().onActivityResult(requestCode,resultCode,data);
    }
    protected void onNewIntent(Intent newIntent){
        Postcard.getInstance().onNewIntent(newIntent);
    }
    protected void onConfigurationChanged(Configuration newConfig){
        Postcard.getInstance().onConfigurationChanged(newConfig);
    }
    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Postcard.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
    protected void onDestroy(){
        Postcard.getInstance().onDestroy();
    }

    protected void onBackPressed(){
        Postcard.getInstance().onBackPressed();
    }

    protected void onPause(){
        Postcard.getInstance().onPause();
    }
    protected void onStart(){
        Postcard.getInstance().onStart();
    }
    protected void onStop(){
        Postcard.getInstance().onStop();
    }

    protected void onRestart(){
        Postcard.getInstance().onRestart();
    }

    protected void onResume(){
        Postcard.getInstance().onResume();
    }


    /**
     * JsonUtil.putJson runs before the "PluginName" key is read, so the title is looked up through
     * JsonUtil rather than from the parsed map.
     */
    protected void init(String params) {
        try {
            JsonUtil.putJson(params);
            String title = JsonUtil.getString("PluginName");

            Params gameParams = new Params();
            // Only JSON text is parsed into gameParams. Any other text leaves gameParams empty,
            // and init still goes ahead with the SDK map entry alone.
            if (JsonUtil.isJson(params)){
                gameParams.setParams(JSON.parseObject(params, Map.class));
            }else{
                LogUtil.i("init params not a json");
            }

            // A title with no entry in the SDK map starts from empty parameters.
            Params initParams = mGlobal.getSdkMapParams().get(title);
            if (initParams == null) {
                initParams = new Params();
            }
            // The game's values are set onto the SDK map entry for this title, or onto the fresh
            // empty Params.
            initParams.setParams(gameParams);

            init(title,initParams);


        } catch (Exception e) {
            // Any exception, including a parse failure, is printed here, and init(title, ...) is
            // then never reached, so Postcard gets no init from this call.
            e.printStackTrace();
        }
    }

    protected void init(Map<String,Object> params){
        try {
            Params p = new Params();
            p.setParams(params);
            // A map caller names no plugin, so an empty plugin name is passed on.
            init("",p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void init(String pluginName, Params params) {


        try {
            // Postcard never receives null, because a missing Params becomes an empty one, which
            // is logged.
            if (params == null) {
                LogUtil.i("init params is null");
                params = new Params();
            }
            Postcard.getInstance().init(pluginName,params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The login and game-flow calls go to Postcard directly, on the caller's thread, unlike
     * statistic and setExtend.
     */
    protected void login(String serverId) {
        Postcard.getInstance().login(serverId);
    }

    protected void sdkLoginFinish() {
        Postcard.getInstance().sdkLoginFinish();
    }

    protected void sdkLoginFinish(AccountInfo accountInfo) {
        Postcard.getInstance().sdkLoginFinish(accountInfo);
    }


    protected void logout() {
        Postcard.getInstance().logout();
    }

    protected void recharge() {
        Postcard.getInstance().recharge();
    }

    public void createRole() {
        Postcard.getInstance().createRole();
    }

    public void enterGame() {
        Postcard.getInstance().enterGame();
    }


    public void levelChange() {
        Postcard.getInstance().levelChange();
    }

    public void exitGame() {
        Postcard.getInstance().exitGame();
    }

    protected void statistic(final String info) {
        // The context comes from RTGlobal, so this depends on init(Application, Context) having
        // already stored it.
        Context context = mGlobal.getContext();
        ApplicationUtil.runOnMain(context, new Runnable() {
            @Override
            public void run() {
                try {
                    // Text that is not JSON is dropped without a log, and the channel receives
                    // nothing.
                    if (!JsonUtil.isJson(info)) {
                        return;
                    }
                    // As in init(String), JsonUtil.putJson is called before the text is parsed
                    // into the map.
                    JsonUtil.putJson(info);
                    Map<String, Object> map = JSON.parseObject(info, Map.class);
                    Params params = new Params();
                    params.setParams(map);

                    //透传发给渠道
                    FTMediator.getInstance().getChannel().statistic(params);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    protected void setExtend(final String extend) {
        // Uses the same main-thread pattern as statistic: the caller returns at once, and non-JSON
        // text or an exception ends the work without any callback.
        Context context = mGlobal.getContext();
        ApplicationUtil.runOnMain(context, new Runnable() {
            @Override
            public void run() {
                try {

                    if (!JsonUtil.isJson(extend)) {
                        return;
                    }

                    JsonUtil.putJson(extend);
                    Map<String, Object> map = JSON.parseObject(extend, Map.class);
                    Params extra = new Params();
                    extra.setParams(map);

                    //透传发给渠道
                    FTMediator.getInstance().getChannel().setExtend(extra);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
