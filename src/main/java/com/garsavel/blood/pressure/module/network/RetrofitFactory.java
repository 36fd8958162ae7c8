/*
 * Builds and caches the Retrofit service proxies for the app's main backend. create resolves the
 * base URL with backendUrl and returns the proxy cached under the interface name and URL. On first
 * use it builds that proxy with AnkeConverterFactory and RxJava 2 call adapters. Each client runs
 * two interceptors in the order they were added: the session interceptor first sets version,
 * language, platform and token headers. The encrypt interceptor then replaces any request body
 * with a DES-encrypted, Base64 sign wrapper. backendUrl is static and is also called by the two
 * Fit factories.
 */
package com.garsavel.blood.pressure.module.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.DESUtil;
import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.module.network.converter.AnkeConverterFactory;
import com.garsavel.blood.pressure.module.network.entity.request.ReqSign;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    /**
     * Proxies keyed by interface name, "@" and resolved base URL; entries are only ever added.
     */
    private final HashMap<String, Object> services = new HashMap<>();
    /**
     * Header name for the session token taken from the logged-in user.
     */
    private static final String COOKIE = "x-token";
    private static final String VERSION = "version";
    private static final String LAN = "lan";
    private static final String OS = "os";
    private static final String UID = "uid";

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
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
        private Response saveSession(Response response) {
            String body = "";
            String session = "";
            try {
                body = response.body().string();
                session = response.headers().get("session_id");
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(session) && null != UserManager.getInstance().getUserInfo()) {
                UserManager.getInstance().getUserInfo().setToken(session);
            }

            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), body))
                    .build();
        }


        @Override
        public Response intercept(Chain chain) throws IOException {

            Request.Builder builder = chain.request().newBuilder();
            // Removing any caller-set x-token first means the request carries at most the one
            // token from UserManager. It carries none when no user is logged in or the token is
            // empty.
            builder.removeHeader(COOKIE);
            // Version falls back to an empty string and language to en when preferences hold no
            // value.
            builder.addHeader(VERSION, SPUtils.getInstance().getString("version", ""));
            builder.addHeader(LAN, SPUtils.getInstance().getString("lan", "en"));
            builder.addHeader(OS, "2");//2安卓
            if (null != UserManager.getInstance().getUserInfo()) {
                String token = UserManager.getInstance().getUserInfo().getToken();
                if (!TextUtils.isEmpty(token))
                    builder.addHeader(COOKIE, token);
            }

            Request request = builder.build();
            Response response = chain.proceed(request);
            request.url().url().toString();

            return response;
        }
    };

    /**
     * Creates a fresh client on each call, and create calls it only when a proxy is first built.
     */
    public OkHttpClient getOkHttpsClient(boolean useCustomInterceptors) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
        try {
            //设置超时
            okHttpClient.connectTimeout(20, TimeUnit.SECONDS);
            okHttpClient.writeTimeout(20, TimeUnit.SECONDS);
            // Reads time out after 30 seconds here, half the 60 used by the Fit factories.
            okHttpClient.readTimeout(30, TimeUnit.SECONDS);
            //添加拦截器
            okHttpClient.addInterceptor(mSessionInterceptor);
            // Added after the session interceptor, so it sees the request with those headers
            // already set; its newBuilder keeps them while the body is replaced.
            okHttpClient.addInterceptor(new RequestEncryptInterceptor());
            // A null result stops OkHttp from retrying after a 401 and passes that response to the
            // caller.
            okHttpClient.authenticator(new Authenticator() {
                @Override
                public Request authenticate(Route route, Response response) throws IOException {
                    return null;
                }
            });
            return okHttpClient.build();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * -Dpressure.backend=http://127.0.0.1:8080/ points the backend's and Fitbit's URLs at a local
     * stand-in; without it the URL is kept.
     */
    public static String backendUrl(String baseUrl) {
        String backend = System.getProperty("pressure.backend");
        if (backend != null) {
            baseUrl = baseUrl.replace("https://pressure.example/", backend).replace("https://api.fitbit.com/", backend);
        }
        return baseUrl;
    }

    public <T> T create(@NonNull Class<T> service, @NonNull String baseUrl, boolean useCustomInterceptors) {
        baseUrl = backendUrl(baseUrl);
        String key = service.getName() + "@" + baseUrl;
        Object instance = services.get(key);
        if (instance == null) {
            synchronized (services) {
                HashMap<String, Object> services = this.services;
                // Rechecked under the lock so racing first calls for one key build a single proxy.
                instance = services.get(key);
                if (instance == null) {
                    instance = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(getOkHttpsClient(useCustomInterceptors))
                            .addConverterFactory(AnkeConverterFactory.create())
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
     * Holder idiom: the singleton is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        private static RetrofitFactory instance = new RetrofitFactory();
    }

    /**
     * Replaces every request body with a sign wrapper; requests with no body, such as plain GETs,
     * pass through untouched.
     */
    public class RequestEncryptInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            RequestBody body = request.body();
            if (body != null) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                // The body text is decoded with the charset from its content type, falling back to
                // UTF-8 when the type is missing or names no charset.
                Charset charset = Charset.forName("UTF-8");
                MediaType type = body.contentType();
                if (type != null) {
                    charset = type.charset(charset);
                }
                String bodyJson = buffer.readString(charset);
                ReqSign sign = new ReqSign();
                try {
                    // The text is DES-encrypted with the key and then Base64-encoded, and that
                    // string becomes the sign field of ReqSign.
                    bodyJson = DESUtil.jdkBase64String(DESUtil.desEncrypt(bodyJson.getBytes(), "YOUR_KEY", "utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sign.setSign(bodyJson);
                RequestBody requestBody = sign.toRequestBody();
                AnkeLog.e("OkHttp", sign.toJson());
                // The rebuilt request is always sent as POST with the sign body, whatever method
                // the original used.
                request = request.newBuilder()
                        .post(requestBody)
                        .build();
            }
            return chain.proceed(request);
        }
    }

}
