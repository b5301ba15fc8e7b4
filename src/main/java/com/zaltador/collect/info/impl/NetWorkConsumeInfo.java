package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;

/**
 * A request time report.
 */
public class NetWorkConsumeInfo extends ParamsInfo {
}
