/*
 * Abstract template for one HTTP request whose reply is parsed into T. A subclass supplies the
 * base URL through makeUrl and the parsing through parserJson, and can fill mUrlParams and
 * mHeaders before a request is sent. getData or postData then joins the URL and the encoded query,
 * sends the request through RequestApi with the context from PrireRaStream.getAppCtx(), and hands
 * the raw result to parserJson.
 */
package ticl.shaded.sdk.lib.core.app.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.network.NetException;
import ticl.sdk.lib.core.base.feed.infostream.common.network.request.RequestApi;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;

/**
 * 网络请求基类
 */
public abstract class BaseService<T> {
    /**
     * 请求url参数，在接下来的方法钟，子类需要尽可能的填充这些参数
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();

    /**
     * 请求头数据
     */
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {}

    /**
     * 组装获取请求地址
     */
    private String getFullUrl() {
        String destUrl = makeUrl();
        List<NameValuePair> paramsRead = getQuery();
        if (!CommonUtils.isEmpty(paramsRead)) {
            String urlParams = URLEncodedUtils.format(paramsRead, "utf-8");
            destUrl = destUrl + urlParams;
        }
        return destUrl;
    }

    /**
     * 请求数据，并且解析
     */
    @Nullable
    public T getData() throws NetException {
        String destUrl = getFullUrl();
        List<NameValuePair> headers = getHeaders();
        // The result goes to parserJson without its success flag being checked here, so the
        // subclass decides what a failed reply means; NetException from the request propagates to
        // the caller.
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(destUrl, headers);
        return parserJson(result);
    }

    /**
     * 请求头数据
     */
    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    /**
     * 请求参数
     */
    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    /**
     * 请求数据，并且解析
     */
    @Nullable
    public T postData() throws NetException {
        String destUrl = getFullUrl();
        List<NameValuePair> headers = getHeaders();
        String body = getBody();
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestPost(destUrl, headers, body);
        return parserJson(result);
    }

    /**
     * 请求体
     */
    @Nullable
    protected String getBody() {
        // postData passes this null body to requestPost unless a subclass overrides it.
        return null;
    }

    /**
     * 设置请求地址
     */
    @NonNull
    protected abstract String makeUrl();

    /**
     * 解析网络请求返回的json数据
     *
     * @param result 请求结果
     */
    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;
}
