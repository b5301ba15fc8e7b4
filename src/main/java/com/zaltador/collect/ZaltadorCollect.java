/*
 * Acts as the process-wide entry point for analytics collection: each collect method logs,
 * sometimes checks a public boolean switch, and hands its info object to one shared ProxyCollect,
 * with Activity and Context overloads behaving identically. collectStart also stores its info in
 * Utils.startInfo, and onPause/onResume use that stored value plus a pause timestamp to send the
 * start record again after a background period longer than 30 seconds. init passes configuration
 * strings to Utils setters and then asks UpLoadUtils to upload local xlog files, while onDestroy
 * closes the xlog through the same UpLoadUtils singleton.
 */
package com.zaltador.collect;

import android.app.Activity;
import android.content.Context;

import com.zaltador.collect.config.LocalEnvConstants;
import com.zaltador.collect.config.NetWorkEnvConstants;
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
import com.zaltador.collect.proxy.ProxyCollect;
import com.zaltador.collect.utils.UpLoadUtils;
import com.zaltador.collect.utils.Utils;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;

import java.util.Map;

public class ZaltadorCollect {

    /**
     * The canonical class name is used as the tag for every log line in this class.
     */
    private static final String TAG = ZaltadorCollect.class.getCanonicalName();

    /**
     * Volatile is what makes the double-checked locking in getInstance correct, so a thread that
     * sees a non-null reference also sees a fully constructed object.
     */
    private static volatile ZaltadorCollect _instance = null;

    /**
     * One ProxyCollect per singleton instance, so every collect call in the process goes through
     * the same proxy object.
     */
    private ProxyCollect proxy = new ProxyCollect();

    /**
     * Wall-clock millis of the latest onPause; it stays 0 until the first pause, so an onResume
     * before any pause sees a huge difference but still does nothing because isOnPause is false.
     */
    private long pauseTimer = 0L;

    /**
     * Set by every onPause and cleared only when onResume actually resends start data, so a short
     * background trip leaves it true until a later long one.
     */
    private boolean isOnPause;

    /**
     * Returned by getVersion and logged at the start of init.
     */
    private String _version = "3.1.0.11";
    // 游戏行为开关
    public boolean isOpenGameBehaviour = true;
    // 游戏启动开关
    public boolean isOpenGameStart = true;
    // 是否开启游戏下载
    public boolean isOpenGameDownload  = true;

    // 主开关
    public boolean isOpenMainXlogSwitch = true;

    // 初始化接口行为开关
    public boolean isOpenBehaviourSwitchForInitApi = true;

    // 是否开启采集
    public boolean isOpenCollect = true;

    /**
     * Plain holder fields with public getters and setters; they stay null until a caller sets
     * them.
     */
    public LocalEnvConstants localEnvConstants; // 内部环境

    public NetWorkEnvConstants netWorkEnvConstants; // 网络环境

    public LocalEnvConstants getLocalEnvConstants() {
        return localEnvConstants;
    }

    public void setLocalEnvConstants(LocalEnvConstants localEnvConstants) {
        this.localEnvConstants = localEnvConstants;
    }

    public NetWorkEnvConstants getNetWorkEnvConstants() {
        return netWorkEnvConstants;
    }

    public void setNetWorkEnvConstants(NetWorkEnvConstants netWorkEnvConstants) {
        this.netWorkEnvConstants = netWorkEnvConstants;
    }

    private ZaltadorCollect() {

    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two racing threads from each creating an instance.
     */
    public static ZaltadorCollect getInstance() {
        if (_instance == null) {
            synchronized (ZaltadorCollect.class) {
                if (_instance == null) {
                    _instance = new ZaltadorCollect();
                }
            }
        }
        return _instance;
    }

    /**
     * 采集激活设备
     */
    public void collectActivate(Activity activity, ActivateInfo info) {
        LogProxy.d(TAG, "activate collect.....");
        proxy.collectActivate(activity, info);
    }

    public void collectActivate(Context context, ActivateInfo info) {
        LogProxy.d(TAG, "activate collect.....");
        proxy.collectActivate(context, info);
    }

    /**
     * 启动采集，并记录启动信息
     */
    public void collectStart(Activity activity, StartInfo info) {
        LogProxy.d(TAG, "start collect....." + "," + JSON.toJSONString(info));
        proxy.collectStart(activity, info);
        // Stored after the proxy call and overwritten on every collectStart, so onResume always
        // replays the most recent start info.
        Utils.startInfo = info;
    }

    public void collectStart(Context context, StartInfo info) {
        LogProxy.d(TAG, "start collect....." + "," + JSON.toJSONString(info));
        proxy.collectStart(context, info);
        Utils.startInfo = info;
    }

    /**
     * 采集角色创建数据
     */
    public void collectCreateRole(Context context, CreateInfo info) {
        LogProxy.d(TAG, "create role collect.....");
        proxy.collectCreateRole(context, info);

    }

    public void collectCreateRole(Activity activity, CreateInfo info) {
        LogProxy.d(TAG, "create role collect.....");
        proxy.collectCreateRole(activity, info);

    }

    /**
     * 游戏登录行为
     */
    public void collectGameLogin(Activity activity, GameLoginInfo info) {
        LogProxy.d(TAG, "game login collect.....");
        proxy.collectGameLogin(activity, info);
    }

    public void collectGameLogin(Context context, GameLoginInfo info) {
        LogProxy.d(TAG, "game login collect.....");
        proxy.collectGameLogin(context, info);
    }

    /**
     * SDK登录类
     */
    public void collectSDKLogin(Activity activity, SDKLoginInfo info) {
        LogProxy.d(TAG, "sdk login collect.....");
        proxy.collectSDKLogin(activity, info);
    }

    public void collectSDKLogin(Context context, SDKLoginInfo info) {
        LogProxy.d(TAG, "sdk login collect.....");
        proxy.collectSDKLogin(context, info);
    }

    /**
     * SDK登录采集，先把账号名写入登录信息
     */
    public void collectSDKLogin(Activity activity, SDKLoginInfo info, String accountName) {
        LogProxy.d(TAG, "sdk login collect.....");
        // This writes the account name into the caller's own info object before forwarding, so the
        // caller's instance keeps that name afterwards.
        info.setAccountName(accountName);
        proxy.collectSDKLogin(activity, info);
    }

    public void collectSDKLogin(Context context, SDKLoginInfo info, String accountName) {
        LogProxy.d(TAG, "sdk login collect.....");
        info.setAccountName(accountName);
        proxy.collectSDKLogin(context, info);
    }

    /**
     * 用户自定义事件
     */
    public void collectUserDefined(Activity activity, UserDefinedInfo info) {
        // Unlike the other collect methods, this one forwards without logging.
        proxy.collectUserDefined(activity, info);
    }

    public void collectUserDefined(Context context, UserDefinedInfo info) {
        proxy.collectUserDefined(context, info);
    }

    /**
     * 事件采集类
     */
    public void collectEvent(Activity activity, EventInfo info) {
        LogProxy.d(TAG, "event collect.....");
        proxy.collectEvent(activity, info);
    }

    public void collectEvent(Context context, EventInfo info) {
        LogProxy.d(TAG, "event collect.....");
        proxy.collectEvent(context, info);
    }

    /**
     * 网络接口访问异常采集
     * @param activity
     * @param info
     */
    public void collectNetWorkError(Activity activity, NetWorkErrorInfo info) {
        LogProxy.d(TAG, "checkdomain network exception collect," + "interface.....");
        proxy.collectNetWorkError(activity, info);
    }

    public void collectNetWorkError(Context context, NetWorkErrorInfo info) {
        LogProxy.d(TAG, "checkdomain network exception collect," + "interface.....");
        proxy.collectNetWorkError(context, info);
    }

    /**
     * 网络请求接口的耗时
     */
    public void collectNetWorkConsume(Activity activity, NetWorkConsumeInfo info) {
        // The public name collectNetWorkConsume maps to the proxy's collectNetWorkConsumeTime.
        proxy.collectNetWorkConsumeTime(activity, info);
    }

    public void collectNetWorkConsume(Context context, NetWorkConsumeInfo info) {
        proxy.collectNetWorkConsumeTime(context, info);
    }

    /**
     * 游戏启动
     */
    public void collectGameStart(Context context, GameStartInfo info) {
        // Only isOpenGameStart is checked here; the main xlog switch is not consulted, so game
        // start data is sent even when the main switch is off.
        if (isOpenGameStart) {
            LogProxy.d(TAG, "gamestart collect....." + "," + JSON.toJSONString(info));
            proxy.collectGameStart(context, info);
        }
    }

    /**
     * 游戏下载
     */
    public void collectGameDownload(Context context, GameDownloadInfo info) {
        // Like collectGameStart, this is gated by its own switch alone.
        if (isOpenGameDownload) {
            LogProxy.d(TAG, "gamedownload collect....." + "," + JSON.toJSONString(info));
            proxy.collectGameDownload(context, info);
        }
    }


    /**
     * 游戏行为采集
     */
    public void collectGameBehaviour(Context context, Map<String, String> gameBehaviourMapParams) {
        LogProxy.d(TAG, "gameBehaviour collect.....");
        // It reads the flags through getInstance rather than this, but since the class is a
        // singleton both refer to the same object.
        LogProxy.d(TAG, "mainxlog :" + ZaltadorCollect.getInstance().isOpenMainXlogSwitch + ",behaviour api :"
                + ZaltadorCollect.getInstance().isOpenBehaviourSwitchForInitApi + ",game behaviour:" + ZaltadorCollect.getInstance().isOpenGameBehaviour
                + ",game start:" + ZaltadorCollect.getInstance().isOpenGameStart + ",game download:" + ZaltadorCollect.getInstance().isOpenGameDownload);
        // Decision table: with the main switch off nothing is recorded; with main on and the
        // init-API switch on, the data is recorded whatever isOpenGameBehaviour says; with main on
        // and the init-API switch off, it is recorded only if isOpenGameBehaviour is true.
        if (isOpenMainXlogSwitch) { // 如果总开关打开，才继续，总开关默认打开
            if (isOpenBehaviourSwitchForInitApi) { // 如果初始化接口开关也打开了，就直接记录
                proxy.collectGameBehaviour(context, gameBehaviourMapParams);
            } else { // 如果接口开关关闭了，就再判断游戏行为开关，打开了才记录
                LogProxy.d(TAG, "current isOpenBehaviourSwitchForInitApi  close");
                if (!isOpenGameBehaviour) {
                    LogProxy.d(TAG, "current gamebeviour close");
                } else {
                    proxy.collectGameBehaviour(context, gameBehaviourMapParams);
                }
            }
        } else {
            LogProxy.d(TAG, "current main xlog close");
        }
    }

    /**
     * SDK行为采集，与游戏行为采集用同一方法即可
     */
    public void collectSdkBehaviour(Context context, Map<String, String> gameBehaviourMapParams) {
        LogProxy.d(TAG, "sdkBehaviour collect.....");
        // No switch is checked here, so SDK behaviour is always forwarded, even when the main
        // switch is off.
        proxy.collectGameBehaviour(context, gameBehaviourMapParams);
    }

    /**
     * 网络异常域名检测
     */
    public void checkDomain(Context context, String isOpenCheckDomain, String checkDomainList, String sdkVersion) {
        LogProxy.d(TAG, "open checkdomain.....");
        // The flag and domain list strings are passed to Utils unchanged; this method does not
        // interpret them.
        Utils.checkDomain(context, isOpenCheckDomain, checkDomainList, sdkVersion);
    }

    /**
     * 记录暂停状态与暂停时间
     */
    public void onPause(Activity activity) {
        LogProxy.d(TAG, "ZaltadorCollect on Pause");
        // Both overloads only update the flag and timestamp, so several pauses in a row simply
        // move pauseTimer to the latest one.
        isOnPause = true;
        // 记录activity onPause的时间
        pauseTimer = System.currentTimeMillis();
    }

    public void onPause(Context context) {
        LogProxy.d(TAG, "ZaltadorCollect on Pause");
        isOnPause = true;
        // 记录activity onPause的时间
        pauseTimer = System.currentTimeMillis();
    }

    public void onResume(Activity activity) {
        LogProxy.d(TAG, "ZaltadorCollect on Resume");
        long currentTime = System.currentTimeMillis();
        // 如果当前时间减去pauseTimer的时间大于30s,就执行下面判断，否则，不做任何处理
        if ((currentTime - pauseTimer) > 30000) {
            LogProxy.d(TAG, "大于30s");
            // Resending needs both an earlier collectStart and a pause since the last resend. For
            // example, a pause at 1,000,000 and a resume at 1,040,000 give a difference of 40,000,
            // which is over 30,000, so start data is sent again and processId becomes "1040000". A
            // resume at 1,020,000 gives 20,000, so nothing happens and isOnPause stays true.
            if (Utils.startInfo != null && isOnPause) {
                isOnPause = false;
                LogProxy.d(TAG, "需要重新插入启动数据");
                // The stored StartInfo is sent again as it is; Utils.startInfo itself is not
                // replaced here.
                proxy.collectStart(activity, Utils.startInfo);
                // 重新生成processid
                Utils.processId = String.valueOf(currentTime);
            }
        } else {
            LogProxy.d(TAG, "小于30s");
        }
    }

    public void onResume(Context context) {
        LogProxy.d(TAG, "ZaltadorCollect on Resume");
        long currentTime = System.currentTimeMillis();
        // 如果当前时间减去pauseTimer的时间大于30s,就执行下面判断，否则，不做任何处理
        if ((currentTime - pauseTimer) > 30000) {
            LogProxy.d(TAG, "大于30s");
            if (Utils.startInfo != null && isOnPause) {
                isOnPause = false;
                LogProxy.d(TAG, "需要重新插入启动数据");
                proxy.collectStart(context, Utils.startInfo);
                // 重新生成processid
                Utils.processId = String.valueOf(currentTime);
            }
        } else {
            LogProxy.d(TAG, "小于30s");
        }
    }

    public void onDestroy(Activity activity) {
        // Both overloads ignore their argument and only close the xlog through the UpLoadUtils
        // singleton.
        UpLoadUtils.getInstance().closeXLog();

    }

    public void onDestroy(Context context) {
        UpLoadUtils.getInstance().closeXLog();

    }

    /**
     * 获取ft_collect的版本号
     */
    public String getVersion() {
        return _version;
    }
    /**
     * 初始化SDK有关于xlog的策略
     * @param mainXlogSwitch
     * @param openBehaviourSwitchForInitApi
     */
    public void init(Context context, String mainXlogSwitch, String openBehaviourSwitchForInitApi, String openSdkBehaviourSwitch, String openGameBehaviourList, String openGameStartAppList, String openGameDownloadAppList, String currentAppId, String xlogTimeTaskRule) {
        // The version is logged before the switches are applied, so the log shows which library
        // build received this configuration.
        LogProxy.d(TAG, "ft_collect version:" + _version);
        LogProxy.d(TAG, "mainxlog:" + mainXlogSwitch + ",behaviour for init:" + openBehaviourSwitchForInitApi
                + ",sdk behaviour:" + openSdkBehaviourSwitch + ",game behaviour:" + openGameBehaviourList + "game start:" + openGameStartAppList + "game download:" + openGameDownloadAppList
                + ",current AppId:" + currentAppId + ",xlogtimetask:" + xlogTimeTaskRule);
        // Each string is passed to Utils unchanged; the four app-list setters also receive
        // currentAppId so they can be evaluated against the current app.
        Utils.setMainXlogSwitch(mainXlogSwitch);
        Utils.setBehaviourSwitchForInitApi(openBehaviourSwitchForInitApi);
        Utils.setSdkBehaviourSwitch(openSdkBehaviourSwitch, currentAppId);
        Utils.setGameBehaviourCollect(openGameBehaviourList,currentAppId);
        Utils.setGameStartCollect(openGameStartAppList, currentAppId);
        Utils.setGameDownloadCollect(openGameDownloadAppList, currentAppId);
        Utils.setXlogTaskRule(xlogTimeTaskRule);

        // The upload is started only after every switch and the timer rule have been handed to
        // Utils.
        UpLoadUtils.getInstance().uploadLocalXlogFiles(context); // 如果本地有xlog文件，就上传
    }
}
