package com.obbedex.ft_sdk_tw.app.tools;

import android.content.Context;

import com.jalvivel.foundation.bean.PassPort;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.info.impl.NetWorkErrorInfo;

/**
 * Reports the SDK's network and client errors to collection. type "1" is the first (CDN) request,
 * "3" any other request, "100" a client operation.
 */
public class AcquisitionTools {
    private static final AcquisitionTools instance = new AcquisitionTools();

    public static AcquisitionTools getInstance() {
        return instance;
    }

    public void collectNetWorkError(String api, String type, String code, String msg) {
        Context context = BJMGFSdk.getDefault().getActivity();
        PassPort passPort = BJMGFSDKTools.getInstance().getCurrentPassPort();
        ZaltadorCollect.getInstance().collectNetWorkError(context, new NetWorkErrorInfo(type, code, msg, api,
                BJMGFSDKTools.getInstance().getCurrSDKVersion(context), passPort == null ? "" : passPort.getUid()));
    }
}
