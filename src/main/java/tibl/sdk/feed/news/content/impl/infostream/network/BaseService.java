/*
 * Base for HTTP services that fetch and parse one response type. A subclass supplies the base URL
 * through makeUrl and the parsing through parserJson, and may fill mUrlParams and mHeaders or
 * override getQuery, getHeaders and getBody. getData and postData both build the full URL, send it
 * through RequestApi with the shared app context, and hand the raw result to parserJson, whose
 * NetException reaches the caller.
 */
package tibl.sdk.feed.news.content.impl.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.network.NetException;
import tibl.g.g.g.g.a.infostream.common.network.request.RequestApi;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;

@SuppressWarnings("checkstyle:VisibilityModifier")
public abstract class BaseService<T> {

    /**
     * 任意对象在 URL 中添加参数
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<NameValuePair>();
    /**
     * 任意对象在 http 请求时增加 header
     */
    protected final List<NameValuePair> mHeaders = new ArrayList<NameValuePair>();

    protected BaseService() {

    }

    @NonNull
    protected abstract String makeUrl();

    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;

    private String getFullUrl() {
        String url = makeUrl();
        List<NameValuePair> query = getQuery();
        if (!CommonUtils.isEmpty(query)) {
            // The encoded query, such as "pid=1&cid=2", is appended with no separator, so makeUrl
            // must return a URL that already ends where parameters may follow.
            url += URLEncodedUtils.format(query, "utf-8");
        }
        return url;
    }

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    @Nullable
    protected String getBody() {
        // Null unless a subclass overrides it; only postData sends it.
        return null;
    }

    @Nullable
    public T getData() throws NetException {
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx())
                .requestGet(getFullUrl(), getHeaders());
        return parserJson(result);
    }

    @Nullable
    public T postData() throws NetException {
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx())
                .requestPost(getFullUrl(), getHeaders(), getBody());
        return parserJson(result);
    }
}
