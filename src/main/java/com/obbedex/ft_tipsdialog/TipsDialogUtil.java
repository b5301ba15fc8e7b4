/*
 * Holds one shared instance that builds and shows a fresh two-button AlertDialog on each
 * showBaseDialog call and routes the clicks to a single stored ChoiceButton. That listener is read
 * at click time, so a later setChoiceButton also redirects the clicks of any dialog still open.
 */
package com.obbedex.ft_tipsdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A title, a message and two buttons; the choice goes to the ChoiceButton set last.
 */
public class TipsDialogUtil {
    public interface ChoiceButton {
        void postiveChoice();

        void negativeChoice();
    }

    private static final TipsDialogUtil instance = new TipsDialogUtil();
    /**
     * Must be set before the user taps a button; while it is null, a tap fails with a
     * NullPointerException.
     */
    private ChoiceButton choiceButton;

    public static TipsDialogUtil getInstance() {
        return instance;
    }

    public void setChoiceButton(ChoiceButton choiceButton) {
        this.choiceButton = choiceButton;
    }

    public void showBaseDialog(Context context, String title, CharSequence message, String okText, String cancelText) {
        // The dialog stays cancelable, so Back or a tap outside closes it without calling either
        // choice.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog dismisses itself after either listener returns.
                        choiceButton.postiveChoice();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choiceButton.negativeChoice();
                    }
                }).show();
    }
}
