/*
 * Declares the Retrofit endpoints of the shared backend and builds one implementation of them in
 * the static service field. The field is set when the interface is first initialized. It uses a
 * fixed debug host when debug mode is on and navBaseUrl otherwise, over a client that runs
 * HttpHeaderInterceptor before the logging interceptor. Most calls take a commonParams map, and
 * HttpHeaderInterceptor signs each request from the t and uid query parameters that map supplies.
 */
package com.smart.system.commonlib.network;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.network.bean.UploadMyDeviceBody;
import com.smart.system.commonlib.network.bean.EventPayload;
import com.smart.system.commonlib.util.oaid.OaidCertBean;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * desc   : 请求任务
 */
public interface ApiService {

    ApiService service = NetworkClient.createService(
            CommonLibManager.isDebugEnabled() ? "http://t-nav.staging-vendor.example/" : CommonParams.navBaseUrl,
            NetworkClient.createOkHttpClient(CommonUtils2.listOf(new Interceptor[]{new HttpHeaderInterceptor()}))
    )
            .create(ApiService.class);

    /**
     * Bodies go through NetworkClient's Gson, which writes only fields marked with Expose, so an
     * unannotated field of the body bean is not sent.
     */
    @POST("/api/log/upload/active")
    Call<JsonResult<Void>> uploadActive(
            @Body UploadMyDeviceBody uploadMyDeviceBody,
            @Query("uid") String uid,
            @QueryMap Map<String, String> commonParams);

    @POST("/feed/check.do")
    Call<JsonResult<Void>> reportEvent(
            @Body EventPayload event,
            @Query("event") String event1,
            @QueryMap Map<String, String> commonParams);

    /**
     * Same path as reportEvent, but the caller supplies the encoded body and there is no separate
     * event query parameter.
     */
    @POST("/feed/check.do")
    Call<JsonResult<Void>> reportEventBody(
            @Body RequestBody body,
            @QueryMap Map<String, String> commonParams
    );

    /**
     * Each formData entry is sent as a request header, not in the body.
     */
    @POST("/api/nav/transform/data")
    Call<JsonResult<Void>> transformData(
            @HeaderMap Map<String, String> formData,
            @Body RequestBody body,
            @QueryMap Map<String, String> commonParams
    );

    @GET("/api/push/user/bind_token.do")
    Call<JsonResult<Void>> bindPushToken(
            @Query("uid") String uid,
            @Query("vendor") String vendor,
            @Query("token") String token,
            @QueryMap Map<String, String> commonParams
    );

    @GET("/api/user/login.do")
    Call<JsonResult<LoginInfoBean>> login(
            @Query("debugCallScene") String debugCallScene,
            @Query("debugForceRefresh") String debugForceRefresh,
            @QueryMap Map<String, String> commonParams
    );

    @GET("/api/nav/{packageNameMD5}/config")
    Call<JsonResult<JsonObject>> getConfig(
            @Path("packageNameMD5") String packageNameMD5,
            @QueryMap Map<String, String> commonParams
    );

    /**
     * Sends no common parameters, so the request has no t or uid query values for the signature.
     */
    @GET("api/nav/common/cert")
    Call<JsonResult<OaidCertBean>> getOaidCert(
            @Query("pkg") String pkg,
            @Query("md5") String md5
    );

}
