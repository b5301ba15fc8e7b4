package com.obbedex.ft_sdk_tw.ui.base;

import android.content.Context;
import android.view.View;

import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.ui.page.BasePage;
import com.jalvivel.foundation.ui.page.PageManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * A page inside a BJMGFDialog. A page with onEventMainThread handlers is on the event bus while it
 * is in the dialog.
 */
public abstract class BaseDialogPage extends BasePage {
    protected BJMGFDialog dialog;
    protected EventBus eventBus = EventBus.getDefault();
    protected View backView;

    public BaseDialogPage(int layoutId, Context context, PageManager manager, BJMGFDialog dialog) {
        super(layoutId, context, manager);
        this.dialog = dialog;
    }

    @Override
    public void onCreateView(View view) {
        try {
            eventBus.register(this);
        } catch (EventBusException e) {
            // This page has no event handlers.
        }
        super.onCreateView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Closes the dialog, and with it every page.
     */
    public void quit() {
        dialog.dismiss();
    }

    /**
     * After a login: the dialog closes and the welcome step (event 14) opens the dock.
     */
    public void openWelcomePage() {
        quit();
        eventBus.post(new BJMGFSdkEvent(14));
    }

    public void hideBack() {
        setBackVisibility(View.GONE);
    }

    public void showBack() {
        setBackVisibility(View.VISIBLE);
    }

    private void setBackVisibility(int visibility) {
        if (backView == null) {
            backView = getView("bjmgf_sdk_back");
        }
        backView.setVisibility(visibility);
    }
}
