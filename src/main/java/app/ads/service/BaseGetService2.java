/*
 * Base for GET calls: execute() fetches the URL produced by the subclass's buildUrl(), logs the
 * raw body, and returns what parseResponse() makes of it. Subclasses fill params before execute()
 * so that buildUrl() can use it.
 */
package app.ads.service;

import android.content.Context;

import http.HttpHelper;
import logging.AdLogger;
import net.ServiceException;

import java.util.List;

import org.apache.http.NameValuePair;

public abstract class BaseGetService2<T> {
    protected static String TAG = "BaseGetService";
    protected Context context;
    protected List<NameValuePair> params;

    protected BaseGetService2(Context context) {
        this.context = context;
    }

    public T execute() throws ServiceException {
        String data = HttpHelper.getInstance(context).get(buildUrl());
        AdLogger.log(TAG, data);
        return parseResponse(data);
    }

    protected abstract T parseResponse(String response) throws ServiceException;

    protected abstract String buildUrl() throws ServiceException;

}
