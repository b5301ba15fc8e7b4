/*
 * Wraps a non-cancelable AlertDialog whose two buttons run View click listeners supplied by the
 * caller; the setters must all run before show.
 */
package com.obbedex.ft_sdk_tw.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The exit confirmation. The buttons do not close it by themselves: their listeners do.
 */
public class ExitDialog {
    private final AlertDialog dialog;

    public ExitDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    /**
     * Index 0 holds the positive listener and index 1 the negative one; the dialog's Button views
     * exist only after show, so the listeners wait here until then.
     */
    private final View.OnClickListener[] listeners = new View.OnClickListener[2];

    private void setButton(int which, String text, View.OnClickListener listener) {
        // A null DialogInterface listener only makes the button appear; its real click handling is
        // attached in show.
        dialog.setButton(which, text, (DialogInterface.OnClickListener) null);
        // Any which other than BUTTON_POSITIVE fills slot 1.
        listeners[which == DialogInterface.BUTTON_POSITIVE ? 0 : 1] = listener;
    }

    public void show() {
        dialog.show();
        // Setting the View listener directly replaces the handler AlertDialog installed, which is
        // why a click no longer dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listeners[0]);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(listeners[1]);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
