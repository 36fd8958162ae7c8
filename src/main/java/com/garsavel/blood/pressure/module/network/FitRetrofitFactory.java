/*
 * Builds and caches Retrofit service proxies whose requests carry a fixed HTTP Basic Authorization
 * header. create resolves the base URL through RetrofitFactory.backendUrl and returns the proxy
 * cached under the interface name and URL. On first use it builds that proxy with a client holding
 * the Basic-auth interceptor, Gson conversion and RxJava 2 call adapters. Unlike
 * FitDataRetrofitFactory it takes no token, so every proxy sends the same credential.
 */
package com.garsavel.blood.pressure.module.network;

import android.util.Base64;

import androidx.annotation.NonNull;

import cn.oblenix.common.core.util.AnkeLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FitRetrofitFactory {

    /**
     * Proxies keyed by interface name, "@" and resolved base URL; entries are only added, never
     * removed.
     */
    private final HashMap<String, Object> services = new HashMap<>();

    private FitRetrofitFactory() {
    }

    public static FitRetrofitFactory getInstance() {
        return SingletonHolder.instance;
    }

    private final Interceptor sLoggingInterceptor = chain -> {
        Request request = chain.request();
        Buffer requestBuffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(requestBuffer);
        } else {
            AnkeLog.d("LogTAG", "request.body() == null");
        }
        AnkeLog.e("打印url信息:" + request.url());
        return chain.proceed(request);
    };
    /**
     * 请求 header 设置
     */
    private final Interceptor mSessionInterceptor = new Interceptor() {

        // Rebuilds the credential on every request by Base64-encoding the fixed credential string.
        // Any line breaks that Base64.DEFAULT inserts are stripped, because a header value must
        // stay on one line.
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Basic 认证信息设置到请求头
            String credential = "Basic "
                    + Base64.encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET"
                    .getBytes(), Base64.DEFAULT)
                    .replaceAll("\r|\n", "");
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("Authorization", credential);
            return chain.proceed(builder.build());
        }
    };

    /**
     * Builds a new client on every call; create calls it only when a proxy is first built, so each
     * cached proxy gets its own client and connection pool.
     */
    public OkHttpClient getOkHttpsClient(boolean useCustomInterceptors) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
        try {
            //设置超时
            okHttpClient.connectTimeout(20, TimeUnit.SECONDS);
            okHttpClient.writeTimeout(20, TimeUnit.SECONDS);
            // Reads may wait 60 seconds here, twice the 30 seconds RetrofitFactory allows.
            okHttpClient.readTimeout(60, TimeUnit.SECONDS);
            //添加拦截器
            okHttpClient.addInterceptor(mSessionInterceptor);
            // A null result makes OkHttp hand a 401 straight back instead of retrying with other
            // credentials.
            okHttpClient.authenticator(new Authenticator() {
                @Override
                public Request authenticate(Route route, Response response) {
                    return null;
                }
            });
            return okHttpClient.build();
        } catch (Exception e) {
            // Any builder failure surfaces as an unchecked IllegalStateException carrying the
            // cause.
            throw new IllegalStateException(e);
        }
    }

    public <T> T create(@NonNull Class<T> service, @NonNull String baseUrl, boolean useCustomInterceptors) {
        baseUrl = RetrofitFactory.backendUrl(baseUrl);
        String key = service.getName() + "@" + baseUrl;
        Object instance = services.get(key);
        if (instance == null) {
            synchronized (services) {
                HashMap<String, Object> services = this.services;
                instance = services.get(key);
                // The second lookup under the lock keeps concurrent first calls for the same key
                // from building two proxies.
                if (instance == null) {
                    instance = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(getOkHttpsClient(useCustomInterceptors))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(service);
                    services.put(key, instance);
                }
            }
        }
        return (T) instance;
    }

    /**
     * Lazy holder: the instance is created when getInstance first touches this class, and class
     * initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        private static FitRetrofitFactory instance = new FitRetrofitFactory();
    }

}
