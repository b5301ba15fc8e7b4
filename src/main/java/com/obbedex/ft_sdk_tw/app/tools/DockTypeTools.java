package com.obbedex.ft_sdk_tw.app.tools;

/**
 * The dock type the game asked for in initSdk.
 */
public class DockTypeTools {
    private static final DockTypeTools instance = new DockTypeTools();
    private int type;

    public static DockTypeTools getInstance() {
        return instance;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Type 1 is the dock whose account centre shows the About row.
     */
    public boolean isLaoShuHuiDockType() {
        return type == 1;
    }
}
