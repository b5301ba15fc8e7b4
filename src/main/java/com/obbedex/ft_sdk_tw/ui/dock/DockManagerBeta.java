/*
 * Keeps at most one ImageView dock on the decor view of an activity, at the left edge and centred
 * vertically. The open, close and hide methods change only its visibility, and they do nothing
 * before createDock or after removeDock. A touch listener takes every event and drags the view
 * vertically, and a release without a real move becomes a click.
 */
package com.obbedex.ft_sdk_tw.ui.dock;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

/**
 * The floating account button over the game's activity: it can be dragged up and down, and a tap
 * opens the account centre (BJMGFActivity) and clears the message mark.
 */
public class DockManagerBeta {
    /**
     * null until createDock runs and again after removeDock; every method that uses it checks for
     * null first.
     */
    private ImageView dock;

    /**
     * Adds the dock, closed, to the activity's window.
     */
    public void createDock(final Activity context, Activity activity) {
        // Removing the old dock first means a second call can't leave two docks on screen.
        removeDock();
        dock = new ImageView(context);
        dock.setId(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock"));
        dock.setImageResource(ReflectResourceId.getDrawableId(context, "bjmgf_sdk_dock"));
        // Starts hidden; openDock shows it.
        dock.setVisibility(View.GONE);
        dock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing selection removes the message mark set by notifyMessage.
                v.setSelected(false);
                BJMGFActivity.canLandscape = false;
                context.startActivity(new Intent(context, BJMGFActivity.class));
            }
        });
        dock.setOnTouchListener(new View.OnTouchListener() {
            private float downY;
            private float startTranslation;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = event.getRawY();
                    startTranslation = v.getTranslationY();
                    moved = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Latches once the finger goes more than a quarter of the view height from the
                    // down point, for example 20 px on an 80 px dock; the gesture then never
                    // clicks, even if the finger comes back.
                    moved |= Math.abs(event.getRawY() - downY) > v.getHeight() / 4f;
                    // Raw screen Y is used, so the offset doesn't shift as the view itself moves.
                    v.setTranslationY(startTranslation + event.getRawY() - downY);
                } else if (event.getAction() == MotionEvent.ACTION_UP && !moved) {
                    v.performClick();
                }
                // Consuming every action keeps the whole gesture here, so clicks come only through
                // performClick on an unmoved release.
                return true;
            }
        });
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
