package com.obbedex.ft_sdk_tw.utils.google;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A Google Play purchase, from the purchase data JSON billing returns.
 */
public class Purchase {
    private final String itemType;
    private final String originalJson;
    private final JSONObject data;

    public Purchase(String itemType, String purchaseJson) {
        this.itemType = itemType;
        this.originalJson = purchaseJson;
        this.data = JSON.parseObject(purchaseJson);
    }

    /** The purchase data as billing returned it; the server checks it. */
    public String getOriginalJson() {
        return originalJson;
    }

    public String getToken() {
        return data.getString("purchaseToken");
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return data.getString("orderId");
    }

    public String getSku() {
        return data.getString("productId");
    }

    /** Milliseconds since the epoch. */
    public long getPurchaseTime() {
        return data.getLongValue("purchaseTime");
    }
}
