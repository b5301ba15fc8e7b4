package sdk.roundtable.base.port.function;

import sdk.roundtable.util.Params;

/**
 * The game's role events, each with the game's statistic params.
 */
public interface IRTGameEventPort {
    void enterGame(Params params);

    void createRole(Params params);

    void levelChange(Params params);
}
