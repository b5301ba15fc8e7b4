package com.jalvivel.foundation.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String checks for account names and passwords, and the md5 used to sign requests.
 */
public class StringUtility {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Lower-case hex md5 of the UTF-8 bytes, 32 characters.
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean stringInRange(String s, int min, int max) {
        return s != null && s.length() >= min && s.length() <= max;
    }

    public static boolean stringIncludeLetter(String s) {
        return s.matches(".*[a-zA-Z].*");
    }

    /**
     * One character repeated, like "aaaaaa".
     */
    public static boolean stringIsSameLetter(String s) {
        return s.length() > 0 && s.replace(s.substring(0, 1), "").isEmpty();
    }

    /**
     * Each character one above the one before, like "123456" or "abcdef".
     */
    public static boolean stringIsASC(String s) {
        return steps(s, 1);
    }

    /**
     * Each character one below the one before, like "654321".
     */
    public static boolean stringIsDESC(String s) {
        return steps(s, -1);
    }

    private static boolean steps(String s, int step) {
        for (int i = 1; i < s.length(); i++) {
            if (s.charAt(i) - s.charAt(i - 1) != step) {
                return false;
            }
        }
        return s.length() > 1;
    }
}
