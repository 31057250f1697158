/*
 * Base for request classes that build a URL and query, send the request through RequestApi and
 * hand the raw result to a subclass parser. Subclasses supply makeUrl and parserJson and fill
 * mUrlParams and mHeaders, as InfoStreamListGetService does in its constructor, before getData
 * (GET) or postData (POST) is called.
 */
package gg.gg.gg.lflw.gg.a.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.a.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public abstract class BaseService<T> {
    /**
     * Both lists are filled by subclasses. Whatever the lists hold when a request runs is what
     * gets sent, unless getQuery or getHeaders is overridden.
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {
    }

    protected abstract @NonNull String makeUrl();

    @Nullable
    public T getData() throws NetException {
        RequestApi.RequestResult requestResult = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(getFullUrl(), getHeaders());
        return parserJson(requestResult);
    }

    @Nullable
    public T postData() throws NetException {
        RequestApi.RequestResult requestResult = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestPost(getFullUrl(), getHeaders(), getBody());
        return parserJson(requestResult);
    }

    /**
     * The encoded query is appended to makeUrl() with no '?' or '&' inserted, so the separator
     * must already end the base URL. For example, params pid=7 and size=10 add the text
     * "pid=7&size=10".
     */
    private String getFullUrl(){
        String url = makeUrl();
        List<NameValuePair> params = getQuery();
        if (!CommonUtils.isEmpty(params)){
            url = url + URLEncodedUtils.format(params, "utf-8");
        }
        return url;
    }

    protected @Nullable List<NameValuePair> getHeaders(){
        return mHeaders;
    }

    protected @Nullable List<NameValuePair> getQuery(){
        return mUrlParams;
    }

    /**
     * The default body is null; a subclass that posts content overrides this method.
     */
    protected @Nullable String getBody(){
        return null;
    }

    protected abstract T parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException;
}
