/*
 * Builds the string maps of request parameters that the SDK's login and payment requests send.
 * getFoundationParamsMap is the common base: it collects identity, app and version fields, then
 * adds an MD5 "sign" over uuid, appid, timestamp, app key and app secret. Every other builder
 * starts from that map and adds its own fields after the sign is computed, so those extra fields
 * are not part of the signature. The class is reached through a lazily created singleton, and the
 * payment builder reads the pending order from PayTools.
 */
package com.obbedex.ft_sdk_tw.app.tools;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.ft_sdk_tw.model.entity.RechargeOrderDetail;
import com.obbedex.ft_sdk_tw.utils.AccountSDUtil;
import com.obbedex.ft_sdk_tw.utils.SdkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用HashMap<String, String>储存请求参数，基本参数带md5签名（sign）
 */
public class ParamsTools {
    private static final String TAG = ParamsTools.class.getSimpleName();
    /**
     * Created on the first getInstance call and then shared by all callers.
     */
    private static ParamsTools paramsTools = null;
    private PayTools payTools = null;
    private RechargeOrderDetail rechargeOrderDetail;

    /**
     * Double-checked locking, so only the first call creates the instance.
     */
    public static ParamsTools getInstance() {
        if (paramsTools == null) {
            synchronized (ParamsTools.class) {
                if (paramsTools == null) {
                    paramsTools = new ParamsTools();
                }
            }
        }
        return paramsTools;
    }

    /**
     * 设置基本参数
     *
     * @param context
     * @return HashMap<String, String>
     */
    public Map<String, String> getFoundationParamsMap(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        // One timestamp is used for both "vtime" and the sign, so the server can rebuild the same
        // sign string from the sent fields.
        String time = String.valueOf(System.currentTimeMillis());
        String uuid = AccountSDUtil.getInstance().dealSDKInfo(context, "uuid");
        // An empty uuid is left out of the map, and the sign formula below then drops the uuid as
        // well.
        if (!"".equals(uuid)){
            params.put("uuid", uuid);
        }
        Log.i(TAG,"uuid = "+uuid);
        // "token" is sent only while a passport is logged in.
        if (BJMGFSDKTools.getInstance().getCurrentPassPort() != null) {
            params.put("token", BJMGFSDKTools.getInstance().getCurrentPassPort().getToken());
        }
        if (AppInfoData.appId != null) {
            params.put("appid", AppInfoData.appId);
        }
        if (AppInfoData.platformId != null) {
            params.put("platformid", AppInfoData.platformId);
        }
        params.put("vtime", time);
        params.put("sdkversion", Utility.getString("bjmgf_sdk_version", context));
        params.put("version", Utility.getVersionName(context));
        String md5Str;
        // For example, with uuid "u1", appid "a" and time "100", the signed string is "u1a100"
        // followed by appKey and APP_SECRET; without a uuid it starts at "a100".
        if (StringUtility.isEmpty(params.get("uuid"))) {
            md5Str = AppInfoData.appId + time + AppInfoData.appKey + AppInfoData.APP_SECRET;
        } else {
            md5Str = params.get("uuid") + AppInfoData.appId + time + AppInfoData.appKey + AppInfoData.APP_SECRET;
        }
        params.put("sign", StringUtility.md5(md5Str));
        return params;
    }

    /**
     * When isContainDeviceInfo is false, the result is just the foundation map.
     */
    public Map<String, String> getBaseParamsMap(Context context, boolean isContainDeviceInfo) {
        Map<String, String> params = getFoundationParamsMap(context);
        if (isContainDeviceInfo) {
            params.put("mac", BJMGFSDKTools.getInstance().getBJMGFMac(context));
            if (Utility.getDeviceIMEI(context) != null) {
                params.put("device", Utility.getDeviceIMEI(context));
            }
            params.put("model", Build.MODEL);
        }

        return params;
    }

    /**
     * 获取facebook的login请求参数，
     * @param context
     * @param accessToken
     * @param isTryChange
     * @return
     */
    public Map<String, String> getFacebookParamsMap(Context context,String accessToken,boolean isTryChange){
        // The "changeState" and "token" fields added below are not covered by the sign.
        Map<String, String>params=getFoundationParamsMap(context);
        params.put("channel", AppInfoData.getChannel());
        params.put("accessToken",accessToken);//facebook的token
        // When isTryChange is true, a current passport must exist, because getToken is called on
        // it directly.
        if(isTryChange){
            params.put("changeState","1");//试玩转正标识
            // Replaces the token put in by getFoundationParamsMap with the same passport's token.
            params.put("token",BJMGFSDKTools.getInstance().getCurrentPassPort().getToken());//试玩转正需要token
        }
        return params;
    }

    /**
     * 获取google 的请求参数
     * @param context
     * @param id_token
     * @param isTryChange
     * @return
     */
    public Map<String,String>getGoogleParamsMap(Context context,String id_token,boolean isTryChange){
        Map<String,String>params=getFoundationParamsMap(context);
        params.put("channel", AppInfoData.getChannel());
        params.put("id_token",id_token); // google的id_token
        // Fixed value sent on every Google request.
        params.put("ggver","10298000");
        params.put("client_id",SdkUtils.getString(context,"server_client_id"));

        if(isTryChange){
            params.put("changeState","1");//试玩转正标识
            params.put("token",BJMGFSDKTools.getInstance().getCurrentPassPort().getToken());//试玩转正需要token
        }
        return  params;
    }


    /**
     * 获取支付请求的公共参数，参数类型是HashMap<String, String>
     */
    public Map<String, String> getPaymentParams(Context context,boolean isTryChange) {
        /** 支付数据 **/
        if (payTools == null) {
            payTools = PayTools.getInstance();
        }
        // Reads the order again on each call and keeps it in the field, so the map always
        // describes the latest order set on PayTools.
        rechargeOrderDetail = payTools.getRechargeOrderDetail();
        // Numeric fields below are sent as their String.valueOf text, e.g. a cash of 6.0 becomes
        // "6.0".
        Map<String, String> params = getFoundationParamsMap(context);
        params.put("apporderno", rechargeOrderDetail.getAppOrderNumber()); //厂商定义的订单号
        params.put("cash", String.valueOf(rechargeOrderDetail.getCash()));
        params.put("money", String.valueOf(rechargeOrderDetail.getMoney()));
        params.put("amount", String.valueOf(rechargeOrderDetail.getAmount()));
        params.put("userid", rechargeOrderDetail.getUserID());
        params.put("ext", rechargeOrderDetail.getExt());
        params.put("sendurl", rechargeOrderDetail.getSendUrl());
        params.put("channel", AppInfoData.getChannel());
        params.put("appsid", rechargeOrderDetail.getAppServerID());
        params.put("extend", rechargeOrderDetail.getExtend());
        params.put("ordertype", rechargeOrderDetail.getOrderType());
        params.put("extend2", rechargeOrderDetail.getOtherExtend());
        params.put("payid", rechargeOrderDetail.getPayID());
        return params;
    }
    /**
     * 支付请求参数，附带payData和当前用户的uid
     */
    public Map<String, String> getPaymentParams(Context context,String payData,boolean isTryChange) {
        Map<String, String> params = getFoundationParamsMap(context);
        params.put("payData", payData);
        // Needs a logged-in passport, because getUid is called on it without a null check.
        params.put("uid", BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
        return params;
    }
}
