/*
 * Wraps one shared OkHttpClient for synchronous GET and POST calls, an asynchronous GET, and
 * streaming downloads. The client is built once in the constructor with 30-second connect, read
 * and write timeouts, a trust manager that delegates each check to the platform's default X509
 * trust manager, and the platform's default hostname verifier. The synchronous JSON-style calls
 * decode the body as UTF-8 into a RequestResult, pass the response Date header to TimeUtils, and
 * turn any failure, including a non-2xx status, into NetException type 1 carrying the HTTP status
 * or 0. The stream and download methods instead hand the open body or Response to the caller, who
 * must close it.
 */
package tibl.e.e.e.e.infostream.common.network.request;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;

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
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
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

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.e.e.e.e.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;

public class RequestApi {
    private static final String TAG = "RequestApi";
    /**
     * Milliseconds: 30000 ms is 30 seconds, applied separately to connect, read and write.
     */
    private static final int TIMEOUT = 30000;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile RequestApi sInstance;
    private Context mContext;
    private OkHttpClient mHttpClient;

    private RequestApi(final Context context) {
        // The application context outlives any Activity, which matters because the singleton keeps
        // it for its lifetime.
        this.mContext = context.getApplicationContext();
        // initOkHttpClient reads trustManager and hostnameVerifier; instance field initializers
        // run before the constructor body, so both are already set here.
        initOkHttpClient();
    }

    /**
     * Builds a TLS socket factory around trustManager and returns null if TLS is unavailable or
     * init fails.
     */
    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Double-checked locking: only the first caller's context is used to build the instance, and
     * later contexts are ignored.
     */
    public static RequestApi getInstance(final Context context) {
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
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .hostnameVerifier(hostnameVerifier);
        // With a null factory the builder keeps OkHttp's default TLS setup; sslSocketFactory also
        // takes the trust manager, which must be the one the factory was built with.
        SSLSocketFactory factory = createSSLSocketFactory();
        if (null != factory) {
            builder.sslSocketFactory(factory, trustManager);
        }
        mHttpClient = builder.build();
    }

    /**
     * Adds the cached User-Agent; when the flag is true it sets Accept-Encoding by hand, which
     * turns off OkHttp's automatic gzip decoding, so the body then arrives still compressed.
     */
    private Request.Builder setupGetRequestBuild(String uri, boolean mAcceptEncodingGzip) {
        final Request.Builder builder = new Request.Builder();
        builder.url(uri);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        if (mAcceptEncodingGzip) {
            // 是否接收支持gzip的内容
            builder.header("Accept-Encoding", "gzip,deflate");
        }
        return builder;
    }

    // 系统默认的证书校验，找不到时为null
    @Nullable
    private static X509TrustManager getSystemTrustManager() {
        // Initialising with a null KeyStore loads the platform's default CA store; the first
        // X509TrustManager found is returned.
        try {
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
     * Field initializers run in textual order, so this is set before trustManager is created; the
     * anonymous trust manager reads it on each check.
     */
    private final X509TrustManager systemTrustManager = getSystemTrustManager();

    /**
     * Each check delegates to the system trust manager; when none was found every client and
     * server check throws, so TLS handshakes fail, and getAcceptedIssuers returns an empty array.
     */
    X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            if (systemTrustManager == null) {
                throw new CertificateException("No system trust manager");
            }
            systemTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            if (systemTrustManager == null) {
                throw new CertificateException("No system trust manager");
            }
            systemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return systemTrustManager == null ? new X509Certificate[0] : systemTrustManager.getAcceptedIssuers();
        }
    };

    /**
     * Hostname checks are delegated to the platform's default verifier for HttpsURLConnection.
     */
    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };

    private Request.Builder setupPostRequestBuild(String uri, boolean mAcceptEncodingGzip) {
        final Request.Builder builder = new Request.Builder();
        builder.url(uri);
        if (mAcceptEncodingGzip) {
            // 请求体以gzip编码
            builder.header("Content-Encoding", "gzip");
        }
        return builder;
    }

    /**
     * Sets only the URL and User-Agent with no encoding header; used by the download and
     * file-upload calls.
     */
    private Request.Builder setupRequestBuild(String uri) {
        final Request.Builder builder = new Request.Builder();
        builder.url(uri);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return builder;
    }

    /**
     * Parses the HTTP Date header and hands it to TimeUtils; any exception is swallowed, so a bad
     * or missing header never fails the request.
     */
    private void updateSerTime(Headers headers) {
        try {
            String date = headers.get("Date");
            if (date != null) {
                Date serDate = HttpDate.parse(date);
                TimeUtils.updateSerTime(serDate);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Caller headers are appended with addHeader, so repeated names are all sent. A non-2xx status
     * throws inside the try and is rewrapped by the catch below; for example a 404 ends as
     * NetException(1, 404, cause), while an I/O error ends with status 0.
     */
    public RequestResult requestGet(final String url, @Nullable final List<NameValuePair> headers) throws NetException {
        final RequestResult requestResult = new RequestResult();
        Response response = null;
        try {
            DebugLogUtil.d(TAG, "url->" + url);
            Request.Builder builder = new Request.Builder().url(url);
            if (headers != null) {
                for (NameValuePair pair : headers) {
                    builder.addHeader(pair.getName(), pair.getValue());
                    DebugLogUtil.d(TAG, "header->" + pair.getName() + ":" + pair.getValue());
                }
            }
            // execute blocks the calling thread for up to the timeouts, so on Android this must
            // not run on the main thread.
            response = mHttpClient.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                requestResult.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + requestResult.responseCode);
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            // The whole body is read into memory and decoded as UTF-8 whatever charset the
            // response declares.
            String result = new String(response.body().bytes(), StandardCharsets.UTF_8);
            requestResult.success = true;
            requestResult.responseCode = response.code();
            requestResult.resultJsonString = result;
            DebugLogUtil.d(TAG, "response->code:" + requestResult.responseCode + ", " + result);
            return requestResult;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            int errCode = 0;
            if (e instanceof NetException) {
                errCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, errCode, e);
        } finally {
            // Closing in finally releases the connection on both the success and the failure path.
            CommonUtils.close(response);
        }
    }

    /**
     * Never throws to the caller: every outcome is reported through the callback, which runs on an
     * OkHttp worker thread, and failures show up as success false.
     */
    public void requestGetAsync(final String url, final ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);
        Request.Builder builder = new Request.Builder().url(url);
        mHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                // On a network failure responseCode stays 0 and resultJsonString stays null.
                final RequestResult requestResult = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);
                if (callback != null) {
                    callback.onResult(requestResult);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                final RequestResult requestResult = new RequestResult();
                // The code is recorded even for non-2xx responses; those keep success false and
                // their body is not read.
                requestResult.responseCode = response.code();
                // If reading the body fails, success is cleared again.
                try {
                    if (response.isSuccessful()) {
                        requestResult.success = true;
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            String result = new String(responseBody.bytes(), StandardCharsets.UTF_8);
                            requestResult.resultJsonString = result;
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + requestResult.responseCode
                                + ", " + requestResult.resultJsonString);
                    }
                } catch (Exception e) {
                    requestResult.success = false;
                } finally {
                    CommonUtils.close(response);
                }
                // The callback runs after the finally block, so the response is already closed; a
                // null callback is skipped.
                if (callback != null) {
                    callback.onResult(requestResult);
                }
            }
        });
    }

    /**
     * Returns the live Response without checking its status, so 206, 4xx and 5xx all come back as
     * they are; the caller must close it.
     */
    public Response requestResponseForDownload(String url, final long startOffset) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + startOffset);
        Response response = null;
        try {
            Request.Builder builder = setupRequestBuild(url)
                    .addHeader("Accept-Encoding", "identity");
            // For example, a startOffset of 1024 sends "Range: bytes=1024-" to resume from byte
            // 1024; 0 requests the whole resource.
            if (0 != startOffset) {
                // 当startOffset不为0的时候，我们将start offset值置入Range中。
                builder.header("Range", "bytes=" + startOffset + "-");
            }
            response = mHttpClient.newCall(builder.build()).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
            Response result = response;
            // Clearing the local means the finally block gets null rather than the returned
            // response, so ownership passes to the caller.
            response = null;
            return result;
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int errCode = 0;
            if (e instanceof NetException) {
                errCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, errCode, e);
        } finally {
            CommonUtils.close(response);
        }
    }

    /**
     * Returns the open body stream; the caller must close it, which releases the response, as
     * DownloadService does in its finally block. On a non-2xx status the response is closed before
     * throwing.
     */
    public InputStream requestGetInputStream(String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        try {
            final Request request = setupGetRequestBuild(url, false).build();
            Response response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            }
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            return response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int errCode = 0;
            if (e instanceof NetException) {
                errCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, errCode, e);
        }
    }

    /**
     * Sends requestBody as application/json in UTF-8, with caller headers added as in requestGet
     * and the same failure mapping to NetException type 1.
     */
    public RequestResult requestPost(final String url, final List<NameValuePair> headers, String requestBody) throws NetException {
        final RequestResult requestResult = new RequestResult();
        Response response = null;
        try {
            Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody));
            DebugLogUtil.d(TAG, "url->" + url);
            if (headers != null) {
                for (NameValuePair pair : headers) {
                    builder.addHeader(pair.getName(), pair.getValue());
                    DebugLogUtil.d(TAG, "header->" + pair.getName() + ":" + pair.getValue());
                }
            }
            response = mHttpClient.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                requestResult.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + requestResult.responseCode);
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            String result = new String(response.body().bytes(), StandardCharsets.UTF_8);
            requestResult.success = true;
            requestResult.responseCode = response.code();
            requestResult.resultJsonString = result;
            DebugLogUtil.d(TAG, "response->code:" + requestResult.responseCode + ", " + result);
        } catch (Exception e) {
            int errCode = 0;
            if (e instanceof NetException) {
                errCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, errCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return requestResult;
    }

    /**
     * Post文件
     *
     * @param url  URL地址
     * @param file 文件
     * @return 执行结果
     * @throws NetException
     */
    public RequestResult requestPost(String url, File file) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);
        final RequestResult requestResult = new RequestResult();
        Response response = null;
        try {
            // The file is read when the call executes, so a missing or unreadable file surfaces
            // during execute and becomes NetException with status 0.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            Request request = setupRequestBuild(url).post(requestBody).build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            DebugLogUtil.d(TAG, "requestPost File successful.");

            Charset charset = Charset.forName("UTF-8");
            // The response is decoded as UTF-8, as in the other synchronous calls.
            String resultString = new String(response.body().bytes(), charset.name());
            requestResult.success = true;
            requestResult.resultJsonString = resultString;
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int errCode = 0;
            if (e instanceof NetException) {
                errCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, errCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return requestResult;
    }

    /**
     * Result of one request: success starts false and responseCode starts at 0 until a response
     * sets them; toString leaves out resultJsonString.
     */
    public static class RequestResult {

        public boolean success;
        public int responseCode;
        public String resultJsonString;

        public RequestResult() {
            this.success = false;
        }

        @Override
        public String toString() {
            return "RequestResult{" +
                    "success=" + success +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }
}
