/*
 * Strips white space from each insertion, so pasting "a b" leaves "ab". When nothing is removed it
 * returns null, and the text is kept as typed.
 */
package com.obbedex.ft_sdk_tw.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps white space out of an account name.
 */
public class BJMInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString();
        String kept = typed.replaceAll("\\s", "");
        return kept.equals(typed) ? null : kept;
    }
}
