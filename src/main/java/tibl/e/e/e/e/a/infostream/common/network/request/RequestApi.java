/*
 * Sends HTTP requests through one shared OkHttp client and turns the replies into RequestResult
 * objects or open streams. The single instance is built on the first getInstance call from the
 * application context. It sets 30-second timeouts, platform hostname verification and a TLS socket
 * factory whose trust manager defers to the system trust store. requestGet and the two requestPost
 * overloads block, read the whole body as UTF-8 text, pass the Date header to TimeUtils and close
 * the response. requestGetInputStream and requestResponseForDownload instead hand an open stream
 * or response to the caller, who must close it. Failures in the synchronous calls are thrown as a
 * NetException whose first argument is 1, carrying the HTTP status or 0 when no reply arrived.
 */
package tibl.e.e.e.e.a.infostream.common.network.request;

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
import java.security.KeyStoreException;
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

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.NetException;
import tibl.e.e.e.e.a.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

public class RequestApi {
    private static final String TAG = "RequestApi";
    /**
     * Value in milliseconds; initOkHttpClient applies the same 30-second limit to connect, read
     * and write.
     */
    private static final int TIMEOUT = 30 * 1000;
    private OkHttpClient mHttpClient;
    private Context mContext;

    /**
     * Instance field initializers run before the constructor body. This trust manager and
     * hostnameVerifier therefore already exist when the constructor calls initOkHttpClient.
     */
    X509TrustManager trustManager = new X509TrustManager() {
        // 系统默认的证书校验
        private final X509TrustManager mSystemTrustManager = findSystemTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // With no platform trust manager available, every server chain is rejected rather than
            // let through.
            if (mSystemTrustManager == null) {
                throw new CertificateException("No system trust manager available");
            }
            // Certificate chains are judged by the platform default manager against the system's
            // trusted roots.
            mSystemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            if (mSystemTrustManager != null) {
                return mSystemTrustManager.getAcceptedIssuers();
            }
            // An empty issuer list when no system manager was found, matching the rejection in
            // checkServerTrusted.
            return new X509Certificate[0];
        }
    };
    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Uses the platform's default hostname check in place of OkHttp's built-in verifier.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * success is true only for a 2xx reply whose body was read. resultJsonString holds the UTF-8
     * body and can be null, for example when an async 2xx reply has no body.
     */
    public static class RequestResult {
        public boolean success = false;
        @Nullable
        public String resultJsonString;
        public int responseCode;

        /**
         * Leaves the body out, so logging a result prints only the flag and the status code.
         */
        @Override
        public String toString() {
            return "RequestResult{" +
                    "success=" + success +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }

    private RequestApi(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // Activity or another short-lived context.
        mContext = context.getApplicationContext();
        initOkHttpClient();
    }

    @Nullable
    private static X509TrustManager findSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sSLSocketFactory;
    }

    private volatile static RequestApi sInstance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads from each creating one. Only the
     * first caller's context is used.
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
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                    .hostnameVerifier(hostnameVerifier);


            // OkHttp takes the trust manager alongside the factory and expects the two to match,
            // which holds because the factory was built from this same trustManager.
            SSLSocketFactory sslSocketFactory = createSSLSocketFactory();
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
            mHttpClient = builder.build();
        }
    }

    /**
     * Sets the cached User-Agent. Accept-Encoding is set by hand only when gzip is true.
     */
    private Request.Builder setupGetRequestBuild(String url, boolean gzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        if (gzip) {
            builder.header("Accept-Encoding", "gzip,deflate"); // 服务器会返回GZIP压缩的内容
        }
        return builder;
    }

    /**
     * Sets only Content-Encoding when gzip is true; no User-Agent is added.
     */
    private Request.Builder setupPostRequestBuild(String url, boolean gzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (gzip) {
            builder.header("Content-Encoding", "gzip");
        }
        return builder;
    }

    /**
     * Used by the download and file-upload calls; it adds the cached User-Agent and nothing else.
     */
    private Request.Builder setupRequestBuild(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return builder;
    }

    /**
     * Passes the server's Date header to TimeUtils. Any parse or update exception is dropped, so a
     * missing or malformed header never fails the request it came with.
     */
    private void updateSerTime(Headers headers) {
        try {
            String dateStr = headers.get("Date");
            if (dateStr != null) {
                TimeUtils.updateSerTime(HttpDate.parse(dateStr));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Blocks the calling thread until the reply arrives or a 30-second timeout hits. The cached
     * User-Agent is not set here; only the given headers are added.
     */
    public RequestResult requestGet(final String url, @Nullable List<NameValuePair> headers) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            DebugLogUtil.d(TAG, "url->" + url);
            final Request.Builder builder = new Request.Builder()
                    .url(url);
            if (headers != null) {
                for (NameValuePair pair : headers) {
                    // addHeader keeps duplicates, so a name listed twice is sent twice.
                    builder.addHeader(pair.getName(), pair.getValue());
                    DebugLogUtil.d(TAG, "header->" + pair.getName() + ":" + pair.getValue());
                }
            }
            final Request request = builder.build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->" + "url:" + url + ", code:" + result.responseCode);
                // The catch below handles this exception and copies its status into the one it
                // rethrows, so a 404 surfaces as NetException(1, 404, cause).
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());

            String resultString = new String(response.body().bytes(), StandardCharsets.UTF_8);
            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = resultString;
            DebugLogUtil.d(TAG, "response->" + "code:" + result.responseCode + ", " + resultString);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            // Failures with no HTTP reply, such as a timeout or a DNS error, keep status 0.
            int responseCode = 0;
            if (e instanceof NetException) {
                responseCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, responseCode, e);
        } finally {
            // Runs on both success and failure, releasing the response once its body has been
            // copied into a String.
            CommonUtils.close(response);
        }

        return result;
    }

    /**
     * Returns at once. OkHttp runs the call on its own worker thread and invokes the callback
     * there, so a callback that touches the UI must switch threads itself. A null callback still
     * sends the request.
     */
    public void requestGetAsync(final String url, @Nullable final ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);
        final Request.Builder builder = new Request.Builder().url(url);
        final Request request = builder.build();
        mHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure reaches the callback as a default result with success false
                // and responseCode 0.
                RequestResult result = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult result = new RequestResult();
                // The status is recorded for every reply, including non-2xx ones, which come back
                // with success false and no body text.
                result.responseCode = response.code();
                // If reading the body fails, success is cleared again.
                try {
                    if (response.isSuccessful()) {
                        String resultString = null;
                        result.success = true;
                        final ResponseBody body = response.body();
                        // A 2xx reply with no body still counts as success, with resultJsonString
                        // left null.
                        if (body != null) {
                            resultString = new String(body.bytes(), StandardCharsets.UTF_8);
                            result.resultJsonString = resultString;
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + result.responseCode + ", " + resultString);
                    }
                } catch (Exception ignored) {
                    result.success = false;
                } finally {
                    // Closed before the callback runs, so the callback receives only the copied
                    // text, never the live response.
                    CommonUtils.close(response);
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * On success the response stays open behind the returned stream. The caller must close that
     * stream to release it, as DownloadService does in its finally block.
     */
    public InputStream requestGetInputStream(final String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        int responseCode = 0;
        try {
            // False leaves Accept-Encoding to OkHttp, which then unzips a gzip body itself, so the
            // stream yields plain bytes.
            boolean useGzip = false;
            Request request = setupGetRequestBuild(url, useGzip).build();
            Response response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                // Closed here because the caller never receives this response when the status is
                // not 2xx.
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            }
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            return response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            if (e instanceof NetException) {
                responseCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, responseCode, e);
        }
    }

    /**
     * Sends jsonString as a JSON body with a UTF-8 charset. Like requestGet, it blocks, does not
     * set the cached User-Agent, and maps failures to NetException(1, status, cause).
     */
    public RequestResult requestPost(final String url, List<NameValuePair> headers, String jsonString) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8")
                            , jsonString));

            DebugLogUtil.d(TAG, "url->" + url);
            if (headers != null) {
                for (NameValuePair pair : headers) {
                    builder.addHeader(pair.getName(), pair.getValue());
                    DebugLogUtil.d(TAG, "header->" + pair.getName() + ":" + pair.getValue());
                }
            }
            final Request request = builder.build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->" + "url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());

            String resultString = null;
            resultString = new String(response.body().bytes(), StandardCharsets.UTF_8);
            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = resultString;
            DebugLogUtil.d(TAG, "response->" + "code:" + result.responseCode + ", " + resultString);
        } catch (Exception e) {
            int responseCode = 0;
            if (e instanceof NetException) {
                responseCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, responseCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * 发起GET请求并获得响应
     */
    public Response requestResponseForDownload(final String url, long startPos) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + startPos);
        int responseCode = 0;
        Response response = null;
        try {
            // identity asks for an uncompressed body, so the offsets in Range and the bytes
            // received refer to the same data.
            Request.Builder builder = setupRequestBuild(url).addHeader("Accept-Encoding", "identity");
            // A startPos of 0 fetches the whole resource. For example, 2048 sends Range
            // bytes=2048- to resume after the first 2048 bytes.
            if (0 != startPos) {
                builder.header("Range", "bytes=" + startPos + "-");
            }
            Request request = builder.build();
            response = mHttpClient.newCall(request).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            CommonUtils.close(response);
            if (e instanceof NetException) {
                responseCode = ((NetException) e).getStatusCode();
            }
            // No NetException is thrown inside this try, so the status passed on here is always 0.
            throw new NetException(1, responseCode, e);
        }
        return response;
    }

    /**
     * Streams the file as application/octet-stream with the cached User-Agent. The reply is read
     * as UTF-8 text, and errors map the same way as in requestGet.
     */
    public RequestResult requestPost(final String url, File file) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);
        int responseCode = 0;
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            Request request = setupRequestBuild(url)
                    .post(body)
                    .build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            DebugLogUtil.d(TAG, "requestPost File successful.");
            // Decoded with the UTF-8 charset name, giving the same text as the StandardCharsets
            // form used in the other calls.
            Charset UTF8 = Charset.forName("UTF-8");
            String resultString = new String(response.body().bytes(), UTF8.name());
            result.success = true;
            result.resultJsonString = resultString;

        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            if (e instanceof NetException) {
                responseCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, responseCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

}
