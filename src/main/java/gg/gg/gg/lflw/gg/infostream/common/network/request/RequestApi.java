/*
 * Wraps one shared OkHttp client for GET and POST calls that return the body as a UTF-8 string, as
 * a raw stream, or as the open Response for ranged downloads. The client uses 30-second timeouts,
 * the platform default hostname verifier and, when a TLS context can be built, a trust manager
 * that hands server checks to the system one. Synchronous calls turn every failure into a
 * NetException carrying the HTTP status when there was one. On success they pass the response Date
 * header to TimeUtils. Methods that return a stream or a Response leave closing it to the caller.
 */
package gg.gg.gg.lflw.gg.infostream.common.network.request;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.UserAgentCacheUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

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

public class RequestApi {
    private static final String TAG = "RequestApi";
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RequestApi sInstance = null;
    private final static int TIMEOUT = 30 * 1000;
    private OkHttpClient mHttpClient;
    private Context mContext;

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each building a client. Contexts passed on later
     * calls are ignored.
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
        // Keeps the application context, so the singleton does not hold on to whichever Activity
        // or Service first called getInstance.
        mContext = context.getApplicationContext();
        initOkHttpClient();
    }

    /**
     * TIMEOUT of 30 * 1000 milliseconds gives 30 seconds each for connecting, reading and writing.
     */
    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .hostnameVerifier(hostnameVerifier);

        // When createSSLSocketFactory returns null, OkHttp keeps its own TLS defaults and
        // trustManager is not installed.
        SSLSocketFactory socketFactory = createSSLSocketFactory();
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory, trustManager);
        }
        mHttpClient = builder.build();
    }

    /**
     * Sets only the URL and the cached User-Agent; callers choose the method and the body.
     */
    private Request.Builder setupRequestBuild(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return builder;
    }

    /**
     * When gzip is true the request sets Accept-Encoding itself, and OkHttp then no longer
     * decompresses the body on its own. requestGetInputStream passes false.
     */
    private Request.Builder setupGetRequestBuild(String url, boolean gzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        if (gzip) {
            builder.header("Accept-Encoding", "gzip,deflate");
        }
        return builder;
    }

    private Request.Builder setupPostRequestBuild(String url, boolean gzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (gzip) {
            builder.header("Content-Encoding", "gzip");
        }
        return builder;
    }

    /**
     * 创建sslSocketFactory
     */
    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {
        // Runs from the constructor body, after the field initializers have set trustManager, so
        // the array never holds null. The null key managers mean no client certificate is offered.
        // Returns null if TLS is unavailable or init fails.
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

    // 系统默认的证书校验器
    @Nullable
    private static X509TrustManager findSystemTrustManager() {
        // A null KeyStore makes the factory load the platform's default CA certificates. The first
        // X509TrustManager found is returned; null is returned when there is none or on a security
        // error.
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
     * Looked up once per instance. If it is null, trustManager rejects every server chain.
     */
    private final X509TrustManager systemTrustManager = findSystemTrustManager();

    X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // With no system trust manager, every server chain is refused, so HTTPS connections
            // through this factory fail instead of going unchecked.
            if (systemTrustManager == null) {
                throw new CertificateException("no system trust manager");
            }
            systemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Reports the system's accepted issuers, or an empty array when no system trust
            // manager was found.
            if (systemTrustManager != null) {
                return systemTrustManager.getAcceptedIssuers();
            }
            X509Certificate[] x509Certificates = new X509Certificate[0];
            return x509Certificates;
        }
    };

    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the platform default verifier, which matches the host name against the
            // server certificate.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * A missing Date header is skipped. Any exception from parsing or from TimeUtils is swallowed,
     * so updating the clock can never fail a request.
     */
    private void updateSerTime(Headers respHeaders) {
        try {
            String date = respHeaders.get("Date");
            if (date != null) {
                Date d = HttpDate.parse(date);
                TimeUtils.updateSerTime(d);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * headers may be null. A non-2xx status is thrown inside the try, and the catch rewraps it as
     * a new NetException that keeps that status. The response is closed in finally on every path,
     * after the body has been read.
     */
    public RequestResult requestGet(String url, @Nullable List<NameValuePair> headers) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            DebugLogUtil.d(TAG, "url->" + url);
            Request.Builder builder = new Request.Builder().url(url);
            // addHeader keeps duplicates, so every entry with a repeated name is sent.
            if (headers != null) {
                for (NameValuePair h : headers) {
                    builder.addHeader(h.getName(), h.getValue());
                    DebugLogUtil.d(TAG, "header->" + h.getName() + ":" + h.getValue());
                }
            }
            Request request = builder.build();
            response = mHttpClient.newCall(request).execute();

            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            result.success = true;
            result.responseCode = response.code();
            // Reads the whole body and decodes it as UTF-8 whatever charset the response declares.
            // It must run before finally closes the response.
            result.resultJsonString = new String(response.body().bytes(), StandardCharsets.UTF_8);
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + result.resultJsonString);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            // Example: a 404 is first thrown as a NetException carrying 404, so code becomes 404.
            // A timeout IOException leaves code at 0.
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * Queues the GET on OkHttp's dispatcher and returns at once. The callback, if not null, runs
     * on OkHttp's background thread and gets a RequestResult instead of an exception.
     */
    public void requestGetAsync(String url, ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);
        Request.Builder builder = new Request.Builder().url(url);
        Call call = mHttpClient.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A transport failure reports success false and responseCode 0, the int default.
                RequestResult result = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult result = new RequestResult();
                result.responseCode = response.code();
                // If reading the body fails, success is cleared again.
                try {
                    // A non-2xx response keeps success false and resultJsonString null but still
                    // reports its status code.
                    if (response.isSuccessful()) {
                        result.success = true;
                        ResponseBody body = response.body();
                        if (body != null) {
                            result.resultJsonString = new String(body.bytes(), StandardCharsets.UTF_8);
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + result.responseCode + ", " + result.resultJsonString);
                    }
                } catch (Exception ignore) {
                    result.success = false;
                } finally {
                    CommonUtils.close(response);
                }
                // Runs after finally has closed the response, so the callback sees only the string
                // already read.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }


    /**
     * Returns the live body stream of an open response. The caller must close that stream, which
     * also ends the response; DownloadService does so in its finally. Error responses are closed
     * here before the exception is thrown.
     */
    public InputStream requestGetInputStream(String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        InputStream is = null;
        try {
            Request request = setupGetRequestBuild(url, false).build();
            Response response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            }
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            is = response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, e + "");
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        }
        return is;
    }

    /**
     * Sends jsonBody as the request body. Header handling, error wrapping and closing follow
     * requestGet.
     */
    public RequestResult requestPost(String url, List<NameValuePair> headers, String jsonBody) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            // The charset in the media type makes OkHttp encode jsonBody as UTF-8.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
            Request.Builder builder = new Request.Builder().url(url).post(requestBody);

            DebugLogUtil.d(TAG, "url->" + url);
            if (headers != null) {
                for (NameValuePair h : headers) {
                    builder.addHeader(h.getName(), h.getValue());
                    DebugLogUtil.d(TAG, "header->" + h.getName() + ":" + h.getValue());
                }
            }

            Request request = builder.build();
            response = mHttpClient.newCall(request).execute();

            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());
            // The body is decoded before any field of result is set, so a failed read leaves
            // result untouched and ends in the catch.
            String resultJsonString = new String(response.body().bytes(), StandardCharsets.UTF_8);
            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = resultJsonString;
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + resultJsonString);
        } catch (Exception e) {
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    public RequestResult requestPost(String url, File file) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);
        RequestResult requestResult = new RequestResult();
        Response response = null;
        try {
            // A File body is read only when the request is written, so a missing or unreadable
            // file fails inside execute and is wrapped as a NetException.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            Request request = setupRequestBuild(url).post(requestBody).build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            DebugLogUtil.d(TAG, "requestPost File successful.");
            Charset UTF_8 = Charset.forName("UTF-8");
            String resultJsonString = new String(response.body().bytes(), UTF_8.name());
            requestResult.success = true;
            requestResult.resultJsonString = resultJsonString;
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, e + "");
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            CommonUtils.close(response);
        }
        return requestResult;
    }

    /**
     * Outcome of one request. resultJsonString holds the decoded body when success is true, and
     * toString leaves the body out.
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

    /**
     * Returns the open Response without checking its status, so the caller must inspect the code
     * and close the response. A startPos of 0 asks for the whole file. Otherwise it asks for the
     * rest of the file, for example startPos 1024 sends Range "bytes=1024-".
     */
    public Response requestResponseForDownload(String downloadUrl, long startPos) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + downloadUrl);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + startPos);
        Response response = null;
        try {
            //NOTE:指定"Accept-Encoding"为identity，避免okhttp自动解压gzip格式的文件
            Request.Builder builder = setupRequestBuild(downloadUrl).addHeader("Accept-Encoding", "identity");
            // The Range header is added only for a non-zero startPos, so a fresh download sends
            // none.
            if (0 != startPos) {
                builder.header("Range", "bytes=" + startPos + "-");
            }
            Request request = builder.build();
            response = mHttpClient.newCall(request).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            CommonUtils.close(response);
            DebugLogUtil.mustLog(TAG, e + "");
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        }
        return response;
    }
}
