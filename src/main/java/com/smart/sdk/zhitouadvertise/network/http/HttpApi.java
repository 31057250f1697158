/*
 * Wraps one shared OkHttpClient for the SDK's HTTP traffic: a streaming GET and a JSON POST, both
 * of which set a User-Agent taken from UserAgentCache. Construction runs the field initializers
 * first, which fetch the platform trust manager and hostname verifier, and then initClient builds
 * the client from them. Both request methods catch every exception and rethrow it as NetException
 * type 1. The status code is kept when the caught exception is already a NetException and is 0
 * otherwise, so callers can tell an HTTP error from a network failure.
 */
package com.smart.sdk.zhitouadvertise.network.http;

import android.content.Context;

import log.AdLog;
import com.smart.sdk.zhitouadvertise.network.NetException;
import com.smart.sdk.zhitouadvertise.net.useragent.UserAgentCache;
import com.smart.sdk.zhitouadvertise.util.ResponseCloser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.Nullable;

public class HttpApi {
  private volatile static HttpApi instance;
  private Context appContext;
  /**
   * Built once in the constructor and reused by every request, so its timeouts and TLS setup apply
   * to all calls.
   */
  private OkHttpClient client;

  /**
   * Keeps the application context so the singleton is not tied to a shorter-lived context.
   */
  private HttpApi(Context context) {
    appContext = context.getApplicationContext();
    initClient();
  }

  /**
   * Double-checked locking; the volatile field makes the fully built instance visible to other
   * threads.
   */
  public static HttpApi getInstance(Context context) {
    if (instance == null) {
      synchronized (HttpApi.class) {
        if (instance == null) {
          // Only the context passed on the first call reaches the constructor; later callers get
          // this instance whatever context they pass.
          instance = new HttpApi(context);
        }
      }
    }
    return instance;
  }

  private Request.Builder buildGetRequest(String url, boolean enableGzip) {
    Request.Builder builder = new Request.Builder();
    builder.url(url);
    builder.header("User-Agent", UserAgentCache.get(appContext));
    AdLog.i("RequestApi","User-Agent:" + UserAgentCache.get(appContext));
    // gzip is requested only when asked; requestGetStream always passes false.
    if (enableGzip) {
      builder.header("Accept-Encoding", "gzip,deflate");
    }
    return builder;
  }

  /**
   * Field initializers run before the constructor body, so both fields are set by the time
   * initClient runs.
   */
  X509TrustManager trustManager = createDefaultTrustManager();

  /**
   * The platform's standard hostname verifier, handed to the builder in initClient so certificate
   * host names are checked by the usual rules.
   */
  HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

  // The platform's default trust manager, so server certificates are actually verified
  @Nullable
  private static X509TrustManager createDefaultTrustManager() {
    try {
      TrustManagerFactory factory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the system's default CA store.
      factory.init((KeyStore) null);
      // The first X509 manager found is used; if none exists or setup fails, null is returned and
      // createSslSocketFactory then returns null too.
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    } catch (GeneralSecurityException e) {
      e.printStackTrace();
    }
    return null;
  }

  private void initClient() {
    // Each timeout is 30000 ms, so a connect, read or write may stall for up to 30 seconds before
    // the call fails.
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .connectTimeout(30000, TimeUnit.MILLISECONDS)
        .readTimeout(30000, TimeUnit.MILLISECONDS)
        .writeTimeout(30000, TimeUnit.MILLISECONDS).hostnameVerifier(hostnameVerifier);
    SSLSocketFactory sslSocketFactory = createSslSocketFactory();
    // A custom socket factory is set only together with a non-null trust manager, because OkHttp
    // needs both.
    if (sslSocketFactory != null) {
      builder.sslSocketFactory(sslSocketFactory, trustManager);
    }
    client = builder.build();
  }


  @Nullable
  private SSLSocketFactory createSslSocketFactory() {
    if (trustManager == null) {
      return null;
    }
    SSLSocketFactory ssfFactory = null;
    try {
      // The context gets no key managers, so no client certificate is sent. If either step throws,
      // ssfFactory stays null and initClient leaves OkHttp's default TLS setup in place.
      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, new TrustManager[] {trustManager}, new SecureRandom());
      ssfFactory = sslContext.getSocketFactory();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (KeyManagementException e) {
      e.printStackTrace();
    }
    return ssfFactory;
  }

  private Request.Builder buildBaseRequest(String url) {
    Request.Builder builder = new Request.Builder();
    builder.url(url);
    builder.header("User-Agent", UserAgentCache.get(appContext));
    return builder;
  }

  /**
   * The caller owns the returned stream and must close it, since that releases the underlying
   * response.
   */
  public InputStream requestGetStream(String url) throws NetException {
    AdLog.i("RequestApi", "requestGetInputStream -> url = " + url);
    InputStream inputStream = null;
    try {
      Request request = buildGetRequest(url, false).build();
      Response response = client.newCall(request).execute();
      // The response is closed here because its stream is never handed out. The NetException
      // thrown below is caught by the catch block and rethrown with the caught exception's string
      // form as the message, keeping its code, for example 404.
      if (!response.isSuccessful()) {
        AdLog.i("RequestApi", "requestGetInputStream -> response = " + response.code());
        ResponseCloser.closeQuietly(response);
        throw new NetException(1, response.message(), response.code());
      }
      AdLog.i("RequestApi", "requestGetInputStream successful.");
      inputStream = response.body().byteStream();
      return inputStream;
    } catch (Exception e) {
      AdLog.error("RequestApi", "" + e);
      // For a timeout or IOException the status code is 0, because only a NetException carries
      // one.
      throw new NetException(1, "" + e, e instanceof NetException ? ((NetException) e).getStatusCode() : 0);
    }
  }

  public static class RequestResult {
    public boolean success = false;
    public String responseString;  // 返回Body中的字符串
    public int responseCode;

    @Override
    public String toString() {
      return "RequestResult{" +
          "success=" + success +
          ", responseCode=" + responseCode +
          '}';
    }
  }

  /**
   * result.success is only set on a 2xx response; every other outcome throws NetException type 1.
   */
  public RequestResult requestPost(String url, String body) throws NetException {
    AdLog.i("RequestApi", "requestPost String -> url = " + url);
    AdLog.i("RequestApi", "requestPost String -> content = " + body);
    RequestResult result = new RequestResult();
    Response response = null;
    try {
      // The body string is sent as given with a JSON content type; the caller must supply valid
      // JSON.
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
      Request request = buildBaseRequest(url).post(requestBody).build();
      response = client.newCall(request).execute();
      if (!response.isSuccessful()) {
        AdLog.i("RequestApi", "requestPost String -> response = " + response.code());
        // This throw lands in the catch below, which rewraps it with its localized message and
        // status code, while finally still closes the response.
        throw new NetException(1, response.message(), response.code());
      }
      AdLog.i("RequestApi", "requestPost String successful.");
      // The response body is decoded as UTF-8, whatever charset the server declares.
      String bodyString = new String(response.body().bytes(), StandardCharsets.UTF_8.name());
      result.success = true;
      result.responseString = bodyString;
      AdLog.i("RequestApi", "requestPost responseString = " + bodyString);
    } catch (Exception e) {
      // A failure while logging is swallowed so that the NetException below is still thrown.
      try {
        AdLog.error("RequestApi", "" + e);
      } catch (Exception exception) {
      }
      throw new NetException(1, e.getLocalizedMessage(), e instanceof NetException ? ((NetException) e).getStatusCode() : 0);
    } finally {
      // Runs on both success and failure; response is still null when building the request or
      // execute itself threw.
      ResponseCloser.closeQuietly(response);
    }
    // Reached only on the success path, so any result returned has success set to true.
    return result;
  }
}
