/*
 * Maps each collected field to the short query key it is sent under, which keeps beacon URLs
 * small. Keys are not all unique. "ep" serves both the H5 built-in event marker and the page id.
 * "ae" serves both the server error message and the ask error. The two members of each pair cannot
 * be told apart by key alone.
 */
package com.zaltador.collect.config;

public class ParamsConstants {
    /**
     * H5加载页面页面标识(class).
     */
    public static final String ELEMENT_ID = "em";
    /**
     * H5加载页面页面标识(id).
     */
    public static final String ELEMENT_BUILT_IN_ID = "eb";
    /**
     * H5内置事件标识
     */
    public static final String ELEMENT_PROCEDURE = "ep";
    /**
     * 推广ID
     */
    public static final String ADVERTISEMENT_id = "ad";
    /**
     * 首次安装标志
     */
    public static final String FIRST_INSTALL = "fs";
    /**
     * 首次启动游戏标志
     */
    public static final String FIRST_START = "fst";
    /**
     * 游戏包旧版本号
     */
    public static final String OLD_VERSION = "th";
    /**
     * 创建角色时间
     */
    public static final String D_CREATE = "t";
    /**
     * 游戏租服ID
     */
    public static final String SERVER_ID = "s";
    /**
     * 角色ID
     */
    public static final String ROLE_ID = "r";
    /**
     * 用户ID
     */
    public static final String USER_ID = "p";
    /**
     * 操作类型
     */
    public static final String OPERATE_TYPE = "ot";
    /**
     * 邀请人ID
     */
    public static final String INVITER_ID = "in";
    /**
     * 扩展参数
     */
    public static final String EXTRA_PARAM = "epa";
    /**
     * 角色等级.
     */
    public static final String ROLE_LEVEL = "rl";
    /**
     * 游戏数据来源ID.
     */
    public static final String PRODUCT_FROM_ID = "f";
    /**
     * 游戏启动方式.
     */
    public static final String START_TYPE = "st";

    /**
     * 弹窗口或提示内容ID.
     */
    public static final String PAGE_ID = "ep";

    /**
     * 请求域名.
     */
    public static final String SOURCE_DOMAIN_NAME = "d";

    /**
     * 服务端请求返回异常消息，仅供参考.
     */
    public static final String GAME_ERROR_CODE = "ae";

    /**
     * 事件类型
     */
    public static final String EVENT_TYPE = "et";
    /**
     * 产品（游戏）ID。
     */
    public static final String PRODUCT_ID = "a";

    /**
     * From here on the keys carry no comments, so their meaning rests on the constant names; check
     * that a new key's string is not already taken above before adding it.
     */
    public static final String LOGIN_TYPE = "lt";
    public static final String SDK_VERSION = "sv";
    public static final String E5 = "e5";
    public static final String LOGIN_EXTRAPARAMS = "e4";
    public static final String EVENTID = "eid";


    /**
     * Process-tracking keys: state, result time, polling count and process id, followed by ip,
     * patch id, and error code and message.
     */
    public static final String PROCESS_STATE = "ps";
    public static final String RESULT_TIME = "rst";
    public static final String POLLING_NUMBER = "pn";
    public static final String PROCESS_ID = "pi";
    public static final String IP = "ip";
    public static final String PATCH_ID = "pti";
    public static final String ERROR_CODE = "ec";
    public static final String ERROR_MSG = "ei";

    /**
     * 询问类型
     */
    public static final String ASK_TYPE = "at";
    /**
     * 询问地址
     */
    public static final String ASK_URL = "au";
    /**
     * Same key "ae" as GAME_ERROR_CODE above, so an ask error and a server error message share one
     * parameter name.
     */
    public static final String ASK_ERROR = "ae";
    public static final String RECEIVE_ID = "rp";

    public static final String UNION_NAME = "un";
    public static final String UNION_ID = "ui";
    public static final String ROLE_NAME = "rn";
    public static final String ROLE_VO = "vo";
    public static final String SHARE_ID = "sh";

    /**
     * 渠道号.
     */
    public static final String SDK_CHANNEL_CODE = "si";

    /**
     * Separate from FIRST_INSTALL, which is sent as "fs"; this SDK first-install flag is sent as
     * "nt".
     */
    public static final String SDK_FIRST_INSTALL = "nt";

}
