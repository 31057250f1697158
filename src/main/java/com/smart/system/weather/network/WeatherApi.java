/*
 * Retrofit service for the two weather endpoints, created once as a static field. It sits on an
 * OkHttp client carrying HttpHeaderInterceptor, so every call passes through the signing step.
 * Both methods take a flat query map from WeatherParams; base config returns raw JSON for
 * ConfigInfoRepository to parse, while current weather returns a WeatherBean.
 */
package com.smart.system.weather.network;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NetworkClient;
import com.smart.system.weather.bean.WeatherBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WeatherApi {
    WeatherApi service = NetworkClient.createService(
            "http://api.weather-service.example/", // http: the JVM proxy setting reaches the stand-in
            NetworkClient.createOkHttpClient(CommonUtils2.listOf(new HttpHeaderInterceptor())))
            .create(WeatherApi.class);

    @GET("/api/weather/config/base.do")
    Call<JsonResult<JsonObject>> getBaseConfig(@QueryMap Map<String, String> params);

    @GET("/api/weather/forecast/current.do")
    Call<JsonResult<WeatherBean>> getCurrentWeather(@QueryMap Map<String, String> params);
}
