package com.obbedex.ft_sdk_tw.ui.dialog;

import android.content.Context;

import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.view.init.impl.ProtocolPage;

/**
 * A dialog that shows one agreement through ProtocolPage: an http address, or an html page of the
 * assets by its name.
 */
public class ProtocolDialog extends BJMGFDialog {
    public ProtocolDialog(Context context) {
        super(context, null, 0);
        setCancelable(true);
    }

    public void setService(String service) {
        manager.addPage(new ProtocolPage(getContext(), manager, this, service));
    }
}
