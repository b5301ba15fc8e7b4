package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;

/**
 * A game login report.
 */
public class GameLoginInfo extends ParamsInfo {
}
