package sdk.protocol;

/**
 * Marks a share plugin; RoundTable only asks whether one is registered.
 */
public interface IShareProtocol {
}
