/*
 * Application-wide constants: storage and header key strings, login passport suffixes, screen
 * orientation flags, SMS action names, image compression and polling settings, and file save
 * types. Every member is a static final primitive or string, so callers read them without creating
 * an instance.
 */
package com.jalvivel.foundation.config;

/**
 * 应用级别的常量配置参数
 *
 */
public class SysConstants
{
	/**
	 * 请求token key
	 */
	public static final String CURRENT_USERA_TOKEN = "CURRENT_USERA_TOKEN";
	/**
	 * This has the same value as ErrorCodeConstants.ERROR_CODE_SUCCESS, so either constant matches
	 * a return code of 0.
	 */
	public static final int ERROR_CODE_SUCCESS = 0;
	public static final String CURR_PASSPORT_IS_EXPIRED = "CURR_PASSPORT_IS_EXPIRED";
	/**
	 * CDN 存贮的 key
	 */

	public static final String CDN_JSON_FILE_NAME = "BJGMSDK_CDN_JSON";
	/**
	 * 各登录方式的通行证后缀
	 */
	public static final String TRY_LOGIN_PASSPORT_POSTFIX = "@t";
	/**
	 * Every suffix starts with "@" and no two login methods share one.
	 */
	public static final String Facebook_LOGIN_PASSPORT_POSTFIX = "@fb";
	public static final String Google_LOGIN_PASSPORT_POSTFIX = "@gg";
	public static final String TWITTER_LOGIN_PASSPORT_POSTFIX = "@wt";
	public static final String NAVER_LOGIN_PASSPORT_POSTFIX = "@nv";

	/**
	 * Each of these key strings is identical to its own constant name.
	 */
	public static final String CURRENT_API_BIND_PHONE_NUM = "CURRENT_API_BIND_PHONE_NUM";
	public static final String CURRENT_USER_EMAIL_BIND_HEADER = "CURRENT_USER_EMAIL_BIND_HEADER";
	public static final String CURRENT_USER_EMAILANDPHONE_INFO_HEADER = "CURRENT_USER_EMAILANDPHONE_INFO_HEADER";
	public static final String EMAIL_BIND_STATUS = "EMAIL_BIND_STATUS";

	/**
	 * Unlike most neighbouring keys, this value and TRY_CHANGE_FLAG are lower-case and differ from
	 * the constant name.
	 */
	public static final String TRY_CHANGE_NAME_AND_PWD = "try_change_nap";
	/**
	 * 0横屏，1竖屏
	 */
	public static final int BJMGF_Screen_Orientation_Portrait = 1;
	public static final int BJMGF_Screen_Orientation_Landscape = 0;
	/**
	 * 试玩修改标识字段
	 */
	public static final String TRY_CHANGE_FLAG = "try_change_flag";
	public static final String MODIFY_PASSWORD_USER_NAME = "MODIFY_PASSWORD_USER_NAME";

	public static final String GHOST_CHANGE_AUTH_USER_NAME = "GHOST_CHANGE_AUTH_USER_NAME";

	/**
	 * 缓存任务生命周期
	 */
	public static final int TASK_LIFE_CYCLE = 60;

	public static final String SENT_SMS_ACTION = "sent_sms_action";

	public static final String DELIVERED_SMS_ACTION = "delivered_sms_action";

	/**
	 * 图片默认压缩质量
	 */
	public static final int JPG_QUALITY = 80;
	/**
	 * 经过压缩最大的尺寸
	 */
	public static final int SIZE_MAX = 800;
	/**
	 * 轮询延迟时间
	 */
	public static final int TASK_POLLING_DELAY_TIME = 0;

	/**
	 * 轮询最大时间
	 */
	public static final int TASK_POLLING_MAX_TIME = 60000;
	/**
	 * 轮询周期
	 */
	public static final int TASK_POLLING_PERIOD_TIME = 1000;

	/**
	 * The two save types use distinct adjacent values, 19 and 20, so a stored type tells image and
	 * audio apart.
	 */
	public static final int FILE_SAVE_TYPE_IMAGE = 19;
	public static final int FILE_SAVE_TYPE_AUDIO = 20;

}
