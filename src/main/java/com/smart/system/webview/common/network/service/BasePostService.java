/*
 * Base for POST calls, like the GET base except that parserJson receives the whole
 * RequestApi.RequestResult rather than a string. Each postData overload builds the URL with
 * makeUrl, sends a string or a file body through RequestApi for mContext, and returns the parsed
 * value.
 */
package com.smart.system.webview.common.network.service;

import android.content.Context;

import com.smart.system.webview.common.network.NetException;
import com.smart.system.webview.common.network.request.RequestApi;

import java.io.File;
import java.util.List;

import org.apache.http.NameValuePair;

public abstract class BasePostService<T> {

    protected static String TAG = "BasePostService";
    protected Context mContext;
    protected List<NameValuePair> mUrlParams;

    protected BasePostService(Context context){
        mContext = context;
    }

    protected abstract String makeUrl() throws NetException;
    protected abstract T parserJson(RequestApi.RequestResult result) throws NetException;
    public T postData(String content) throws NetException {
        RequestApi.RequestResult result = RequestApi.getInstance(mContext).requestPost(makeUrl(), content);
        return parserJson(result);
    }

    /**
     * File variant: the URL and parsing steps are the same, and only the body source differs.
     */
    public T postData(File postFile) throws NetException {
        RequestApi.RequestResult result = RequestApi.getInstance(mContext).requestPost(makeUrl(), postFile);
        return parserJson(result);
    }
}
