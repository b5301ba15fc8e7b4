/*
 * String constants for order types, currency types and payment channel IDs.
 */
package com.jalvivel.foundation.config;

public class PayConstants
{
	/**
	 * 普通充值
	 */
	public static final String ORDER_TYPE_NORMAL = "1";
	/**
	 * 消费充值
	 */
	public static final String ORDER_TYPE_CONSUME = "2";

	/**
	 * These codes are strings, so compare them with equals rather than ==.
	 */
	public static final String PAY_COIN_TYPE_US = "U";
	public static final String PAY_COIN_TYPE_KOREA = "K";
	public static final String PAY_COIN_TYPE_RMB = "C";
	public static final String PAY_ID_GOOGLE = "150";
	public static final String PAY_ID_ONESTORE = "203";
	public static final String PAY_ID_NAVER = "202";

}
