/*
 * Contract for an index page's Facebook and Google sign-in hooks and Google button styling.
 */
package com.obbedex.ft_sdk_tw.ui.view.index;

import com.jalvivel.foundation.ui.IBaseView;

public interface IIndexView extends IBaseView {


    void initFBWithLogin();

    void initGoogleWithLogin();

    void onClickGooleLogin();

    void normalGoogleLogin();
}
