package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;

/**
 * A game start step report.
 */
public class GameStartInfo extends ParamsInfo {
}
