package io.lorrerel.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LorreRelLocale {
    public static final String DELIMETER = "-";

    private static final String SELECTED_LANGUAGE = "LorreRel.Locale.Helper.Selected.Language";
    private static final String TAG = "LorreRelLocale";

    /**
     * Persists the stored locale (or the default locale if none is stored)
     * and returns a context whose resources use it.
     *
     * @param context activity or service context for which the locale must be changed.
     * @return wrapped context
     */
    @Deprecated
    public static Context onAttach(Context context) {
        Log.d(TAG, "onAttach");
        Locale defaultLocale = getPersistedData(context, Locale.getDefault());
        setLocale(context, defaultLocale);
        return getResource(context);
    }

    /**
     * Persists the stored locale (or the given default locale if none is stored)
     * and returns a context whose resources use it.
     *
     * @param context       activity or service context for which the locale must be changed.
     * @param defaultLocale locale used as default. i.e. {@link Locale#getDefault()}
     */
    @Deprecated
    public static Context onAttach(Context context, Locale defaultLocale) {
        Log.d(TAG, "onAttach - " + defaultLocale.getLanguage() + ", " + defaultLocale.getCountry());
        Locale lang = getPersistedData(context, defaultLocale);
        setLocale(context, lang);
        return getResource(context);
    }

    /**
     * Stores the locale to SharedPreferences as "Language" or,
     * if the country is not empty, as "Language-Country".
     */
    @Deprecated
    public static void setLocale(Context context, Locale locale) {
        Log.d(TAG, "setLocale - " + locale.getLanguage() + ", " + locale.getCountry());
        String localeForSet = locale.getLanguage();
        /* 국가 코드가 있으면 언어-국가 형식으로 저장 */
        if (!TextUtils.isEmpty(locale.getCountry())) {
            localeForSet += DELIMETER + locale.getCountry();
        }

        persist(context, localeForSet);
    }

    @Deprecated
    public static Context getResource(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, getPersistedData(context, Locale.getDefault()));
        } else {
            return updateResourcesLegacy(context, getPersistedData(context, Locale.getDefault()));
        }
    }

    public static String getServerLanguage(Context context) {
        String localeLanguage = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(localeLanguage)) {
            return "en";
        } else if ("zh".toLowerCase().equals(localeLanguage.toLowerCase())) {
            // 중국어의 경우 조금 다름. zh의 경우
            String localeCountry = Locale.getDefault().getCountry();
            if (TextUtils.isEmpty(localeCountry)) {
                // country 없을 경우 simple chinese
                return "zh-Hans";
            } else if ("CN".toLowerCase().equals(localeCountry.toLowerCase())) {
                // country 있고, 중국 simple chinese
                return "zh-Hans";
            } else {
                // 그 외는 traditional chinese
                return "zh-Hant";
            }
        } else if ("in".toLowerCase().equals(localeLanguage.toLowerCase())) {
            // in to id
            return "id";
        }
        return localeLanguage;
    }

    @Deprecated
    public static Locale getPersistedData(Context context, Locale defaultLocale) {
        Log.d(TAG, "getPersistedData default locale - " + defaultLocale.getLanguage() + ", " + defaultLocale.getCountry());
        String language = defaultLocale.getLanguage();
        String locale = language;

        /* 국가 코드가 있으면 언어-국가 형식으로 사용 */
        if (!TextUtils.isEmpty(defaultLocale.getCountry()))
        {
            locale += DELIMETER + defaultLocale.getCountry();
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String stringlocale = preferences.getString(SELECTED_LANGUAGE, locale);
        Log.d(TAG, "getPersistedData stringlocale - " + stringlocale);

        Locale retLocale;
        try {
            String[] stringlocales = stringlocale.split(DELIMETER);
            if (stringlocales != null) {
                if (stringlocales.length == 2) {
                    /* 언어-국가 형식 */
                    retLocale = new Locale(stringlocales[0], stringlocales[1]);
                }
                else if (stringlocales.length == 1) {
                    retLocale = new Locale(stringlocales[0]);
                }
                else {
                    retLocale = Locale.getDefault();
                }
            }
            else {
                retLocale = Locale.getDefault();
            }
        }
        catch (Exception e) {
            retLocale = Locale.getDefault();
        }

        Log.d(TAG, "getPersistedData result - " + retLocale.getLanguage() + ", " + retLocale.getCountry());
        return retLocale;
    }

    @Deprecated
    // the locale string to persist
    private static void persist(Context context, String locale) {
        Log.d(TAG, "persist - " + locale);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(SELECTED_LANGUAGE, locale);
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, Locale locale) {
        Log.d(TAG, "updateResources - " + locale.getLanguage() + ", " + locale.getCountry());
        /* 기본 로케일 설정도 변경 */
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    private static Context updateResourcesLegacy(Context context, Locale locale) {
        Log.d(TAG, "updateResourcesLegacy - " + locale.getLanguage() + ", " + locale.getCountry());
        /* 기본 로케일 설정도 변경 */
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
