/*
 * The channel's account and statistic calls: an account change, transaction setup, statistics, an
 * extend string, and opening the certification and tourist-change views with a context and info
 * text. BJMCollectMediator's tryChange builds the TryChangeInfo it passes here.
 */
package sdk.roundtable.base.port.normal;

import android.content.Context;

import sdk.roundtable.entity.TryChangeInfo;
import sdk.roundtable.util.Params;

/**
 * The channel's account and statistic calls.
 */
public interface IRTChannelPort1 {
    void tryChange(TryChangeInfo tryChangeInfo);

    void transactionInit();

    void statistic(Params params);

    void setExtend(String extend);

    void openCertificationView(Context context, String info);

    void openTouristChangeView(Context context, String info);

    void changeCertificationState(String state);
}
