/*
 * Wires its buttons in onCreateView before the base setup runs, and leaves setView empty. Both
 * buttons dismiss the dialog first, and OK posts its event only after that.
 */
package com.obbedex.ft_sdk_tw.ui.view.quit;

import android.content.Context;
import android.view.View;

import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.ui.page.PageManager;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.BaseDialogPage;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

/**
 * The quit question (type-2 dialog): OK posts event 5, on which the game is told and the app
 * ends; cancel only closes the dialog.
 */
public class QuitView extends BaseDialogPage {

    public QuitView(Context context, PageManager manager, BJMGFDialog dialog) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_quit_page"), context, manager, dialog);
    }

    @Override
    public void onCreateView(View view) {
        getView("bjmgf_sdk_quit_okBtnId").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing clears the pages, this one included; the post still goes out because
                // posting needs no registration on the bus.
                quit();
                eventBus.post(new BJMGFSdkEvent(5));
            }
        });
        getView("bjmgf_sdk_quit_cancelBtnId").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });
        super.onCreateView(view);
    }

    @Override
    public void setView() {
    }
}
