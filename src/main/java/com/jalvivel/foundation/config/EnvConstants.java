package com.jalvivel.foundation.config;

/**
 * The server environment the SDK works against.
 */
public enum EnvConstants {
    TEST, PRODUCE
}
