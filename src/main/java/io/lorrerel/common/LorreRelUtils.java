/*
 * Static helpers shared across the package: null checks, UTF-8 Base64 encoding and decoding (which
 * getGraphQLId builds on), normalising hyphenated locale tags into language codes, package,
 * resource and permission lookups, a digest of the signing certificate, query-string assembly for
 * a web view, hex digests and random strings. Many helpers catch their own failures and return "",
 * -1 or a fallback instead of throwing, so callers must check for those values.
 * getStringByRes(int) and getWebviewParams read the LorreRel singleton, so it must be initialised
 * before either is called. The only shared mutable state is RANDOM, which getRandomString draws
 * from.
 */
package io.lorrerel.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class LorreRelUtils {

    /**
     * Public and non-final, so it can be replaced, for example with a seeded Random to get
     * repeatable output from getRandomString.
     */
    public static Random RANDOM = new Random();
    /**
     * Alphabet of 62 characters (digits, upper-case, lower-case); getRandomString picks from it
     * uniformly by index.
     */
    public static final String DATA = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * Returns the reference unchanged so the check can be used inline in an assignment; the
     * message goes through String.valueOf, so a null message becomes the text "null".
     */
    @Nonnull
    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    @Nonnull
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Returns the part between the first and second colon of the decoded id, e.g. decoded
     * "Type:42" gives "42" and "A:B:C" gives "B". With no colon, split yields one element and
     * index 1 throws; the error is logged and the whole decoded string is returned. Invalid Base64
     * reaches here as "".
     */
    public static String getGraphQLId(String id) {
        String decodeStr = decode(id);
        try {
            return decodeStr.split(":")[1];
        } catch (Exception e) {
            e.printStackTrace();
            LorreRelLog.e("id is wrong!");
        }
        return decodeStr;
    }


    /**
     * Any exception is swallowed and "" is returned, so an empty result can mean either empty
     * input or failure.
     */
    public static String encode(byte[] src, int flags) {
        try {
            return Base64.encodeToString(src, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Base64.DEFAULT wraps long output and ends it with a newline, so the result is not safe to
     * drop into a URL as is; a null str is caught and gives "".
     */
    public static String encode(String str) {
        String encoded = "";

        try {
            encoded = Base64.encodeToString(str.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Input that is not valid Base64, or null, is caught and gives "", the same result as decoding
     * an empty payload.
     */
    public static String decode(String str) {
        String decoded = "";

        try {
            decoded = new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decoded;
    }

    public static boolean isConnectivity(Context context) {
        boolean connect = false;
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network gives false.
        if ((mobile != null) && (mobile.isConnectedOrConnecting())) {
            connect = true;
        } else {
            connect = false;
        }
        return connect;
    }

    /**
     * Default is "en". Traces: "zh-CN" gives "zh-Hans", "zh-TW" gives "zh-Hant", "pt-BR" stays
     * "pt-BR", "iw" becomes "he", "en" stays "en", and a three-part tag such as "a-b-c" falls back
     * to "en".
     */
    public static String getLanguageCode(String locale) {
        LorreRelLog.v("getLanguageCode - " + locale);
        String languages;
        languages = Locale.ENGLISH.getLanguage();
        // An empty locale splits into one empty element, so the result is "", not the default; a
        // null locale throws NullPointerException.
        String[] splitlanguage = locale.split("-");
        if (splitlanguage != null) {

            if (splitlanguage.length == 2) {
                String lang = splitlanguage[0];
                // Only Chinese gets a script subtag: region CN (any case) picks Hans, every other
                // region picks Hant.
                if (lang.equalsIgnoreCase("zh")) {
                    if (splitlanguage[1].equalsIgnoreCase("CN")) {
                        languages = lang + "-Hans";
                    } else {
                        languages = lang + "-Hant";
                    }
                } else {
                    languages = lang + "-" + splitlanguage[1];
                }

            } else if (splitlanguage.length == 1) {
                languages = splitlanguage[0];
                if (languages.equalsIgnoreCase("iw")) {
                    languages = "he";
                }
            } else {
                LorreRelLog.d("set to default");
            }

        } else {
            LorreRelLog.d("set to default");
        }
        LorreRelLog.d("result language code = " + languages);
        return languages;
    }

    //hebrew = iw. HE is right.
    public static String getSENSLanguageCode(String locale) {


        // Unlike getLanguageCode, a two-part tag keeps only the language, except for Chinese:
        // "pt-BR" gives "pt", "zh-CN" gives "zh-Hans", "zh-HK" gives "zh-Hant".
        LorreRelLog.v("getSENSLanguageCode - " + locale);
        String languages;
        languages = Locale.ENGLISH.getLanguage();
        String[] splitlanguage = locale.split("-");
        if (splitlanguage != null) {
            if (splitlanguage.length == 2) {
                languages = splitlanguage[0];
                if (languages.equalsIgnoreCase("zh")) {
                    if (splitlanguage[1].equalsIgnoreCase("CN")) {
                        languages = languages + "-Hans";
                    } else {
                        languages = languages + "-Hant";
                    }
                }

            } else if (splitlanguage.length == 1) {
                languages = splitlanguage[0];
                if (languages.equalsIgnoreCase("iw")) {
                    languages = "he";
                }
            } else {
                LorreRelLog.d("set to default");
            }

        } else {
            LorreRelLog.d("set to default");
        }
        LorreRelLog.d("result language code = " + languages);
        return languages;
    }


    public static boolean hasClass(String className) {
        try {
            // Class.forName also initialises the class, so a failing static initializer throws an
            // Error here instead of returning false.
            Class.forName(className);
        } catch (ClassNotFoundException ex) {
            return false;
        }

        return true;
    }

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            // Flags 0 request no extra data; only whether the lookup throws matters.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static String getStringByRes(int strResId) {
        // Uses the application context of the LorreRel singleton.
        return getStringByRes(LorreRel.getInstance().getApplicationContext(), strResId);
    }

    public static String getStringByRes(Context context, int strResId) {
        String result = "";
        if (context != null) {
            // Resolves through the Resources returned by LorreRelLocale.getResource(context)
            // rather than the context's own; an unknown id throws Resources.NotFoundException,
            // which is not caught.
            result = LorreRelLocale.getResource(context).getResources().getString(strResId);
        }
        LorreRelLog.d("result - " + result);
        return result;
    }

    public static int getResourceId(final Context context, final String resName, final String resType, final String packageName) {
        int resId = -1;
        try {
            // getIdentifier returns 0 for a name it cannot find, so callers see 0 for a missing
            // resource; -1 appears only when an exception is thrown.
            resId = context.getResources().getIdentifier(resName, resType, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * Returns the Base64 (DEFAULT, newline-terminated) SHA-1 of the app's first signing
     * certificate; a null context, missing package, empty signature list or any exception gives
     * "".
     */
    public static String getApplicationSignature(Context context) {
        if (context == null) {
            return "";
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return "";
            }
            String packageName = context.getPackageName();

            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }


            if ((packageInfo.signatures == null) || (packageInfo.signatures.length == 0)) {
                return "";
            }

            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                return "";
            }
            // Only signatures[0] is hashed; any further signers do not affect the result.
            messageDigest.update(packageInfo.signatures[0].toByteArray());
            return Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
        } catch (Exception e) {
        }
        return "";
    }

    public static void runningOnUiThread() {
        // Compares the main Looper with this thread's Looper; a thread without a Looper has null
        // and also fails the check.
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalThreadStateException("This method should be called from the UI thread");
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // During an incoming IPC call this checks the calling process, otherwise this app itself.
        return context.checkCallingOrSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a query string that starts with "?", e.g.
     * "?projectid=P&store=S&memberid=M&device=android&sdkversion=V&language=L"; values are
     * appended as given, with no URL encoding.
     */
    public static String getWebviewParams(String projectId, String storeCode) {
        StringBuilder result = new StringBuilder();
        result.append("?projectid=").append(projectId)
                .append("&store=").append(storeCode);
        // memberid is added only when the singleton has a non-empty member id.
        if (!TextUtils.isEmpty(LorreRel.getInstance().getMemberId())) {
            result.append("&memberid=").append(LorreRel.getInstance().getMemberId());
        }
        result.append("&device=android");

        // If the version string resource is missing, only the sdkversion parameter is left out and
        // the rest is still built.
        try {
            result.append("&sdkversion=")
                    .append(LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_common_version));
        } catch (Resources.NotFoundException e) {
            LorreRelLog.e("lorrerel_common_version is empty", e);
        }
        result.append("&language=")
                .append(LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext()));

        return result.toString();
    }

    /**
     * Produces 32 lowercase hex characters from the MD5 of the platform-charset bytes of the
     * input; a null input throws NullPointerException.
     */
    public static String getMD5(String cryptHash) {
        StringBuffer hexString;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(cryptHash.getBytes());

            byte[] hash = md.digest();
            hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xFF & hash[i]);
                // toHexString drops leading zeros, so a byte 0x0A gives "a" and is padded to "0a",
                // keeping two characters per byte.
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return hexString.toString();
    }

    /**
     * Null or empty input returns fallback without hashing; otherwise the result is 64 lowercase
     * hex characters.
     */
    public static String getSHA256(String cryptHash, String fallback) {
        if (TextUtils.isEmpty(cryptHash)) {
            return fallback;
        }
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(cryptHash.getBytes());

            byte[] hash = md.digest();
            hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xFF & hash[i]);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String sha = hexString.toString();
        // The buffer stays empty only when SHA-256 is unavailable, which is the case that sends
        // fallback back.
        if (TextUtils.isEmpty(sha)) {
            LorreRelLog.e("sha was wrong. return fallback.");
            return fallback;
        }
        return sha;
    }

    /**
     * A length of 0 means 16; a negative length makes the StringBuilder constructor throw.
     */
    public static String getRandomString(int length) {
        if (length == 0) {
            length = 16;
        }
        StringBuilder s = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            s.append(DATA.charAt(RANDOM.nextInt(DATA.length())));
        }
        return s.toString();
    }


}
