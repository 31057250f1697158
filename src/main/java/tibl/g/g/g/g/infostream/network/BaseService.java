/*
 * Base for HTTP services that return a parsed T. A subclass supplies makeUrl and parserJson and
 * fills mUrlParams or mHeaders. getData or postData then builds the full URL, sends it through
 * RequestApi with the app context from PrireRaStream, and hands the result to parserJson.
 * Overriding getQuery, getHeaders or getBody changes what is sent.
 */
package tibl.g.g.g.g.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {

    protected final List<NameValuePair> mUrlParams;

    protected final List<NameValuePair> mHeaders;

    protected BaseService() {
        mUrlParams = new ArrayList<>();
        mHeaders = new ArrayList<>();
    }

    /**
     * The encoded query is concatenated directly, so makeUrl must end with ? or another separator;
     * e.g. base? plus pid=7 and cid=a b gives base?pid=7&cid=a+b. An empty query leaves the URL
     * unchanged.
     */
    private String getFullUrl() {
        String url = makeUrl();
        List<NameValuePair> query = getQuery();
        if (!CommonUtils.isEmpty(query)) {
            url += URLEncodedUtils.format(query, "utf-8");
        }
        return url;
    }

    @Nullable
    public T getData() throws NetException {
        RequestApi requestApi = RequestApi.getInstance(PrireRaStream.getAppCtx());
        RequestApi.RequestResult requestResult = requestApi.requestGet(getFullUrl(), getHeaders());
        return parserJson(requestResult);
    }

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    @NonNull
    protected abstract String makeUrl();

    @Nullable
    public T postData() throws NetException {
        RequestApi requestApi = RequestApi.getInstance(PrireRaStream.getAppCtx());
        RequestApi.RequestResult requestResult = requestApi.requestPost(getFullUrl(), getHeaders(), getBody());
        return parserJson(requestResult);
    }

    /**
     * No body by default; a service that posts data overrides this so postData has something to
     * send.
     */
    @Nullable
    protected String getBody() {
        return null;
    }

    protected abstract T parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException;
}
