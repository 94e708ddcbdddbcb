/*
 * Sends the SDK's GraphQL queries and mutations through one Apollo client built on a shared OkHttp
 * client. Every request passes three interceptors in order. The header interceptor stamps auth,
 * channel and device headers read from the LorreRel singleton at send time. The retry interceptor
 * re-issues the call when proceeding throws, and the logging interceptor forwards lines to
 * LorreRelLog once the SDK is ready. Each public method builds one generated operation, enqueues
 * it, and hands the outcome to ItsCallback, which maps Apollo results to LorreRelError codes;
 * ApolloCallback posts those callbacks onto the main looper.
 */
package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloCallback;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloParseException;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.Logger;
import com.ihsanbal.logging.LoggingInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nonnull;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

import okio.Buffer;

public class LorreRelGraphQLRequest {
    /**
     * Full endpoint: the given base URL with "/graphql" appended, set once in the constructor.
     */
    private String BASE_URL;
    /**
     * Sent as the graphqlversion header on every request.
     */
    private final String VERSION = "2";

    private OkHttpClient okClient;
    private ApolloClient apolloClient;
    /**
     * Handler on the main looper; every enqueued call delivers its callbacks through it, so
     * listeners run on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public LorreRelGraphQLRequest(String baseUrl) {
        // Only logs a base URL not starting with "http"; construction carries on with the given
        // value.
        if (baseUrl != null && !baseUrl.startsWith("http")) {
            LorreRelLog.e("url was wrong!");
        }

        BASE_URL = baseUrl + "/graphql";
        LorreRelLog.d("graphql url is " + BASE_URL);

        // Interceptors run in the order added, so headers are stamped before the retry loop and
        // every retried attempt carries them. Logging sits innermost, below retry, and sees each
        // attempt.
        okClient = new OkHttpClient.Builder()
                .addInterceptor(new AddHeaderInterceptor())
                .addInterceptor(new RetryInterceptor())
                .addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(true)
                        .setLevel(Level.BASIC)
                        .log(Platform.INFO).logger(new Logger() {
                            @Override
                            public void log(int priority, String tag, String message) {
                                // Log lines are forwarded only once the SDK reports ready; lines
                                // from requests made before that are discarded.
                                if (LorreRel.getInstance().isReady()) {
                                    LorreRelLog.log(priority, message);
                                }
                            }
                        }).build()
                ).build();

        // Apollo uses the interceptor-equipped OkHttp client, so every operation below goes
        // through the header, retry and logging chain.
        apolloClient = ApolloClient.builder()
                .serverUrl(BASE_URL)
                .okHttpClient(okClient)
                .build();
    }

    /**
     * Copies the outgoing request, keeping its method and body, and stamps SDK headers onto it.
     * Every value is read from the LorreRel singleton when each request is sent, so a changed
     * token applies to the next call without rebuilding the clients.
     */
    private class AddHeaderInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder()
                    .method(originalRequest.method(), originalRequest.body());

            // Optional headers are added only when their value is non-empty; header() replaces any
            // existing header of the same name rather than adding a second one.
            if (!TextUtils.isEmpty(LorreRel.getInstance().getToken())) {
                builder.header("Authorization", "Bearer " + LorreRel.getInstance().getToken());
            }

            if (!TextUtils.isEmpty(LorreRel.getInstance().getChannelToken())) {
                builder.header("channeltoken", LorreRel.getInstance().getChannelToken());
            }

            if (!TextUtils.isEmpty(LorreRel.getInstance().getChannelId())) {
                builder.header("channelid", LorreRel.getInstance().getChannelId());
            }

            if (!TextUtils.isEmpty(LorreRel.getInstance().getChannel())) {
                builder.header("loginchannel", LorreRel.getInstance().getChannel());
            }

            if (!TextUtils.isEmpty(LorreRel.getInstance().getAdid())) {
                builder.header("adid", LorreRel.getInstance().getAdid());
            }
            // The headers from here on are set on every request with no empty check.
            builder.header("graphqlversion", VERSION);
            builder.header("language", LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext()));
            // Sent as the lowercased name of the store enum constant.
            builder.header("storeid", LorreRel.getInstance().getStore().name().toLowerCase());
            builder.header("sdkversion", LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_common_version));
            builder.header("versionname", LorreRel.getInstance().getDeviceInfo().getAppVersion());
            builder.header("versioncode", LorreRel.getInstance().getDeviceInfo().getAppVersionCode());
            builder.header("packageId", LorreRel.getInstance().getDeviceInfo().getPackageName());
            builder.header("deviceId", LorreRel.getInstance().getAID());
            builder.header("platform", "android");
            return chain.proceed(builder.build());
        }
    }

    /**
     * Retries a request only when proceeding throws. doRequest turns any exception into a null
     * response, and only null triggers another attempt, so a response with an HTTP error status is
     * returned without retry.
     */
    private class RetryInterceptor implements Interceptor {
        private static final int RETRY_COUNT = 3;

        @Override public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = doRequest(chain, request);

            // Trace with RETRY_COUNT 3: one attempt happens above, then tryCount becomes 1 and 2.
            // The loop stops when 2 < 2 fails, so three attempts have had their exceptions
            // swallowed.
            int tryCount = 0;
            while (response == null && tryCount < RETRY_COUNT - 1) {
                // Each attempt sends a fresh copy of the original request.
                Request newRequest = request.newBuilder().build();
                tryCount++;
                LorreRelLog.w("Request retry count is " + tryCount);
                response = doRequest(chain, newRequest);
            }

            // When every attempt has failed, one last attempt is made outside doRequest so its
            // exception reaches the caller. An IOException propagates as is, and a
            // RuntimeException is wrapped into an IOException that keeps the original as its
            // cause.
            if (response == null) {
                LorreRelLog.w("Request retry count is " + RETRY_COUNT);
                try {
                    return chain.proceed(request.newBuilder().build());
                } catch (RuntimeException e) {
                    throw new IOException("Request failed: " + e.getMessage(), e);
                }
            }

            return response;
        }

        /**
         * Proceeds once and returns null instead of throwing, logging the cause; the caller treats
         * null as a failed attempt.
         */
        private Response doRequest(Chain chain, Request request) {
            Response response = null;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                LorreRelLog.e("doRequest was fail", e);
            }
            return response;
        }
    }

    /**
     * Adapts Apollo's callback outcomes to a LorreRelNetworkListener using fixed codes: 4000 for
     * GraphQL errors and generic failures, 4001 for HTTP errors, 4002 for network errors and 4003
     * for parse errors. The one exception is a GraphQL error that carries a numeric "code"
     * attribute, which is passed through as its code.
     */
    private class ItsCallback<T> extends ApolloCall.Callback<T> {
        LorreRelNetworkListener result;

        public ItsCallback(LorreRelNetworkListener result) {
            this.result = result;
        }

        @Override
        public void onResponse(@Nonnull com.apollographql.apollo.api.Response<T> response) {
            // graphql errors
            if (response.hasErrors()) {
                // Three levels of fallback pick the error message. First, the first error's
                // "state" attribute is read as a map of lists, and the message becomes the first
                // element of the list under whichever key the map's iterator yields first. For
                // example, state {"username": ["taken"]} gives code 4000 with "taken", and an
                // empty map leaves the message "". Any cast or null failure drops to the next
                // level.
                try {
                    LorreRelLog.e(response.errors().toString());
                    Map state = (Map)(response.errors().get(0).customAttributes().get("state"));

                    String msg = "";
                    Iterator i = state.keySet().iterator();
                    if (i.hasNext()) {
                        ArrayList error = (ArrayList) state.get(i.next());
                        msg = (String) error.get(0);
                    }

                    result.onFailure(new LorreRelError(4000, msg));
                } catch (Exception e) {
                    LorreRelLog.e("Graphql response have been error 1");
                    try {
                        // Second, the first error's own message is used with its "code" attribute
                        // parsed as an int. A missing code becomes the string "null", which fails
                        // parsing and falls through.
                        String msg = response.errors().get(0).message();
                        int code = Integer.parseInt(String.valueOf(response.errors().get(0).customAttributes().get("code")));
                        result.onFailure(new LorreRelError(code, msg));
                    } catch (Exception ee) {
                        LorreRelLog.e("Graphql response have been error 2");
                        try {
                            // Third, the whole error list as text is sent under 4000; if even that
                            // throws, a fixed message is sent.
                            result.onFailure(new LorreRelError(4000, response.errors().toString()));
                        } catch (Exception eee) {
                            LorreRelLog.e("Graphql response have been error 3", eee);
                            result.onFailure(new LorreRelError(4000, "something wrong"));
                        }
                    }
                }
            } else {
                result.onSuccess(response.data());
            }
        }

        @Override
        public void onHttpError(@Nonnull ApolloHttpException e) {
            // Without a raw response, only the exception message is available.
            if (e.rawResponse() == null) {
                result.onFailure(new LorreRelError(4001, e.getMessage()));
                return;
            }

            // Each part starts as a placeholder that stays in place if reading it throws an
            // IOException.
            String reqBodyMsg = "did not work";
            try {
                // The request body is written into a Buffer only to measure it; the log records
                // the byte count, not the content.
                okhttp3.Request request = e.rawResponse().request().newBuilder().build();
                final Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                reqBodyMsg = buffer.size() + " bytes";
            } catch (IOException ee) {
            }

            String resBodyMsg = "did not work";
            try {
                // Reads the error response body as text, which consumes it, so it can be read only
                // once.
                resBodyMsg = e.rawResponse().body().string();
            } catch (IOException ee) {
            }

            String msg = new StringBuilder()
                    .append("reqBodyMsg - ").append(reqBodyMsg)
                    .append("\n")
                    .append(e.rawResponse().toString())
                    .append("\n")
                    .append("resBodyMsg - ").append(resBodyMsg).toString();

            LorreRelLog.e(msg);
            result.onFailure(new LorreRelError(4001, msg));
            // The raw response is closed only after the listener has been told, releasing its
            // resources.
            e.rawResponse().close();
        }

        @Override
        public void onNetworkError(@Nonnull ApolloNetworkException e) {
            result.onFailure(new LorreRelError(4002, e.getMessage()));
            LorreRelLog.e(e.toString());
        }

        @Override
        public void onParseError(@Nonnull ApolloParseException e) {
            result.onFailure(new LorreRelError(4003, e.getMessage()));
            LorreRelLog.e(e.toString());
        }

        /**
         * Catch-all for Apollo failures that are not routed to the more specific handlers above.
         */
        @Override
        public void onFailure(@Nonnull ApolloException e) {
            result.onFailure(new LorreRelError(4000, e.getMessage()));
            LorreRelLog.e(e.toString());
        }
    }

    /**
     * Every public method below follows the same shape. It builds one generated operation from its
     * arguments, enqueues it on the shared client, and delivers the outcome to the listener on the
     * main thread through ItsCallback.
     */
    public void createMember(String projectId, String storeId, String username, String password, @Nonnull LorreRelNetworkListener callBack) {
        CreateMemberMutation createMemberMutation = CreateMemberMutation.builder()
                .projectId(projectId)
                .storeId(storeId)
                .username(username)
                .password(password)
                .build();

        apolloClient.mutate(createMemberMutation).enqueue(new ApolloCallback<CreateMemberMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void deleteMember(String projectId, String id, String storeId, @Nonnull LorreRelNetworkListener callBack) {
        DeleteMemberMutation deleteMemberMutation = DeleteMemberMutation.builder()
                .projectId(projectId)
                .id(id)
                .storeId(storeId)
                .build();

        apolloClient.mutate(deleteMemberMutation).enqueue(new ApolloCallback<DeleteMemberMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    /**
     * setDeviceInfo, setAdid, setPushEnable and setAgree all send SetMemberMutation, each filling
     * a different subset of its fields.
     */
    public void setDeviceInfo(String projectId, String device, String network, String version, String model, @Nonnull LorreRelNetworkListener callBack) {
        SetMemberMutation setDeviceInfo = SetMemberMutation.builder()
                .projectId(projectId)
                .device(device)
                .network(network)
                .version(version)
                .model(model)
                .build();

        apolloClient.mutate(setDeviceInfo).enqueue(new ApolloCallback<SetMemberMutation.Data>(new ItsCallback<>(callBack), uiHandler));

    }

    public void setAdid(String projectId, String adid, @Nonnull LorreRelNetworkListener callBack) {
        SetMemberMutation setAdid = SetMemberMutation.builder()
                .projectId(projectId)
                .adid(adid)
                .build();

        apolloClient.mutate(setAdid).enqueue(new ApolloCallback<SetMemberMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void setPushEnable(String projectId, String token, boolean push, boolean night, boolean ad, @Nonnull LorreRelNetworkListener callBack) {
        SetMemberMutation setMemberMutation = SetMemberMutation.builder()
                .projectId(projectId)
                .token(token)
                .push(push)
                .night(night)
                .ad(ad)
                .build();

        apolloClient.mutate(setMemberMutation).enqueue(new ApolloCallback<SetMemberMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void setAgree(String projectId, boolean agreed_termsofuse, boolean agreed_privacypolicy, @Nonnull LorreRelNetworkListener callBack) {
        SetMemberMutation setMemberMutation = SetMemberMutation.builder()
                .projectId(projectId)
                .agree_termsofuse(agreed_termsofuse)
                .agree_privacypolicy(agreed_privacypolicy)
                .build();

        apolloClient.mutate(setMemberMutation).enqueue(new ApolloCallback<SetMemberMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    /**
     * userId is sent in the username field and channel in the provider field.
     */
    public void linkingByUser(String projectId, String userId, String channel, @Nonnull LorreRelNetworkListener callBack) {
        LinkingByUserQuery linkingQuery = LinkingByUserQuery.builder()
                .project_id(projectId)
                .username(userId)
                .provider(channel)
                .build();

        apolloClient.query(linkingQuery).enqueue(new ApolloCallback<LinkingByUserQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    /**
     * The token argument is sent in the password field, userId in username and channel in
     * provider.
     */
    public void createLinking(String projectId, String memberId, String userId, String token, String channel, @Nonnull LorreRelNetworkListener callBack) {
        CreateLinkingMutation linkingMutation = CreateLinkingMutation.builder()
                .projectId(projectId)
                .memberId(memberId)
                .username(userId)
                .password(token)
                .provider(channel)
                .build();

        apolloClient.mutate(linkingMutation).enqueue(new ApolloCallback<CreateLinkingMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void deleteLinking(String projectId, String memberId, @Nonnull LorreRelNetworkListener callBack) {
        DeleteLinkingMutation linkingMutation = DeleteLinkingMutation.builder()
                .projectId(projectId)
                .id(memberId)
                .build();

        apolloClient.mutate(linkingMutation).enqueue(new ApolloCallback<DeleteLinkingMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    /**
     * Arguments map onto differently named fields: channelId to memberId, channel to storeId,
     * channelToken to username and tos to password.
     */
    public void signInV2(String projectId, String channelId, String channel, String channelToken, String tos, @Nonnull LorreRelNetworkListener callBack) {
        SignInV2Mutation signInMutation = SignInV2Mutation.builder()
                .projectId(projectId)
                .memberId(channelId)
                .storeId(channel)
                .username(channelToken)
                .password(tos)
                .build();

        apolloClient.mutate(signInMutation).enqueue(new ApolloCallback<SignInV2Mutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void signOut(String projectId, String channelId, String channel, @Nonnull LorreRelNetworkListener callBack) {
        SignOutMutation signOutMutation = SignOutMutation.builder()
                .projectId(projectId)
                .memberId(channelId)
                .storeId(channel)
                .build();

        apolloClient.mutate(signOutMutation).enqueue(new ApolloCallback<SignOutMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void initializeV2(String projectId, String channel, @Nonnull LorreRelNetworkListener callBack) {
        InitializeV2Query initializeQuery = InitializeV2Query.builder()
                .projectId(projectId)
                .storeId(channel)
                .build();

        apolloClient.query(initializeQuery).enqueue(new ApolloCallback<InitializeV2Query.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void config(@Nonnull LorreRelNetworkListener callBack) {
        // Fetches a single page from offset 0 with up to 1000 entries; entries beyond that are not
        // requested.
        ConfigsQuery configInitQuery = ConfigsQuery.builder()
                .offset(0)
                .per_page(1000)
                .build();

        apolloClient.query(configInitQuery).enqueue(new ApolloCallback<ConfigsQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void linkings(@Nonnull LorreRelNetworkListener callBack) {
        // Same single page of up to 1000 entries as config.
        LinkingsQuery linkingQuery = LinkingsQuery.builder()
                .offset(0)
                .per_page(1000)
                .build();

        apolloClient.query(linkingQuery).enqueue(new ApolloCallback<LinkingsQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void createPurchase(String projectId, String orderId, String receipt, String signature, String itemId, String reciptId, String appId, String channelId, String currency, double price, String payload, LorreRelNetworkListener callBack) {
        // reciptId is sent as storeId, appId as country, channelId as paymentId and payload as
        // userdata.
        CreatePurchaseMutation purchaseMutation = CreatePurchaseMutation.builder()
                .projectId(projectId)
                .orderId(orderId)
                .receipt(receipt)
                .signature(signature)
                .itemId(itemId)
                .storeId(reciptId)
                .country(appId)
                .paymentId(channelId)
                .currency(currency)
                .price(price)
                .userdata(payload)
                .build();

        apolloClient.mutate(purchaseMutation).enqueue(new ApolloCallback<CreatePurchaseMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void createPurchaseVoided(String projectId, String id, String orderId, String receipt, String signature, String itemId, String reciptId, String appId, String channelId, String currency, double price, String payload, LorreRelNetworkListener callBack) {
        // Same field mapping as createPurchase, with id added as voidedId.
        CreatePurchaseVoidedMutation purchaseMutation = CreatePurchaseVoidedMutation.builder()
                .projectId(projectId)
                .voidedId(id)
                .orderId(orderId)
                .receipt(receipt)
                .signature(signature)
                .itemId(itemId)
                .storeId(reciptId)
                .country(appId)
                .paymentId(channelId)
                .currency(currency)
                .price(price)
                .userdata(payload)
                .build();

        apolloClient.mutate(purchaseMutation).enqueue(new ApolloCallback<CreatePurchaseVoidedMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void useCoupon(String token, String projectId, String channelId, String couponNumber, LorreRelNetworkListener callBack) {
        // token is sent as number, couponNumber as userData and channelId as storeId.
        UseCouponMutation mutation = UseCouponMutation.builder()
                .number(token)
                .projectId(projectId)
                .storeId(channelId)
                .userData(couponNumber)
                .build();

        apolloClient.mutate(mutation).enqueue(new ApolloCallback<UseCouponMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void checkAppStatus(String projectId, String type, LorreRelNetworkListener callBack) {
        CheckAppStatusQuery query = CheckAppStatusQuery.builder()
                .projectId(projectId)
                .storeId(type)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback<CheckAppStatusQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void getNoticeCount(String projectId, String channelId, LorreRelNetworkListener callBack) {
        NoticeCountQuery query = NoticeCountQuery.builder()
                .projectId(projectId)
                .storeId(channelId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback<NoticeCountQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }


    public void getNoticeType(String projectId, String channelId, String type, LorreRelNetworkListener callBack) {
        NoticeTypeQuery query = NoticeTypeQuery.builder()
                .projectId(projectId)
                .storeId(channelId)
                .type(type)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback<NoticeTypeQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void ccuEnable(String projectId, LorreRelNetworkListener callBack) {
        CCUEnableQuery query = CCUEnableQuery.builder()
                .id(projectId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback<CCUEnableQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void getNcpProjectId(String projectId, LorreRelNetworkListener callBack) {
        NcpProjectIdQuery query = NcpProjectIdQuery.builder()
                .id(projectId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback<NcpProjectIdQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void getNcpSignature(String projectId, String httpMethod, String apiUrl, LorreRelNetworkListener callBack) {
        GetNcpSignatureQuery query = GetNcpSignatureQuery.builder()
                .projectId(projectId)
                .method(httpMethod)
                .url(apiUrl)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback<GetNcpSignatureQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void getItems(String projectId, String type, String search, String category, LorreRelNetworkListener callBack) {
        // Requests one page of up to 10000 items from offset 0, with deleted set to false.
        ItemsQuery query = ItemsQuery.builder()
                .offset(0)
                .per_page(10000)
                .projectId(projectId)
                .type(type)
                .search(search)
                .query(category)
                .deleted(false)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback<ItemsQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void createAuthCode(String projectId, String userId, LorreRelNetworkListener callBack) {
        // userId is sent in the productId field.
        CreateAuthCodeMutation mutation = CreateAuthCodeMutation.builder()
                .projectId(projectId)
                .productId(userId)
                .build();

        apolloClient.mutate(mutation).enqueue(new ApolloCallback<CreateAuthCodeMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void createMemberByThirdPartySDK(String projectId, String storeId, String externalAccountId, LorreRelNetworkListener callBack) {
        CreateMemberByThirdPartySDKMutation mutation = CreateMemberByThirdPartySDKMutation.builder()
                .projectId(projectId)
                .storeId(storeId)
                .id(externalAccountId)
                .build();

        apolloClient.mutate(mutation).enqueue(new ApolloCallback<CreateMemberByThirdPartySDKMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void createPurchaseByThirdPartySDK(String projectId, String storeId, String sku, String currency, double price, String userId, String externalPurchasesId, String groupId, LorreRelNetworkListener callBack) {
        // sku goes to productId, userId to transactionId, externalPurchasesId to paymentId and
        // groupId to uniqueId.
        CreatePurchaseByThirdPartySDKMutation mutation = CreatePurchaseByThirdPartySDKMutation.builder()
                .projectId(projectId)
                .storeId(storeId)
                .productId(sku)
                .currency(currency)
                .price(price)
                .transactionId(userId)
                .paymentId(externalPurchasesId)
                .uniqueId(groupId)
                .build();

        apolloClient.mutate(mutation).enqueue(new ApolloCallback<CreatePurchaseByThirdPartySDKMutation.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void getVoideds(String projectId, String userId, LorreRelNetworkListener callBack) {
        VoidedsQuery query = VoidedsQuery.builder()
                .projectId(projectId)
                .memberId(userId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback<VoidedsQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }

    public void getUpdateUrl(String projectId, String storeId, LorreRelNetworkListener callBack) {
        CheckAppStatusUpdateUrlQuery query = CheckAppStatusUpdateUrlQuery.builder()
                .projectId(projectId)
                .storeId(storeId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback<CheckAppStatusUpdateUrlQuery.Data>(new ItsCallback<>(callBack), uiHandler));
    }
}
