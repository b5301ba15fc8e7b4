/*
 * Defines the string codes sent with collection events: login and registration types, button and
 * page ids, gift module ids, HTTP and watchdog error types, HTTP request types, module event
 * kinds, third-party action names, and event levels for SDK and game behaviour. All values share
 * one flat space of strings and many repeat across groups. For example "1" is
 * register-and-autologin, the first HTTP request type, the gift-open module and the module request
 * event. A code therefore has meaning only together with the field or group it is reported under.
 */
package com.zaltador.collect.config;

/**
 * The login and registration codes are not consecutive, and no login code in this class uses 14 or
 * 22. A provider's register-login and plain-login actions get different codes, e.g. Kakao
 * register-login is "15" and Kakao login is "16".
 */
public class CollectEventConstants {

    /**
     * 默认.
     */
    public static final String COL_DEFAULT = "0";
    /**
     * 注册兼自动登录.
     */
    public static final String COL_REGISTER_AND_AUTOLOGIN = "1";


    /**
     * 游戏外直接登录，无注册.
     */
    public static final String COL_AUTOLOGIN = "2";


    /**
     * 一键注册兼登录.
     */
    public static final String COL_ONEKEY_REGISTER_OR_LOGIN = "3";

    /**
     * 手机注册登录.
     */
    public static final String COL_PHONE_REGISTER_LOGIN = "4";


    /**
     * 登录框输入账号密码兼注册.
     */
    public static final String COL_INPUT_ACCOUNT_AND_PWD_LOGIN = "5";

    /**
     * 游戏内（回调）登录（今日不再提示之类的也走这个）.
     */
    public static final String COL_GAMELOGIN = "8";
    /**
     * QQ登录注册.
     */
    public static final String COL_QQ_REGISTER_LOGIN = "9";
    /**
     * 微信注册登录.
     */
    public static final String COL_WEIXIN_REGISTER_LOGIN = "10";

    /**
     * Facebook注册登录.
     */
    public static final String COL_FACEBOOK_REGISTER_LOGIN = "11";
    /**
     * Google注册登录.
     */
    public static final String COL_GOOGLE__REGISTER_LOGIN = "12";
    /**
     * Kakao注册登录.
     */
    public static final String COL_KAKAO_REGISTER_LOGIN = "15";

    /**
     * Naver注册登录.
     */
    public static final String COL_NAVER_REGISTER_LOGIN = "25";


    /**
     * Twitter注册登录.
     */
    public static final String COL_TWITTER_REGISTER_LOGIN = "28";

    /**
     * fgt注册登录.
     */
    public static final String COL_FGT_REGISTER_LOGIN = "23";
    /**
     * 直接游客登录(不弹登录框和联通联登录框).
     */
    public static final String COL_TRY_LOGIN = "17";
    /**
     * 试玩退出（直接登入需要登入之后注册账号）.
     */
    public static final String COL_CHANGETRY = "7";
    /**
     * KAKAO登入.
     */
    public static final String COL_KAKAO_LOGIN = "16";

    /**
     * naver登入.
     */
    public static final String COL_NAVER_LOGIN = "26";

    /**
     * Twitter登入.
     */
    public static final String COL_TWITTER_LOGIN = "29";

    /**
     * fgt登入.
     */
    public static final String COL_FGT_LOGIN = "24";

    /**
     * QQ登入.
     */
    public static final String COL_QQ_LOGIN = "20";
    /**
     * weixin登入.
     */
    public static final String COL_WEIXIN_LOGIN = "21";
    /**
     * Facebook登录.
     */
    public static final String COL_FACEBOOK_LOGIN = "18";
    /**
     * google登录.
     */
    public static final String COL_GOOGLE_LOGIN = "19";
    /**
     * 手机登入.
     */
    public static final String COL_PHONE_LOGIN = "13";
    /**
     * 游戏助手登入.
     */
    public static final String COL_GAMEHELPER_LOGIN = "27";
    /**
     * 点击试试按钮.
     */
    public static final String COL_BUTTON_TRY_LOGIN_ID = "BTN_TRY";
    /**
     * 点击自有账号按钮.
     */
    public static final String COL_BUTTON_SELF_LOGIN_ID = "BTN_SELF_LOGIN";
    /**
     * 点击Facebook登录按钮.
     */
    public static final String COL_BUTTON_FACEBOOK_LOGIN_ID = "BTN_FB_LOGIN";

    /**
     * Google counterpart of the Facebook button id above, recorded when that login button is
     * clicked.
     */
    public static final String COL_BUTTON_GOOGLE_LOGIN_ID = "BTN_GOOGLE_LOGIN";

    /**
     * 游戏在试玩状态下被踢去登录.
     */
    public static final String COL_TRYLOGIN_IN_GAME = "6";
    /**
     * 登录页面id
     */
    public static final String COL_PAGE_INIT_ID = "PAGE_INIT";

    /**
     * 登录页面index_id
     */
    public static final String COL_PAGE_INDEX_ID = "PAGE_INDEX";
    /**
     * 游戏ID-光头强战争.
     */
    public static final String COL_GAME_ID_GTQZ = "12";

    /**
     * 打开礼包.
     */
    public static final String COL_LOAD_GIFT_MODULEID = "1";

    /**
     * 领取礼物.
     */
    public static final String COL_CLICK_GIFT_MODULEID = "2";
    /**
     * 打开礼包页面.
     */
    public static final String COL_OPEN_GIFT_PAGEID = "sdk_lb_1";

    /*
     * http 请求造成的异常
     */
    /**
     * 各种接口；返回的异常，如泛型转换，空，数据不完整
     */
    public static final String COL_HTTP_RESPONE_CON_TIME_OUT = "001";
    /**
     * 请求本地网络异常,如：联接不上；请求不到
     */
    public static final String COL_HTTP_REQUEST_LOCAL_NETWORK_EXCEPTION = "002";
    /**
     * 本地 base_account文件被删除
     */
    public static final String COL_HTTP_LOCAL_BASE_ACCOUNT_FILE_DELETED = "003";

    /**
     * 守护线程异常捕获上报值
     */
    /**
     * 之前首次进程时发生异常
     */
    public static final String COL_GET_FIRST_PRE_EXCEPTION_TYPE = "97";

    /**
     * 记录当前客户端提示信息异常（网络不通，后台返回异常相关 ）
     */
    public static final String COL_CLIENT_TIPS_EXCEPTION_TYPE = "98";

    /**
     * 记录当前客户端 API名，做了删除本地base_accout操作
     */
    public static final String COL_CLIENT_API_NAME_DELETE_BASE_ACCOUNT_FILE = "deleteBaseAccountFile";

    /**
     * 记录当前客户端 watchdog目前采集操作类型
     */
    public static final String COL_CLIENT_OPERATION_TYPE = "100";

    /**
     * Shares the value "11" with the Facebook register-login code, so the two can be told apart
     * only by the field they are reported in.
     */
    public static final String COL_GET_EMAIL_TEMPLATE_EXCEPTION = "11";

    /**
     * http请求类型
     */
    /**
     * 首次请求
     */
    public static final String COL_HTTP_TYPE_FIRST = "1";
    /**
     * 请求
     */
    public static final String COL_HTTP_TYPE_REQUEST = "3";
    /**
     * 检测域名
     */
    public static final String COL_HTTP_CHECK_DOMAIN = "6";
    /**
     * 代表404等服务端错误
     */
    public static final String COL_HTTP_RESPONE_NOT_FOUND = "404";

    /**
     * 模块请求事件
     */
    public static final String COL_MODULE_REQUEST_EVENT = "1";
    /**
     * 模块点击事件
     */
    public static final String COL_MODULE_CLICK_EVENT = "2";
    /**
     * H5 module event kind, continuing the module event numbering after request "1" and click "2".
     */
    public static final String COL_MODULE_H5_EVENT = "3";
    /**
     * Fourth module event kind; the four module event values "1" to "4" equal the four game
     * behaviour event types below, so the two groups must not be mixed in one field.
     */
    public static final String COL_MODULE_SUBMIT_EVENT = "4";

    /**
     * 当前页面未知异常（程序运行时）
     */
    public static final String COL_PROGRAM_RUNTIME_EXCEPTION = "101";

    /**
     * 违反pp规定用户选择拒绝时的记录数值.
     */
    public static final String COL_CLIENT_PPRULE_ERROR_TYPE = "7";

    /**
     * 点击Google支付.
     */
    public static final String COL_CALL_GOOGLE_PAY = "callgooglepay";

    /**
     * 点击Google登录.
     */
    public static final String COL_CALL_GOOGLE_LOGIN = "callgooglelogin";
    /**
     * 点击Facebook登录.
     */
    public static final String COL_CALL_FACEBOOK_LOGIN = "callfacebooklogin";
    /**
     * 点击Facebook分享.
     */
    public static final String COL_CALL_FACEBBOOK_SHARE = "callfacebookshare";

    /**
     * SDK 行为采集 事件等级定义.
     */
    /**
     * 全部事件采集.
     */
    public final static String SDK_BEHAVIOUR_EVENT_TYPE_ALL = "sdk01";
    /**
     * 自定义行为采集.
     */
    public final static String SDK_BEHAVIOUR_EVENT_TYPE_CUSTOMIZE = "sdk02";
    /**
     * 异常采集.
     */
    public final static String SDK_BEHAVIOUR_EVENT_TYPE_EXCEPTION = "sdk03";


    /**
     * 游戏 行为采集 事件定义.
     */
    /**
     * 全部事件采集.
     */
    public final static String GAME_BEHAVIOUR_EVENT_TYPE_ALL = "1";
    /**
     * 自定义行为采集.
     */
    public final static String GAME_BEHAVIOUR_EVENT_TYPE_CUSTOMIZE = "2";
    /**
     * 异常采集.
     */
    public final static String GAME_BEHAVIOUR_EVENT_TYPE_EXCEPTION = "3";
    /**
     * 游戏开始.
     */
    public final static String GAME_BEHAVIOUR_EVENT_TYPE_START = "4";


}
