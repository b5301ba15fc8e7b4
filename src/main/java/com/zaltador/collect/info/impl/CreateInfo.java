package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;

/**
 * A role creation report.
 */
public class CreateInfo extends ParamsInfo {
}
