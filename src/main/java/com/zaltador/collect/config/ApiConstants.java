/*
 * Holds the collection endpoint roots for mainland and overseas traffic, a separate pair of roots
 * for behaviour collection, an upload path, and the file-name suffixes that label each kind of
 * behaviour beacon. The domain fields and the test upload URL are plain public statics, so any
 * code can reassign them at run time. The upload path and every suffix are final.
 */
package com.zaltador.collect.config;

public class ApiConstants {
    /**
     * 基础采集主域名.
     */
    public static String Base_Collect_Root_Domain_Mainland = "https://gc.collect-cn.example/";

    /**
     * Overseas counterpart of the mainland base root above; both end in a slash, so a relative
     * path can be appended directly.
     */
    public static String Base_Collect_Root_Domain_Oversea = "https://gc.collect-intl.example/";

    /**
     * 行为采集主域名.
     */
    public static String Behaviour_Collect_Root_Domain_Mainland = "http://gce.collect-cn.example/";

    /**
     * Overseas behaviour root; like its mainland pair it uses http, while the base collection
     * roots use https.
     */
    public static String Behaviour_Collect_Root_Domain_Oversea = "http://gce.collect-intl.example/";

    /**
     * 正式环境域名http地址.
     */
    public static String httpUrl = "";

    /**
     * 开放平台-上传日志
     */
    public static final String UPLOAD_XLOG_FILE = "ad/uploadFile";
    /**
     * 开放平台-上传日志 本地测试环境
     */
    public static String UPLOAD_XLOG_FILE_URL_TEST = "http://192.168.0.148:8001/ad/uploadFile";

    /**
     * 游戏行为
     */
    /**
     * 网络错误数据
     */
    public static final String Suffix_network_error = "_b.gif";
    /**
     * 用户自定义行为
     */
    public static final String Suffix_user_defined = "_de.gif";
    /**
     * 用户登录行为
     */
    public static final String Suffix_login = "_l.gif";
    /**
     * 事件页面行为
     */
    public static final String Suffix_event_page = "_e.gif";
    /**
     * 网络请求耗时行为
     */
    public static final String Suffix_network_consume = "_rt.gif";
    /**
     * 游戏开始行为
     */
    public static final String SUFFIX_GAME_START = "_st.gif";
    /**
     * 游戏启动行为
     */
    public static final String Suffix_start = "_s.gif";
    //游戏下载行为
    public static final String SUFFIX_GAME_DOWNLOAD = "_dp.gif";
    /**
     * 激活行为
     */
    public static final String Suffix_activate = "_a.gif";
    /**
     * 创建角色行为
     */
    public static final String Suffix_create_role = "_c.gif";
}
