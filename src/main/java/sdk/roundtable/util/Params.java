package sdk.roundtable.util;

/**
 * Named parameters as the roundtable-world plugins read them; every sdk.protocol.model.Params is
 * one.
 */
public abstract class Params {
    public abstract String getString(String key);
}
