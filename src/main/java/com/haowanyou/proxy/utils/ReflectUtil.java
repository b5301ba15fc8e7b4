package com.haowanyou.proxy.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class ReflectUtil {
    /**
     * Calls the public method of that name taking as many arguments; null when there is none or it
     * fails.
     */
    public static Object invoke(Object target, String methodName, Object... args) {
        if (target == null) {
            LogUtil.i("invoke target is null : " + methodName);
            return null;
        }
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(target, args);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        LogUtil.i("invoke method not found : " + methodName);
        return null;
    }

    /**
     * The drawable's id under the app's package, 0 when it has none of that name.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
