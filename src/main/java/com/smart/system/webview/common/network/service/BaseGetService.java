/*
 * Base for GET calls: getData builds the URL with the subclass's makeUrl, fetches the body as a
 * string through RequestApi for mContext, logs it, and returns whatever the subclass's parserJson
 * makes of it.
 */
package com.smart.system.webview.common.network.service;

import android.content.Context;

import com.smart.system.webview.common.network.NetException;
import com.smart.system.webview.common.network.request.RequestApi;
import com.smart.system.webview.debug.DebugLogUtil;

import java.util.List;

import org.apache.http.NameValuePair;

public abstract class BaseGetService<T> {

    protected static String TAG = "BaseGetService";
    protected Context mContext;
    protected List<NameValuePair> mUrlParams;

    protected BaseGetService(Context context){
        mContext = context;
    }

    /**
     * 生成请求URL
     */
    protected abstract String makeUrl() throws NetException;

    /**
     * 解析JSON
     */
    protected abstract T parserJson(String json) throws NetException;

    /**
     * 请求对应的URL并解析JSON
     */
    public T getData() throws NetException {
        // makeUrl runs first, so a NetException it throws stops the call before any request is
        // sent.
        String response = RequestApi.getInstance(mContext).requestGetString(makeUrl());
        DebugLogUtil.d(TAG, response);
        return parserJson(response);
    }
}
