package com.obbedex.ft_sdk_tw.ui.dock;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

/**
 * The floating account button over the game's activity.
 */
public class DockManagerBeta {
    private ImageView dock;

    /**
     * Adds the dock, closed, to the activity's window.
     */
    public void createDock(Activity context, Activity activity) {
        removeDock();
        dock = new ImageView(context);
        dock.setImageResource(ReflectResourceId.getDrawableId(context, "bjmgf_sdk_dock"));
        dock.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(dock,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void openDock() {
        setVisibility(View.VISIBLE);
    }

    public void closeDock() {
        setVisibility(View.GONE);
    }

    public void hideDock() {
        setVisibility(View.INVISIBLE);
    }

    public void removeDock() {
        if (dock != null && dock.getParent() != null) {
            ((ViewGroup) dock.getParent()).removeView(dock);
        }
        dock = null;
    }

    /**
     * Marks the dock: a message waits.
     */
    public void notifyMessage() {
        if (dock != null) {
            dock.setSelected(true);
        }
    }

    private void setVisibility(int visibility) {
        if (dock != null) {
            dock.setVisibility(visibility);
        }
    }
}
