/*
 * Base for request classes that each describe one HTTP call. A subclass supplies the base address
 * through makeUrl and turns the raw reply into its result type in parserJson. It can also fill the
 * shared mUrlParams and mHeaders lists, or override getQuery, getHeaders and getBody. Callers
 * invoke getData or postData, which join the address and the encoded query before sending.
 */
package ticl.c.c.c.c.a.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.sdk.lib.base.module.core.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

public abstract class BaseService<T>{
    /**
     * Filled by subclass constructors; getFullUrl encodes these pairs in the order they were
     * added.
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {
    }

    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    @Nullable
    protected String getBody() {
        // Returns null unless overridden; postData passes on whatever this returns.
        return null;
    }

    /**
     * Both getData and postData build the full URL, send it with the app context taken from
     * PrireRaStream, and hand the result to parserJson.
     */
    @Nullable
    public T getData() throws NetException {
        RequestApi.RequestResult result =  RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(getFullUrl(),getHeaders());
        return parserJson(result);
    }

    @Nullable
    public T postData() throws NetException {
        RequestApi.RequestResult result =  RequestApi.getInstance(PrireRaStream.getAppCtx())
            .requestPost(getFullUrl(),getHeaders(),getBody());
        return parserJson(result);
    }

    private String getFullUrl(){
        String url = makeUrl();
        List<NameValuePair> query = getQuery();
        // When the query list is empty, the address is returned exactly as makeUrl built it.
        if (!CommonUtils.isEmpty(query)) {
            // The encoded query is joined straight onto makeUrl's string, and no separator is
            // inserted here.
            url += URLEncodedUtils.format(query, "utf-8");
        }
        return url;
    }

    @NonNull
    protected abstract String makeUrl();

    protected abstract T parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException;
}
