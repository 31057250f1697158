package tibl.e.e.e.e.a.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.network.NetException;
import tibl.e.e.e.e.a.infostream.common.network.request.RequestApi;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;

/**
 * One HTTP call. Subclasses give the base URL and the parser, and fill mUrlParams and mHeaders,
 * usually in their constructors. The lists are sent as they stand on every getData or postData
 * call.
 */
public abstract class BaseService<T> {
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();

    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService(){

    }

    /**
     * Make the URL but not includes the parameters
     * @return The URL
     */
    @NonNull
    protected abstract String makeUrl();

    /**
     * Get the URL parameters
     * @return The list of parameters
     */
    @Nullable
    protected List<NameValuePair> getQuery(){
        return mUrlParams;
    }

    /**
     * Get the HTTP headers
     * @return headers
     */
    @Nullable
    protected List<NameValuePair> getHeaders(){
        return mHeaders;
    }

    /**
     * Get the HTTP body
     * @return The HTTP body
     */
    @Nullable
    protected String getBody(){
        return null;
    }

    /**
     *
     * @param result The result from server
     * @return The entity in the result. Return null if there is no entity in the result
     * @throws NetException if the result cannot be parsed
     */
    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;

    /**
     * The encoded query is joined straight onto makeUrl() with no '?' added, so makeUrl must end
     * with the separator itself. For example, params pid=1 and cid="a b" give "...?pid=1&cid=a+b".
     */
    private String getFullUrl(){
        String url = makeUrl();
        List<NameValuePair> params = getQuery();
        if(!CommonUtils.isEmpty(params)){
            url += URLEncodedUtils.format(params, "utf-8");
        }
        return url;
    }


    @Nullable
    public T getData() throws NetException {
        // GET request. getBody() is not used here. parserJson receives the result whether or not
        // the request succeeded.
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(getFullUrl(), getHeaders());
        return parserJson(result);
    }

    @Nullable
    public T postData() throws NetException{
        // The query stays in the URL for POST as well. The body is null unless a subclass
        // overrides getBody.
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestPost(getFullUrl(), getHeaders(), getBody());
        return parserJson(result);
    }
}
