package sdk.protocol.model;

/**
 * A finished payment as the channel reports it to the other plugins: the same record the
 * roundtable-world plugins read.
 */
public class PurchaseInfo extends sdk.roundtable.entity.PurchaseInfo {
}
