package com.obbedex.ft_sdk_tw.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Domains and switches from the client config that init downloads from the CDN and keeps under
 * BJGMSDK_CDN_JSON. A value the config lacks is "".
 */
public class DomainUtility {
    private static final DomainUtility instance = new DomainUtility();

    public static DomainUtility getInstance() {
        return instance;
    }

    private String get(Context context, String key) {
        JSONObject config = JSON.parseObject(SpUtil.getStringValue(context, "BJGMSDK_CDN_JSON", "{}"));
        String value = config == null ? null : config.getString(key);
        return value == null ? "" : value;
    }

    /** The base of every /gf/ request. */
    public String getServiceSDKDomain(Context context) {
        return get(context, "serviceSDKDomain");
    }

    /** The base of the Gash pay page. */
    public String getPayDomain(Context context) {
        return get(context, "payDomain");
    }

    /** Which account and password checks are on, e.g. "1,0,1". */
    public String getAccountAndPasswordRule(Context context) {
        return get(context, "accountAndPasswordRule");
    }

    public String getFAQVersion(Context context) {
        return get(context, "faqVersion");
    }

    public String getFAQDomain(Context context) {
        return get(context, "faqDomain");
    }

    public String getCustomeServiceDomain(Context context) {
        return get(context, "customerServiceDomain");
    }

    /** The Facebook read permissions, comma separated in the config. */
    public String[] getFacebookPermission(Context context) {
        return get(context, "facebookPermission").split(",");
    }
}
