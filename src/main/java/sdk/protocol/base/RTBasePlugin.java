/*
 * Gives each plugin a title, an init flag and a set of application, activity, login, payment and
 * game-progress hooks. Every hook is an empty default, so a subclass overrides only the ones it
 * needs and the rest do nothing when called.
 */
package sdk.protocol.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.Params;
import sdk.protocol.model.PurchaseInfo;

/**
 * What every plugin is to the framework: a title, an init state, and the hooks Postcard forwards,
 * which do nothing unless a plugin overrides them.
 */
public abstract class RTBasePlugin {
    /**
     * Null until setTitle; RTGlobal.addPlugin takes its title as a separate argument, so nothing
     * here keeps the two equal.
     */
    private String title;
    /**
     * Starts false; only setInit changes it.
     */
    private boolean init;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * Application-level setup with Params, separate from the activity-level init below.
     */
    public void initApplication(Params params) {
    }

    public void attachBaseContext(Context base) {
    }

    public void onApplicationConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTerminate() {
    }

    public void onTrimMemory(int level) {
    }

    public void init(Params params) {
    }

    /**
     * Neither onCreate overload calls the other, so a plugin that overrides one is not reached
     * through the other.
     */
    public void onCreate(Activity activity) {
    }

    public void onCreate(Activity activity, Params params) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    /**
     * The same holds for the two sdkLoginFinish overloads: each must be overridden on its own.
     */
    public void sdkLoginFinish() {
    }

    public void sdkLoginFinish(AccountInfo accountInfo) {
    }

    public void sdkAccountRegister(AccountInfo accountInfo) {
    }

    public void rechargeFinish(PurchaseInfo purchaseInfo) {
    }

    public void createRole() {
    }

    public void enterGame() {
    }

    public void levelChange() {
    }

    public void exitGame() {
    }
}
