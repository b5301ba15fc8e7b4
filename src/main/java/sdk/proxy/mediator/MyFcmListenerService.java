/*
 * Turns incoming FCM messages into system notifications. onMessageReceived posts one notification
 * for the data payload's "message" entry and another for the notification body. When both are
 * present, both calls use notification id 0, so the second replaces the first.
 * generateNotification titles the notification with the app label and makes tapping it open either
 * the activity held by FcmManager or a class looked up by name. The small icon comes from the
 * "fcm_icon_small" drawable on API 23 and later, and otherwise from the drawable named by the
 * "bjm_icon_name" metadata.
 */
package sdk.proxy.mediator;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.haowanyou.proxy.utils.AppUtil;
import com.haowanyou.proxy.utils.LogUtil;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static Context context = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Map<String, String> map = remoteMessage.getData();
            // This is stored in the static field because getDrawableBitmap reads it, so it must be set
            // before any notification is built.
            context = getApplicationContext();
            Log.d("MyFcmListenerService", "context is " + context);
            if (map != null && map.size() > 0) {
                if (map != null && map.get("message") != null) {
                    Log.d(TAG, "Message Notification data: " + map.get("message"));
                    generateNotification(context, map.get("message"));
                }
            }
            if (remoteMessage.getNotification() != null) {
                Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody() + "title=" + remoteMessage.getNotification().getTitle() + "id =" + remoteMessage.getMessageId());
                generateNotification(context, remoteMessage.getNotification().getBody());
            }
        } catch (Exception e) {
            // Any failure while reading or posting is printed and swallowed, so that message
            // produces no notification.
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void generateNotification(Context context, String message) {

        Log.d(TAG, "message =" + message);

        String iconRes = AppUtil.getMetaData(context, "bjm_icon_name");

        LogUtil.d("iconRes :" + iconRes);

        String appName = "";
        try {
            // If the package lookup fails, appName stays empty, which gives an empty title and an
            // empty channel name.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            appName = info.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        long when = System.currentTimeMillis();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = null;

        // Chooses where a tap leads: the activity FcmManager holds, or else the class found by
        // name. If that lookup throws, intent stays null and the setFlags call below throws inside
        // its try, so nothing is posted.
        if (FcmManager.getInstance().getActivity() == null) {
            try {
                intent = new Intent(context, Class.forName("org.zaltador.publish.PublishMainActivity"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent = new Intent(context, FcmManager.getInstance().getActivity().getClass());
        }

        try {
            // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity and
            // removes the activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Android 12 and later require an explicit mutability flag on PendingIntents, and
            // FLAG_IMMUTABLE satisfies that requirement.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder mBuilder =
                    new Notification.Builder(context);
            // From Android 8 a notification shows only in a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not reset it; the call only
                // updates the name, so running this for every message is fine.
                manager.createNotificationChannel(new NotificationChannel("bjm_push", appName, NotificationManager.IMPORTANCE_DEFAULT));
                mBuilder.setChannelId("bjm_push");
            }
            mBuilder.setContentTitle(appName);
            mBuilder.setContentText(message);


            Bitmap smallIcon = getDrawableBitmap("fcm_icon_small");
            // Icon.createWithBitmap and setSmallIcon(Icon) exist only from API 23, which is why
            // the M check comes before the bitmap path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && smallIcon != null) {
                mBuilder.setSmallIcon(Icon.createWithBitmap(smallIcon));
            } else {
                LogUtil.d("res id:" + ReflectResourceId.getDrawableId(context, iconRes));
                mBuilder.setSmallIcon(ReflectResourceId.getDrawableId(context, iconRes));
            }
            mBuilder.setWhen(when);
            mBuilder.setContentIntent(pendingIntent);
            Notification notification = mBuilder.build();
            // Auto-cancel removes the notification once the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Because the id is fixed at 0, each new message replaces the one shown before, and
            // only the latest stays visible.
            manager.notify(0, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Bitmap getDrawableBitmap(String fileName) {
        Bitmap icon = null;
        try {
            // getIdentifier returns 0 when the package has no drawable of that name; the result is
            // then a null bitmap, and the caller falls back to the metadata icon.
            icon = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(
                    fileName, "drawable", context.getPackageName()));
        } catch (Exception e) {
            // a missing drawable leaves the icon null
        }
        return icon;
    }
}
