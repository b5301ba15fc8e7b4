/*
 * Turns a typed report object into a flat string map and sends it as a GET request to a collection
 * endpoint. setInfo is the entry point. Under a lock on the class, it picks a branch by the info's
 * concrete type, fills short keys from the info and from Utils helpers, merges in device and
 * native data, and hands the map to send. send chooses the domain from ZaltadorCollect's region
 * and protocol settings and issues the request. On failure it files an exception report through
 * collectGameBehaviour. The field currentSdkVersion carries the SDK version from earlier reports
 * into later game start and download reports.
 */
package com.zaltador.collect.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.ApiConstants;
import com.zaltador.collect.config.CollectEventConstants;
import com.zaltador.collect.config.LocalEnvConstants;
import com.zaltador.collect.config.NetWorkEnvConstants;
import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.info.impl.ActivateInfo;
import com.zaltador.collect.info.impl.CreateInfo;
import com.zaltador.collect.info.impl.EventInfo;
import com.zaltador.collect.info.impl.GameDownloadInfo;
import com.zaltador.collect.info.impl.GameLoginInfo;
import com.zaltador.collect.info.impl.GameStartInfo;
import com.zaltador.collect.info.impl.NetWorkConsumeInfo;
import com.zaltador.collect.info.impl.NetWorkErrorInfo;
import com.zaltador.collect.info.impl.SDKLoginInfo;
import com.zaltador.collect.info.impl.StartInfo;
import com.zaltador.collect.info.impl.UserDefinedInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import okhttp3.Call;
import okhttp3.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Http建立连接，获取web回传的数据
 */
public class HttpUtils {
    private final String          TAG                        = HttpUtils.class.getSimpleName();
    /**
     * Holds the SDK version from the last activate, start, create-role, game login or SDK login
     * report. It stays empty until one of those arrives. The game start and download branches use
     * it in preference to their own version.
     */
    private        String         currentSdkVersion          = "";
    public interface AfterActLinster {
        boolean afterAct();
    }

    /**
     * Builds the request URL for api, adds the overseas device ids, and sends params as a GET
     * request without waiting for the result. The domain is first chosen by region. For mainland
     * game start and download reports it is then replaced by the behaviour domain. It is finally
     * switched to http when the network setting is HTTP. For example, a mainland SUFFIX_GAME_START
     * report goes to Behaviour_Collect_Root_Domain_Mainland followed by that suffix.
     */
    private void send(final Context
                                context, final Map<String, String> params, String api) {
        String baseDomain = null;
        if (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.OVERSEAS) {
            baseDomain = ApiConstants.Base_Collect_Root_Domain_Oversea;
        } else {
            baseDomain = ApiConstants.Base_Collect_Root_Domain_Mainland;
        }

        //判断是否为行为采集
        if (api.equals(ApiConstants.SUFFIX_GAME_START) || api.equals(ApiConstants.SUFFIX_GAME_DOWNLOAD)) {
            // Overseas keeps the same domain as above; only mainland behaviour reports move to a
            // separate domain.
            if (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.OVERSEAS) {
                baseDomain = ApiConstants.Base_Collect_Root_Domain_Oversea;
            } else {
                baseDomain = ApiConstants.Behaviour_Collect_Root_Domain_Mainland;
            }
        }

        //url拼接
        StringBuilder builder = new StringBuilder();

        // This runs after both domain choices, so it applies to the regular and the behaviour
        // domains alike.
        if (ZaltadorCollect.getInstance().getNetWorkEnvConstants() == NetWorkEnvConstants.HTTP) {
            baseDomain = Utils.replaceHttpsWithHttp(baseDomain);
        }

        // The URL is plain concatenation, e.g. domain + "_st.gif". It is kept in a static field,
        // and the callbacks below use the copy taken here at send time.
        ApiConstants.httpUrl = builder.append(baseDomain).append(api).toString();
        final String httpUrl = ApiConstants.httpUrl;

        LogProxy.d(TAG, ApiConstants.httpUrl);
        // This is logged before the overseas ids are added below, so this line never shows the i
        // and m entries.
        LogProxy.d(TAG, params.toString());

        String channel = params.get("si").toString();
        LogProxy.d(TAG, "channel:" + channel);
        // Overseas reports get two extra device ids here, after every per-type field. They
        // overwrite any i or m value set by setInfo or by the merged device data.
        if (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.OVERSEAS) {
            params.put("i", Utils.mGAID);
            params.put("m", Utils.getUniqueId(context));
        }
        try {
            // The callbacks may run after execute returns. They read the local copy httpUrl rather
            // than the static field, which a later send can have replaced.
            HttpUtility.getInstance().execute(HttpMethod.GET, ApiConstants.httpUrl, params, new StringCallback() {
                // Failure with an HTTP response: the status code, message and failed URL are
                // packed into an exception report and fed back through collectGameBehaviour.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogProxy.d(TAG, "[[Error]],ft daq sdk ,response code =" + response.code() + "error msg:" + response.message() + "exception msg:" + e.getMessage());
                    Map<String, String> daqParams = new HashMap<>();
                    daqParams.put("et", CollectEventConstants.SDK_BEHAVIOUR_EVENT_TYPE_EXCEPTION);
                    daqParams.put("at", CollectEventConstants.COL_HTTP_TYPE_REQUEST);
                    daqParams.put("ae", String.valueOf(response.code()));
                    daqParams.put("au", httpUrl);
                    daqParams.put("ei", e.getMessage());
                    ZaltadorCollect.getInstance().collectGameBehaviour(context, daqParams);
                }

                // Failure without a response: the same kind of report is built, with fixed type
                // and code values in place of the response data.
                @Override
                public void onError(Call call, Exception e) {
                    LogProxy.d(TAG, "[[Error]],ft daq sdk ,exception msg:" + e.getMessage());
                    Map<String, String> daqParams = new HashMap<>();
                    daqParams.put("et", CollectEventConstants.SDK_BEHAVIOUR_EVENT_TYPE_EXCEPTION);
                    daqParams.put("at", "001");
                    daqParams.put("ae", "500");
                    daqParams.put("au", httpUrl);
                    daqParams.put("ei", e.getMessage());
                    ZaltadorCollect.getInstance().collectGameBehaviour(context, daqParams);
                }

                // Success is only logged; nothing is stored or retried.
                @Override
                public void onResponse(String response) {
                    LogProxy.d(TAG, "http request +" + httpUrl + "[[Success]] ,ft daq sdk ,params" + params.toString());

                }
            });


        } catch (Exception e) {
            // An exception thrown while starting the request is printed and that report is
            // dropped.
            e.printStackTrace();
        }


    }

    /**
     * 根据信息类型组装请求参数并上报
     */
    public void setInfo(final Context context, final ParamsInfo info, final String api) {
        // The class-level lock makes setInfo calls on any instance build and send one at a time.
        // It also keeps updates to currentSdkVersion and to the Utils base behaviour params in
        // call order.
        synchronized (HttpUtils.class) {
            Utils.getProcessId(context);
            // Each branch fills this map, then reassigns it from Utils.getDeviceInfo and, in most
            // branches, Utils.getNativeData; both take the map and return the one to continue
            // with.
            Map<String, String> params = new HashMap<>();
            if (info instanceof ActivateInfo) {
                // Activate resets the base behaviour params, with only the SDK version set and the
                // other six arguments empty. Unlike most branches, it merges device data but not
                // native data.
                ActivateInfo _info = (ActivateInfo) info;
                params.put("ad", _info.getAdvertisementId());
                params.put("th", Utils.getOldVersion(context));
                params.put("a", _info.getProductId());
                params.put("si", _info.getSdkChannelCode());
                params.put("sv", _info.getSDKVersion());
                params.put("nt", Utils.getIsFirstInstallParams(context));
                params.put("p", Build.ID);

                params = Utils.getDeviceInfo(context, params);
                currentSdkVersion = _info.getSDKVersion();
                Utils.setGameBehaviourBaseParams(_info.getSDKVersion(), "", "", "","","","");
            } else if (info instanceof StartInfo) {
                // Start reports add locale country and language, time zone, SIM data and an
                // emulator flag before both merges. The base params get the user id besides the
                // SDK version.
                StartInfo _info = (StartInfo) info;
                params.put("p", _info.getUser_id());
                params.put("sv", _info.getSDKVersion());
                params.put("nt", Utils.getIsFirstInstallParams(context));
                params.put("th", Utils.getOldVersion(context));
                params.put("in", context.getResources().getConfiguration().locale.getCountry());
                params.put("sh", context.getResources().getConfiguration().locale.getLanguage());
                // This is the short standard-time name, a colon and the zone ID, for example
                // PST:America/Los_Angeles. The false argument keeps the standard name even during
                // daylight time.
                final String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + ":" + TimeZone.getDefault().getID();
                params.put("f", timeZone);
                //获取sim卡信息
                 params.put("d",Utils.getSimCountryAndOperatorCode(context));


                // The flag is 1 on an emulator and otherwise an empty string, not 0.
                String emulator = Utility.isEmulator(context)?"1":"";
                params.put("r",emulator);
                params = Utils.getDeviceInfo(context, params);
                params = Utils.getNativeData(context, params);
                currentSdkVersion = _info.getSDKVersion();
                Utils.setGameBehaviourBaseParams(_info.getSDKVersion(), _info.getUser_id(),"", "","","","");
            } else if (info instanceof CreateInfo) {
                // Here the base behaviour params are set before the merges, with the user, server
                // and role ids filled and the last three arguments empty.
                CreateInfo _info = (CreateInfo) info;
                params.put("p", _info.getUserId());
                params.put("s", _info.getServerId());
                params.put("r", _info.getRoleId());
                params.put("sv", _info.getSdkVersion());
                params.put("nt", Utils.getIsFirstInstallParams(context));
                params.put("th", Utils.getOldVersion(context));
                currentSdkVersion = _info.getSdkVersion();
                Utils.setGameBehaviourBaseParams(_info.getSdkVersion(), _info.getUserId(), _info.getServerId(), _info.getRoleId(), "","","");
                params = Utils.getDeviceInfo(context, params);
                params = Utils.getNativeData(context, params);
                LogProxy.d(TAG, "create role info : role Id +" + _info.getRoleId());


            } else if (info instanceof GameLoginInfo) {
                // All seven base-param arguments come from the login info, including role level,
                // profession and union id.
                GameLoginInfo _info = (GameLoginInfo) info;
                params.put("p", _info.getUserId());
                params.put("lt", _info.getLoginType());
                params.put("s", _info.getServerId());
                params.put("r", _info.getRoleId());
                params.put("rn", _info.getRoleName());
                params.put("ui", _info.getUnionId());
                params.put("un", _info.getUnionName());
                params.put("rl", _info.getRoleLevel());
                params.put("sv", _info.getSdkVersion());
                params.put("vo", _info.getRoleProfession());
                params.put("nt", Utils.getIsFirstInstallParams(context));
                params.put("th", Utils.getOldVersion(context));
                params.put("e5", _info.getServerIdFromHelper());
                //插入当前语言
                params.put("e4", AppInfoData.getLanguage());
                currentSdkVersion = _info.getSdkVersion();
                Utils.setGameBehaviourBaseParams(_info.getSdkVersion(), _info.getUserId(), _info.getServerId(), _info.getRoleId(), _info.getRoleLevel(), _info.getRoleProfession(), _info.getUnionId());
                params = Utils.getDeviceInfo(context, params);
                params = Utils.getNativeData(context, params);
            } else if (info instanceof SDKLoginInfo) {
                SDKLoginInfo _info = (SDKLoginInfo) info;
                params.put("p", _info.getUserId());
                params.put("lt", _info.getLoginType());
                // e4 holds the account name only for login type 1 with a non-empty name. Any other
                // type, or type 1 without a name, falls back to AppInfoData's uuid. For example,
                // type 1 with an empty account name sends the uuid.
                if(!TextUtils.isEmpty(_info.getLoginType()) && _info.getLoginType().equals("1") && !TextUtils.isEmpty(_info.getAccountName())){
                    params.put("e4",_info.getAccountName());
                } else {
                    params.put("e4", AppInfoData.getUuid());
                }
                params.put("sv", _info.getSdkVersion());
                params.put("nt", Utils.getIsFirstInstallParams(context));
                currentSdkVersion = _info.getSdkVersion();
                Utils.setGameBehaviourBaseParams(_info.getSdkVersion(), _info.getUserId(), "", "","","","");
                params = Utils.getDeviceInfo(context, params);
                params = Utils.getNativeData(context, params);
            } else if (info instanceof UserDefinedInfo) {
                // User-defined reports change neither currentSdkVersion nor the base behaviour
                // params and carry no sv key; network-consume reports below behave the same way.
                UserDefinedInfo _info = (UserDefinedInfo) info;
                params.put("eb", _info.getElementBuiltId());
                params.put("em", _info.getElementId());
                params.put("ep", _info.getElementProcedureId());
                params.put("ec", _info.getErrorCode());
                params.put("pn", _info.getPollingNumber());
                params = Utils.getDeviceInfo(context, params);
                params = Utils.getNativeData(context, params);
            } else if (info instanceof NetWorkErrorInfo) {
                // The base behaviour params are set with the user id, but currentSdkVersion is
                // left as it was.
                NetWorkErrorInfo _info = (NetWorkErrorInfo) info;
                params.put("at", _info.getAskType());
                params.put("au", _info.getAskUrl());
                params.put("ae", _info.getErrorCode());
                params.put("sv", _info.getSdkVersion());
                params.put("p", _info.getUserId());
                params.put("ei", _info.getErrorMsg());
                params.put("nt", Utils.getIsFirstInstallParams(context));
                Utils.setGameBehaviourBaseParams(_info.getSdkVersion(), _info.getUserId(), "", "","","","");
                params = Utils.getDeviceInfo(context, params);
                params = Utils.getNativeData(context, params);
            } else if (info instanceof NetWorkConsumeInfo) {
                NetWorkConsumeInfo _info = (NetWorkConsumeInfo) info;
                params.put("at", _info.getAskType());
                params.put("au", _info.getAskUrl());
                params.put("rst", _info.getTime());
                params.put("nt", Utils.getIsFirstInstallParams(context));
                params = Utils.getDeviceInfo(context, params);
                params = Utils.getNativeData(context, params);
            } else if (info instanceof EventInfo) {
                // Event reports carry their own channel code in si and leave both
                // currentSdkVersion and the base params unchanged.
                EventInfo _info = (EventInfo) info;
                params.put("eb", _info.getEb());
                params.put("em", _info.getEd());
                params.put("ep", _info.getEp());
                params.put("a", _info.getPd());
                params.put("sv", _info.getSdkVersion());
                params.put("p", _info.getUserId());
                params.put("si", _info.getSdkChannelCode());
                params.put("nt", Utils.getIsFirstInstallParams(context));

                params = Utils.getDeviceInfo(context, params);
                params = Utils.getNativeData(context, params);

            } else if (info instanceof GameStartInfo) {
                // fst gets the app version, or an empty string when that version is null or empty.
                GameStartInfo _info = (GameStartInfo) info;
                params.put("pi", Utils.getProcessId(context));
                params.put("fst", Utils.getIsFirstStartupParams(context, TextUtils.isEmpty(info.getAppVersion()) ? "" : info.getAppVersion()));
                params.put("fs", Utils.getIsFirstInstallParams(context));
                params.put("st", _info.getStartUpType());
                params.put("eid", _info.getEventId());
                params.put("epa", _info.getExtraParams());
                params.put("ae", _info.getErrorCode());
                params.put("ei", _info.getErrorInfo());
                params.put("au", _info.getURL());
                // The version remembered from an earlier report wins. The info's own version is
                // used only while currentSdkVersion is null or empty, for example when a game
                // start arrives before any activate or login report.
                params.put("sv", currentSdkVersion == null || currentSdkVersion.isEmpty() ? _info.getSdkVersion() : currentSdkVersion);
                params.put("p", _info.getUserId());
                params.put("si", _info.getSdkChannel());
                params.put("ad", _info.getAdId());
                params.put("th", Utils.getOldVersion(context));
                params.put("a", _info.getProductId());

                params = Utils.getDeviceInfo(context, params);

                // getNativeData is where "a" comes from (UpLoadUtils.getProductId reads it
                // there). It is merged only when the info carries neither channel nor product id.
                if (TextUtils.isEmpty(_info.getSdkChannel()) && TextUtils.isEmpty(_info.getProductId())) {
                    params = Utils.getNativeData(context, params);
                }

                // This is put after the merges, so this screen value replaces any sc they may have
                // added.
                params.put("sc", Utils.globalScreen);

            } else if (info instanceof GameDownloadInfo) {
                // Same layout as the game start branch, with event type, process state and patch
                // id in place of startup type and event id, and no user id key.
                GameDownloadInfo _info = (GameDownloadInfo) info;
                params.put("pi", Utils.getProcessId(context));
                params.put("fst", Utils.getIsFirstStartupParams(context, TextUtils.isEmpty(info.getAppVersion()) ? "" : info.getAppVersion()));
                params.put("fs", Utils.getIsFirstInstallParams(context));
                params.put("et", _info.getEventType());
                params.put("ps", _info.getProcessState());
                params.put("pti", _info.getPatchId());
                params.put("epa", _info.getExtraParams());
                params.put("ae", _info.getErrorCode());
                params.put("ei", _info.getErrorInfo());
                params.put("au", _info.getURL());
                params.put("si", _info.getSdkChannel());
                params.put("ad", _info.getAdId());
                params.put("th", Utils.getOldVersion(context));
                params.put("a", _info.getProductId());
                params.put("sv", currentSdkVersion == null || currentSdkVersion.isEmpty() ? _info.getSdkVersion() : currentSdkVersion);

                params = Utils.getDeviceInfo(context, params);

                // Same rule as for game start: native data is merged only when both channel and
                // product id are empty.
                if (TextUtils.isEmpty(_info.getSdkChannel()) && TextUtils.isEmpty(_info.getProductId())) {
                    params = Utils.getNativeData(context, params);
                }

                params.put("sc", Utils.globalScreen);
            } else {
                // Any other type, or a null info, sends nothing.
                return;
            }
            // This still runs inside the lock, so the next setInfo waits until this request has
            // been handed to HttpUtility.
            send(context, params, api);
        }
    }
}
