/*
 * Declares the Retrofit endpoints for login, configuration, the oaid certificate and push token
 * binding, and exposes one shared implementation in the api field. Each method returns an
 * unexecuted Call whose body is a JsonResult, which callers can run through RequestHelper so that
 * expired-user and expired-signature codes are handled. The login, config and bind methods also
 * accept a QueryMap for extra query parameters.
 */
package com.smart.system.commonlib.network;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.AppContext;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.util.oaid.OaidCertBean;

import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 服务
 */
public interface Service {

    /**
     * Built once when the interface is first initialized, picking the test or production host by
     * AppContext.isDebug(). Its client runs HttpHeaderInterceptor after the shared logging
     * interceptor.
     */
    Service api = RetrofitFactory.createRetrofit(AppContext.isDebug() ? "http://t-nav.service.example/" : "http://nav.service.example/",
            RetrofitFactory.createClient(CommonUtils.listOfNonNull(new Interceptor[]{
                    new HttpHeaderInterceptor()
            }))).create(Service.class);

    /**
     * 登录
     */
    @GET("/api/user/login.do")
    Call<JsonResult<LoginInfoBean>> login(
            @Query("omd") String md5Oaid,
            @Query("imd") String md5IMEI,
            @Query("amd") String md5AndroidId,
            @QueryMap Map<String, String> options);

    /**
     * 请求服务器，获取配置信息
     */
    @GET("/api/nav/{packageNameMD5}/config")
    Call<JsonResult<JsonObject>> fetchConfig(
            @Path("packageNameMD5") String packageNameMD5,
            @QueryMap Map<String, String> options);

    /**
     * oaid证书
     */
    @GET("api/nav/common/cert")
    Call<JsonResult<OaidCertBean>> fetchOaidCert(
            @Query("pkg") String pkg,
            @Query("md5") String md5);

    /**
     * push token绑定
     */
    @GET("/api/push/user/bind_token.do")
    Call<JsonResult<Void>> bindPushToken(
            @Query("uid") String userId,
            @Query("vendor") String pushSdk,
            @Query("token") String pushToken,
            @QueryMap Map<String, String> options);

}
