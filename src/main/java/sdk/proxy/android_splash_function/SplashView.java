package sdk.proxy.android_splash_function;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bjm.splash.R;

/**
 * The full-window splash: one image at a time, fitted over a cropped fill of the same image.
 */
public class SplashView extends FrameLayout {
    private final ImageView splash;
    private final ImageView fill;

    public SplashView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.roundtable_splash, this, true);
        splash = findViewById(R.id.iv_rt_splash);
        fill = findViewById(R.id.iv_rt_splash_fill);
    }

    public void setSplashDrawable(int resId) {
        fill.setImageResource(resId);
        splash.setImageResource(resId);
    }
}
