/*
 * Wraps a click listener so that each click on a view with a resource id first stores the view's
 * resource entry name under key "eb" in the given parameter map. It then passes that map and the
 * context to ZaltadorCollect, and finally forwards the click to the wrapped listener.
 */
package com.jalvivel.foundation.ui.listener;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import com.zaltador.collect.ZaltadorCollect;

import java.util.Map;

public class ViewClickListenerWrapper implements View.OnClickListener {

    private static final String TAG = "ViewClick_TAG";

    private View.OnClickListener  onClickListener;
    private Context  context;
    private Map<String, String>  dataParams;

    public ViewClickListenerWrapper(Context context, Map<String, String> dataParams, View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.context = context;
        this.dataParams = dataParams;
    }

    @Override public void onClick(View v) {
        // When the wrapped listener is null, the click is ignored entirely, and nothing is
        // collected either.
        if (onClickListener != null) {
            doCollection(v);
            onClickListener.onClick(v);
        }
    }

    private void doCollection(View v) {
        int id = v.getId();
        if (id == View.NO_ID) {
            Log.i(TAG, "onClick: view id is 0xffffffff , this view do not have @+id property in xml");
        } else {
            try {
                Log.i(TAG, "current click name is :" + v.getResources().getResourceEntryName(v.getId()));
                // This writes into the caller's map itself, so each later click replaces the
                // previous "eb" value.
                dataParams.put("eb", v.getResources().getResourceEntryName(v.getId()));
                ZaltadorCollect.getInstance().collectSdkBehaviour(context, dataParams);
            } catch (Resources.NotFoundException e) {
                Log.i(TAG, "Unable to find resource ID : "+ id+"");
            }
        }
    }
}
