/*
 * Builds the OkHttp clients and Retrofit instances used by the network layer. createOkHttpClient
 * sets fixed timeouts, the default TLS checks from SslUtils, TLS and cleartext connection specs
 * and HTTP/1.1 only. It then adds the caller's interceptors ahead of the shared logging
 * interceptor. createService wraps a client in Retrofit with a Gson converter, and getInstance
 * holds a lazily built default client with no extra interceptors.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {

    /**
     * Reads and writes only fields marked with Expose that are not final, transient or static, so
     * a bean field without Expose is dropped from request bodies and left unset on responses.
     */
    private static final Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    private OkHttpClient client;

    /**
     * Logs at BODY level, but lines reach LogUtils only while debug logging is on.
     */
    public static final HttpLoggingInterceptor LOGGING_INTERCEPTOR = new HttpLoggingInterceptor(
            message -> {
                if (LogUtils.isDebug()) {
                    LogUtils.i("CommonLibOkHttp", message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY);

    public static NetworkClient getInstance() {
        return SingletonHolder.instance;
    }

    public static OkHttpClient createOkHttpClient(@Nullable List<Interceptor> interceptorList) {
        List<ConnectionSpec> connectionSpecs = new ArrayList<>();
        connectionSpecs.add(ConnectionSpec.MODERN_TLS);
        connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
        // 添加明文传输模式
        connectionSpecs.add(ConnectionSpec.CLEARTEXT);

        // 初始化okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.createDefaultTrustManager())
                .hostnameVerifier(SslUtils.createDefaultHostnameVerifier())
                .followRedirects(true)
                .followSslRedirects(true)
                //自定义支持的协议
                .connectionSpecs(connectionSpecs)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));

        if (!CommonUtils2.isEmpty(interceptorList)) {
            for (int i = 0; i < interceptorList.size(); i++) {
                builder.addInterceptor(interceptorList.get(i));
            }
        }
        // Added last, so it logs each request after earlier interceptors have rewritten it, with
        // the Rss header and any upgraded scheme.
        builder.addInterceptor(LOGGING_INTERCEPTOR);

        return builder.build();
    }

    /**
     * Synchronized so concurrent first calls build only one client.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = createOkHttpClient(null);
        }
        return client;
    }

    public static Retrofit createService(String baseUrl, @NonNull OkHttpClient client) {
        return createService(baseUrl, client, null);
    }

    public static Retrofit createService(String baseUrl, @NonNull OkHttpClient client, @Nullable CallAdapter.Factory[] addCallAdapterFactorys) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(GSON));
        builder.client(client);

        // A null baseUrl leaves it unset, and Retrofit's build then throws for lack of one.
        if (baseUrl != null) {
            builder.baseUrl(baseUrl);
        }

        // Factories are added in array order, which is the order Retrofit tries them.
        if (addCallAdapterFactorys != null) {
            for (CallAdapter.Factory adapterFactory : addCallAdapterFactorys) {
                builder.addCallAdapterFactory(adapterFactory);
            }
        }

        return builder.build();
    }

    private NetworkClient() {
    }

    /**
     * The holder class is loaded on the first getInstance call, which gives lazy, once-only
     * creation of the instance.
     */
    private static class SingletonHolder {
        private static NetworkClient instance = new NetworkClient();
    }
}
