package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;

/**
 * An app activation report.
 */
public class ActivateInfo extends ParamsInfo {
}
