/*
 * Base for GET and POST services. Subclasses supply the base URL and a parser and fill the shared
 * mUrlParams and mHeaders lists. getData or postData then builds the full URL, sends the request
 * through RequestApi, and hands the raw RequestResult to parserJson.
 */
package tibl.sdk.lib.base.core.app.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.d.d.d.d.a.infostream.common.network.request.RequestApi;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {

    protected final List<NameValuePair> mUrlParams = new ArrayList<NameValuePair>();
    protected final List<NameValuePair> mHeaders = new ArrayList<NameValuePair>();

    protected BaseService() {
    }

    @NonNull
    protected abstract String makeUrl();

    /**
     * The UTF-8 form-encoded query, such as "a=1&b=x+y", is appended directly with no separator
     * added here, so makeUrl must already end where the query should begin.
     */
    private String makeFullUrl() {
        String urlString = makeUrl();
        List<NameValuePair> params = getQuery();
        if (!CommonUtils.isEmpty(params)) {
            String paramString = URLEncodedUtils.format(params, "utf-8");
            urlString += paramString;
        }
        return urlString;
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
    public T getData() throws NetException {
        // Uses the app context from PrireRaStream rather than a passed one, so it must be set
        // before any service is used.
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(makeFullUrl(), getHeaders());
        return parserJson(result);
    }

    /**
     * Returns null by default, so postData sends no body unless a subclass overrides this.
     */
    @Nullable
    protected String getBody() {
        return null;
    }

    @Nullable
    public T postData() throws NetException {
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestPost(makeFullUrl(),
                getHeaders(),
                getBody());
        return parserJson(result);
    }

    /**
     * Called with the raw result from either request method; each subclass decides how an empty or
     * malformed body is reported.
     */
    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;
}
