/*
 * Turns each typed report into a call on one shared HttpUtils, passing the context, the info and a
 * suffix from ApiConstants through the private report method; only the game behaviour map takes
 * another route, to the UpLoadUtils singleton. The typed methods differ only in the suffix they
 * pick, and two of them pick the same one.
 */
package com.zaltador.collect.proxy;

import android.content.Context;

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
import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.HttpUtils;
import com.zaltador.collect.utils.UpLoadUtils;

import java.util.Map;

/**
 * Hands each report to its collect api. Game behaviour goes to the xlog upload; the other reports
 * go out through one HttpUtils, which keeps the last SDK version across reports.
 */
public class ProxyCollect {
    /**
     * Made with this object and used by every typed report it sends, so any state HttpUtils keeps
     * spans the reports of one ProxyCollect but not those of a second instance.
     */
    private final HttpUtils httpUtils = new HttpUtils();

    /**
     * The argument order differs from the callers': HttpUtils.setInfo takes the info before the
     * api suffix.
     */
    private void report(Context context, String api, ParamsInfo info) {
        httpUtils.setInfo(context, info, api);
    }

    public void collectActivate(Context context, ActivateInfo info) {
        report(context, ApiConstants.Suffix_activate, info);
    }

    public void collectStart(Context context, StartInfo info) {
        report(context, ApiConstants.Suffix_start, info);
    }

    public void collectCreateRole(Context context, CreateInfo info) {
        report(context, ApiConstants.Suffix_create_role, info);
    }

    public void collectGameLogin(Context context, GameLoginInfo info) {
        report(context, ApiConstants.Suffix_login, info);
    }

    /**
     * Uses the same Suffix_login as collectGameLogin, so the two reports differ only in the info
     * type passed.
     */
    public void collectSDKLogin(Context context, SDKLoginInfo info) {
        report(context, ApiConstants.Suffix_login, info);
    }

    public void collectUserDefined(Context context, UserDefinedInfo info) {
        report(context, ApiConstants.Suffix_user_defined, info);
    }

    public void collectEvent(Context context, EventInfo info) {
        report(context, ApiConstants.Suffix_event_page, info);
    }

    public void collectNetWorkError(Context context, NetWorkErrorInfo info) {
        report(context, ApiConstants.Suffix_network_error, info);
    }

    public void collectNetWorkConsumeTime(Context context, NetWorkConsumeInfo info) {
        report(context, ApiConstants.Suffix_network_consume, info);
    }

    public void collectGameStart(Context context, GameStartInfo info) {
        report(context, ApiConstants.SUFFIX_GAME_START, info);
    }

    public void collectGameDownload(Context context, GameDownloadInfo info) {
        report(context, ApiConstants.SUFFIX_GAME_DOWNLOAD, info);
    }

    /**
     * Skips httpUtils: the raw key-value map goes to UpLoadUtils, with no ParamsInfo and no
     * suffix.
     */
    public void collectGameBehaviour(Context context, Map<String, String> params) {
        UpLoadUtils.getInstance().uploadGameBehaviourData(context, params);
    }
}
