package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;

/**
 * An app start report.
 */
public class StartInfo extends ParamsInfo {
}
