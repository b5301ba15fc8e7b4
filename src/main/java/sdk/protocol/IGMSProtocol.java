/*
 * Declares two calls, one taking an AccountInfo and the other a PurchaseInfo.
 */
package sdk.protocol;

import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.PurchaseInfo;

public interface IGMSProtocol {
    void doGmsRegister(AccountInfo accountInfo);

    void doGmsTransaction(PurchaseInfo purchaseInfo);
}
