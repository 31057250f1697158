/*
 * Wraps one OkHttpClient, shared through a lazily created singleton, for GET, POST and
 * resumable-download requests. The client uses 30-second connect, read and write timeouts, the
 * platform hostname verifier and a TLS socket factory whose trust manager forwards each check to
 * the platform trust store. Synchronous methods return a RequestResult, a raw stream or a
 * Response, and rewrap request failures as NetException with code 1 and the HTTP status when one
 * arrived. The JSON and file requests also feed the server's Date header into TimeUtils; the
 * asynchronous GET reports through a ReqCallback.
 */
package ticl.sdk.lib.core.base.feed.infostream.common.network.request;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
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

import ticl.sdk.lib.core.base.feed.infostream.common.debug.DebugLogUtil;
import ticl.sdk.lib.core.base.feed.infostream.common.network.NetException;
import ticl.sdk.lib.core.base.feed.infostream.common.network.utils.UserAgentCacheUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;

public class RequestApi {

    private static final int TIMEOUT = 30000;
    private static final String TAG = "RequestApi";
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile RequestApi sInstance;
    private Context mContext;
    /**
     * Built once in the constructor and shared by every request, so timeouts and TLS settings
     * apply to all of them.
     */
    private OkHttpClient mHttpClient;

    // Delegates certificate checks to the platform's default trust store
    X509TrustManager trustManager = new X509TrustManager() {
        // Looked up once per RequestApi; when it is null, every client and server check throws, so
        // HTTPS connections fail instead of going ahead unchecked.
        private final X509TrustManager mPlatformTrustManager = platformTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (mPlatformTrustManager == null) {
                throw new CertificateException("No platform trust manager");
            }
            mPlatformTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (mPlatformTrustManager == null) {
                throw new CertificateException("No platform trust manager");
            }
            mPlatformTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Gives an empty array rather than null when no platform manager was found.
            return mPlatformTrustManager == null ? new X509Certificate[0] : mPlatformTrustManager.getAcceptedIssuers();
        }
    };

    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // Defers to the HttpsURLConnection default verifier, so host names are matched against
            // the certificate the way the platform does it.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };

    private RequestApi(Context context) {
        // Keeping the application context stops the long-lived singleton from holding on to an
        // Activity.
        this.mContext = context.getApplicationContext();
        // Field initializers, including trustManager and hostnameVerifier, have already run here,
        // which initOkHttpClient depends on.
        initOkHttpClient();
    }

    @Nullable
    private static X509TrustManager platformTrustManager() {
        // Initialising the factory with a null KeyStore loads the system default CA set; the first
        // X509TrustManager offered is returned, or null if none exists or the lookup throws.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Installs the delegating trustManager in a fresh TLS context; on NoSuchAlgorithm or
     * KeyManagement errors it returns null and the client keeps OkHttp's default socket factory.
     */
    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory socketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return socketFactory;
    }

    public static RequestApi getInstance(Context context) {
        // The outer null check skips locking once the instance exists; the inner one stops two
        // racing threads from both constructing it.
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

        SSLSocketFactory socketFactory = createSSLSocketFactory();
        // OkHttp takes the trust manager together with the factory; when the factory could not be
        // built this step is skipped.
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory, trustManager);
        }
        mHttpClient = builder.build();

    }

    /**
     * Used for stream downloads: adds the cached User-Agent and, with bAddGzip, asks for gzip or
     * deflate. Setting Accept-Encoding by hand turns off OkHttp's own decompression, so the caller
     * would get encoded bytes.
     */
    private Request.Builder setupGetRequestBuild(String path, boolean bAddGzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(path);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        if (bAddGzip) {
            builder.header("Accept-Encoding", "gzip,deflate"); // 压缩
        }
        return builder;
    }

    /**
     * Only declares a gzip Content-Encoding; nothing here compresses the body, so whatever is
     * attached later must already be gzip data.
     */
    private Request.Builder setupPostRequestBuild(String path, boolean bAddGzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(path);
        if (bAddGzip) {
            builder.header("Content-Encoding", "gzip");
        }
        return builder;
    }

    /**
     * Adds just the User-Agent; the download and file-upload requests build on it.
     */
    private Request.Builder setupRequestBuild(String path) {
        Request.Builder builder = new Request.Builder();
        builder.url(path);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return builder;
    }

    /**
     * Parses the HTTP Date header and passes the time to TimeUtils.updateSerTime; a missing header
     * is skipped and any parse or update error is swallowed, so this can never fail a request.
     */
    private void updateSerTime(Headers headers) {
        try {
            String dateStr = headers.get("Date");
            if (dateStr != null) {
                TimeUtils.updateSerTime(HttpDate.parse(dateStr));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends only the caller's headers, without the cached User-Agent. A non-2xx reply throws a
     * NetException that the catch below rewraps: a 404 becomes NetException(1, 404, cause), an
     * IOException NetException(1, 0, cause). The body is read fully as UTF-8 before finally closes
     * the response.
     */
    public RequestResult requestGet(String url, @Nullable List<NameValuePair> headers) throws NetException {
        Response response = null;
        RequestResult requestResult = new RequestResult();
        try {
            DebugLogUtil.d(TAG, "url->" + url);
            Request.Builder builder = new Request.Builder().url(url);
            if (headers != null) {
                for (NameValuePair header : headers) {
                    builder.addHeader(header.getName(), header.getValue());
                    DebugLogUtil.d(TAG, "header->" + header.getName() + ":" + header.getValue());
                }
            }
            Call call = mHttpClient.newCall(builder.build());
            response = call.execute();

            if (!response.isSuccessful()) {
                requestResult.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + requestResult.responseCode);
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            requestResult.success = true;
            requestResult.responseCode = response.code();
            requestResult.resultJsonString = new String(response.body().bytes(), StandardCharsets.UTF_8);
            DebugLogUtil.d(TAG, "response->code:" + requestResult.responseCode + ", " + requestResult.resultJsonString);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            // 关闭连接
            CommonUtils.close(response);
        }
        return requestResult;
    }


    /**
     * Sends a bare GET with no extra headers and returns at once; OkHttp runs the callback on its
     * own worker thread, so UI work must be moved to the main thread. A connection failure
     * delivers a default result: success false, responseCode 0, no body.
     */
    public void requestGetAsync(String url, ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);
        Request.Builder builder = new Request.Builder().url(url);
        Call call = mHttpClient.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                RequestResult requestResult = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);
                if (callback != null) {
                    callback.onResult(requestResult);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult requestResult = new RequestResult();
                // A non-2xx reply still reports its code, but success stays false and the body is
                // not read.
                requestResult.responseCode = response.code();
                // A body read failure clears success again.
                try {
                    if (response.isSuccessful()) {
                        requestResult.success = true;
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            requestResult.resultJsonString = new String(responseBody.bytes(), StandardCharsets.UTF_8);
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + requestResult.responseCode + ", " + requestResult.resultJsonString);
                    }
                } catch (Exception e) {
                    requestResult.success = false;
                } finally {
                    // Closed before the callback runs, so the callback gets only the copied
                    // string, never the live response.
                    CommonUtils.close(response);
                }

                if (callback != null) {
                    callback.onResult(requestResult);
                }
            }
        });
    }

    /**
     * Returns the live body stream of a successful GET, and the response stays open until the
     * caller closes that stream. A failed status closes the response first and then throws; that
     * NetException, like any IOException, is rewrapped below as NetException(1, status or 0,
     * cause).
     */
    public InputStream requestGetInputStream(String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        try {
            // false leaves Accept-Encoding unset, so OkHttp's transparent decompression stays on
            // and the stream yields decoded bytes.
            Request.Builder builder = setupGetRequestBuild(url, false);
            final Request request = builder.build();
            Call call = mHttpClient.newCall(request);
            final Response response = call.execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            }
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            return response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        }
    }

    /**
     * Posts json as an application/json UTF-8 body with the caller's headers and no User-Agent;
     * status handling, the server-time update and exception rewrapping work as in requestGet.
     */
    public RequestResult requestPost(String url, List<NameValuePair> headers, String json) throws NetException {
        RequestResult requestResult = new RequestResult();
        Response response = null;
        try {
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
            DebugLogUtil.d(TAG, "url->" + url);
            if (headers != null) {
                for (NameValuePair header : headers) {
                    builder.addHeader(header.getName(), header.getValue());
                    DebugLogUtil.d(TAG, "header->" + header.getName() + ":" + header.getValue());
                }
            }
            Call call = mHttpClient.newCall(builder.build());
            response = call.execute();
            if (!response.isSuccessful()) {
                requestResult.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + requestResult.responseCode);
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            String resultJsonString = new String(response.body().bytes(), StandardCharsets.UTF_8);
            requestResult.success = true;
            requestResult.responseCode = response.code();
            requestResult.resultJsonString = resultJsonString;
            DebugLogUtil.d(TAG, "response->code:" + requestResult.responseCode + ", " + resultJsonString);
        } catch (Exception e) {
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            // 关闭连接
            CommonUtils.close(response);
        }
        return requestResult;
    }

    /**
     * Opens a download from startPos and hands the open Response to the caller, who must check its
     * code and close it. The status is not checked here, so a 404 comes back as an ordinary
     * Response; only transport errors throw.
     */
    public Response requestResponseForDownload(String url, long startPos) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + startPos);
        Response response = null;
        try {
            Request.Builder builder = setupRequestBuild(url);
            // identity keeps the server from compressing, so the offsets in Range count the file's
            // stored bytes.
            builder.addHeader("Accept-Encoding", "identity");
            // startPos 0 sends no Range and fetches the whole file; 1024 sends "bytes=1024-",
            // asking for everything from byte 1024 on, which a server that supports ranges answers
            // with 206.
            if (0 != startPos) {
                builder.header("Range", "bytes=" + startPos + "-");
            }
            final Request request = builder.build();
            Call call = mHttpClient.newCall(request);
            response = call.execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            CommonUtils.close(response);
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        }
        return response;
    }


    /**
     * Streams the file as application/octet-stream with the cached User-Agent. On success the body
     * is read as UTF-8 into resultJsonString; responseCode is not filled in and stays 0. Errors
     * are rewrapped as in the other methods.
     */
    public RequestResult requestPost(String url, File jsonFile) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);
        RequestResult requestResult = new RequestResult();
        Response response = null;
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), jsonFile);
            Request.Builder builder = setupRequestBuild(url);
            final Request request = builder.post(body).build();
            Call call = mHttpClient.newCall(request);
            response = call.execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            DebugLogUtil.d(TAG, "requestPost File successful.");
            Charset charset = Charset.forName("UTF-8");
            String resultJsonString = new String(response.body().bytes(), charset.name());
            requestResult.success = true;
            requestResult.resultJsonString = resultJsonString;
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            // 关闭连接
            CommonUtils.close(response);
        }
        return requestResult;
    }

    /**
     * Outcome of a JSON request: success marks a 2xx response whose body, if any, was read, and
     * resultJsonString holds that body decoded as UTF-8.
     */
    public static class RequestResult {

        public boolean success = false;
        public int responseCode;
        public String resultJsonString;


        @Override
        public String toString() {
            // Leaves resultJsonString out, so logging a result never prints the body.
            return "RequestResult{" +
                    "success=" + success +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }


}
