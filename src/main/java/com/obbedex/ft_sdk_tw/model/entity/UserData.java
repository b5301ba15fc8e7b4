package com.obbedex.ft_sdk_tw.model.entity;

/**
 * The signed-in user's personal data, held by BJMGFSDKTools and BJMGFSdk.
 */
public class UserData {
}
