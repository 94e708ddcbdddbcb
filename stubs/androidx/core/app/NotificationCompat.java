/*
 * Stand-in for androidx.core.app.NotificationCompat (androidx.core:core is served only as an AAR,
 * kept off the class paths: see androidx.core.view.ViewCompat): the Builder and BigTextStyle the
 * callers use, handing on to android.app.Notification.Builder, so that build() gives a real
 * android.app.Notification.
 */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {
    public static final int PRIORITY_MAX = Notification.PRIORITY_MAX;

    public static class Builder {
        private final Notification.Builder builder;
        private Style style;

        public Builder(Context context, String channelId) {
            // Notification.Builder(Context, String) exists only from API 26, so this stub needs
            // API 26 or later, while androidx's NotificationCompat.Builder also runs on earlier
            // releases.
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            builder.setTicker(tickerText);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder setStyle(Style style) {
            // The androidx builder links a style to itself at once; this stub only keeps the style
            // and hands it to the platform builder in build().
            this.style = style;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Notification build() {
            if (style != null) {
                builder.setStyle(style.toPlatformStyle());
            }
            return builder.build();
        }
    }

    public abstract static class Style {
        abstract Notification.Style toPlatformStyle();
    }

    public static class BigTextStyle extends Style {
        private CharSequence bigContentTitle;
        private CharSequence bigText;

        public BigTextStyle setBigContentTitle(CharSequence title) {
            bigContentTitle = title;
            return this;
        }

        public BigTextStyle bigText(CharSequence text) {
            bigText = text;
            return this;
        }

        @Override
        Notification.Style toPlatformStyle() {
            return new Notification.BigTextStyle().setBigContentTitle(bigContentTitle).bigText(bigText);
        }
    }
}
