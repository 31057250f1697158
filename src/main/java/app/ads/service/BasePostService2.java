/*
 * Base for POST calls: execute() sends the given JSON body to the subclass's buildUrl() and passes
 * the whole HttpHelper.Response, not just its text, to parseResponse(). Subclasses fill params for
 * use in buildUrl().
 */
package app.ads.service;

import android.content.Context;

import http.HttpHelper;
import net.ServiceException;

import java.util.List;

import org.apache.http.NameValuePair;

public abstract class BasePostService2<T> {

    protected Context context;
    protected List<NameValuePair> params;

    protected BasePostService2(Context context) {
        this.context = context;
    }

    public T execute(String jsonBody) throws ServiceException {
        HttpHelper.Response response = HttpHelper.getInstance(context).post(buildUrl(), jsonBody);
        return parseResponse(response);
    }


    protected abstract T parseResponse(HttpHelper.Response response) throws ServiceException;

    protected abstract String buildUrl() throws ServiceException;

}
