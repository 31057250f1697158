/*
 * Base for the HTTP services. A subclass supplies the address through makeUrl and the decoding
 * through parserJson, and fills mUrlParams and mHeaders, usually in its constructor. getData and
 * postData both build the URL with getFullUrl and send it through the RequestApi instance obtained
 * with the app context. They return whatever parserJson makes of the result and pass on its
 * NetException.
 */
package tibl.f.f.f.f.a.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.lib.core.base.app.infostream.common.network.NetException;
import tibl.sdk.lib.core.base.app.infostream.common.network.request.RequestApi;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {

    protected BaseService() {
    }

    /**
     * Query pairs, encoded by getFullUrl in insertion order. They are read only through getQuery,
     * so a subclass that overrides getQuery replaces them.
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    /**
     * Must return everything before the query, including a trailing "?" when parameters follow.
     */
    @NonNull
    protected abstract String makeUrl();

    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;

    private String getFullUrl() {
        String urlStr = makeUrl();
        final List<NameValuePair> params = getQuery();
        if (!CommonUtils.isEmpty(params)) {
            // The pairs are joined with "&" and appended with no separator of their own. For
            // example, makeUrl "p?" with pairs a=1 and b=2 gives "p?a=1&b=2". An empty list leaves
            // the URL as makeUrl returned it.
            urlStr += URLEncodedUtils.format(params, "utf-8");
        }
        return urlStr;
    }

    @Nullable
    public T getData() throws NetException {
        final RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(getFullUrl(), getHeaders());
        return parserJson(result);
    }

    @Nullable
    public T postData() throws NetException {
        final RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestPost(getFullUrl(), getHeaders(), getBody());
        return parserJson(result);
    }

    /**
     * No body by default; a subclass that posts data overrides this.
     */
    @Nullable
    protected String getBody() {
        return null;
    }

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }
}
