package com.obbedex.ft_sdk_tw.model.entity;

/**
 * The signed-in user's personal data, held by BJMGFSDKTools and BJMGFSdk. It holds no field yet.
 */
public class UserData {
    /**
     * Takes over the other object's data.
     */
    public void clone(UserData other) {
    }
}
