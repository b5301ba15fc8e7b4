/*
 * Shows a splash for the engine and tells it when the splash is done, with a minimum of about
 * three seconds before a requested close. showSplash starts a one-second tick counter and asks the
 * channel for image lists. It then passes the list for the current orientation to
 * BJMSplashFunction, which reports onSdkSplashFinished when it completes. dissmissSplash stops the
 * counter and closes at once, or waits out the rest of three seconds, then also reports
 * onSdkSplashFinished. The cocos2d and u3d entry points ignore their arguments and call these two
 * methods.
 */
package sdk.proxy.mediator;

import android.os.Handler;

import com.haowanyou.proxy.utils.GameProxyUtil;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.ScreenUtil;

import gf.roundtable.util.FTMediator;

import java.util.ArrayList;
import java.util.List;

import sdk.protocol.ISplashProtocol;
import sdk.protocol.base.RTPlugin;
import sdk.protocol.listener.SplashListener;
import sdk.protocol.model.Params;
import sdk.proxy.android_splash_function.BJMSplashFunction;

/**
 * Splash mediator
 */
public class BJMSplashMediator extends RTPlugin implements ISplashProtocol {

    /**
     * Counts roughly whole seconds since showSplash started timeRunnable.
     */
    private int currentSecond = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that creates this plugin.
     */
    private Handler handler = new Handler();
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself every 1000 ms until dissmissSplash removes it.
            // handler.post runs the first tick without delay, so the count reaches 1 almost at
            // once.
            currentSecond++;
            handler.postDelayed(this, 1000);
        }
    };

    public void cocos2dShowSplash(Params params) {
        showSplash(1.5f);
    }

    public void cocos2dCloseSplash(Params params) {
        dissmissSplash("");
    }

    public void u3dShowSplash() {
        showSplash(1.5f);
    }

    public void u3dCloseSplash() {
        dissmissSplash("");
    }

    @Override
    public void showSplash(float allSecond) {
        LogUtil.i("show splash");
        handler.post(timeRunnable);
        FTMediator.getInstance().getChannel().startSplash(new SplashListener() {
            @Override
            public void success(String[] landscape, String[] portrait) {
                LogUtil.i("channel return splash");
                List<String> list = new ArrayList<>();
                // Only the image array for the current orientation is used. Landscape is chosen
                // when screenOrientation returns true, and an empty array gives an empty list.
                if (ScreenUtil.screenOrientation(getActivity())) {
                    // the orientation is Landscape
                    if (landscape.length > 0) {
                        for (String data : landscape) {
                            list.add(data);
                        }
                    }
                } else {
                    // the orientation is Portrait
                    if (portrait.length > 0) {
                        for (String data : portrait) {
                            list.add(data);
                        }
                    }
                }
                LogUtil.i("splash plugin start show splash");
                // The duration given here is 1.5 whatever allSecond was passed. Only
                // splashComplete acts, telling the engine onSdkSplashFinished.
                BJMSplashFunction.getInstance().showSplash(1.5f, list, new BJMSplashFunction.Listener() {
                    @Override
                    public void splashStart() {

                    }

                    @Override
                    public void splashComplete() {
                        GameProxyUtil.onProxyToEngine("onSdkSplashFinished");
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }
        });
    }

    @Override
    public void dissmissSplash(String id) {
        try {
            LogUtil.i("dismiss splash");
            if (handler != null) {
                // Removing the runnable freezes currentSecond at the number of ticks so far.
                handler.removeCallbacks(timeRunnable);
                // After 3 or more ticks the splash closes at once. Under 3, closing is posted for
                // the seconds left to 3: 2 ticks gives 1000 ms, and 0 gives 3000 ms.
                if (currentSecond >= 3) {
                    BJMSplashFunction.getInstance().dissmissSplash("");
                    GameProxyUtil.onProxyToEngine("onSdkSplashFinished");
                } else {
                    // The delayed close runs on the activity's main looper.
                    new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BJMSplashFunction.getInstance().dissmissSplash("");
                            GameProxyUtil.onProxyToEngine("onSdkSplashFinished");
                        }
                    }, (3 - currentSecond) * 1000);
                }
            } else {
                BJMSplashFunction.getInstance().dissmissSplash("");
                GameProxyUtil.onProxyToEngine("onSdkSplashFinished");
            }
        } catch (Exception e) {
            e.printStackTrace();
            BJMSplashFunction.getInstance().dissmissSplash("");
            GameProxyUtil.onProxyToEngine("onSdkSplashFinished");
        }
    }
}
