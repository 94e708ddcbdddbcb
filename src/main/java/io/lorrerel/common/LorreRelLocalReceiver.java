/*
 * Turns a received broadcast carrying "title" and "message" extras into a system notification.
 * onReceive looks up the app's own launcher activity and the default channel name from resources.
 * makeDefaultNotification then builds a high-priority, auto-cancelling notification whose tap
 * reopens that activity. Any exception along the way is logged, and the broadcast is otherwise
 * dropped.
 */
package io.lorrerel.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class LorreRelLocalReceiver extends BroadcastReceiver {
    final String TAG = LorreRelLocalReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "receive alarm");
        try {
            String packageName = context.getPackageName();
            // getLaunchIntentForPackage returns null when the package has no launcher activity.
            // The resulting exception lands in the catch below, and no notification is shown.
            String mainActivityClassName = context.getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName();

            // Without extras nothing is posted. If extras exist but the title or message key is
            // missing, null is passed through as the notification text.
            if (intent.getExtras() != null) {

                // -1 tells makeDefaultNotification to skip the large icon.
                makeDefaultNotification(context
                        , intent.getExtras().getString("title")
                        , intent.getExtras().getString("message")
                        , -1
                        , Class.forName(mainActivityClassName)
                        , context.getResources().getString(R.string.lorrerel_push_default_channel)
                );

            }

        } catch (Exception e) {
            LorreRelLog.e("onReceive error", e);
        }
    }

    /**
     * getIdentifier returns 0 when the host app has no drawable named ic_stat_lorrerel_small, so
     * that resource must be shipped by the app.
     */
    private int getSmallIcon(Context context) {

        //reflection 식 접근 -> context.getResources().getIdentifier()
        return  context.getResources().getIdentifier(
                "ic_stat_lorrerel_small", "drawable", context.getPackageName());
    }

    /**
     * 알림을 누르면 targetClass 액티비티를 MAIN / LAUNCHER 정보로 실행하는 알림을 만든다.
     * smallIcon 은 필수이므로 앱의 drawable 리소스(ic_stat_lorrerel_small)에서 찾는다.
     *
     * @param icons   large icon resource id, -1 이면 사용하지 않음.
     * @param title   setContentTitle
     * @param msg     setContentText
     * @param channel notification channel id / name
     */
    private void makeDefaultNotification(Context context, String title, String msg, int icons, Class<?> targetClass, String channel) {
        // 이동할 액티비티를 지정.

        Log.d("Push", "makeDefaultNoti : title >> " + title + " msg >> " + msg);
        Intent intent = new Intent(context, targetClass);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // NEW_TASK is needed because a BroadcastReceiver context has no activity task to launch
        // into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with the same target intent means every notification from here shares one
        // PendingIntent. FLAG_UPDATE_CURRENT replaces it, which changes nothing because the intent
        // carries no extras.
        PendingIntent pIntetn = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel string serves as both the id and the user-visible name. Creating a
            // channel that already exists does not change its importance, so IMPORTANCE_HIGH only
            // applies the first time.
            NotificationChannel notificationChannel = new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // smallIcon 은 뺄수 없기때문에, 앱의 리소스에서 찾아서 넣음.
        NotificationCompat.Builder mBuidler = new NotificationCompat.Builder(context, channel);
        mBuidler.setSmallIcon(getSmallIcon(context))
                .setTicker(msg)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true);

        // 팝업 아이콘은 지정가능
        if (icons != -1) {
            mBuidler.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icons));
        }

        // Priority only affects devices below Android O; from O on, the channel importance
        // decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuidler.setPriority(NotificationCompat.PRIORITY_MAX);
        }

        // Notification Style 선언
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(msg);
        mBuidler.setStyle(bigTextStyle);
        mBuidler.setContentIntent(pIntetn);

        //Default vibrate
        mBuidler.setDefaults(Notification.DEFAULT_VIBRATE);

        //Use default notification sound
        mBuidler.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // The id is the millisecond clock truncated to int, so notifications posted at different
        // moments get different ids and do not replace one another.
        notificationManager.notify((int) System.currentTimeMillis(), mBuidler.build());
    }
}
