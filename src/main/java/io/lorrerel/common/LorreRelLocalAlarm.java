/*
 * Schedules and cancels local-push alarms that fire a broadcast, carrying a title and message, to
 * a receiver class. Scheduling builds a PendingIntent keyed by the builder's id and parses the
 * builder's date string as an absolute wall-clock time. It then hands both to AlarmManager through
 * the most exact API the OS version offers. Cancelling rebuilds a matching PendingIntent from the
 * same request code and receiver class.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LorreRelLocalAlarm {
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    PendingIntent sender = null;
    LorreRelLocalPushBuilder builder = null;

    void registerRelativeTime(LorreRelLocalPushBuilder builder) {
        if (builder == null) {
            return;
        }

        // The builder is stored before any check, so getId reports its id even if scheduling then
        // fails.
        this.builder = builder;

        LorreRelLog.v("registerRelativeTime - " + builder.toString());
        sender = getSender(builder.getActivity(), builder.getId(), builder.getTitle(), builder.getMessage(), builder.getReceiverClass());
        if (sender == null) {
            LorreRelLog.w("sender null");
            return;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over. Any failure lands in the catch, and no alarm is set.
            sdf.setLenient(false);

            String strDate = builder.getDateString();
            Date date = sdf.parse(strDate);
            LorreRelLog.d("date - " + date + ", " + date.getTime());
            AlarmManager alarmManager = (AlarmManager) builder.getActivity().getSystemService(Context.ALARM_SERVICE);

            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device. API 23 and up also
            // fires during Doze, and API 19 to 22 uses setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date.getTime(), sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.getTime(), sender);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTime(), sender);
            }

            LorreRelLog.d("set alarm");
        } catch (Exception e) {
            LorreRelLog.e("failed alarm!", e);
        }
    }

    private PendingIntent getSender(Activity activity, int id, String title, String message, Class<?> receiverClass) {
        if (TextUtils.isEmpty(message)) {
            LorreRelLog.w("message is empty");
            return null;
        }
        Intent intent = new Intent(activity, receiverClass);
        intent.putExtra("title", title);
        intent.putExtra("message", message);

        // FLAG_UPDATE_CURRENT makes a later alarm with the same id and receiver replace the
        // earlier extras.
        return PendingIntent.getBroadcast(activity,
                id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public int getId() {
        if (builder == null) {
            return -1;
        }

        return builder.getId();
    }

    void cancel(Activity activity, int requestCode, Class<?> receiverClass) {
        LorreRelLog.v("cancel - " + requestCode);
        try {
            PendingIntent sender = PendingIntent.getBroadcast(
                    activity,
                    requestCode,
                    new Intent(activity, (null == receiverClass)? LorreRelLocalReceiver.class : receiverClass),
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);
        } catch (Exception e) {
            LorreRelLog.e("failed to cancel alarm!", e);
        }
    }
}
