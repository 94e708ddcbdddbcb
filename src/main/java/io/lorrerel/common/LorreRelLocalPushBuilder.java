/*
 * Collects the settings for one scheduled local notification through chained setters and checks
 * them in build(). build() logs and returns null when the activity is missing, the message is
 * empty, or the date string is empty or malformed. Otherwise it fills any unset title, id and
 * receiver class with defaults and returns the same builder. The getters show those defaults only
 * after build() has run.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;

public class LorreRelLocalPushBuilder {
    private Activity activity = null;
    /**
     * -1 marks an unset id. build() replaces it with a random non-negative value, so an explicit
     * setId(-1) is treated the same as never setting it.
     */
    private int id = -1;
    private String title = "";
    private String message = "";
    private String dateString = ""; // yyyy-MM-dd HH:mm:ss
    /**
     * Stays null until build() substitutes LorreRelLocalReceiver.
     */
    private Class<?> receiverClass = null;

    public LorreRelLocalPushBuilder(Activity activity) {
        this.activity = activity;
    }

    public LorreRelLocalPushBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public LorreRelLocalPushBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public LorreRelLocalPushBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * @param dateString yyyy-MM-dd HH:mm:ss
     */
    public LorreRelLocalPushBuilder setDateString(String dateString) {
        this.dateString = dateString;
        return this;
    }

    public LorreRelLocalPushBuilder setReceiverClass(Class<?> receiverClass) {
        this.receiverClass = receiverClass;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDateString() {
        return dateString;
    }

    public Class<?> getReceiverClass() {
        return receiverClass;
    }

    /**
     * @return null if exception occurred
     */
    public LorreRelLocalPushBuilder build() {
        if (activity == null) {
            LorreRelLog.e("activity is null");
            return null;
        }

        if (TextUtils.isEmpty(message)) {
            LorreRelLog.e("message is null");
            return null;
        }

        if (TextUtils.isEmpty(dateString)) {
            LorreRelLog.e("dateString is null");
            return null;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Strict parsing rejects out-of-range fields, e.g. a month of 13 or a minute of 61,
        // instead of rolling them over into the next unit.
        dateFormat.setLenient(false);
        try {
            // The parsed Date is discarded: this only validates, and dateString is kept as text.
            // parse(String) reads from the start of the string, so text after a valid date-time is
            // not rejected.
            dateFormat.parse(dateString);
        } catch (ParseException e) {
            LorreRelLog.e("format of dateString was wrong! valid format is [yyyy-MM-dd HH:mm:ss]", e);
            return null;
        }

        // The fallback title is read through the LorreRel singleton's application context, not
        // through the activity given to this builder.
        if (TextUtils.isEmpty(title)) {
            LorreRelLog.i("title is null. so use 'R.string.lorrerel_app_title'");
            title = LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_app_title);
        }

        if (this.id == -1) {
            LorreRelLog.i("id is not set. so use random value");

            Random rand = new Random();
            // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so a generated id can never equal
            // the -1 sentinel.
            id = rand.nextInt(Integer.MAX_VALUE);
        }

        if (receiverClass == null) {
            LorreRelLog.i("receiverClass is not set. so use default receiver class(LorreRelLocalReceiver)");
            receiverClass = LorreRelLocalReceiver.class;
        }

        // build() mutates the builder in place, so a second call sees the filled defaults and
        // keeps them.
        return this;
    }

    @Override
    public String toString() {
        return "LorreRelLocalPushBuilder{" +
                "activity=" + activity +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", dateString='" + dateString + '\'' +
                ", receiverClass=" + receiverClass +
                '}';
    }
}
