/*
 * Base for HTTP services that share one request path. A subclass supplies the base URL through
 * makeUrl and fills mUrlParams and mHeaders, usually in its constructor. getData or postData then
 * builds the full URL, sends it through the RequestApi singleton and passes the result to the
 * subclass's parserJson.
 */
package ticl.h.h.h.h.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.network.NetException;
import ticl.h.h.h.h.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {
    /**
     * Query pairs in insertion order. getFullUrl URL-encodes them and appends them to makeUrl's
     * result.
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {
    }

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    /**
     * Defaults to no body. Subclasses that call postData override this.
     */
    @Nullable
    protected String getBody() {
        return null;
    }


    /**
     * The query string is appended directly with no separator added, so the returned URL must
     * already end with one, such as "?".
     */
    @NonNull
    protected abstract String makeUrl();

    @Nullable
    public T getData() throws NetException {
        final String fullUrl = getFullUrl();
        RequestApi requestApi = RequestApi.getInstance(PrireRaStream.getAppCtx());
        List<NameValuePair> headers = getHeaders();
        RequestApi.RequestResult result = requestApi.requestGet(fullUrl, headers);
        return parserJson(result);
    }

    @Nullable
    public T postData() throws NetException {
        String fullUrl = getFullUrl();
        RequestApi requestApi = RequestApi.getInstance(PrireRaStream.getAppCtx());
        List<NameValuePair> headers = getHeaders();
        String body = getBody();
        RequestApi.RequestResult result = requestApi.requestPost(fullUrl, headers, body);
        return parserJson(result);
    }

    @NonNull
    private String getFullUrl() {
        String url = makeUrl();
        List<NameValuePair> query = getQuery();
        if (!CommonUtils.isEmpty(query)) {
            // Pairs pid=5 and size=10 produce "pid=5&size=10" after the base URL. An empty or
            // absent query leaves the URL unchanged.
            url += URLEncodedUtils.format(query, "utf-8");
        }
        return url;
    }

    /**
     * Receives the raw request result. Implementations decide whether to return null or throw
     * NetException.
     */
    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;

}
