/*
 * Sends HTTP requests through one shared OkHttp client, built once when getInstance creates the
 * singleton, with 30-second timeouts and TLS checks delegated to the platform's default trust
 * manager and hostname verifier. The blocking methods requestGet, both requestPost variants and
 * requestGetInputStream turn any failure into NetException(1). That exception carries the HTTP
 * status, or 0 when none was received. requestGetAsync reports everything through a ReqCallback
 * instead of throwing. Successful responses to requestGet and both requestPost variants pass their
 * Date header to updateSerTime. requestGetInputStream and requestResponseForDownload hand an open
 * body stream or response to the caller, who must close it.
 */
package gg.gg.gg.lflw.gg.a.infostream.common.network.request;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.UserAgentCacheUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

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

public class RequestApi {
    private static final String TAG = "RequestApi";

    private Context mContext;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile RequestApi sInstance = null;

    /**
     * Lazily creates the single instance; only the first caller's context is used and later
     * contexts are ignored.
     */
    public static RequestApi getInstance(Context context) {
        if (null == sInstance) {
            synchronized (RequestApi.class) {
                if (null == sInstance) {
                    sInstance = new RequestApi(context);
                }
            }
        }
        return sInstance;
    }

    private RequestApi(Context context) {
        // Keeping the application context means the singleton does not keep a short-lived context
        // such as an Activity alive.
        mContext = context.getApplicationContext();
        // Instance field initializers, including tm and hostnameVerifier declared further down,
        // run before this constructor body, so both are already set when the client is built.
        initOkHttpClient();
    }

    private OkHttpClient mHttpClient;

    /**
     * In milliseconds, so the connect, read and write timeouts are each 30 seconds.
     */
    private static final int TIMEOUT = 30000;

    private void initOkHttpClient() {

        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .hostnameVerifier(hostnameVerifier);

        SSLSocketFactory sslSocketFactory = createSSLSocketFactory();
        // If the TLS context cannot be created, the factory is null and the builder keeps OkHttp's
        // default socket factory and trust manager.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, tm);
        }
        mHttpClient = builder.build();
    }

    /**
     * Sets only the URL and the cached User-Agent; the file upload and the ranged download use it.
     */
    private Request.Builder setupRequestBuild(String urlString) {
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(urlString);
        reqBuilder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return reqBuilder;
    }

    /**
     * 构建带用户ua的GET请求
     */
    private Request.Builder setupGetRequestBuild(String urlString, boolean zip) {
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(urlString);
        reqBuilder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        // Once Accept-Encoding is set by hand, OkHttp no longer decompresses the body itself, so
        // with zip true the caller receives the encoded bytes.
        if (zip) {
            reqBuilder.header("Accept-Encoding", "gzip,deflate");
        }
        return reqBuilder;
    }

    /**
     * Unlike the GET builder, this adds no User-Agent. Content-Encoding only labels the body and
     * nothing here compresses it, so a caller passing zip true must supply gzip data.
     */
    private Request.Builder setupPostRequestBuild(String urlString, boolean zip) {
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(urlString);
        if (zip) {
            reqBuilder.header("Content-Encoding", "gzip");
        }
        return reqBuilder;
    }

    /**
     * Builds a TLS socket factory whose certificate checks go through tm. It returns null if TLS
     * is unavailable or initialization fails, and initOkHttpClient then keeps the default.
     */
    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented.
            sc.init(null, new TrustManager[]{tm}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Returns the first X509TrustManager from the platform's default TrustManagerFactory, or null
     * when none exists or the lookup throws.
     */
    @Nullable
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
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

    // 委托给系统默认的证书校验
    X509TrustManager tm = new X509TrustManager() {
        // Resolved once when tm is created, that is, once per RequestApi instance.
        private final X509TrustManager mPlatformTrustManager = platformTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Without a platform manager every check fails, so connections are refused rather than
            // proceeding without a certificate check.
            if (mPlatformTrustManager == null) {
                throw new CertificateException("no platform trust manager");
            }
            mPlatformTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (mPlatformTrustManager == null) {
                throw new CertificateException("no platform trust manager");
            }
            mPlatformTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array rather than null when no platform manager exists.
            if (mPlatformTrustManager == null) {
                return new X509Certificate[0];
            }
            return mPlatformTrustManager.getAcceptedIssuers();
        }
    };

    /**
     * Delegates each hostname check to the default verifier that HttpsURLConnection uses.
     */
    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Parses the server's Date header as an HTTP date and passes it to TimeUtils.updateSerTime. A
     * missing header is skipped, and any exception is swallowed so time syncing never fails the
     * request.
     */
    private void updateSerTime(Headers headers) {
        try {
            String dateStr = headers.get("Date");
            if (dateStr != null) {
                Date date = HttpDate.parse(dateStr);
                TimeUtils.updateSerTime(date);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Blocking GET that returns the body as a UTF-8 string. The optional headers list is the only
     * source of request headers, so no User-Agent is added unless the list carries one.
     */
    public RequestResult requestGet(String urlString, @Nullable List<NameValuePair> headers) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            DebugLogUtil.d(TAG, "url->" + urlString);
            Request.Builder reqBuilder = new Request.Builder().url(urlString);
            if (headers != null) {
                for (NameValuePair h : headers) {
                    // addHeader appends, so duplicate names in the list are all sent.
                    reqBuilder.addHeader(h.getName(), h.getValue());
                    DebugLogUtil.d(TAG, "header->" + h.getName() + ":" + h.getValue());
                }
            }
            response = mHttpClient.newCall(reqBuilder.build()).execute();
            if (!response.isSuccessful()) {
                result.responseCode = response.code();

                DebugLogUtil.d(TAG, "response->url:" + urlString + ", code:" + result.responseCode);
                // This throw is caught below and rewrapped, so the caller learns the status, for
                // example 404, only from the exception.
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            result.success = true;
            result.responseCode = response.code();
            // The body must be read here, before the finally block closes the response.
            result.resultJsonString = new String(response.body().bytes(), StandardCharsets.UTF_8);
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + result.resultJsonString);

        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            // For a 404, the inner NetException yields 404 and becomes the cause; an IOException
            // such as a timeout gives 0.
            int statusCode = 0;
            if (e instanceof NetException) {
                statusCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, statusCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * Non-blocking GET without custom headers or User-Agent. The callback runs on an OkHttp worker
     * thread rather than the caller's thread, and nothing is called when it is null.
     */
    public void requestGetAsync(String urlString, ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + urlString);
        Request.Builder builder = new Request.Builder().url(urlString);
        mHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A connection failure yields a result with success false, responseCode 0 and a
                // null body.
                RequestResult result = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult result = new RequestResult();
                // The code is recorded even for non-2xx responses, whose success stays false and
                // whose body stays null.
                result.responseCode = response.code();
                // A body read error is swallowed and clears success again.
                try {
                    if (response.isSuccessful()) {
                        result.success = true;
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            result.resultJsonString = new String(responseBody.bytes(), StandardCharsets.UTF_8);
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + result.responseCode + ", " + result.resultJsonString);
                    }
                } catch (Exception e) {
                    result.success = false;
                } finally {
                    CommonUtils.close(response);
                }

                // The callback runs after the response is closed, so it sees only the copied
                // string.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * Blocking GET that returns the live body stream; the caller owns it, and closing it releases
     * the underlying response and connection.
     */
    public InputStream requestGetInputStream(String urlString) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + urlString);
        InputStream inputStream = null;
        try {
            Request request = setupGetRequestBuild(urlString, false).build();
            Response response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                // A failing response is closed here because it is never handed back.
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            } else {
                DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            }
            // byteStream reads from the network as the caller consumes it, so the 30-second read
            // timeout can still fire during those reads.
            inputStream = response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, e + "");
            int statusCode = 0;
            if (e instanceof NetException) {
                statusCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, statusCode, e);
        }
        return inputStream;
    }

    /**
     * Blocking POST that sends body as JSON with a UTF-8 charset; error handling and result
     * filling follow requestGet.
     */
    public RequestResult requestPost(String urlString, List<NameValuePair> headers, String body) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            Request.Builder reqBuilder = new Request.Builder().url(urlString)
                    .post(RequestBody.create
                            (MediaType.parse("application/json; charset=utf-8"), body));
            DebugLogUtil.d(TAG, "url->" + urlString);
            if (headers != null) {
                for (NameValuePair h : headers) {
                    reqBuilder.addHeader(h.getName(), h.getValue());
                    DebugLogUtil.d(TAG, "header->" + h.getName() + ":" + h.getValue());
                }
            }
            response = mHttpClient.newCall(reqBuilder.build()).execute();
            if (!response.isSuccessful()) {
                result.responseCode = response.code();

                DebugLogUtil.d(TAG, "response->url:" + urlString + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            // Read before the finally block closes the response.
            String s = new String(response.body().bytes(), StandardCharsets.UTF_8);
            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = s;
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + s);
        } catch (Exception e) {
            int statusCode = 0;
            if (e instanceof NetException) {
                statusCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, statusCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * Result holder filled by the request methods; a field keeps its default when the step that
     * sets it is not reached.
     */
    public static class RequestResult {
        public boolean success = false;             //网络请求是否成功
        public int responseCode;                    //网络请求相应代码
        public String resultJsonString;             //String类型json数据

        @Override
        public String toString() {
            // The body string is not included.
            return "RequestResult{" +
                    "success=" + success +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }

    /**
     * Uploads a file as application/octet-stream with the cached User-Agent and returns the
     * response body as UTF-8 text.
     */
    public RequestResult requestPost(String urlString, File file) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + urlString);
        RequestResult requestResult = new RequestResult();
        Response response = null;
        try {
            // The file is read while the request is written, so a missing or unreadable file fails
            // inside execute and surfaces as NetException with status 0.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            Request request = setupRequestBuild(urlString).post(requestBody).build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            DebugLogUtil.d(TAG, "requestPost File successful.");
            Charset UTF_8 = Charset.forName("UTF-8");
            String s = new String(response.body().bytes(), UTF_8.name());

            // Only success and resultJsonString are set here; responseCode keeps its default 0.
            requestResult.success = true;
            requestResult.resultJsonString = s;
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, e + "");
            int statusCode = 0;
            if (e instanceof NetException) {
                statusCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, statusCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return requestResult;
    }

    /**
     * Opens a GET for a download, optionally resuming from a byte offset, and returns the response
     * without checking its status; the caller must inspect the code and close the response.
     */
    public Response requestResponseForDownload(String urlString, long start) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + urlString);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + start);
        Response response = null;
        try {
            Request.Builder builder = setupRequestBuild(urlString);
            // Identity encoding keeps the Range offset aligned with the stored bytes, because a
            // compressed body would count different bytes.
            builder.addHeader("Accept-Encoding", "identity");
            // Start 0 requests the whole resource; start 1024 sends "Range: bytes=1024-", asking
            // for everything from byte 1024 to the end.
            if (start != 0) {
                builder.header("Range", "bytes=" + start + "-");
            }
            // 通过请求，得到一个HttpResponse
            response = mHttpClient.newCall(builder.build()).execute();
            // A server that honours the range normally answers 206, while 200 means the full body
            // is being sent from the beginning.
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            // Closes any response already obtained before rethrowing as NetException(1).
            CommonUtils.close(response);
            DebugLogUtil.mustLog(TAG, e + "");
            int statusCode = 0;
            if (e instanceof NetException) {
                statusCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, statusCode, e);
        }
        return response;
    }

}
