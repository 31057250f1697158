/*
 * Template for a GET or POST info-stream request. A subclass supplies the base URL and a JSON
 * parser and fills the shared query and header lists. getData or postData then assembles the URL,
 * sends it through RequestApi with the app context from PrireRaStream, and hands the raw result to
 * parserJson.
 */
package tibl.sdk.core.module.lib.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.e.e.e.e.infostream.common.network.request.RequestApi;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {
    /**
     * URL 中 query 部分的所有参数
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    /**
     * 请求 header 的所有参数
     */
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {
    }

    /**
     * Appends the UTF-8 form-encoded query directly after makeUrl's result, with no separator
     * added, so makeUrl must end where the query begins. For example, ".../list?" plus pid=7 and
     * page=2 gives ".../list?pid=7&page=2".
     */
    private String getFullUrl() {
        String url = makeUrl();
        List<NameValuePair> params = getQuery();

        if (!CommonUtils.isEmpty(params)) {
            url += URLEncodedUtils.format(params, "utf-8");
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

    @Nullable
    public T postData() throws NetException {
        RequestApi requestApi = RequestApi.getInstance(PrireRaStream.getAppCtx());
        RequestApi.RequestResult requestResult = requestApi.requestPost(getFullUrl(), getHeaders(), getBody());
        return parserJson(requestResult);
    }

    /**
     * Defaults to no body; only postData reads it.
     */
    @Nullable
    protected String getBody() {
        return null;
    }

    @NonNull
    protected abstract String makeUrl();

    protected abstract T parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException;
}
