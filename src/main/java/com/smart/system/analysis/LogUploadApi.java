/*
 * Retrofit interface for sending stored events. The API constant builds the service once, when the
 * interface is first used. At that moment it chooses the test or production base URL from the
 * debug flag, and it adds HttpHeaderInterceptor to the HTTP client.
 */
package com.smart.system.analysis;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.HttpHeaderInterceptor;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NetworkClient;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 上报统计数据API
 */
public interface LogUploadApi {
    LogUploadApi API = NetworkClient
            .createService(
                    CommonLibManager.isDebugEnabled() ? "http://test-api.stats.example/" : "http://api.stats.example/",
                    NetworkClient.createOkHttpClient(
                            CommonUtils2.listOf(new Interceptor[]{
                                    new HttpHeaderInterceptor()
                            })
                    ))
            .create(LogUploadApi.class);

    /**
     * Posts the event list as the request body and the common signed parameters as the query
     * string.
     */
    @POST("/api/log/upload/log")
    Call<JsonResult<Void>> uploadLogs(@Body List<EventBean> beanList,
                                      @QueryMap Map<String, String> params);
}
