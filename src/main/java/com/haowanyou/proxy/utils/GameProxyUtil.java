package com.haowanyou.proxy.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import sdk.protocol.base.RTGlobal;

/**
 * Sends messages to the game: each reaches acceptCallback(name, args) of the proxy callback object
 * the game set on RTGlobal, on the UI thread.
 */
public class GameProxyUtil {

    /**
     * The payload, text or a JSON object, reaches the game as text.
     */
    public static void onProxyToGame(Activity activity, String event, Object payload) {
        deliver(event, String.valueOf(payload));
    }

    /**
     * An engine-level notification, with no payload.
     */
    public static void onProxyToEngine(String event) {
        deliver(event);
    }

    public static JSONObject createEvent(String name, JSONObject data) {
        JSONObject event = new JSONObject();
        event.put("name", name);
        event.put("data", data);
        return event;
    }

    /**
     * Takes an event made by createEvent and hands the game its name and its data.
     */
    public static void callUnity(String json) {
        JSONObject event = JSON.parseObject(json);
        deliver(event.getString("name"), event.getString("data"));
    }

    private static void deliver(final String event, final Object... args) {
        LogUtil.i(String.format("to game : %s", event));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ReflectUtil.invoke(RTGlobal.getInstance().getProxyCallback(), "acceptCallback", event, args);
            }
        });
    }
}
