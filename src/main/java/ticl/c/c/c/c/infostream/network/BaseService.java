/*
 * Provides a template for one HTTP call that returns a typed result. A subclass supplies the base
 * URL through makeUrl and the parsing through parserJson, and usually fills mUrlParams and
 * mHeaders in its constructor. getData and postData build the full URL and send it through
 * RequestApi, using the application context from PrireRaStream. The raw result then goes to
 * parserJson, which decides whether to return a value or throw.
 */
package ticl.c.c.c.c.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.c.c.c.c.infostream.common.network.request.RequestApi;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {
    protected BaseService() {
    }

    /**
     * Both lists are returned as is by getQuery and getHeaders, so whatever a subclass adds here
     * goes out with every request.
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    /**
     * Appends the UTF-8 form-encoded query directly to makeUrl with no separator, so makeUrl must
     * already end with "?" or "&". For example, a base of "…/list?" with pid=1 and cid=2 gives
     * "…/list?pid=1&cid=2".
     */
    private String getFullUrl() {
        String fullUrl = makeUrl();
        final List<NameValuePair> queryList = getQuery();
        if (!CommonUtils.isEmpty(queryList)) {
            final String queryUrl = URLEncodedUtils.format(queryList, "utf-8");
            fullUrl += queryUrl;
        }
        return fullUrl;
    }

    protected abstract @NonNull String makeUrl();

    protected @Nullable List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    protected @Nullable List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;

    /**
     * postData sends whatever this returns as the body; subclasses that do not override it pass
     * null.
     */
    protected @Nullable String getBody() {
        return null;
    }


    /**
     * Any NetException from the request or from parserJson reaches the caller unchanged.
     */
    @Nullable
    public T getData() throws NetException{
        final RequestApi.RequestResult requestResult = RequestApi.getInstance(PrireRaStream.getAppCtx())
                .requestGet(getFullUrl(), getHeaders());
        return  parserJson(requestResult);
    }

    @Nullable
    public T postData() throws NetException {
        final RequestApi.RequestResult requestResult = RequestApi
                .getInstance(PrireRaStream.getAppCtx()).requestPost(getFullUrl(), getHeaders(), getBody());
        return  parserJson(requestResult);
    }

}
