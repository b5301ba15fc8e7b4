package com.zaltador.collect.config;

/**
 * Where the reports go: the mainland or the overseas collect domains.
 */
public enum LocalEnvConstants {
    DOMESTIC, OVERSEAS
}
