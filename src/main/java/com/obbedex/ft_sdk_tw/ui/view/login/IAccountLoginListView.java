/*
 * Receives the device's saved passports, with one passport also passed separately as first.
 */
package com.obbedex.ft_sdk_tw.ui.view.login;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.ui.IBaseView;

import java.util.List;

public interface IAccountLoginListView extends IBaseView {
    void loadingAccountList(List<PassPort> list, PassPort first);
}
