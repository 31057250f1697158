/*
 * Retrofit endpoints resolved against the host passed to createRetrofit.
 */
package com.smart.system.pureinfo.network;

import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.pureinfo.bean.InfoNewsBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Service {
    /**
     * 获取列表
     * @param pageIndex 页号
     * @param limit 每页返回数量
     */
    @GET("api/nav/app/feed/list")
    Call<JsonResult<List<InfoNewsBean>>> fetchFeedList(@Query("page") int pageIndex, @Query("size") Integer limit, @QueryMap Map<String, String> params);
}
