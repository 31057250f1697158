/*
 * Shared HTTP layer over a single OkHttpClient with 30-second connect, read and write timeouts,
 * plus a hostname verifier and trust manager that delegate to the platform defaults. The blocking
 * methods requestGet and the two requestPost forms read the whole body as UTF-8 into a
 * RequestResult and record the server Date header through TimeUtils. requestGetInputStream and
 * requestResponseForDownload instead hand back an open stream or Response for the caller to close.
 * Failures in the blocking methods surface as a NetException built with 1 and a status code, while
 * requestGetAsync reports failures through ReqCallback instead of throwing.
 */
package tibl.f.f.f.f.a.infostream.common.network.request;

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

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.f.f.f.f.a.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

public class RequestApi {
    private static final String TAG = "RequestApi";

    /**
     * All three client timeouts use this value in milliseconds.
     */
    private static final int TIMEOUT = 30000; // 毫秒

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RequestApi sInstance;
    private Context mContext;
    private OkHttpClient mHttpClient;

    private RequestApi(Context context) {
        // Only the application context is kept, so the singleton does not hold on to whichever
        // activity or service first asked for it.
        mContext = context.getApplicationContext();

        // Instance field initializers run before this constructor body, so trustManager and
        // hostnameVerifier are already set when initOkHttpClient reads them.
        initOkHttpClient();
    }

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
        // The same client, and so its connection pool, serves every request made through this
        // class.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .hostnameVerifier(hostnameVerifier);
        SSLSocketFactory sslSocketFactory = createSSLSocketFactory();
        // If the TLS context could not be created, the builder keeps OkHttp's own default socket
        // factory and trust setup.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }
        mHttpClient = builder.build();
    }

    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Server certificate checks made through this context go through trustManager.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    // Platform trust manager backed by the system certificate store.
    private static X509TrustManager getDefaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is returned; if none exists, the method falls
            // through to the exception below.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Security errors are wrapped so the call fits the CertificateException signature of
            // checkServerTrusted.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * Passed both into the SSL context and to the builder, so OkHttp and the socket factory use
     * the same server check.
     */
    X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A fresh default trust manager is looked up on every check and decides whether the
            // server chain is accepted.
            getDefaultTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the platform's default verifier, which matches the hostname against the
            // server certificate.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Used by requestGetInputStream with isGzip false. When isGzip is true, setting
     * Accept-Encoding by hand means OkHttp no longer unzips the body for the caller.
     */
    private Request.Builder setupGetRequestBuild(String url, boolean isGzip) {
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        if (isGzip) {
            request.header("Accept-Encoding", "gzip,deflate");
        }
        return request;
    }

    private Request.Builder setupPostRequestBuild(String url, boolean isGzip) {
        Request.Builder request = new Request.Builder();
        request.url(url);
        // Only sets the header; nothing here compresses the body that is later attached.
        if (isGzip) {
            request.header("Content-Encoding", "gzip");
        }
        return request;
    }


    /**
     * Feeds the server's Date header to TimeUtils after a successful response. Any parse or update
     * error is swallowed so a bad header never fails the request.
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
     * Adds only the User-Agent header; used by the file upload and ranged download requests.
     */
    private Request.Builder setupRequestBuild(String url) {
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return request;
    }

    /**
     * Sends requestString as a UTF-8 JSON body with the given headers added in order. addHeader
     * keeps repeated names rather than replacing them, and no User-Agent is set here.
     */
    public RequestResult requestPost(String url, List<NameValuePair> headParams, String requestString) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;

        try {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, requestString);

            Request.Builder request = new Request.Builder()
                    .url(url)
                    .post(requestBody);

            DebugLogUtil.d(TAG, "url->" + url);
            if (headParams != null) {
                for (NameValuePair headParam : headParams) {
                    request.addHeader(headParam.getName(), headParam.getValue());
                    DebugLogUtil.d(TAG, "header->" + headParam.getName() + ":" + headParam.getValue());
                }
            }

            Call call = mHttpClient.newCall(request.build());
            response = call.execute();

            // Non-2xx codes are thrown inside the try so the catch below rewraps them, keeping the
            // status code, into the single NetException shape callers see.
            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());
            // bytes() reads the entire body into memory before the response is closed in finally.
            String result2 = new String(response.body().bytes(), StandardCharsets.UTF_8);

            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = result2;
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + result.resultJsonString);
        } catch (Exception e) {
            // Transport errors such as a timeout are not NetExceptions, so their status code stays
            // 0. A 404, for example, arrives as an inner NetException whose getStatusCode value is
            // copied out.
            int resultCode = 0;
            if (e instanceof NetException) {
                resultCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, resultCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * Same flow as the JSON requestPost but with no body; headParams may be null, and no
     * User-Agent header is added.
     */
    public RequestResult requestGet(String url, @Nullable List<NameValuePair> headParams) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;

        try {
            DebugLogUtil.d(TAG, "url->" + url);
            Request.Builder request = new Request.Builder()
                    .url(url);

            if (headParams != null) {
                for (NameValuePair headParam : headParams) {
                    request.addHeader(headParam.getName(), headParam.getValue());
                    DebugLogUtil.d(TAG, "header->" + headParam.getName() + ":" + headParam.getValue());
                }
            }

            Call call = mHttpClient.newCall(request.build());
            response = call.execute();

            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());

            String result2 = new String(response.body().bytes(), StandardCharsets.UTF_8);
            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = result2;
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + result.resultJsonString);
        } catch (Exception e) {
            int resultCode = 0;
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            if (e instanceof NetException) {
                resultCode = ((NetException) e).getStatusCode();
            }
            // The same rewrap as in requestPost, so callers see status code 0 for transport
            // errors.
            throw new NetException(1, resultCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * Non-blocking GET with no custom headers. OkHttp runs onFailure or onResponse on its own
     * worker thread, so the callback runs off the caller's thread.
     */
    public void requestGetAsync(String url, ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);
        Request.Builder request = new Request.Builder()
                .url(url);
        Call call = mHttpClient.newCall(request.build());

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure delivers a RequestResult with success false and responseCode 0
                // rather than an exception.
                RequestResult result = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // responseCode is recorded for every response, including non-2xx ones.
                RequestResult result = new RequestResult();
                result.responseCode = response.code();
                try {
                    // On non-2xx only responseCode is set. A body that fails to read clears success
                    // again.
                    if (response.isSuccessful()) {
                        result.success = true;
                        ResponseBody body = response.body();
                        if (body != null) {
                            String result2 = new String(body.bytes(), StandardCharsets.UTF_8);
                            result.resultJsonString = result2;
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + result.responseCode + ", " + result.resultJsonString);
                    }
                } catch (Exception e) {
                    result.success = false;
                } finally {
                    CommonUtils.close(response);
                }
                // The callback runs after the response is closed, so it gets only the copied
                // string.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * On success the response is left open and the returned body stream is its only handle, so the
     * caller must close the stream, as downloadByteArray does.
     */
    public InputStream requestGetInputStream(String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        InputStream in = null;
        Request request;
        try {
            request = setupGetRequestBuild(url, false).build();
            Response response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                // The response is closed before throwing because no stream will be handed out for
                // it.
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            }
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            // A missing body makes the next line throw, which the catch turns into a NetException
            // with status code 0.
            ResponseBody body = response.body();
            in = body.byteStream();
        } catch (Exception e) {
            int resultCode = 0;
            DebugLogUtil.mustLog(TAG, "" + e);
            if (e instanceof NetException) {
                resultCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, resultCode, e);
        }
        return in;
    }

    /**
     * Uploads the file as application/octet-stream with the User-Agent header. On success
     * responseCode is left at 0, and only success and resultJsonString are filled.
     */
    public RequestResult requestPost(String url, File file)
            throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);
        Request request;
        RequestResult result = new RequestResult();
        Response response = null;

        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            request = setupRequestBuild(url)
                    .post(requestBody)
                    .build();
            response = mHttpClient.newCall(request).execute();

            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());

            DebugLogUtil.d(TAG, "requestPost File successful.");
            Charset charset = Charset.forName("UTF-8");
            String result2 = new String(response.body().bytes(), charset.name());

            result.success = true;
            result.resultJsonString = result2;

        } catch (Exception e) {
            int resultCode = 0;
            DebugLogUtil.mustLog(TAG, "" + e);
            if (e instanceof NetException) {
                resultCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, resultCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * Opens a raw download response, optionally resuming from offsetPosition, and returns it
     * whatever its status code; the caller checks the code and closes the response.
     */
    public Response requestResponseForDownload(String url, long offsetPosition) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + offsetPosition);

        Response response = null;
        try {
            Request.Builder builder = setupRequestBuild(url)
                    .addHeader("Accept-Encoding", "identity");
            // Zero means start from the beginning. For example, offsetPosition 1048576 sends
            // Range: bytes=1048576- to request everything from that byte on.
            if (0 != offsetPosition) {
                builder.header("Range", "bytes=" + offsetPosition + "-");
            }
            response = mHttpClient.newCall(builder.build()).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            // Close is attempted on failure because no response will be returned.
            CommonUtils.close(response);
            int resultCode = 0;
            DebugLogUtil.mustLog(TAG, "" + e);
            if (e instanceof NetException) {
                resultCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, resultCode, e);
        }
        return response;
    }


    /**
     * success is false until a blocking call has read the body; toString leaves out
     * resultJsonString.
     */
    public static class RequestResult {
        public boolean success;// 请求网络等是否成功.
        public int responseCode;// 请求网络的responseCode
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
