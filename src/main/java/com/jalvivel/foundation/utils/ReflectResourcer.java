/*
 * Looks up a string resource id by name; it returns 0 when no such string exists.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;

public class ReflectResourcer {
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
