/*
 * Builds the app's HTTP stack lazily. ApiHolder wraps ClientHolder's OkHttpClient in a Retrofit
 * proxy for JalveVanApi, and DebugClientHolder holds a second, separate client that getHttpClient
 * returns. Each holder is a nested class whose static block runs on first use, under the JVM's
 * class-initialization lock, so each client is built once. On every API call, HeaderInterceptor
 * stops the call when there is no connection and adds session, version, community and signing
 * headers. It also checks each response for a forced-update signal and forwards it on the RxBus as
 * a DownloadUrlEvent.
 */
package com.prirara.tribe.android.client;

import android.os.Environment;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.event.DownloadUrlEvent;
import com.prirara.tribe.android.model.exceptions.NoNetworkException;
import com.prirara.tribe.android.util.AppUtil;
import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.NetworkUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API客户端
 */
public final class ApiClient {

    /**
     * The first call initializes ApiHolder, and through it ClientHolder; later calls return the
     * same proxy.
     */
    public static JalveVanApi getApi() {
        return ApiHolder.api;
    }

    /**
     * Returns the second client, not the one behind getApi. It has no HeaderInterceptor, so its
     * requests skip the connectivity check and carry none of those headers, and its read timeout
     * is 30 seconds.
     */
    public static OkHttpClient getHttpClient() {
        return DebugClientHolder.client;
    }

    private static final class ClientHolder {

        private static final OkHttpClient client;

        static {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (ResourceUtil.isDebugBuild()) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // HEADERS level logs request and response lines and headers but no bodies. Because
                // it is added before HeaderInterceptor, it logs each request before those headers
                // are added.
                logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                builder.addInterceptor(logging);

                // Debug only: this instance is built with the apimock directory under external
                // storage and sits in the chain between logging and HeaderInterceptor.
                me.brucezz.apimock.b_2 mock = new me.brucezz.apimock.b_2(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "apimock");
                builder.addInterceptor(mock);

                // Network interceptors run after all application interceptors, so Stetho sees the
                // final headers that HeaderInterceptor added.
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
            builder.addInterceptor(new HeaderInterceptor());
            // Connect, each read and each write get 10 seconds apiece.
            builder.connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS);
            client = builder.build();
        }
    }

    private static final class DebugClientHolder {
        private static final OkHttpClient client;

        static {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (ResourceUtil.isDebugBuild()) {
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
            builder.connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS);
            client = builder.build();
            // Raises OkHttp's per-host concurrency limit from its default of 5 to 10; the
            // dispatcher's overall limit still applies.
            client.dispatcher().setMaxRequestsPerHost(10);
        }
    }

    private static final class ApiHolder {

        private static final JalveVanApi api;

        static {
            // Relative endpoint paths resolve against ApiConfig.baseUrl. The call adapter
            // subscribes each Observable on the io scheduler by default, so callers only choose
            // where to observe.
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .baseUrl(ApiConfig.baseUrl)
                    .client(ClientHolder.client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                    .build();
            api = retrofit.create(JalveVanApi.class);
        }
    }

    private static final class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // This check runs before proceeding, so an offline call fails with NoNetworkException
            // and nothing later in the chain runs.
            if (!NetworkUtil.isConnected()) {
                throw new NoNetworkException();
            }
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            String sessionToken = UserSession.getCurrentUser().sessionToken;
            LogUtil.d("sessionToken present = " + !TextUtils.isEmpty(sessionToken));
            LogUtil.d("flavor = aotushijie");
            // The session header is left out entirely when the token is null or empty.
            if (!TextUtils.isEmpty(sessionToken)) {
                builder.addHeader("SessionToken", sessionToken);
            }
            String versionName = JalveVanApplication.getVersionName();
            // Debug builds expect "-debug" in the version name, and everything from it on is cut,
            // so "2.3.1-debug" is sent as "2.3.1".
            if (ResourceUtil.isDebugBuild()) {
                int index = versionName.indexOf("-debug");
                versionName = versionName.substring(0, index);
            }
            builder.addHeader("versionName", versionName);
            builder.addHeader("versionCode", String.valueOf(JalveVanApplication.getVersionCode()));
            builder.addHeader("communityId", UserSession.getCommunityId());
            builder.addHeader(AppUtil.SignConstants.KEY, AppUtil.SignConstants.VALUE);

            Request modifiedRequest = builder.build();

            Response response = chain.proceed(modifiedRequest);
            // Boolean.valueOf is true only for "true" in any letter case, and a missing header
            // defaults to "false", so ordinary responses trigger nothing.
            Boolean forceUpdate = Boolean.valueOf(response.header("Force-Update", "false"));
            if (forceUpdate) {
                String url = response.header("Download-Url");
                if (!TextUtils.isEmpty(url)) {
                    // The update URL goes out on the shared bus only when it is non-empty; the
                    // response is still returned to the caller unchanged.
                    RxBusHolder.getBus().post(new DownloadUrlEvent(url));
                }
            }
            return response;
        }
    }
}
