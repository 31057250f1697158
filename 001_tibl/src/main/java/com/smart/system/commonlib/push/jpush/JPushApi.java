package com.smart.system.commonlib.push.jpush;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.network.HttpHeaderInterceptor;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NetworkClient;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.d_2;
import retrofit2.y.f_2;
import retrofit2.y.t_2;
import retrofit2.y.u_2;

public interface JPushApi {
    /**
     * Built once when the interface is first initialized. All calls share this one client, so the
     * base URL and interceptors are fixed for the process.
     */
    JPushApi api = createApi();

    /**
     * 创建
     */
    static JPushApi createApi() {
        CommonLibManager.isDebugEnabled();
        // Every request passes through HttpHeaderInterceptor.
        ArrayList<Interceptor> interceptors = CommonUtils2.listOf(
                new HttpHeaderInterceptor()
        );
        return NetworkClient.createService(
                CommonParams.pushBaseUrl,
                NetworkClient.createOkHttpClient(interceptors)
        ).b(JPushApi.class);
    }

    @f_2("api/push/upload/action.do")
    d_2<JsonResult<Void>> uploadAction(@t_2("pushId") String pushId, @t_2("action") String action,
                                       @t_2("vendor") String vendor,
                                       @u_2 Map<String, String> params);

    @f_2("/api/push/content/fetch.do")
    d_2<JsonResult<PushContentBean>> fetchContent(@t_2("rtid") String rtid, @t_2("vendor") String vendor,
                                                  @u_2 Map<String, String> params);

    /**
     * The notification map carries Integer values, unlike the String params map.
     */
    @f_2("/api/push/user/update_noti.do")
    d_2<JsonResult<Void>> updateNotification(@t_2("vendor") String vendor,
                                             @u_2 Map<String, Integer> notification,
                                             @u_2 Map<String, String> params);

    /**
     * ipLocation is sent as an int; the other area fields are strings.
     */
    @f_2("/api/push/user/bind_area.do")
    d_2<JsonResult<Void>> bindArea(@t_2("areaCode") String areaCode, @t_2("province") String province,
                                   @t_2("city") String city, @t_2("district") String district,
                                   @t_2("areaType") String areaType,
                                   @t_2("vendor") String vendor, @t_2("ipLocation") int ipLocation,
                                   @u_2 Map<String, String> params);
}
