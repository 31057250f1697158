/*
 * Process-wide HTTP client wrapper built on one OkHttpClient with 30-second connect, read and
 * write timeouts and the platform's default trust manager and hostname check. The blocking methods
 * turn a non-2xx status or an I/O error into a NetException carrying the status code, or 0 when
 * there was none, while requestGetAsync reports everything through a ReqCallback instead of
 * throwing. Successful blocking GET and POST calls also pass the response Date header to TimeUtils
 * to track server time. RequestResult carries the decoded UTF-8 body and status back to callers.
 */
package com.smart.system.infostream.common.network.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.NetException;
import com.smart.system.infostream.common.network.utils.UserAgentCacheUtil;
import com.smart.system.infostream.common.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpDate;

import org.apache.http.NameValuePair;

public class RequestApi {

    private static final String TAG = "RequestApi";
    /**
     * Milliseconds; 30 * 1000 = 30000, used alike for connect, read and write timeouts.
     */
    private static final int TIMEOUT = 30 * 1000;

    private static volatile RequestApi sInstance;

    private OkHttpClient mHttpClient;
    /**
     * Always the application context, taken in the constructor; used for the User-Agent lookup.
     */
    private Context mContext;

    private RequestApi(Context context) {
        mContext = context.getApplicationContext();
        // Instance field initializers for tm and hostnameVerifier run before this constructor
        // body, so both are already set when initOkHttpClient reads them.
        initOkHttpClient();
    }

    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {
        if (tm == null) {
            return null;
        }
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{tm}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sSLSocketFactory;
    }

    /**
     * Double-checked locking on the volatile sInstance; only the context given on the first call
     * is used, later context arguments are ignored.
     */
    public static RequestApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RequestApi.class) {
                if (sInstance == null) {
                    sInstance = new RequestApi(context);
                }
            }
        }
        return sInstance;
    }

    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .hostnameVerifier(hostnameVerifier);
        SSLSocketFactory sslSocketFactory = createSSLSocketFactory();
        // The custom factory is only installed together with tm, because OkHttp's sslSocketFactory
        // takes the matching trust manager alongside it.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, tm);
        }
        mHttpClient = builder.build();
    }

    /**
     * <p>系统默认的TrustManager，获取失败时返回null</p>
     */
    @Nullable
    private static X509TrustManager createDefaultTrustManager() {
        try {
            // Initialising with a null KeyStore loads the system's installed CA certificates; the
            // first X509TrustManager among the results is returned.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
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

    /**
     * Set once per instance at construction; may be null, which keeps the custom socket factory
     * from being installed.
     */
    X509TrustManager tm = createDefaultTrustManager();

    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession sslSession) {
            // Defers to the platform's default verifier, so host checking matches
            // HttpsURLConnection.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
        }
    };

    /**
     * Within this class only requestGetInputStream uses this, always with zip false. With zip true
     * the explicit Accept-Encoding header means OkHttp no longer decompresses gzip bodies
     * transparently, leaving that to the caller.
     */
    private Request.Builder setupGetRequestBuild(String url, boolean zip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        if(zip){
            builder.header("Accept-Encoding", "gzip,deflate");
        }
        return builder;
    }

    /**
     * Sets only the Content-Encoding header; no body is attached or compressed here.
     */
    private Request.Builder setupPostRequestBuild(String url, boolean zip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if(zip){
            builder.header("Content-Encoding", "gzip");
        }
        return builder;
    }

    private Request.Builder setupRequestBuild(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return builder;
    }

    /**
     * Any exception from reading or parsing the Date header, or from TimeUtils, is swallowed, so
     * server-time tracking never makes a request fail.
     */
    private void updateSerTime(Headers headers){
        try {
            String dateStr = headers.get("Date");
            if (dateStr != null) {
                TimeUtils.updateSerTime(HttpDate.parse(dateStr));
            }
        } catch (Exception e) {
        }
    }

    public RequestResult requestGet(String urlStr, @Nullable List<NameValuePair> headers) throws NetException{
        RequestResult result = new RequestResult();
        Response response = null;

        try {
            DebugLogUtil.d(TAG, "url->"+urlStr);

            // A plain builder: no User-Agent from UserAgentCacheUtil is set here, only the listed
            // headers, and addHeader keeps duplicate names rather than replacing them.
            Request.Builder builder = new Request.Builder().url(urlStr);
            if (headers != null) {
                for (NameValuePair header : headers) {
                    builder.addHeader(header.getName(), header.getValue());
                    DebugLogUtil.d(TAG, "header->"+header.getName() + ":" + header.getValue());
                }
            }
            response = mHttpClient.newCall(builder.build()).execute();
            // The NetException thrown here is caught below and wrapped again, so its
            // getStatusCode() value becomes the code of the exception the caller sees.
            if(!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + urlStr + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());

            byte[] bytes = response.body().bytes();
            String json = new String(bytes, StandardCharsets.UTF_8);
            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = json;
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + json);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:"+e);
            int code = 0;
            if(e instanceof NetException){
                code = ((NetException)e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            // Runs on success and failure alike, after the body has been read into memory, so the
            // connection is released before returning.
            CommonUtils.close(response);
        }
        // Only reached on success, so a returned result always has success true.
        return result;
    }

    public void requestGetAsync(String urlStr, ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->"+urlStr);

        Request.Builder builder = new Request.Builder().url(urlStr);
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks, and thus
        // ReqCallback.onResult, run off the calling thread; one of them fires per call.
        mHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network failure: success false and responseCode 0; the exception itself is not
                // passed to the callback.
                RequestResult result = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:"+e);
                if(callback != null){
                    callback.onResult(result);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult result = new RequestResult();
                result.responseCode = response.code();
                try {
                    // A non-2xx response gives success false with the status code set; unlike
                    // requestGet no exception is raised and no server time is updated.
                    if(response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if(body != null) {
                            byte[] bytes = body.bytes();
                            result.resultJsonString = new String(bytes, StandardCharsets.UTF_8);
                        }
                        // success is set only after the body is read, so an exception while
                        // reading leaves it false; the empty catch keeps that exception from
                        // escaping the callback.
                        result.success = true;
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + result.responseCode + ", " + result.resultJsonString);
                    }
                } catch (Exception e) {
                } finally {
                    CommonUtils.close(response);
                }
                if(callback != null){
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * Returns the live body stream without closing the response; the caller owns the stream and
     * must close it to release the connection. Failures are thrown as NetException as in
     * requestGet.
     */
    public InputStream requestGetInputStream(String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        try {
            Request request = setupGetRequestBuild(url, false).build();
            Response response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                // Closed before throwing because the response is not handed to the caller on this
                // path.
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            }
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            return response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = 0;
            if(e instanceof NetException){
                code = ((NetException)e).getStatusCode();
            }
            throw new NetException(1, code, e);
        }
    }

    public RequestResult requestPost(String urlStr, List<NameValuePair> headers, String json) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;

        try {
            // The JSON string is encoded as UTF-8 to match this content type.
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

            RequestBody requestBody = RequestBody.create(mediaType, json);

            Request.Builder builder = new Request.Builder().url(urlStr).post(requestBody);

            DebugLogUtil.d(TAG, "url->"+urlStr);

            // headers may be null here as well, meaning no extra headers; the rest mirrors
            // requestGet's status, server-time and error handling.
            if (headers != null) {
                for (NameValuePair header : headers) {
                    builder.addHeader(header.getName(), header.getValue());
                    DebugLogUtil.d(TAG, "header->"+header.getName() + ":" + header.getValue());
                }
            }
            response = mHttpClient.newCall(builder.build()).execute();

            if(!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:"+ urlStr + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());

            byte[] bytes = response.body().bytes();

            String resultJsonString = new String(bytes, StandardCharsets.UTF_8);
            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = resultJsonString;
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + resultJsonString);
        } catch (Exception e) {
            int code = 0;
            if(e instanceof NetException){
                code = ((NetException)e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * Unlike the other methods, the response is returned for any status, including 4xx and 5xx,
     * and is not closed; the caller must check the code, read the body and close it. Only a
     * failure to execute the call throws.
     */
    public Response requestResponseForDownload(String url, long start) throws NetException {

        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + start);

        Response response = null;
        try {
            // identity asks for an uncompressed body, so byte offsets used with Range and
            // Content-Length refer to the file's own bytes.
            Request.Builder builder = setupRequestBuild(url).addHeader("Accept-Encoding", "identity");
            // A start of 0 omits Range and fetches the whole file; for example start 1024 sends
            // Range: bytes=1024-, asking for everything from that offset to the end.
            if(0L != start){
                builder.header("Range", "bytes=" + start + "-");
            }
            response = mHttpClient.newCall(builder.build()).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = 0;
            if(e instanceof NetException){
                code = ((NetException)e).getStatusCode();
            }
            CommonUtils.close(response);
            throw new NetException(1, code, e);
        }
        return response;
    }

    /**
     * Uploads the file as the raw request body. The result's responseCode is never set and stays
     * 0, even on success.
     */
    public RequestResult requestPost(String url, File file) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);

        RequestResult result = new RequestResult();
        Response response = null;

        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            Request request = setupRequestBuild(url).post(requestBody).build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());

            DebugLogUtil.d(TAG, "requestPost File successful.");
            Charset charsetGBK = Charset.forName("UTF-8");
            // The body is read fully and decoded as UTF-8.
            String jsons = new String(response.body().bytes(), charsetGBK.name());

            result.success = true;
            result.resultJsonString = jsons;
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);

            int code = 0;
            if(e instanceof NetException){
                code = ((NetException)e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * Filled by the request methods; resultJsonString holds the UTF-8 body text and may be null
     * when there was no body or the call failed.
     */
    public static class RequestResult {
        public boolean success = false;
        public int responseCode;
        public String resultJsonString;

        @Override
        public String toString() {
            return "RequestResult{" +
                    "success=" + success +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }
}
