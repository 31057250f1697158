/*
 * Builds the Retrofit Service used for feed requests and the single OkHttp client behind it. The
 * first getInstance or getService call loads InstanceHolder, whose constructor reads the host from
 * ApiConfig and creates the Service proxy once. Every later call returns that same proxy, so a
 * host change after that point has no effect. Any Retrofit made by createRetrofit shares the
 * lazily built client and this Gson.
 */
package com.smart.system.pureinfo.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.smart.system.commonlib.util.Logger;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求services
 */
public class ApiClient {
    private final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).excludeFieldsWithoutExposeAnnotation().create();
    private final Service service;

    /**
     * The JVM initializes this holder on first access, so the instance is created lazily and
     * thread-safely without locking.
     */
    private static class InstanceHolder {
        private static ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return InstanceHolder.instance;
    }

    public static Service getService() {
        return getInstance().service;
    }

    private OkHttpClient client;

    /**
     * Synchronized so concurrent first calls build only one client; body logging follows
     * Logger.isDebugEnable as it stands at that first build.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            List<ConnectionSpec> connectionSpecs = new ArrayList<>();
            connectionSpecs.add(ConnectionSpec.MODERN_TLS);
            connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
            connectionSpecs.add(ConnectionSpec.CLEARTEXT);

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .connectionSpecs(connectionSpecs)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(Logger.isDebugEnable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
            client = builder.build();
        }
        return client;
    }

    /**
     * Retrofit's baseUrl throws for an invalid host or one whose path lacks a trailing slash.
     */
    public Retrofit createRetrofit(String host) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(host);
        builder.addConverterFactory(GsonConverterFactory.create(gson)); //gson转换器
        builder.client(getClient());
        return builder.build();
    }

    private ApiClient() {
        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        this.service = createRetrofit(ApiConfig.getHost()).create(Service.class);
    }
}
