/*
 * Wraps one shared OkHttpClient for GET, JSON POST, file POST, streamed GET and ranged download
 * requests. getInstance builds the single instance lazily, and its constructor sets 30-second
 * timeouts, the default hostname verifier and a TLS socket factory whose trust manager delegates
 * to the platform's. Synchronous calls throw NetException with type 1 and the HTTP status, or 0
 * when no status is known, and fill a RequestResult on success. The async GET reports through
 * ReqCallback instead of throwing. Successful requestGet and requestPost replies feed the server
 * Date header to TimeUtils.
 */
package ticl.h.h.h.h.infostream.common.network.request;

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

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.sdk.core.infostream.common.network.NetException;
import ticl.h.h.h.h.infostream.common.network.utils.UserAgentCacheUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;

/**
 * handle REST API
 */
@SuppressWarnings({"StringBufferMayBeStringBuilder", "unused"})
public class RequestApi {

    private static final String TAG = "RequestApi";
    // volatile so the double-checked lock in getInstance publishes a fully built instance to other
    // threads.
    private static volatile RequestApi sInstance;
    // Milliseconds, so connect, read and write each time out after 30 seconds.
    private static final int TIMEOUT = 30000;
    private Context mContext;
    private OkHttpClient mHttpClient;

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

    private RequestApi(Context context) {
        // Only the application context is kept, because the static singleton lives as long as the
        // process.
        this.mContext = context.getApplicationContext();
        initOkHttpClient();
    }

    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .hostnameVerifier(hostnameVerifier);


        // When the TLS context cannot be made this is null, and the builder keeps OkHttp's default
        // socket factory and trust manager.
        SSLSocketFactory sslSocketFactory=createSSLSocketFactory();
        if (sslSocketFactory!=null){
            builder.sslSocketFactory(sslSocketFactory,tm);
        }


        mHttpClient = builder.build();
    }

    // 系统默认的证书校验
    @Nullable
    private static X509TrustManager getPlatformTrustManager() {
        try {
            // Initialising with a null KeyStore loads the system's default trusted certificates.
            // The first X509TrustManager found is returned, or null if there is none or an error
            // occurs.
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

    // Each check goes straight to the platform trust manager. If none was found, every client and
    // server check throws CertificateException and no issuers are accepted.
    X509TrustManager tm = new X509TrustManager() {
        private final X509TrustManager mPlatformTrustManager = getPlatformTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            if (mPlatformTrustManager == null) {
                throw new CertificateException("No platform trust manager");
            }
            mPlatformTrustManager.checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            if (mPlatformTrustManager == null) {
                throw new CertificateException("No platform trust manager");
            }
            mPlatformTrustManager.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return mPlatformTrustManager != null ? mPlatformTrustManager.getAcceptedIssuers() : new X509Certificate[0];
        }
    };

    // Hands hostname checking to the default HttpsURLConnection verifier.
    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };


    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            // Builds a TLS context around tm with no client keys. On NoSuchAlgorithmException or
            // KeyManagementException it logs and returns null.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{tm}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }


    // Used only by requestGetInputStream, with gzip false. With gzip true, the caller's own
    // Accept-Encoding header would stop OkHttp from decompressing, so the raw compressed bytes
    // would come back.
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

    // Only marks the body as gzip in a header and compresses nothing, so a caller must supply
    // bytes that are already compressed.
    private Request.Builder setupPostRequestBuild(String url, boolean gzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (gzip) {
            builder.header("Content-Encoding", "gzip");
        }
        return builder;
    }

    // Sets just the User-Agent; the ranged download and the file upload build on it.
    private Request.Builder setupRequestBuild(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return builder;
    }

    // Feeds the server's Date header to TimeUtils. Any parse or update error is swallowed, so the
    // clock sync never fails a request.
    private void updateSerTime(Headers headers) {
        try {
            String str = headers.get("Date");
            if (str != null) {
                Date s = HttpDate.parse(str);
                TimeUtils.updateSerTime(s);
            }
        } catch (Exception e) {
        }
    }

    // Runs a blocking GET with the caller's extra headers and decodes the body as UTF-8. A non-2xx
    // status throws a NetException that the catch below re-wraps as NetException(1, status,
    // cause), and other failures such as timeouts get status 0. A returned result always has
    // success true.
    public RequestResult requestGet(String url, @Nullable List<NameValuePair> headers) throws NetException {

        RequestResult result = new RequestResult();
        Response response = null;
        try {

            String encodeUrl = url;
            DebugLogUtil.d(TAG, "url->" + encodeUrl);
            Request.Builder builder = new Request.Builder().url(encodeUrl);
            if (headers != null) {
                for (NameValuePair nameValuePair : headers) {
                    // addHeader appends, so a name listed twice is sent twice rather than
                    // replaced.
                    builder.addHeader(nameValuePair.getName(), nameValuePair.getValue());
                    DebugLogUtil.d(TAG, "header->" + nameValuePair.getName() + ":" + nameValuePair.getValue());
                }
            }
            Request request = builder.build();

            // Blocks the calling thread until a reply arrives or a 30-second timeout ends it.
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + encodeUrl + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            } else {
                updateSerTime(response.headers());
            }

            result.success = true;
            result.responseCode = response.code();
            // Decoded as UTF-8 whatever charset the Content-Type names. The full body is read into
            // memory before the response is closed in finally.
            String resultJsonString = new String(response.body().bytes(), StandardCharsets.UTF_8);
            result.resultJsonString = resultJsonString;
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + result.resultJsonString);

        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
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

    // Queues a GET on OkHttp's dispatcher and returns at once, sending no User-Agent or extra
    // headers. The callback runs on an OkHttp background thread and may be null. Failures reach it
    // as a RequestResult rather than an exception.
    public void requestGetAsync(String url, final ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);
        Request.Builder builder = new Request.Builder().url(url);

        Request request = builder.build();
        OkHttpClient client = mHttpClient;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A transport failure gives success false, responseCode 0 and a null body string.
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
                try {
                    // A non-2xx reply still reports its code with success false. A body read error
                    // clears success again.
                    if (response.isSuccessful()) {
                        result.success = true;
                        ResponseBody body = response.body();
                        if (body != null) {
                            String resultJsonString = new String(body.bytes(), StandardCharsets.UTF_8);
                            result.resultJsonString = resultJsonString;
                        }

                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + result.responseCode + ", " + result.resultJsonString);
                    }
                } catch (Exception e) {
                    result.success = false;
                } finally {
                    CommonUtils.close(response);
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });

    }

    // Returns the open body stream of a 2xx reply. The response is left open, so the caller must
    // close the stream, as DownloadService.downloadByteArray does in its finally block. A non-2xx
    // reply is closed before the throw, and every failure becomes NetException(1, status or 0,
    // cause).
    public InputStream requestGetInputStream(String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        try {
            Request request = setupGetRequestBuild(url, false).build();
            Response response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            }

            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            return response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, e + "");
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        }
    }

    // Sends requestBody as an application/json UTF-8 POST. Status handling, UTF-8 decoding and the
    // server time update match requestGet.
    public RequestResult requestPost(final String url, final List<NameValuePair> headers, final String requestBody) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            final Request.Builder builder = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody));
            DebugLogUtil.d(TAG, "url->" + url);
            if (headers != null) {
                for (NameValuePair nameValuePair : headers) {
                    builder.addHeader(nameValuePair.getName(), nameValuePair.getValue());
                    DebugLogUtil.d(TAG, "header->" + nameValuePair.getName() + ":" + nameValuePair.getValue());
                }
            }
            final Request request = builder.build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            } else {
                updateSerTime(response.headers());
                String resultJsonString = new String(response.body().bytes(), StandardCharsets.UTF_8);
                result.success = true;
                result.responseCode = response.code();
                result.resultJsonString = resultJsonString;
                //打印请求日志
                DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + resultJsonString);
            }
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

    // Opens a GET for a resumable download and returns the raw Response whatever its status, so
    // the caller must check the code and close it. Accept-Encoding identity asks for uncompressed
    // bytes, so byte offsets match what is stored.
    public okhttp3.Response requestResponseForDownload(String url, long start) throws NetException {

        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + start);
        okhttp3.Response response = null;
        try {

            final Request.Builder builder = setupRequestBuild(url).addHeader("Accept-Encoding", "identity");
            // Resumes from a byte offset: start 1024 sends Range bytes=1024-, asking for byte 1024
            // to the end, while start 0 fetches the whole file.
            if (0 != start) {
                builder.header("Range", "bytes=" + start + "-");
            }
            final Request request = builder.build();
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

    // Uploads a file as an application/octet-stream body, which OkHttp reads from disk while
    // sending. On a 2xx reply it updates the server time and returns the UTF-8 body with success
    // true; any failure becomes NetException(1, status or 0, cause).
    public RequestResult requestPost(final String url, final File upload) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), upload);
            Request request = setupRequestBuild(url).post(body).build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            DebugLogUtil.d(TAG, "requestPost File successful.");

            Charset charset = Charset.forName("UTF-8");
            String resultJsonString = new String(response.body().bytes(), charset.name());

            result.success = true;
            result.resultJsonString = resultJsonString;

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
        return result;
    }

    // Outcome of a request: success is true only after a 2xx reply whose body was read. toString
    // leaves out the body text.
    public static class RequestResult {
        public int responseCode;
        public String resultJsonString;
        public boolean success = false;

        @Override
        public String toString() {
            return "RequestResult{" +
                    "success=" + success +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }
}
