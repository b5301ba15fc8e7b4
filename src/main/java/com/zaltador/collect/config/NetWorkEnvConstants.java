/*
 * Names the two URL schemes, plain HTTP or HTTPS.
 */
package com.zaltador.collect.config;

public enum NetWorkEnvConstants {
    HTTP, HTTPS
}
