/*
 * Base for HTTP calls that return a parsed value of type T. A subclass supplies the endpoint
 * through makeUrl and the parsing through parserJson, and may add entries to the shared query and
 * header lists, usually in its constructor. getData and postData build the full URL, send it
 * through the RequestApi singleton, and pass the raw result to parserJson. They return its value
 * or let its NetException through.
 */
package tibl.f.f.f.f.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.f.f.f.f.infostream.common.network.request.RequestApi;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {

    protected final List<NameValuePair> mUrlParams;
    protected final List<NameValuePair> mHeaders;

    protected BaseService() {
        mUrlParams = new ArrayList<>();
        mHeaders = new ArrayList<>();
    }

    /**
     * Appends the URL-encoded query straight after makeUrl's result with no separator, so makeUrl
     * must end in a question mark. For example, pairs page=0 and size=10 give base plus
     * page=0&size=10.
     */
    private String getFullUrl() {
        String url = makeUrl();
        List<NameValuePair> query = getQuery();
        if (!CommonUtils.isEmpty(query)) {
            url = url + URLEncodedUtils.format(query, "utf-8");
        }
        return url;
    }

    /**
     * @return 子类实现拼接 query
     */
    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    /**
     * @return 子类实现获得 header
     */
    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    /**
     * @return 子类实现拼接URL
     */
    @NonNull
    abstract protected String makeUrl();

    /**
     * POST sends no body unless a subclass overrides this.
     */
    @Nullable
    protected String getBody() {
        return null;
    }

    /**
     * 子类实现
     *
     * @param result 云端返回接口数据
     * @return 接口实体
     */
    abstract protected T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;

    /**
     * get 请求
     */
    @Nullable
    public T getData() throws NetException {
        // Always uses the application context from PrireRaStream, not the context a subclass may
        // hold.
        RequestApi.RequestResult result =
                RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(getFullUrl(), getHeaders());
        return parserJson(result);
    }

    /**
     * post 请求
     */
    @Nullable
    public T postData() throws NetException {
        RequestApi.RequestResult result =
                RequestApi.getInstance(PrireRaStream.getAppCtx()).requestPost(getFullUrl(), getHeaders(), getBody());
        return parserJson(result);
    }
}
