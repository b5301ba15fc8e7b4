/*
 * Shows a full-screen sequence of drawable images over the current activity, each for a fixed
 * number of seconds, and reports start, completion and dismissal through a Listener. showSplash
 * stores the listener and calls init, which turns image names into drawable ids and creates the
 * view and Handler; then show attaches the view to the window's decor view and starts a runnable
 * that posts itself again to step through the ids. One shared instance keeps the index, id list,
 * view and flags between calls. Dismissal removes the view on its own, without stopping the timer
 * loop.
 */
package sdk.proxy.android_splash_function;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.ReflectUtil;

import java.util.ArrayList;
import java.util.List;

import sdk.protocol.base.RTGlobal;

public class BJMSplashFunction {
    public interface Listener{
        //splash开始
        void splashStart();
        //splash结束
        void splashComplete();
        //dismiss公用
        void dismiss();
    }

    private List<Integer> listImageId = new ArrayList<>();

    private Listener mListener;
    /**
     * Volatile together with the double null check in getInstance means a thread that sees a
     * non-null instance also sees it fully constructed, and only the first caller inside the lock
     * creates it.
     */
    private static volatile BJMSplashFunction instance=null;

    private int imageIndex = 0;

    private ViewGroup rootViewGroup = null;
    private SplashView splashView = null;
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

    private float mSecond = 0;
    private Handler handler = null;

    public static BJMSplashFunction getInstance(){
        if(instance == null){
            synchronized (BJMSplashFunction.class){
                if(instance == null){
                    instance = new BJMSplashFunction();
                }
            }
        }
        return instance;
    }


    /**
     * Any exception from init or show is caught and printed here, so the caller gets neither an
     * exception nor a listener callback for that failure.
     */
    public void showSplash(float second,List<String> imageNames,Listener listener){
        try {
            mListener = listener;
            if(init(RTGlobal.getInstance().getContext(),imageNames,second)){
                LogUtil.i("splash function show splash");
                show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //close splash
    private boolean isComplete = false;
    private boolean isGameCall = false;
    /**
     * The argument is ignored: the splash is removed at once, with no wait for the game-call and
     * completion flags that dismiss(String) checks.
     */
    public void dissmissSplash(String value){
        dissmissSplash();
    }

    private boolean init(Context context,List<String> imageNames,float second){

        // When the bjm_splash drawable exists, it is appended to the given list, followed by
        // bjm_splash_0, bjm_splash_1 and so on until the first missing index. For example, with
        // bjm_splash, bjm_splash_0 and bjm_splash_1 present, three names are added.
        int id = ReflectUtil.getDrawableId(context,"bjm_splash");
        if (id > 0) {
            if(imageNames == null) {
                imageNames = new ArrayList<String>();
            }
            imageNames.add("bjm_splash");
            for (int i=0;  ; i++) {
                id = ReflectUtil.getDrawableId(context, "bjm_splash_" + i);
                if (id > 0) {
                    imageNames.add("bjm_splash_" + i);
                } else {
                    break;
                }
            }
        }

        // With no names to show, completion is reported at once and show is never reached.
        if(imageNames == null || imageNames.size() == 0){
            mListener.splashComplete();
            return false;
        }

        // A Handler made with no arguments binds to the calling thread's Looper, so the image loop
        // runs on the thread that called showSplash.
        handler = new Handler();
        mSecond = second;

        splashView = new SplashView(context);
        rootViewGroup = RTGlobal.getInstance().getActivity().findViewById(android.R.id.content);

        ImageView iv;

        for(int i=0;i<imageNames.size();++i){
            iv = new ImageView(context);
            iv.setBackgroundColor(0);
            String imgName = imageNames.get(i);
            int imageId = ReflectUtil.getDrawableId(context,imgName);
            // Names with no matching drawable are skipped, so listImageId can be shorter than
            // imageNames.
            if(imageId > 0) {
                listImageId.add(imageId);
            }
        }

        return true;

    }

    private void show(){
        try {
            if(mListener != null){
                mListener.splashStart();
            }

            ViewGroup viewGroup = (ViewGroup) RTGlobal.getInstance().getActivity().getWindow().getDecorView();
            viewGroup.addView(splashView,layoutParams);
            // Posting with no delay shows the first image at once; each later image follows after
            // mSecond seconds.
            handler.post(runnable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void dismiss(){
        dissmissSplash();
    }

    private void dismiss(String value){
        if ("1".equals(value)) {
            isGameCall = true;
        }
        // The splash is removed only once both the game's "1" and the completion flag have
        // arrived, in either order; both flags are then cleared.
        if(isGameCall && isComplete){
            isComplete = false;
            isGameCall = false;
            dissmissSplash();
        }
    }

    private void dissmissSplash(){
        try{
            LogUtil.i("splash function dissmiss splash");
            ViewGroup viewGroup = (ViewGroup) RTGlobal.getInstance().getActivity().getWindow().getDecorView();
            viewGroup.removeView(splashView);
            // With the view set to null, later runnable ticks skip drawing but still advance the
            // index, so completion is still reported.
            splashView = null;
            if(mListener != null){
                mListener.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private Runnable runnable = new Runnable() {
        public void run() {
            if(handler != null){
                // Once every image has had its turn (shown, or passed after a dismiss), complete is
                // reported and the loop stops posting.
                if(imageIndex > listImageId.size() - 1) {
                    if(mListener != null){
                        isComplete = true;
                        LogUtil.i("show splash complete");
                        mListener.splashComplete();
                        handler.removeCallbacks(this);
                    }
                }else{
                    LogUtil.i("show next splash image");
                    if(splashView != null){
                        splashView.setSplashDrawable(listImageId.get(imageIndex));
                    }
                    imageIndex++;
                    // The delay is in milliseconds: second = 1.5 gives 1500 ms per image, and the
                    // fractional part below 1 ms is dropped by the int cast.
                    handler.postDelayed(this, (int)(mSecond * 1000));
                }
            }
        }
    };
}
