package com.obbedex.ft_sdk_tw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input field whose text the pages read and set as a String.
 */
public class ClearEditText extends EditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getEditText() {
        return getText().toString();
    }

    public void setEditText(String text) {
        setText(text);
    }

    public EditText getEdit() {
        return this;
    }
}
