package com.jalvivel.foundation.ui.page;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.jalvivel.foundation.ui.activity.BJMGFActivity;

/**
 * A page inside a BJMGFActivity. The handler runs on the activity's main looper.
 */
public abstract class BaseActivityPage extends BasePage {
    protected BJMGFActivity activity;
    protected Handler handler;

    public BaseActivityPage(int layoutId, Context context, PageManager manager, BJMGFActivity activity) {
        super(layoutId, context, manager);
        this.activity = activity;
        this.handler = new Handler(activity.getMainLooper());
    }

    /**
     * The view that follows the soft keyboard; none by default.
     */
    public View getKeyboardView() {
        return null;
    }

    /**
     * The result a PageThread hands over; a page that waits for one reacts here.
     */
    public void onResult(int sign) {
        setView();
    }

    /**
     * Back from the first page closes the activity.
     */
    @Override
    public void goBack() {
        if (!manager.previousPage()) {
            quit();
        }
    }

    /**
     * Closes the activity, and with it every page.
     */
    public void quit() {
        activity.finish();
    }
}
