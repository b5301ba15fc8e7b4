/*
 * Gives plugins shortcuts to RTGlobal's activity, context, application and info objects. Each
 * shortcut asks RTGlobal again on every call.
 */
package sdk.protocol.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Base of the protocol-world plugins, with shortcuts to the global state.
 */
public abstract class RTPlugin extends RTBasePlugin {
    /**
     * Set when the plugin is built; because RTGlobal is a singleton, every plugin holds the same
     * object.
     */
    protected RTGlobal mGlobal = RTGlobal.getInstance();

    public Activity getActivity() {
        return mGlobal.getActivity();
    }

    public Context getContext() {
        return mGlobal.getContext();
    }

    public Application getApplication() {
        return mGlobal.getApplication();
    }

    public ProjectInfo projectInfo() {
        return mGlobal.getProjectInfo();
    }

    public GameInfo gameInfo() {
        return mGlobal.getGameInfo();
    }

    public RechargeInfo rechargeInfo() {
        return mGlobal.getRechargeInfo();
    }
}
