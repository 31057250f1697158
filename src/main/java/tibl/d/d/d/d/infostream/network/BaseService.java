/*
 * Base for HTTP services whose subclasses supply the endpoint through makeUrl and the response
 * parser through parserJson. getData and postData both build the full URL from makeUrl plus the
 * encoded query pairs. They send it with the headers (and, for POST, the body) through the shared
 * RequestApi instance, then return whatever parserJson makes of the raw result. The two protected
 * lists are the default sources for the query and the headers, so pairs added to them before a
 * request is sent end up on that request.
 */
package tibl.d.d.d.d.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.network.NetException;
import tibl.d.d.d.d.infostream.common.network.request.RequestApi;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {

    /**
     * Returned by getQuery, so every pair added here is URL-encoded and appended to the URL in
     * insertion order on each request.
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {
    }

    /**
     * 请求数据
     *
     * @return 返回数据结构
     */
    @Nullable
    public T getData() throws NetException {
        // RequestApi is looked up on each call with the application context held by PrireRaStream,
        // so no connection state is kept in the service itself.
        RequestApi requestApi = RequestApi.getInstance(PrireRaStream.getAppCtx());
        RequestApi.RequestResult getResult = requestApi.requestGet(getFullUrl(), getHeaders());
        return parserJson(getResult);
    }

    @Nullable
    public T postData() throws NetException {
        RequestApi requestApi = RequestApi.getInstance(PrireRaStream.getAppCtx());
        RequestApi.RequestResult postResult = requestApi.requestPost(getFullUrl(), getHeaders(), getBody());
        return parserJson(postResult);
    }

    @NonNull
    protected abstract String makeUrl();

    /**
     * 解析json数据
     *
     * @return 返回解析后的数据
     */
    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;


    private String getFullUrl() {
        String url = makeUrl();
        List<NameValuePair> query = getQuery();
        if (!CommonUtils.isEmpty(query)) {
            url = url + URLEncodedUtils.format(query, "utf-8");
        }

        return url;
    }

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    @Nullable
    protected String getBody() {
        // Returns null unless overridden, so postData sends no body by default.
        return null;
    }

    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }


}
