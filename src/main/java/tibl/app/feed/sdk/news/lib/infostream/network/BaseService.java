/*
 * Base for one kind of request. Subclasses supply the endpoint through makeUrl, fill mUrlParams
 * and mHeaders, and turn the raw RequestApi result into T in parserJson. getData sends a GET, and
 * postData sends a POST with getBody. Both target makeUrl plus the encoded query and use the
 * context from PrireRaStream.getAppCtx().
 */
package tibl.app.feed.sdk.news.lib.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.f.f.f.f.a.infostream.common.network.request.RequestApi;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {

    }

    @NonNull
    protected abstract String makeUrl();

    /**
     * The encoded query is appended with no separator, so makeUrl must already end where
     * parameters may begin. For example, a base ending in ? plus the pairs pid=1 and cid="a b"
     * gives ?pid=1&cid=a+b, encoded as UTF-8.
     */
    private String getFullUrl() {
        String url = makeUrl();
        final List<NameValuePair> query = getQuery();

        if (!CommonUtils.isEmpty(query)) {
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
        // Returns null by default, so postData passes a null body unless a subclass overrides
        // this.
        return null;
    }

    @Nullable
    public T getData() throws NetException {
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(getFullUrl(), getHeaders());

        return parserJson(result);
    }

    @Nullable
    public T postData() throws NetException {
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestPost(getFullUrl(),
                getHeaders(), getBody());

        return parserJson(result);
    }

    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;
}
