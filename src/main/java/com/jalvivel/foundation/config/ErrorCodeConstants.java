/*
 * Integer result codes: 0 means success and 1 means failure, alongside specific server codes and
 * two codes that the SDK sets itself.
 */
package com.jalvivel.foundation.config;

public class ErrorCodeConstants
{
	public static final int ERROR_CODE_SUCCESS = 0;// 服务端返回值为0
	// 标识1表示失败
	public static final int ERROR_CODE_FAILD = 1;
	/**
	 * 服务端返回10001表示TOKEN失效
	 */
	public static final int REQUEST_CODE_TOKRN_INVALIDATE = 10001;
	/**
	 * 服务端返回11012表示充值后返回值判断成功
	 */
	public static final int ERROR_CODE_RECHARGECARDRESULTCODE_SUCCESS = 11012;

	public static final int ERROR_CODE_NEED_PIC_VERIFY_CODE_CHECK = 14001;
	/**
	 * SDK内部判断错误码，以对话框方式提示的判断码
	 */
	public static final int ERROR_CODE_SHOW_DIALOG = 500000;
	/**
	 * SDK内部判断错误码对于充值后返回值的判断订单状态码
	 **/
	public static final int ERROR_CODE_PAYORDERCODE = 11016;

}
