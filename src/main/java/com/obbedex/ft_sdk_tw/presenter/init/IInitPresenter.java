/*
 * Start-up actions; each call takes only a context and returns nothing.
 */
package com.obbedex.ft_sdk_tw.presenter.init;

import android.content.Context;

public interface IInitPresenter {
    void initSDK(Context context);

    void appCheck(Context context);

    void appCollocation(Context context);
}
