/*
 * Three language choices, as plain constants with no data.
 */
package com.obbedex.ft_sdk_tw.congfig;

public enum LanguageCode {
    CN, TW, US
}
