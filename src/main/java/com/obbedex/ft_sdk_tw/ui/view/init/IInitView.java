/*
 * View for start-up: it can offer an update, close the app, download the apk and handle network
 * failures.
 */
package com.obbedex.ft_sdk_tw.ui.view.init;

import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.INetExceptionView;

public interface IInitView extends IBaseView, INetExceptionView {
    void openUpdateView(UpdateBean updateBean);

    void closeApp();

    void downloadApk();
}
