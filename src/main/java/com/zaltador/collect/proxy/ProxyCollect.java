package com.zaltador.collect.proxy;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.zaltador.collect.config.ApiConstants;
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
import com.zaltador.collect.utils.UpLoadUtils;

import java.util.Map;

/**
 * Hands each report to its collect api. Game behaviour goes to the xlog upload; the other reports
 * are written to the log under their api until the collection job sends them.
 */
public class ProxyCollect {
    private static final String TAG = ProxyCollect.class.getSimpleName();

    private void report(String api, Object info) {
        LogProxy.i(TAG, api + " " + JSON.toJSONString(info));
    }

    public void collectActivate(Context context, ActivateInfo info) {
        report(ApiConstants.Suffix_activate, info);
    }

    public void collectStart(Context context, StartInfo info) {
        report(ApiConstants.Suffix_start, info);
    }

    public void collectCreateRole(Context context, CreateInfo info) {
        report(ApiConstants.Suffix_create_role, info);
    }

    public void collectGameLogin(Context context, GameLoginInfo info) {
        report(ApiConstants.Suffix_login, info);
    }

    public void collectSDKLogin(Context context, SDKLoginInfo info) {
        report(ApiConstants.Suffix_login, info);
    }

    public void collectUserDefined(Context context, UserDefinedInfo info) {
        report(ApiConstants.Suffix_user_defined, info);
    }

    public void collectEvent(Context context, EventInfo info) {
        report(ApiConstants.Suffix_event_page, info);
    }

    public void collectNetWorkError(Context context, NetWorkErrorInfo info) {
        report(ApiConstants.Suffix_network_error, info);
    }

    public void collectNetWorkConsumeTime(Context context, NetWorkConsumeInfo info) {
        report(ApiConstants.Suffix_network_consume, info);
    }

    public void collectGameStart(Context context, GameStartInfo info) {
        report(ApiConstants.SUFFIX_GAME_START, info);
    }

    public void collectGameDownload(Context context, GameDownloadInfo info) {
        report(ApiConstants.SUFFIX_GAME_DOWNLOAD, info);
    }

    public void collectGameBehaviour(Context context, Map<String, String> params) {
        UpLoadUtils.getInstance().uploadGameBehaviourData(context, params);
    }
}
