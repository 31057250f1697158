/*
 * OkHttp interceptor that passes each request on unchanged, then records the response's URL,
 * content type, charset, status, reason phrase and headers in GlideHttpFetcherManager under the
 * request URL. The response is returned exactly as received, so recording has no effect on what
 * the caller reads.
 */
package com.smart.system.infostream.common.glide;

import androidx.annotation.NonNull;

import com.smart.system.infostream.network.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GlideHttpInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        Response originResponse = chain.proceed(chain.request());

        ResponseBody responseBody = originResponse.body();
        Headers headers = originResponse.headers();
        // Responses without a body are not recorded, so a later lookup for their URL returns
        // whatever an earlier response stored, or null.
        if (responseBody != null) {
            InputStream inputStream = responseBody.byteStream();

            String mimeType = null;
            String encoding = null;
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                // The full media type string, including parameters such as charset, becomes
                // mimeType; encoding stays null when the type names no charset.
                mimeType = mediaType.toString();
                Charset charset = mediaType.charset();
                if (charset != null) {
                    encoding = charset.name();
                }
            }

            Map<String, String> headerMap = Utils.headersToMap(headers);
            GlideHttpParams httpParams = new GlideHttpParams(
                    url,
                    mimeType,
                    encoding,
                    originResponse.code(),
                    originResponse.message(),
                    headerMap,
                    inputStream);

            GlideHttpFetcherManager.getInstance().setHttpParams(url, httpParams);
        }
        return originResponse;
    }
}
