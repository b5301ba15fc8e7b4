/*
 * Looks up resource ids at run time by name and type in the calling context's own package, so code
 * can reach layouts, views, strings, drawables and colors without the generated R class.
 */
package com.obbedex.ft_sdk_tw.utils;

import android.content.Context;

/**
 * Resource ids by name, in the app's package.
 */
public class ReflectResourceId {
    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so callers get 0
     * rather than an exception.
     */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
