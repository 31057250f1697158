/*
 * Base for HTTP services that return a typed result. getData or postData builds the URL from
 * makeUrl plus the URL-encoded query pairs, sends it with the header pairs through the shared
 * RequestApi, and hands the raw result to the subclass's parserJson. Subclasses fill mUrlParams
 * and mHeaders, for example in their constructors, before either request method is called.
 */
package com.smart.system.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.network.NetException;
import com.smart.system.infostream.common.network.request.RequestApi;
import com.smart.system.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public abstract class BaseService<T> {
    /**
     * Both lists are read on each request through getQuery and getHeaders, which subclasses may
     * override to send other pairs.
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {
    }

    protected abstract @NonNull String makeUrl();
    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;

    private String getFullUrl(){
        String url = makeUrl();
        List<NameValuePair> pairList = getQuery();
        if (!CommonUtils.isEmpty(pairList)) {
            // The encoded query is appended with no separator, so makeUrl must already end in '?'
            // or '&'; e.g. a base ending in '?' plus the pair aid=1 gives '...?aid=1'.
            url = url + URLEncodedUtils.format(pairList, "utf-8");
        }
        return url;
    }

    public @Nullable T getData() throws NetException {
        String fullUrl = getFullUrl();
        Context context = PrireRaStream.getAppCtx();
        RequestApi requestApi = RequestApi.getInstance(context);
        RequestApi.RequestResult requestResult = requestApi.requestGet(fullUrl, getHeaders());
        // parserJson receives the result whether or not the request succeeded and decides what to
        // return or throw.
        return parserJson(requestResult);
    }

    protected @Nullable List<NameValuePair> getHeaders(){
        return mHeaders;
    }

    protected  @Nullable List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    public @Nullable T postData() throws NetException {
        String fullUrl = getFullUrl();
        Context context = PrireRaStream.getAppCtx();
        RequestApi requestApi = RequestApi.getInstance(context);
        RequestApi.RequestResult requestResult = requestApi.requestPost(fullUrl, getHeaders(),getBody());
        return parserJson(requestResult);
    }

    protected @Nullable String getBody() {
        return null;
    }
}
