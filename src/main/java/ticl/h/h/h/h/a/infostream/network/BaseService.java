/*
 * Base for HTTP requests that return a parsed object of type T. A subclass supplies the base URL
 * through makeUrl and turns the raw response into T through parserJson, and it may fill mUrlParams
 * and mHeaders. getData and postData build the full URL, send it through RequestApi with the app
 * context, and hand the result to parserJson.
 */
package ticl.h.h.h.h.a.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import ticl.h.h.h.h.a.infostream.PrireRaStream;
import sdk.core.base.lib.module.impl.infostream.common.network.NetException;
import sdk.core.base.lib.module.impl.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {
    /**
     * Subclasses add name/value pairs here, usually in their constructor. getFullUrl reads the
     * list on every request, so pairs added later affect the next call.
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {
    }

    @NonNull
    protected abstract String makeUrl();

    /**
     * The query is appended right after makeUrl with no separator, so makeUrl must end with '?' or
     * '&'. A base ending in '?' plus the pairs a=1 and b="x y" gives base?a=1&b=x+y, with values
     * form-encoded as UTF-8.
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
        RequestApi.RequestResult resultBean = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(getFullUrl(), getHeaders());
        return parserJson(resultBean);
    }

    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;

    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    @Nullable
    public T postData() throws NetException {
        RequestApi.RequestResult resultBean = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestPost(getFullUrl(), getHeaders(), getBody());
        return parserJson(resultBean);
    }

    /**
     * The default POST body is null; subclasses that need to post content override this.
     */
    @Nullable
    protected String getBody() {
        return null;
    }
}
