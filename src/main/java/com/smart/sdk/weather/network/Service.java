/*
 * Retrofit definitions for the forecast and config endpoints, served through one shared instance.
 * Every call passes through HeaderInterceptor, which signs the query, so the parameters a caller
 * passes in, including the common parameter map, become part of the signature.
 */
package com.smart.sdk.weather.network;

import com.google.gson.JsonObject;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.RetrofitFactory;

import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Service {

    /**
     * Interface fields are static, so this client is built once, when Service is first
     * initialized, and every caller shares it.
     */
    Service api = RetrofitFactory.buildRetrofit("http://api.example/",
            RetrofitFactory.createClient(CommonUtils.listOfNonNull(new Interceptor[]{
                    new HeaderInterceptor()
            })),
            new CallAdapter.Factory[]{RxJava2CallAdapterFactory.create()}
    ).create(Service.class);

    // 天气
    @GET("/api/weather/forecast/current.do")
    Call<JsonResult<WeatherBean>> getWeatherForecast(
            @Query("area") String areaCode,
            @Query("areaCode") String adCode,
            @Query("needHour24") int needHour24,
            @Query("needDay15") int needDay15,
            @Query("ipSearch") int ipSearch,
            @QueryMap Map<String, String> commonParams);

    // 配置
    @GET("/api/weather/config/base.do")
    Call<JsonResult<JsonObject>> getConfig(@QueryMap Map<String, String> commonParams);
}
