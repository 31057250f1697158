package com.smart.system.weather.network;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NetworkClient;
import com.smart.system.weather.bean.WeatherBean;

import java.util.Map;

import retrofit2.d_2;
import retrofit2.y.f_2;
import retrofit2.y.u_2;

public interface WeatherApi {
    /**
     * Built once, when the interface is first used. Every call goes through HttpHeaderInterceptor,
     * so all requests get its headers.
     */
    WeatherApi service = NetworkClient.createRetrofit(
            "https://api.weather-service.example/",
            NetworkClient.createOkHttpClient(CommonUtils2.listOf(new HttpHeaderInterceptor())))
            .create(WeatherApi.class);

    /**
     * Called by ConfigInfoRepository. Its result holds the secret the interceptor uses to sign
     * later requests.
     */
    @f_2("/api/weather/config/base.do")
    d_2<JsonResult<JsonObject>> getBaseConfig(@u_2 Map<String, String> params);

    @f_2("/api/weather/forecast/current.do")
    d_2<JsonResult<WeatherBean>> getCurrentWeather(@u_2 Map<String, String> params);
}
