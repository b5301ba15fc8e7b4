package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;

/**
 * A game download step report.
 */
public class GameDownloadInfo extends ParamsInfo {
}
