package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;

/**
 * A report the game defines.
 */
public class UserDefinedInfo extends ParamsInfo {
}
