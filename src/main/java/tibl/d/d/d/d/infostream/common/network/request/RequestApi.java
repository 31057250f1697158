/*
 * Wraps one shared OkHttpClient for this module's HTTP calls: synchronous JSON POST and GET that
 * return a RequestResult, an asynchronous GET that reports through ReqCallback, an open stream or
 * response for downloads, and a file upload. getInstance builds the client once, with 30-second
 * connect, read and write timeouts, OkHttp's hostname verifier and, when one is available, a TLS
 * socket factory backed by the platform's default X509 trust manager. Successful synchronous POST
 * and GET calls pass the response Date header to TimeUtils. Synchronous failures, non-2xx statuses
 * included, are rethrown as NetException of type 1, carrying the HTTP status when it is known and
 * 0 otherwise.
 */
package tibl.d.d.d.d.infostream.common.network.request;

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
import okhttp3.internal.tls.OkHostnameVerifier;

import org.apache.http.NameValuePair;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.NetException;
import tibl.d.d.d.d.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

public class RequestApi {

    private static final String TAG = "RequestApi";
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile RequestApi sInstance;
    private Context mContext;
    private OkHttpClient mHttpClient;
    /**
     * In milliseconds; applied to the connect, read and write timeouts alike.
     */
    private static final int TIMEOUT = 30000;

    /**
     *     设置https，使用系统默认的证书校验
     *   X509TrustManager:    https的证书管理类
     *   HostnameVerifier：实现证书匹配U头部的接口，处理证书跟主机名不匹配的
     */
    X509TrustManager tm = defaultTrustManager();
    /**
     * Field initializers run before the constructor body, so tm and this verifier are already set
     * when initOkHttpClient reads them.
     */
    HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;  //主机名确认

    /**
     * Initializing the factory with a null KeyStore makes it use the system's installed CA
     * certificates; the first X509 manager found is returned, or null when there is none or setup
     * throws.
     */
    @Nullable
    private static X509TrustManager defaultTrustManager() {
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
	 * Keeps the application context, so the singleton never holds on to an Activity that was
	 * passed in.
	 */
	private RequestApi(Context context) {
		mContext = context.getApplicationContext();
		initOkHttpClient();
	}

	/**
	 * Builds a TLS context whose only trust manager is tm, or the provider default when tm is
	 * null; returns null if TLS is unavailable or init fails.
	 */
	@Nullable
	private SSLSocketFactory createSSLSocketFactory() {
		SSLSocketFactory sSLSocketFactory = null;
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			TrustManager[] trustManager2 = tm != null ? new TrustManager[]{tm} : null;
			sc.init(null, trustManager2, new SecureRandom());
			sSLSocketFactory = sc.getSocketFactory();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		return sSLSocketFactory;
	}

	/**
	 * Double-checked locking: the first check skips the lock once the instance exists, and the
	 * second stops two threads that both saw null from each creating one. Only the first caller's
	 * context is used.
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
		//处理https
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
				.readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
				.writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
				.hostnameVerifier(hostnameVerifier);
		SSLSocketFactory factory = createSSLSocketFactory();
		// OkHttp takes the socket factory together with its trust manager, so both must be
		// present; otherwise the builder keeps its default TLS setup.
		if (factory != null && tm != null) {
			builder.sslSocketFactory(factory, tm);
		}
		mHttpClient = builder.build();

	}

	/**
	 * Sets the cached user agent. With bEnableGzip true the Accept-Encoding header is set
	 * explicitly, and OkHttp then leaves decompression to the caller; with false, OkHttp handles
	 * compression itself.
	 */
	private Request.Builder setupGetRequestBuild(String url, boolean bEnableGzip) {
		Request.Builder request = new Request.Builder();
		request.url(url);
		request.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
		if (bEnableGzip) {
			request.header("Accept-Encoding", "gzip,deflate");
		}
		return request;
	}

	/**
	 * Only labels the body as gzip-encoded when zipped is true; it compresses nothing, so any body
	 * added later must already be gzipped.
	 */
	private Request.Builder setupPostRequestBuild(String url, boolean zipped) {
		Request.Builder request = new Request.Builder();
		request.url(url);
		if (zipped) {
			request.header("Content-Encoding", "gzip");
		}
		return request;
	}

    /**
     * Base builder carrying the cached user agent, used by requestResponseForDownload and the file
     * upload.
     */
    private Request.Builder setupRequestBuild(String url) {

        Request.Builder request = new Request.Builder();
        request.url(url);
        //默认User-Agent
        request.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return request;
    }

    /**
     * 同步post请求，发送json，不支持gzip
     * @throws NetException
     */
    public RequestResult requestPost(String url, List<NameValuePair> headers, String jsonString) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            // The body is sent as UTF-8 JSON; no User-Agent is set here, so only the given headers
            // go out with it.
            Request.Builder requestBuilder = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString));

            DebugLogUtil.d(TAG, "url->" + url);

            if(headers != null) {
                for(NameValuePair pair : headers) {
                    // addHeader appends, so a name that appears twice in headers is sent twice
                    // rather than replaced.
                    requestBuilder.addHeader(pair.getName(), pair.getValue());
                    DebugLogUtil.d(TAG, "header->" + pair.getName() + ":" + pair.getValue());
                }
            }
            response = mHttpClient.newCall(requestBuilder.build()).execute();
            String respString = "";
            // isSuccessful means a status from 200 to 299; any other status is thrown below and
            // wrapped again by the catch.
            if (response.isSuccessful()) {
                updateSerTime(response.headers());
                respString = new String(response.body().bytes(), StandardCharsets.UTF_8);
                result.success = true;
                result.responseCode = response.code();
                result.resultJsonString = respString;
                DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + respString);
            } else {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(),response.code());
            }
        } catch (Exception e) {
            // The catch also receives the NetException thrown above and wraps it again, keeping
            // its status code; any other exception, such as an IOException, yields status 0.
            int errorCode = 0;
            if(e instanceof NetException) {
                NetException netException = (NetException)e;
                errorCode = netException.getStatusCode();
            }
            throw new NetException(1, errorCode, e);
        } finally {
            // Closes the response on every path; on success the body has already been read into a
            // String by then.
            CommonUtils.close(response);
        }
        return result;
    }


    /**
     * 同步的任务请求
     * @throws NetException
     */

    public RequestResult requestGet(String url, @Nullable List<NameValuePair> headers) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            DebugLogUtil.d(TAG, "url->" + url);
            Request.Builder requestBuilder = new Request.Builder()
                    .url(url);
            // headers may be null, in which case the request carries no headers at all, not even a
            // User-Agent.
            if(headers != null) {
                for(NameValuePair pair : headers) {
                    requestBuilder.addHeader(pair.getName(), pair.getValue());
                    DebugLogUtil.d(TAG, "header->" + pair.getName() + ":" + pair.getValue());
                }
            }
            response = mHttpClient.newCall(requestBuilder.build()).execute();
            String respString;
            if (response.isSuccessful()) {
                updateSerTime(response.headers());
                result.success = true;
                result.responseCode = response.code();
                result.resultJsonString = respString = new String(response.body().bytes(), StandardCharsets.UTF_8);
                DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + respString);
            } else {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(),response.code());
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            int errorCode = 0;
            if(e instanceof NetException) {
                NetException netException = (NetException)e;
                errorCode = netException.getStatusCode();
            }
            throw new NetException(1, errorCode, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * Parses the HTTP Date header and passes it to TimeUtils; exceptions are swallowed, so a bad
     * or odd header cannot fail the request that carried it.
     */
    private void updateSerTime(Headers headers) {
        try {
            String date = headers.get("Date");
            if(null != date) {
                Date serverDate = HttpDate.parse(date);
                TimeUtils.updateSerTime(serverDate);
            }
        }catch (Exception ex) {
        }
    }

    //异步的任务请求
    public void requestGetAsync(String url, final ReqCallback callback) {
        DebugLogUtil.d(TAG,"requestGetAsync url->"+url);
        // No User-Agent or other headers are added, and the callback runs on OkHttp's dispatcher
        // thread, not the caller's.
        Request.Builder request = new Request.Builder().url(url);
        mHttpClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A transport failure yields a default result, with success false and responseCode
                // 0.
                RequestResult result = new RequestResult();
                DebugLogUtil.d(TAG,"requestGetAsync onFailure-> e:"+e);
                if(callback!=null){
                    callback.onResult(result);
                }
            }

            @Override
            public void onResponse(@NonNull Call call,@NonNull Response response) {
                RequestResult result = new RequestResult();
                // A non-2xx response gives success false with the status kept; unlike the
                // synchronous calls, nothing is thrown and the server time is not updated.
                result.responseCode = response.code();
                try{
                    if (response.isSuccessful()) {
                        result.success = true;
                        ResponseBody body = response.body();
                        if(body!=null){
                            result.resultJsonString = new String(body.bytes(),StandardCharsets.UTF_8);
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + result.responseCode + ", " + result.resultJsonString);
                    }
                }catch (Exception e){
                    // A body read error turns a 2xx result back into a failure while keeping its
                    // status code.
                    result.success = false;
                } finally {
                    CommonUtils.close(response);
                }
                if(callback!=null){
                    callback.onResult(result);
                }
            }

        });
    }



    // 获取response的流
    public InputStream requestGetInputStream(String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        try {
            // On success the response is not closed, because the returned stream reads from its
            // body; the caller must close that stream to release the connection.
            Request request = setupGetRequestBuild(url, false).build();
            Response response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                CommonUtils.close(response);
                // message and code are still readable after close, since they are not part of the
                // body.
                throw new NetException(1, response.message(), response.code());
            }
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            return response.body().byteStream();
        } catch (Exception ex) {
            DebugLogUtil.mustLog(TAG, ""+ex);
            int errorCode = 0;
            if(ex instanceof NetException) {
                NetException netException = (NetException)ex;
                errorCode = netException.getStatusCode();
            }
            throw new NetException(1, errorCode, ex);
        }
    }

    /**
     * Like requestGetInputStream, the response is returned open so its body can be read; the
     * caller must close it. It is closed here only when the request fails.
     */
    public Response requestResponseForDownload(String url, long start) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + start);
        Response response = null;
        try {
            // The identity encoding asks for the raw bytes, so byte offsets match the resource on
            // the server and a Range resume lines up.
            Request.Builder requestBuilder = setupRequestBuild(url);
            requestBuilder.addHeader("Accept-Encoding", "identity");
            // A non-zero start asks for the rest of the resource from that byte offset; for
            // example, start 2048 sends Range: bytes=2048-.
            if (0L != start) {
                requestBuilder.header("Range", "bytes=" + start + "-");
            }
            response = mHttpClient.newCall(requestBuilder.build()).execute();

            // No status check is made here, so a 4xx or 5xx response is returned to the caller as
            // it is.
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());

            // Clearing response before returning keeps the finally block from closing the response
            // handed to the caller; when an exception is thrown, response stays set and gets
            // closed.
            Response openResponse = response;
            response = null;
            return openResponse;
        } catch (Exception ex) {
            DebugLogUtil.mustLog(TAG, "" + ex);
            int errorCode = 0;
            if(ex instanceof NetException) {
                NetException netException = (NetException)ex;
                errorCode = netException.getStatusCode();
            }
            throw new NetException(1, errorCode, ex);
        } finally {
            CommonUtils.close(response);
        }
    }

    //请求上传文件
    public RequestResult requestPost(String url, File file) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            // Sends the file as an octet-stream body; the file is read while the request is sent,
            // so a read error comes out of execute and is wrapped with status 0.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            Request request = setupRequestBuild(url).post(body).build();
            response = mHttpClient.newCall(request).execute();

            if (response.isSuccessful()) {
                updateSerTime(response.headers());
                DebugLogUtil.d(TAG, "requestPost File successful.");
                 Charset charset = Charset.forName("UTF-8");
                 String respString = new String(response.body().bytes(), charset.name());
                result.success = true;
                // responseCode is never set in this method, so it stays 0 even on success.
                result.resultJsonString = respString;
            } else {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }
        } catch (Exception ex) {
            DebugLogUtil.mustLog(TAG, "" + ex);
            int errorCode = 0;
            if(ex instanceof NetException) {
                NetException netException = (NetException)ex;
                errorCode = netException.getStatusCode();
            }
            throw new NetException(1, errorCode, ex);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }

    /**
     * Plain mutable holder shared by all request methods; toString leaves out resultJsonString.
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
