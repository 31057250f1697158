/*
 * Base for HTTP services that build a URL from makeUrl plus an encoded query, send it through the
 * shared RequestApi as GET or POST, and pass the raw result to the subclass's parserJson.
 * Subclasses add query pairs and headers to the protected lists, typically in their constructor,
 * before getData or postData is called.
 */
package tibl.e.e.e.e.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.common.network.NetException;
import tibl.app.sdk.core.lib.infostream.common.network.request.RequestApi;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;

public abstract class BaseService<T> {
    /**
     * Both lists start empty and are returned as they are by getQuery and getHeaders unless those
     * methods are overridden.
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {

    }

    @NonNull
    protected abstract String makeUrl();

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    @Nullable
    protected String getBody() {
        return null;
    }

    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;

    /**
     * The query is appended directly with no separator, so makeUrl must already end in "?"; for
     * example, "…/ip2region?" with pairs a=1 and b="x y" gives "…/ip2region?a=1&b=x+y".
     */
    private String getFullUrl() {
        String url = makeUrl();
        List<NameValuePair> params = getQuery();
        if (!CommonUtils.isEmpty(params)) {
            String query = URLEncodedUtils.format(params, "utf-8");
            url += query;
        }
        return url;
    }

    @Nullable
    public T getData() throws NetException {
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(getFullUrl(), getHeaders());
        return parserJson(result);
    }

    @Nullable
    public T postData() throws NetException {
        // getBody defaults to null, so subclasses that post content must override it.
        RequestApi.RequestResult result = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestPost(getFullUrl(), getHeaders(), getBody());
        return parserJson(result);
    }
}
