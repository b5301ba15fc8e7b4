/*
 * A single callback that lets an intercepted event go on; RTChannelPlugin's default passes an
 * empty Params.
 */
package sdk.protocol.listener;

import sdk.protocol.model.Params;

public interface InterceptEventListener {
    void keepOn(Params params);
}
