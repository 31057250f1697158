/*
 * Declares a Retrofit service for the push backend and builds one shared instance of it. createApi
 * creates an OkHttp client whose only interceptor is an HttpHeaderInterceptor, points Retrofit at
 * CommonParams.pushBaseUrl and returns the generated implementation, which the api field keeps.
 * Every endpoint is a GET whose arguments travel as query parameters: explicit @Query values plus
 * a caller-supplied map of extra parameters. Each call returns a JsonResult wrapper.
 */
package com.smart.system.commonlib.push.jpush;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.network.HttpHeaderInterceptor;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NetworkClient;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface JPushApi {
    /**
     * Created once, when the interface is initialized, so pushBaseUrl must hold its final value by
     * then; later changes to it do not reach this instance.
     */
    JPushApi api = createApi();

    /**
     * 创建
     */
    static JPushApi createApi() {
        CommonLibManager.isDebugEnabled();
        List<Interceptor> interceptors = CommonUtils2.listOf(
                new HttpHeaderInterceptor()
        );
        return NetworkClient.createService(
                CommonParams.pushBaseUrl,
                NetworkClient.createOkHttpClient(interceptors)
        ).create(JPushApi.class);
    }

    @GET("api/push/upload/action.do")
    Call<JsonResult<Void>> uploadAction(@Query("pushId") String pushId, @Query("action") String action,
                                       @Query("vendor") String vendor,
                                       @QueryMap Map<String, String> params);

    @GET("/api/push/content/fetch.do")
    Call<JsonResult<PushContentBean>> fetchContent(@Query("rtid") String rtid, @Query("vendor") String vendor,
                                                  @QueryMap Map<String, String> params);

    /**
     * Both maps are merged into the query string, so each notification map entry is sent as a
     * string parameter next to the common params.
     */
    @GET("/api/push/user/update_noti.do")
    Call<JsonResult<Void>> updateNotification(@Query("vendor") String vendor,
                                             @QueryMap Map<String, Integer> notification,
                                             @QueryMap Map<String, String> params);

    @GET("/api/push/user/bind_area.do")
    Call<JsonResult<Void>> bindArea(@Query("areaCode") String areaCode, @Query("province") String province,
                                   @Query("city") String city, @Query("district") String district,
                                   @Query("areaType") String areaType,
                                   @Query("vendor") String vendor, @Query("ipLocation") int ipLocation,
                                   @QueryMap Map<String, String> params);
}
