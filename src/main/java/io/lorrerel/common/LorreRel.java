/*
 * The SDK's core singleton. setup(Context) reads the project's settings (res/values/lorrerel_settings.xml),
 * makes the GraphQL client, asks the server for initializeV2 and keeps the answer in initializeData,
 * then marks itself ready and runs the requests executeRequest queued meanwhile. It holds the
 * session (member, token, linkings, push flags), the store's billing, and the dialogs and web
 * pages the bridge opens.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that every entry point reaches through getInstance(); nothing works before
 * setup(Context) has stored the application context, because resource reads, preferences and the
 * GraphQL client all rely on it.
 */
public class LorreRel {
    /**
     * Preferences are split into two files. PREF_COMMON holds the guest credentials and the last
     * login type, which logout and member deletion remove. PREF_DEVICE holds install-wide values
     * (the AID, the API domain, the notice day), which clearSession never touches.
     */
    private static final String PREF_COMMON = "name_gamepotcommon";
    private static final String PREF_DEVICE = "name_gamepotdevice";

    private static LorreRel instance;

    /**
     * Synchronized so that two threads asking at once cannot build two instances; the instance is
     * created on first use and kept for the life of the process.
     */
    public static synchronized LorreRel getInstance() {
        if (instance == null) {
            instance = new LorreRel();
        }
        return instance;
    }

    /** What initializeV2 answered; the billing classes read the store's item list from it. */
    public InitializeV2Query.Data initializeData;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posted it.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Requests handed to executeRequest before setup has an answer wait here; setupDone drains the
     * list.
     */
    private final List<Runnable> pendingRequests = new ArrayList<>();
    private Context context;
    private Activity activity;
    private String projectId = "";
    private LorreRelStoreType store = LorreRelStoreType.GOOGLE;
    private String apiUrl = "";
    private LorreRelGraphQLRequest graphQLRequest;
    private LorreRelDeviceInfo deviceInfo;
    /**
     * Set by setupDone after either outcome of initializeV2, so it means the answer arrived, not
     * that it succeeded; isReady tells the two apart.
     */
    private boolean setupFinished;

    private LorreRelBillingInterface billing;
    private LorreRelPurchaseListener<LorreRelPurchaseInfo> purchaseListener;
    private LorreRelVoidBuilder voidBuilder;
    private LorreRelWebViewDialog webViewDialog;

    // session
    private String memberId = "";
    /**
     * These session fields start empty, are filled by signIn and the do* login methods, and are
     * emptied again by clearSession.
     */
    private String token = "";
    private String channel = "";
    private String channelId = "";
    private String channelToken = "";
    private String adid = "";
    private String fcmToken = "";
    /**
     * The push flags read as on until a sign-in or a setPushEnable answer replaces them;
     * clearSession leaves them as they are.
     */
    private boolean push = true;
    private boolean night = true;
    private boolean ad = true;
    private List<String> gdprCheckedList = new ArrayList<>();
    /**
     * Cache of the member's linkings from the last refreshLinkings; doGetLinkedId and doLinked
     * read only this copy and never query the server.
     */
    private List<LinkingsQuery.Edge> linkings = new ArrayList<>();

    private LorreRel() {
    }

    /**
     * Each call resets setupFinished and initializeData, so isReady stays false and executeRequest
     * queues work until the new initializeV2 answer comes back.
     */
    public void setup(Context appContext) {
        context = appContext.getApplicationContext();
        setupFinished = false;
        initializeData = null;
        LorreRelLog.initialize();
        deviceInfo = new LorreRelDeviceInfo(context);
        projectId = context.getString(R.string.lorrerel_project_id);
        // The resource is upper-cased before Enum.valueOf, so "google" maps to GOOGLE; a name that
        // matches no constant throws IllegalArgumentException and stops setup.
        store = LorreRelStoreType.valueOf(context.getString(R.string.lorrerel_store).toUpperCase(Locale.US));
        apiUrl = context.getString(R.string.lorrerel_api_url);
        LorreRelLog.i("setup - " + projectId + ", " + store + ", " + apiUrl);

        // the Apple sign-in channel reaches the REST side of the same domain
        LorreRelSharedPref.set(context, PREF_DEVICE, "key_domain", apiUrl);
        // The client is built only after apiUrl has been read; checkAppStatus treats a null client
        // as setup not having run.
        graphQLRequest = new LorreRelGraphQLRequest(apiUrl);
        // Chat is set up before initializeV2 and before any sign-in, so at this point it connects
        // with the empty session token.
        setupChat();
        graphQLRequest.initializeV2(projectId, getStoreId(), new LorreRelNetworkListener<InitializeV2Query.Data>() {
            @Override
            public void onSuccess(InitializeV2Query.Data data) {
                initializeData = data;
                LorreRelLog.i("initializeV2 - ready " + isReady());
                // A success keeps the answer first, so when setupDone calls makeBilling, isReady
                // is already true and billing can be built.
                setupDone();
            }

            @Override
            public void onFailure(LorreRelError error) {
                LorreRelLog.e("initializeV2 failed - " + error);
                // A failure still ends setup, so queued requests run instead of waiting forever;
                // initializeData stays null, isReady stays false and makeBilling does nothing.
                setupDone();
            }
        });
    }

    /** Connects chat with the session's token (empty while no member is signed in). */
    private void setupChat() {
        LorreRelChat.getInstance().setup(projectId, getStoreId(), context.getString(R.string.lorrerel_chat_url));
    }

    /**
     * Marks setup finished and then tries to build billing. Queued requests are replayed through
     * executeRequest, so each one now runs on the UI thread, or is posted there when the network
     * callback arrived on another thread.
     */
    private void setupDone() {
        setupFinished = true;
        makeBilling();
        // The list is copied and cleared before the loop, so anything added to pendingRequests
        // while the queued requests run does not change the list being walked.
        List<Runnable> queued = new ArrayList<>(pendingRequests);
        pendingRequests.clear();
        for (Runnable run : queued) {
            executeRequest(run);
        }
    }

    /** Runs the request on the UI thread once setup has an answer from the server; until then it waits. */
    public void executeRequest(Runnable run) {
        // Before setup finishes, the runnable is only stored. Afterwards it runs at once on the
        // main thread, or is posted to uiHandler from any other thread.
        if (!setupFinished) {
            pendingRequests.add(run);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            uiHandler.post(run);
        }
    }

    /**
     * True only once initializeV2 has answered with a non-null initializeV2 object; a failed or
     * unfinished setup reads false.
     */
    public boolean isReady() {
        return init() != null;
    }

    public Context getApplicationContext() {
        return context;
    }

    public String getProjectId() {
        return projectId;
    }

    public LorreRelStoreType getStore() {
        return store;
    }

    /**
     * The lower-cased enum name, for example GOOGLE gives "google"; this is the store id sent with
     * most server calls.
     */
    private String getStoreId() {
        return store.name().toLowerCase(Locale.US);
    }

    public LorreRelDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * False while there is no answer, and also when sendbox is null or false; only an explicit
     * true counts.
     */
    public boolean isSandbox() {
        return init() != null && Boolean.TRUE.equals(init().sendbox());
    }

    public String getToken() {
        return token;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAdid() {
        return adid;
    }

    /** The device id the server knows this install by: made once and kept. */
    public String getAID() {
        // The first call finds no stored value, makes a random UUID and stores it in PREF_DEVICE.
        // Later calls return that same value until the app's data is cleared.
        String aid = LorreRelSharedPref.get(context, PREF_DEVICE, "key_aid", "");
        if (TextUtils.isEmpty(aid)) {
            aid = java.util.UUID.randomUUID().toString();
            LorreRelSharedPref.set(context, PREF_DEVICE, "key_aid", aid);
        }
        return aid;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Returns the same field as getChannelId, and getSocialProvider returns the same field as
     * getChannel.
     */
    public String getSocialId() {
        return channelId;
    }

    public String getSocialProvider() {
        return channel;
    }

    public String getFCMToken() {
        return fcmToken;
    }

    /**
     * Returns the live list, not a copy; signIn and clearSession replace it with a new list rather
     * than changing it.
     */
    public List<String> getGDPRCheckedList() {
        return gdprCheckedList;
    }

    /**
     * Builds a new object on each call from the three cached flags, so it shows the last server
     * answer, not a fresh query.
     */
    public JSONObject getPushStatus() {
        JSONObject json = new JSONObject();
        try {
            json.put("push", push);
            json.put("night", night);
            json.put("ad", ad);
        } catch (JSONException e) {
            LorreRelLog.e("getPushStatus", e);
        }
        return json;
    }

    /**
     * Null until initializeV2 has answered, and null after a failed setup; every reader below
     * checks for this first.
     */
    private InitializeV2Query.InitializeV2 init() {
        return initializeData != null ? initializeData.initializeV2() : null;
    }

    /**
     * An empty string when there is no answer or the server gave no country; getRemoteIP works the
     * same way.
     */
    public String getCountry() {
        return init() != null && init().country() != null ? init().country() : "";
    }

    public String getRemoteIP() {
        return init() != null && init().remote_ip() != null ? init().remote_ip() : "";
    }

    /** The project's remote config from initializeV2 as one JSON object of key and value. */
    public JSONObject getConfigs() {
        JSONObject json = new JSONObject();
        if (init() != null && init().config() != null) {
            // The object is rebuilt on each call; if the config list repeats a key, put
            // overwrites, so the later entry wins.
            for (InitializeV2Query.Config config : init().config()) {
                try {
                    json.put(config.key(), config.value());
                } catch (JSONException e) {
                    LorreRelLog.e("getConfigs", e);
                }
            }
        }
        return json;
    }

    /**
     * optString gives an empty string for a missing key, so the caller cannot tell a missing key
     * from an empty value.
     */
    public String getConfig(String key) {
        return getConfigs().optString(key);
    }

    /** Keeps the language and applies it: the SDK's texts and the server's answers follow it. */
    public void setLanguage(Locale locale) {
        LorreRelLocale.setLocale(context, locale);
        LorreRelLocale.getResource(context);
    }

    public String getLanguage() {
        // Reads the stored locale and falls back to the device default when none was stored; only
        // the language code is returned.
        return LorreRelLocale.getPersistedData(context, Locale.getDefault()).getLanguage();
    }

    /** Shows a short toast on the UI thread, whichever thread calls. */
    public void safetyToast(final String message) {
        // Does nothing before setup has set the context, or when the message is null or empty.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Runnable show = () -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            uiHandler.post(show);
        }
    }

    /**
     * Keeps the activity that billing and dialogs need. If setup has already answered, this is the
     * call that builds billing; if not, setupDone builds it later.
     */
    public void onStart(Activity activity) {
        this.activity = activity;
        makeBilling();
    }

    /**
     * Asks billing to query purchases on each resume, but only while no purchase flow is running,
     * so an active purchase is not queried over.
     */
    public void onResume(Activity activity) {
        this.activity = activity;
        if (billing != null && !billing.isBilling()) {
            billing.queryPurchases();
        }
    }

    /**
     * Every result goes to billing, but only while a third-party payment is in progress does it
     * also go to thirdPayments; the web view dialog gets it whenever one has been opened.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billing != null) {
            billing.onActivityResult(requestCode, resultCode, data);
        }
        if (thirdPayments != null && thirdPayments.isBilling()) {
            thirdPayments.onActivityResult(requestCode, resultCode, data);
        }
        if (webViewDialog != null) {
            webViewDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Billing is released and set to null, so the next onStart builds a new one for the new
     * activity.
     */
    public void onDestroy() {
        if (billing != null) {
            billing.onDestroy();
            billing = null;
        }
        activity = null;
        LorreRelLog.onDestroy();
    }

    /**
     * Asks the server whether the app is under maintenance or has a newer version than this one,
     * and answers through the matching callback.
     */
    public void checkAppStatus(final LorreRelAppStatusResultListener listener) {
        // Without a client, setup has not run, and the caller gets error code 1 at once.
        if (graphQLRequest == null) {
            listener.onFailure(new LorreRelError(1, LorreRelUtils.getStringByRes(context, R.string.common_fail_setup)));
            return;
        }
        graphQLRequest.checkAppStatus(projectId, getStoreId(), new LorreRelNetworkListener<CheckAppStatusQuery.Data>() {
            @Override
            public void onSuccess(CheckAppStatusQuery.Data data) {
                // Maintenance is checked first; when it is set, no version check is done and only
                // onMainternance fires.
                CheckAppStatusQuery.MaintenanceApp maintenance = data != null ? data.maintenanceApp() : null;
                if (maintenance != null) {
                    listener.onMainternance(new LorreRelAppStatus(maintenanceMessage(maintenance.message()),
                            maintenance.url(), maintenance.startedAt(), maintenance.endedAt()));
                    return;
                }
                final CheckAppStatusQuery.UpdateApp update = data != null ? data.updateApp() : null;
                // Version codes are compared as integers, for example app 11 against server "12"
                // needs an update, while 12 against 12 succeeds. Text that does not parse counts
                // as 0, so a missing or unreadable server code never asks for an update.
                final int currentCode = parseInt(deviceInfo.getAppVersionCode());
                final int updateCode = update != null ? parseInt(update.version_code()) : 0;
                if (updateCode <= currentCode) {
                    listener.onSuccess();
                    return;
                }
                // The store URL comes from a second query, made only when an update is needed.
                graphQLRequest.getUpdateUrl(projectId, getStoreId(), new LorreRelNetworkListener<CheckAppStatusUpdateUrlQuery.Data>() {
                    @Override
                    public void onSuccess(CheckAppStatusUpdateUrlQuery.Data urlData) {
                        needUpdate(urlData != null && urlData.updateApp() != null ? urlData.updateApp().url() : null);
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        // If the URL query fails the update is still reported, with a null URL;
                        // openStore then falls back to the store page for this package.
                        needUpdate(null);
                    }

                    private void needUpdate(String url) {
                        listener.onNeedUpdate(new LorreRelAppStatus(
                                LorreRelUtils.getStringByRes(context, R.string.appstatus_needupdate),
                                deviceInfo.getAppVersion(), update.version(), currentCode, updateCode,
                                Boolean.TRUE.equals(update.is_force()), url));
                    }
                });
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * Catches every exception, null included, and returns 0, which the version comparison above
     * depends on.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The message in the server language, else the default one, else the first. */
    private String maintenanceMessage(List<CheckAppStatusQuery.Message> messages) {
        if (messages == null || messages.isEmpty()) {
            return "";
        }
        // Trace with messages [en (default), ko]. For server language "ko", en does not match but
        // becomes the chosen one, then ko matches and is returned. For "ja", nothing matches and
        // en, the default, is returned. With no default, the first message is returned.
        String language = LorreRelLocale.getServerLanguage(context);
        CheckAppStatusQuery.Message chosen = messages.get(0);
        for (CheckAppStatusQuery.Message message : messages) {
            if (language.equalsIgnoreCase(message.lang())) {
                return message.value();
            }
            if (Boolean.TRUE.equals(message.default_())) {
                chosen = message;
            }
        }
        return chosen.value();
    }

    /**
     * Maintenance: one button that closes the app. Need update: the update button opens the store
     * and closes the app; unless the update is forced, a later button goes on with the status's
     * payload.
     */
    public void showAppStatusPopup(final Activity activity, final LorreRelAppStatus status, final LorreRelAppCloseListener listener) {
        // The dialog cannot be cancelled, so the user has to press one of its buttons and the
        // listener always hears which.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(LorreRelUtils.getStringByRes(context, R.string.common_notice))
                .setMessage(status.getMessage())
                .setCancelable(false);
        if (status.getType() == LorreRelAppStatus.STATUS.MAINTENANCE) {
            builder.setPositiveButton(LorreRelUtils.getStringByRes(context, R.string.common_ok),
                    (dialog, which) -> listener.onClose());
        } else {
            builder.setPositiveButton(LorreRelUtils.getStringByRes(context, R.string.appstatus_update), (dialog, which) -> {
                openStore(activity, status.getUrl());
                listener.onClose();
            });
            // A forced update shows no later button, so the only way out is the update button,
            // which also calls onClose.
            if (!status.isForce()) {
                builder.setNegativeButton(LorreRelUtils.getStringByRes(context, R.string.appstatus_later),
                        (dialog, which) -> listener.onNext(status.getResultPayload()));
            }
        }
        builder.show();
    }

    public void openAppStore(Activity activity) {
        openStore(activity, null);
    }

    /**
     * A null or empty URL becomes the market details URI for this app's package. A failure to
     * start an activity, for example no app that handles the URI, is only logged.
     */
    private void openStore(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "market://details?id=" + context.getPackageName();
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LorreRelLog.e("openStore", e);
        }
    }

    /** The purchase listener the activity sets; billing reports through it once it exists. */
    public void setPurchaseListener(LorreRelPurchaseListener<LorreRelPurchaseInfo> listener) {
        purchaseListener = listener;
    }

    /**
     * Billing keeps this fixed forwarder rather than the caller's listener, so setPurchaseListener
     * can replace the listener after billing exists. Events that arrive while no listener is set
     * are dropped.
     */
    private final LorreRelPurchaseListener<LorreRelPurchaseInfo> billingListener = new LorreRelPurchaseListener<LorreRelPurchaseInfo>() {
        @Override
        public void onSuccess(LorreRelPurchaseInfo result) {
            if (purchaseListener != null) {
                purchaseListener.onSuccess(result);
            }
        }

        @Override
        public void onFailure(LorreRelError error) {
            if (purchaseListener != null) {
                purchaseListener.onFailure(error);
            }
        }

        @Override
        public void onCancel() {
            if (purchaseListener != null) {
                purchaseListener.onCancel();
            }
        }
    };

    /** Makes the store's billing once the server answered and an activity has started. */
    private void makeBilling() {
        // Called from both setupDone and onStart, and whichever of the two comes second builds
        // billing. Once built, billing is not replaced until onDestroy sets it to null.
        if (billing != null || activity == null || !isReady()) {
            return;
        }
        InitializeV2Query.Project project = init().project();
        InitializeV2Query.Public_key key = project != null ? project.public_key() : null;
        // Each case takes its key from the project's public_key when present. A store not listed
        // here leaves billing null, and purchases then fail with the not-ready error.
        switch (store) {
            case GOOGLE:
                billing = new LorreRelBillingGoogle(activity, key != null ? key.google() : null, billingListener);
                break;
            case ONE:
                billing = new LorreRelBillingOnestore(activity, key != null ? key.one() : null, billingListener);
                break;
            case GALAXY:
                // This store gets no public key; instead it gets the store type and the GraphQL
                // client.
                billing = new LorreRelBillingGalaxystore(activity, null, store, graphQLRequest, billingListener);
                break;
        }
    }

    /**
     * Error 5005 is what purchase and the async detail list report while billing has not been
     * built.
     */
    private LorreRelError billingNotReady() {
        return new LorreRelError(5005, LorreRelUtils.getStringByRes(context, R.string.purchase_get_billinginfo));
    }

    public void purchase(String productId, String uniqueId, String serverId, String playerId, String etc) {
        // Without billing, the failure goes through billingListener, so it reaches the same
        // purchase listener a real purchase would.
        if (billing == null) {
            billingListener.onFailure(billingNotReady());
            return;
        }
        billing.purchase(productId, uniqueId, serverId, playerId, etc);
    }

    /**
     * Without billing the call is silently ignored, with no callback.
     */
    public void purchaseVoided(String voidId, String productId) {
        if (billing != null) {
            billing.purchaseVoided(voidId, productId);
        }
    }

    /**
     * Null while billing is missing; use the async form to get an error instead.
     */
    public LorreRelPurchaseDetailList getPurchaseDetailList() {
        return billing != null ? billing.getDetails() : null;
    }

    public void getPurchaseDetailListAsync(LorreRelListener<LorreRelPurchaseDetailList> listener) {
        if (billing == null) {
            listener.onFailure(billingNotReady());
            return;
        }
        billing.getDetailsAsync(listener);
    }

    /**
     * Replaced by each purchaseThirdPayments call; onActivityResult and the detail list below read
     * the most recent one.
     */
    private LorreRelBillingMycard thirdPayments;

    public void purchaseThirdPayments(Activity activity, String productId, String uniqueId, String serverId, String playerId, String etc) {
        // A new payment object is made for each purchase, and its result reaches the app through
        // billingListener.
        thirdPayments = new LorreRelBillingMycard(graphQLRequest, activity, projectId, billingListener);
        thirdPayments.purchase(productId, uniqueId, serverId, playerId, etc);
    }

    public LorreRelPurchaseDetailList getPurchaseThirdPaymentsDetailList() {
        // Never returns null: with no payment yet, or no details, the caller gets an empty list.
        LorreRelPurchaseDetailList list = thirdPayments != null ? thirdPayments.getDetails() : null;
        return list != null ? list : new LorreRelPurchaseDetailList();
    }

    /**
     * Records a store purchase on the server. Google reports prices in micros; the server takes the
     * amount.
     */
    public void doPurchase(LorreRelPaymentType type, String uniqueId, String signature, String productId, String receipt,
                           String reserved, String currency, double price, String payload, final LorreRelListener<String> listener) {
        // The payment type's lower-cased name is sent as the payment method, and the country comes
        // from the initializeV2 answer, empty if there was none.
        graphQLRequest.createPurchase(projectId, uniqueId, receipt, signature, productId, getStoreId(), getCountry(),
                type.name().toLowerCase(Locale.US), currency, amount(type, price), payload, purchaseCallback(listener));
    }

    public void doPurchaseVoided(LorreRelPaymentType type, String voidedId, String uniqueId, String signature, String productId,
                                 String receipt, String reserved, String currency, double price, String payload, final LorreRelListener<String> listener) {
        graphQLRequest.createPurchaseVoided(projectId, voidedId, uniqueId, receipt, signature, productId, getStoreId(), getCountry(),
                type.name().toLowerCase(Locale.US), currency, amount(type, price), payload, purchaseCallback(listener));
    }

    /**
     * For GOOGLE, price 1,990,000 micros gives amount 1.99; for every other type the price is sent
     * unchanged.
     */
    private static double amount(LorreRelPaymentType type, double price) {
        return type == LorreRelPaymentType.GOOGLE ? price / 1000000d : price;
    }

    private LorreRelNetworkListener<Object> purchaseCallback(final LorreRelListener<String> listener) {
        // The server's answer reaches the listener as String.valueOf(data), so a null answer
        // arrives as the text "null".
        return failTo(listener, (Object data) -> listener.onSuccess(String.valueOf(data)));
    }

    public void setVoidBuilder(LorreRelVoidBuilder builder) {
        voidBuilder = builder;
    }

    /** Lists the member's voided purchases (VoidedsQuery); a tap buys the item again through the store's billing. */
    public void showVoidDialogDebug(final Activity activity, LorreRelVoidBuilder builder, LorreRelCommonListener listener) {
        // A builder passed in wins over the one kept by setVoidBuilder; with no listener, the
        // outcome is only logged.
        final LorreRelVoidBuilder shown = builder != null ? builder : voidBuilder;
        final LorreRelCommonListener done = listener != null ? listener : new LorreRelCommonListener() {
            @Override
            public void onSuccess() {
                LorreRelLog.d("void dialog - done");
            }

            @Override
            public void onFailure(LorreRelError error) {
                LorreRelLog.w("void dialog - " + error);
            }
        };
        graphQLRequest.getVoideds(projectId, memberId, new LorreRelNetworkListener<VoidedsQuery.Data>() {
            @Override
            public void onSuccess(VoidedsQuery.Data data) {
                // The dialog is built for every answer, but shown only when there is a builder and
                // at least one voided edge.
                LorreRelVoidDialog dialog = new LorreRelVoidDialog(activity, graphQLRequest, billing, shown, data, done);
                // the dialog closes itself when there is nothing to list
                if (shown != null && data != null && data.voideds() != null && !data.voideds().edges().isEmpty()) {
                    dialog.show();
                }
            }

            @Override
            public void onFailure(LorreRelError error) {
                done.onFailure(error);
            }
        });
    }

    public void setPushEnable(boolean enable, LorreRelCommonListener listener) {
        // Each single-flag setter sends the other two flags as currently cached, so all three
        // always go to the server together.
        setPushEnable(enable, night, ad, listener);
    }

    public void setNightPushEnable(boolean enable, LorreRelCommonListener listener) {
        setPushEnable(push, enable, ad, listener);
    }

    public void setAdPushEnable(boolean enable, LorreRelCommonListener listener) {
        setPushEnable(push, night, enable, listener);
    }

    public void setPushEnable(boolean push, boolean night, boolean ad, final LorreRelCommonListener listener) {
        // The request carries the FCM token along with the three flags.
        graphQLRequest.setPushEnable(projectId, fcmToken, push, night, ad, new LorreRelNetworkListener<SetMemberMutation.Data>() {
            @Override
            public void onSuccess(SetMemberMutation.Data data) {
                SetMemberMutation.Member member = data != null && data.setMember() != null ? data.setMember().member() : null;
                if (member != null) {
                    // The cached flags change only when the server returns the member, and a null
                    // flag here reads as off. In signIn, a null flag reads as on. When no member
                    // comes back, the flags stay as they were but success is still reported.
                    LorreRel.this.push = Boolean.TRUE.equals(member.push());
                    LorreRel.this.night = Boolean.TRUE.equals(member.night());
                    LorreRel.this.ad = Boolean.TRUE.equals(member.ad());
                }
                listener.onSuccess();
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * The returned id is what cancelLocalPush takes to cancel this alarm.
     */
    public int sendLocalPush(LorreRelLocalPushBuilder builder) {
        LorreRelLocalAlarm alarm = new LorreRelLocalAlarm();
        alarm.registerRelativeTime(builder);
        return alarm.getId();
    }

    public void cancelLocalPush(Activity activity, int id) {
        new LorreRelLocalAlarm().cancel(activity, id, null);
    }

    /**
     * The page name follows apiUrl after a slash, with the project and store parameters appended,
     * for example "terms" becomes the terms page on the API domain.
     */
    private String webPage(String page) {
        return apiUrl + "/" + page + LorreRelUtils.getWebviewParams(projectId, getStoreId());
    }

    public void showWebView(Activity activity, String url) {
        showWebView(activity, url, false, null);
    }

    public void showWebView(Activity activity, String url, boolean withBack, LorreRelWebViewDialog.onWebListener listener) {
        // The dialog is kept in webViewDialog so onActivityResult can forward results to the page
        // most recently opened.
        webViewDialog = new LorreRelWebViewDialog(activity, projectId, getStoreId(),
                withBack ? LorreRelWebViewDialog.TYPE.NORMALWITHBACK : LorreRelWebViewDialog.TYPE.NORMAL, url, listener);
        webViewDialog.show();
    }

    public void showTerms(Activity activity) {
        showWebView(activity, webPage("terms"));
    }

    public void showPrivacy(Activity activity) {
        showWebView(activity, webPage("privacy"));
    }

    public void showFaq(Activity activity) {
        showWebView(activity, webPage("faq"));
    }

    public void showCSWebView(Activity activity) {
        showWebView(activity, webPage("cs"));
    }

    public void showNoticeWebView(Activity activity) {
        showWebView(activity, webPage("notice"));
    }

    public void showRefund(Activity activity) {
        showWebView(activity, webPage("refund"));
    }

    public void showAgreeDialog(Activity activity, LorreRelListener<LorreRelAgreeInfo> listener) {
        showAgreeDialog(activity, new LorreRelAgreeBuilder(), listener);
    }

    /**
     * Shows the consent popup; with a member signed in, the answer is recorded on the server before the
     * listener hears it.
     */
    public void showAgreeDialog(Activity activity, LorreRelAgreeBuilder builder, final LorreRelListener<LorreRelAgreeInfo> listener) {
        // With no member signed in, the answer goes straight to the listener and is not recorded
        // on the server.
        new LorreRelAgreeDialog(activity, projectId, store, builder, new LorreRelListener<LorreRelAgreeInfo>() {
            @Override
            public void onSuccess(final LorreRelAgreeInfo info) {
                if (TextUtils.isEmpty(memberId)) {
                    listener.onSuccess(info);
                    return;
                }
                // The one agree value is sent for both agree arguments. If the server call fails,
                // the listener gets the failure even though the user did answer.
                graphQLRequest.setAgree(projectId, info.isAgree(), info.isAgree(), new LorreRelNetworkListener<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        listener.onSuccess(info);
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        listener.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        }).show();
    }

    /**
     * Wraps a success lambda in a network listener and sends every failure to the caller's
     * listener unchanged, so the nested calls below share one error path.
     */
    private static <T> LorreRelNetworkListener<T> failTo(final LorreRelListener<?> listener, final Success<T> success) {
        return new LorreRelNetworkListener<T>() {
            @Override
            public void onSuccess(T data) {
                success.on(data);
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        };
    }

    /**
     * Lets the failTo call sites pass their success handling as a lambda.
     */
    private interface Success<T> {
        void on(T data);
    }

    /**
     * Error 4003 means a call succeeded but the answer lacked the object the next step needs.
     */
    private LorreRelError noAnswer() {
        return new LorreRelError(4003, "the server's answer was empty");
    }

    /**
     * Signs the member in; the session (token, push flags, GDPR choices, linkings) is kept, chat connects
     * with the token and the provider becomes the last login type. Answers the member id.
     */
    private void signIn(final String memberId, String username, String password, final String provider, final LorreRelListener<String> listener) {
        // Any network failure goes straight to the listener, and then the session is left
        // untouched.
        graphQLRequest.signInV2(projectId, memberId, getStoreId(), username, password, failTo(listener, (SignInV2Mutation.Data data) -> {
            SignInV2Mutation.SignInV2 signIn = data != null ? data.signInV2() : null;
            // Without a token the sign-in counts as failed, and no session field changes.
            if (signIn == null || signIn.token() == null) {
                listener.onFailure(noAnswer());
                return;
            }
            // The member id given by the caller is kept, not an id read from the answer.
            LorreRel.this.memberId = memberId;
            token = signIn.token();
            channel = provider;
            SignInV2Mutation.Member member = signIn.member();
            if (member != null) {
                // Any value other than an explicit false counts as on, for example a null night
                // flag keeps night pushes enabled.
                push = !Boolean.FALSE.equals(member.push());
                night = !Boolean.FALSE.equals(member.night());
                ad = !Boolean.FALSE.equals(member.ad());
                gdprCheckedList = member.gdpr() != null && member.gdpr().checked_story_category_ids() != null
                        ? new ArrayList<>(member.gdpr().checked_story_category_ids()) : new ArrayList<>();
            }
            // Stored before chat reconnects; clearSession removes it again.
            LorreRelSharedPref.set(context, PREF_COMMON, "key_lastlogintype", provider);
            setupChat();
            // Sign-in succeeds even when the linkings refresh fails; the linkings cache then keeps
            // its old contents.
            refreshLinkings(new LorreRelListener<List<LinkingsQuery.Edge>>() {
                @Override
                public void onSuccess(List<LinkingsQuery.Edge> edges) {
                    listener.onSuccess(memberId);
                }

                @Override
                public void onFailure(LorreRelError error) {
                    listener.onSuccess(memberId);
                }
            });
        }));
    }

    /**
     * Replaces the cache with a new list, which is empty when the answer has no edges, and passes
     * that list to the listener.
     */
    private void refreshLinkings(final LorreRelListener<List<LinkingsQuery.Edge>> listener) {
        graphQLRequest.linkings(failTo(listener, (LinkingsQuery.Data data) -> {
            linkings = data != null && data.linkings() != null && data.linkings().edges() != null
                    ? new ArrayList<>(data.linkings().edges()) : new ArrayList<>();
            listener.onSuccess(linkings);
        }));
    }

    /** Signs in as this install's guest, made on the server the first time. */
    public void doGuest(Activity activity, final String provider, final LorreRelListener<String> listener) {
        // The guest id and password live in PREF_COMMON. Logout keeps them, so doGuest returns to
        // the same guest; member deletion removes them, so the next doGuest creates a new one.
        String guestId = LorreRelSharedPref.get(context, PREF_COMMON, "key_guestmemberid", "");
        String guestPassword = LorreRelSharedPref.get(context, PREF_COMMON, "key_guestpassword", "");
        // A guest has no provider user, so any channel id and token left from an earlier login are
        // cleared.
        channelId = "";
        channelToken = "";
        if (!TextUtils.isEmpty(guestId) && !TextUtils.isEmpty(guestPassword)) {
            signIn(guestId, null, guestPassword, provider, listener);
            return;
        }
        // A random 32-character password is made only for a brand-new guest and is sent when the
        // member is created.
        final String password = LorreRelUtils.getRandomString(32);
        graphQLRequest.createMember(projectId, getStoreId(), null, password, failTo(listener, (CreateMemberMutation.Data data) -> {
            if (data == null || data.createMember() == null || data.createMember().member() == null) {
                listener.onFailure(noAnswer());
                return;
            }
            String id = data.createMember().member().id();
            // The credentials are stored before signing in, so even if this sign-in fails, later
            // calls reuse this member instead of creating another.
            LorreRelSharedPref.set(context, PREF_COMMON, "key_guestmemberid", id);
            LorreRelSharedPref.set(context, PREF_COMMON, "key_guestpassword", password);
            signIn(id, null, password, provider, listener);
        }));
    }

    /** Signs in the member linked to this provider's user, made on the server the first time. */
    public void doLinkingByUser(Activity activity, final String userName, final String userToken, final String provider, final LorreRelListener<String> listener) {
        // The provider's user name and token become the channel id and token, and are also the
        // credentials sent to createMember and signIn; a null token becomes an empty string.
        channelId = userName;
        channelToken = userToken == null ? "" : userToken;
        graphQLRequest.linkingByUser(projectId, userName, provider, failTo(listener, (LinkingByUserQuery.Data data) -> {
            LinkingByUserQuery.LinkingByUser linking = data != null ? data.linkingByUser() : null;
            // An existing linking leads straight to sign-in with its member id; otherwise the
            // chain is create member, create linking, then sign in.
            if (linking != null && linking.member_id() != null) {
                signIn(linking.member_id().id(), userName, channelToken, provider, listener);
                return;
            }
            graphQLRequest.createMember(projectId, getStoreId(), userName, channelToken, failTo(listener, (CreateMemberMutation.Data created) -> {
                if (created == null || created.createMember() == null || created.createMember().member() == null) {
                    listener.onFailure(noAnswer());
                    return;
                }
                final String id = created.createMember().member().id();
                // The linking is created before signing in, so a failure here stops the chain, and
                // the new member is left without a session.
                graphQLRequest.createLinking(projectId, id, userName, channelToken, provider,
                        failTo(listener, (Object linked) -> signIn(id, userName, channelToken, provider, listener)));
            }));
        }));
    }

    /** Signs in the member of a game's own account system, made on the server the first time. */
    public void doLoginByThirdPartySDK(Activity activity, final String userId, final String provider, final LorreRelListener<String> listener) {
        // Uses the game's own user id as the channel id, with an empty channel token.
        channelId = userId;
        channelToken = "";
        graphQLRequest.createMemberByThirdPartySDK(projectId, getStoreId(), userId, failTo(listener, (CreateMemberByThirdPartySDKMutation.Data data) -> {
            if (data == null || data.createMemberByThirdPartySDK() == null || data.createMemberByThirdPartySDK().member() == null) {
                listener.onFailure(noAnswer());
                return;
            }
            // The user id is sent as both the user name and the password.
            signIn(data.createMemberByThirdPartySDK().member().id(), userId, userId, provider, listener);
        }));
    }

    /**
     * Empties the member, token, channel, linkings and GDPR list and removes the last login type.
     * Chat is then set up again with the empty token, so it no longer uses the signed-out member's
     * session.
     */
    private void clearSession() {
        memberId = "";
        token = "";
        channel = "";
        channelId = "";
        channelToken = "";
        linkings = new ArrayList<>();
        gdprCheckedList = new ArrayList<>();
        LorreRelSharedPref.remove(context, PREF_COMMON, "key_lastlogintype");
        setupChat();
    }

    /**
     * The session is cleared only after the server confirms, so a failed logout or delete leaves
     * the member signed in.
     */
    private LorreRelNetworkListener<Object> commonCallback(final LorreRelCommonListener listener, final boolean forgetGuest) {
        return new LorreRelNetworkListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                clearSession();
                // Only member deletion passes true, which removes the guest credentials along with
                // the session.
                if (forgetGuest) {
                    LorreRelSharedPref.remove(context, PREF_COMMON, "key_guestmemberid");
                    LorreRelSharedPref.remove(context, PREF_COMMON, "key_guestpassword");
                }
                listener.onSuccess();
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        };
    }

    /**
     * Signs out the member currently held in memberId; the lastLoginType argument is not read.
     */
    public void doLogout(String lastLoginType, LorreRelCommonListener listener) {
        graphQLRequest.signOut(projectId, memberId, getStoreId(), commonCallback(listener, false));
    }

    /**
     * Deletes the member currently held in memberId. On success, the guest credentials are removed
     * as well.
     */
    public void doDeleteMember(String lastLoginType, LorreRelCommonListener listener) {
        graphQLRequest.deleteMember(projectId, memberId, getStoreId(), commonCallback(listener, true));
    }

    /**
     * Links a provider to the signed-in member, then refreshes the linkings cache. The listener
     * gets the provider name whether or not that refresh succeeds.
     */
    public void doCreateLinking(String userId, String userToken, final String provider, final LorreRelListener<String> listener) {
        graphQLRequest.createLinking(projectId, memberId, userId, userToken, provider, failTo(listener,
                (Object data) -> refreshLinkings(new LorreRelListener<List<LinkingsQuery.Edge>>() {
                    @Override
                    public void onSuccess(List<LinkingsQuery.Edge> edges) {
                        listener.onSuccess(provider);
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        listener.onSuccess(provider);
                    }
                })));
    }

    /** Deletes the linking and answers the member's remaining linkings. */
    public void doDeleteLinking(String id, final LorreRelListener<List<LinkingsQuery.Edge>> listener) {
        // A delete that succeeds but is followed by a failed refresh reaches the listener as a
        // failure, unlike doCreateLinking.
        graphQLRequest.deleteLinking(projectId, id, failTo(listener, (Object data) -> refreshLinkings(listener)));
    }

    /**
     * A linear scan of the cached linkings for the first node of this provider, returning its id,
     * or an empty string when none matches; a null provider throws NullPointerException.
     */
    public String doGetLinkedId(String provider) {
        for (LinkingsQuery.Edge edge : linkings) {
            if (edge.node() != null && provider.equals(edge.node().provider())) {
                return edge.node().id();
            }
        }
        return "";
    }

    /**
     * True only when the cached linkings hold a non-empty id for this provider.
     */
    public boolean doLinked(String provider) {
        return !TextUtils.isEmpty(doGetLinkedId(provider));
    }

    /** Uses a coupon for the signed-in member; answers the server's message. */
    public void coupon(String userData, String number, final LorreRelListener<String> listener) {
        // A null answer or a missing message reaches the listener as an empty string.
        graphQLRequest.useCoupon(number, projectId, getStoreId(), userData, failTo(listener, (UseCouponMutation.Data data) ->
                listener.onSuccess(data != null && data.useCoupon() != null && data.useCoupon().message() != null ? data.useCoupon().message() : "")));
    }

    /** Records a purchase made through another payment SDK; answers the purchase's id. */
    public void sendPurchaseByThirdPartySDK(String productId, String orderId, String purchaseToken, double price, String currency,
                                            String userId, String extra, final LorreRelListener<String> listener) {
        // The listener gets the new purchase's id, or an empty string when the answer has none;
        // userId is not sent.
        graphQLRequest.createPurchaseByThirdPartySDK(projectId, getStoreId(), productId, currency, price, orderId, purchaseToken, extra,
                failTo(listener, (CreatePurchaseByThirdPartySDKMutation.Data data) -> listener.onSuccess(
                        data != null && data.createPurchaseByThirdPartySDK() != null && data.createPurchaseByThirdPartySDK().purchase() != null
                                ? data.createPurchaseByThirdPartySDK().purchase().id() : "")));
    }

    /**
     * Whole days since the epoch in UTC: 86,400,000 ms per day, so 172,800,000 ms gives day 2. The
     * day therefore changes at UTC midnight, not local midnight.
     */
    private static long today() {
        return System.currentTimeMillis() / (24L * 60 * 60 * 1000);
    }

    public void showNotice(Activity activity, LorreRelNoticeDialog.onSchemeListener listener) {
        showNotice(activity, true, listener);
    }

    /** Shows the notice images, unless "don't show today" was ticked today. */
    public void showNotice(final Activity activity, final boolean showToday, final LorreRelNoticeDialog.onSchemeListener listener) {
        // The stored day number is compared with today(). The default of -1 never equals a real
        // day, so notices show until a day has been stored.
        if (showToday && LorreRelSharedPref.get(context, PREF_DEVICE, "key_intro_check_oneday", -1L) == today()) {
            LorreRelLog.d("showNotice - not today");
            return;
        }
        graphQLRequest.getNoticeCount(projectId, getStoreId(), new LorreRelNetworkListener<NoticeCountQuery.Data>() {
            @Override
            public void onSuccess(NoticeCountQuery.Data data) {
                // The dialog opens only when there is at least one notice; an empty answer or a
                // failure shows nothing.
                if (data != null && data.noticeApp() != null && data.noticeApp().edges() != null && !data.noticeApp().edges().isEmpty()) {
                    new LorreRelNoticeDialog(activity, data.noticeApp(), showToday, listener).show();
                }
            }

            @Override
            public void onFailure(LorreRelError error) {
                LorreRelLog.e("showNotice - " + error);
            }
        });
    }

    /**
     * Shows notices of the given tab. Unlike showNotice, there is no stored-day check, and false
     * is passed where showNotice passes its showToday flag.
     */
    public void showEvent(final Activity activity, String tab, final LorreRelNoticeDialog.onSchemeListener listener) {
        graphQLRequest.getNoticeType(projectId, getStoreId(), tab, new LorreRelNetworkListener<NoticeTypeQuery.Data>() {
            @Override
            public void onSuccess(NoticeTypeQuery.Data data) {
                if (data != null && data.noticeApp() != null && data.noticeApp().edges() != null && !data.noticeApp().edges().isEmpty()) {
                    new LorreRelNoticeDialog(activity, data.noticeApp(), false, listener).show();
                }
            }

            @Override
            public void onFailure(LorreRelError error) {
                LorreRelLog.e("showEvent - " + error);
            }
        });
    }
}
