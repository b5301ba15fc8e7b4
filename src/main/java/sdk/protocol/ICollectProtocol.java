/*
 * Declares the collect plugin's entry points; each takes one CollectInfo record, and tryChange
 * also takes an account.
 */
package sdk.protocol;

import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.CollectInfo;

/**
 * Data collection, found by FTMediator.navigation(ICollectProtocol.class).
 */
public interface ICollectProtocol {
    void reportEventToGam(CollectInfo collectInfo);

    void collectEvent(CollectInfo collectInfo);

    void tryChange(AccountInfo accountInfo, CollectInfo collectInfo);
}
