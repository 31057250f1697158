/*
 * Builds the OkHttp clients and Retrofit instances for API services. The shared Gson converter
 * handles only fields marked with @Expose that are not final, transient or static. Every client
 * logs full request and response bodies through a debug-gated logger, followed by any interceptors
 * the caller supplies.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.util.Logger;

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

/**
 * retrofit创建
 */
public class RetrofitFactory {

    private static final Gson gson;

    static {
        // Fields without @Expose are skipped both when sending and when parsing, so bean fields
        // need that annotation to be written or filled.
        gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .excludeFieldsWithoutExposeAnnotation().create();
    }

    public static final HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor(message -> {
                // Messages are still produced at BODY level; this flag only decides whether they
                // are written out.
                if (Logger.isDebugEnable) {
                    Logger.log(Log.DEBUG, "OkHttp", message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY);

    public static OkHttpClient createClient(@Nullable List<Interceptor> interceptors) {
        // The same 15-second limit applies separately to connecting, writing and reading.
        int timeout = 15;
        ArrayList<ConnectionSpec> connectionSpecList = new ArrayList<>();
        connectionSpecList.add(ConnectionSpec.MODERN_TLS);
        connectionSpecList.add(ConnectionSpec.COMPATIBLE_TLS);
        // Listing CLEARTEXT lets the client make plain HTTP calls alongside TLS ones.
        connectionSpecList.add(ConnectionSpec.CLEARTEXT);
        // Only HTTP/1.1 is offered. The logging interceptor is added before the caller's, so it
        // logs each request as it was before their changes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.createDefaultTrustManager())
                .hostnameVerifier(SslUtils.createDefaultHostnameVerifier())
                .followRedirects(true)
                .followSslRedirects(true)
                .connectionSpecs(connectionSpecList)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(loggingInterceptor);
        // A null or empty list leaves the client with only the logging interceptor.
        if (!CommonUtils.isCollectionEmpty(interceptors)) {
            for (int i = 0; i < interceptors.size(); i++) {
                builder.addInterceptor(interceptors.get(i));
            }
        }
        return builder.build();
    }

    public static Retrofit createRetrofit(String apiBaseUrl, @NonNull OkHttpClient client) {
        return buildRetrofit(apiBaseUrl, client, null);
    }

    public static Retrofit buildRetrofit(String baseUrl, @NonNull OkHttpClient client,
                                 @Nullable CallAdapter.Factory[] callAdapterFactories) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(client);
        // A null base URL is skipped here, but Retrofit's build then throws, because a base URL is
        // required.
        if (baseUrl != null) {
            builder.baseUrl(baseUrl);
        }
        if (callAdapterFactories != null) {
            for (CallAdapter.Factory factory : callAdapterFactories) {
                builder.addCallAdapterFactory(factory);
            }
        }
        return builder.build();
    }

}
