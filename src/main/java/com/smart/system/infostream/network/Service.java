/*
 * Declares the Retrofit endpoints for the info-stream feature: config, channels, news and video
 * lists, relations, details, search, reporting, feedback and paid-order calls. Each method returns
 * a Retrofit Call that the caller executes, passing a query map such as those built by Constants
 * through @QueryMap and, where declared, a RequestTag through @Tag for the client's interceptors
 * to read. The shared INSTANCE binds every call to one base URL and one OkHttp client.
 */
package com.smart.system.infostream.network;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.HttpRetryInterceptor;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NetworkClient;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.infostream.adless.bean.ComboBean;
import com.smart.system.infostream.adless.bean.PayResult;
import com.smart.system.infostream.adless.bean.RequestOrderInfo;
import com.smart.system.infostream.adless.bean.ResponseOrderInfo;
import com.smart.system.infostream.adless.bean.UserInfoBean;
import com.smart.system.infostream.entity.InfoRelationResponse;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.entity.InfoStreamConfigResponse;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.entity.Ip2Region;
import com.smart.system.infostream.network.bean.FeedbackBodyBean;
import com.smart.system.infostream.network.bean.ImgTxtDetailBean;
import com.smart.system.infostream.search.data.HotInfo;
import com.smart.system.infostream.search.data.SearchResultBean;
import com.smart.system.infostream.search.data.SearchResultBodyBean;
import com.smart.system.infostream.search.detail.SearchDetailBean;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Tag;

/**
 * network api 定义
 */
public interface Service {
    /**
     * Created once when the interface is first initialized: the base URL is chosen by
     * MakeUrlHelper.getDomainUrl at that moment, so a later change of test environment does not
     * affect it, and the client is built with HttpHeaderInterceptor and HttpRetryInterceptor.
     */
    Service INSTANCE = NetworkClient.createService(MakeUrlHelper.getDomainUrl(), NetworkClient.createOkHttpClient(CommonUtils2.listOf(new Interceptor[]{new HttpHeaderInterceptor(), new HttpRetryInterceptor()}))).create(Service.class);

    /**
     * 获取搜索结果数据
     */
    @POST("api/nav/2/search/list")
    Call<JsonResult<SearchResultBean>> getSearchResult(@Body SearchResultBodyBean bodyBean, @QueryMap Map<String, String> queryMap, @Tag RequestTag tag);
    /**
     * get relation search result data
     *
     */
    @POST("api/nav/2/search/relation")
    Call<JsonResult<SearchResultBean>> getSearchRelation(@Body SearchResultBodyBean bodyBean, @QueryMap Map<String, String> queryMap, @Tag RequestTag tag);


    /**
     * Returns the hot search entries wrapped in JsonResult; the map and tag are handed to Retrofit
     * as given.
     */
    @GET("api/nav/2/search/top")
    Call<JsonResult<List<HotInfo>>> getHotList(@QueryMap Map<String, String> queryMap,  @Tag RequestTag tag);

    /**
     * 查询信息流配置
     */
    @GET("feed/config.do")
    Call<InfoStreamConfigResponse> getConfig(@QueryMap Map<String, String> queryMap, @Tag RequestTag headerTag);
    /**
     * 获取频道列表数据
     */
    @GET("feed/2025/channel.do")
    Call<InfoStreamChannelResponse> getChannels(@QueryMap Map<String, String> queryMap, @Tag RequestTag headerTag);
    /**
     * 获取新闻列表数据
     */
    @GET("feed/2025/list.do")
    Call<InfoStreamListResponse> getNews(@QueryMap Map<String, String> queryMap, @Tag RequestTag headerTag);

    @GET("feed/report.do")
    Call<JsonResult> report(@Query("rt") int rt, @Query("videoid") String i, @Query("articleid") String id, @Query("stayTime") String stayTime, @QueryMap Map<String, String> queryMap);

    /**
     * 反馈接口
     */
    @POST("feed/feedback.do")
    Call<JsonResult> feedback(@Body FeedbackBodyBean bodyBean, @QueryMap Map<String, String> queryMap);

    /**
     * 获取 ip 所在地区
     */
    @GET("api/nav/ip2region")
    Call<JsonResult<Ip2Region>> getIp2region();

    /**
     * 获取网页（图文）详情
     */
    @GET("feed/detail.do")
    Call<JsonResult<ImgTxtDetailBean>> getDetailContent(@Query("articleid") String newsId, @Query("scene") String scene, @QueryMap Map<String, String> queryMap);


    /**
     * Returns the same InfoStreamListResponse type as getNews, so both feeds share one response
     * class. Paths further down that begin with "/", such as the user and income calls, resolve
     * from the host root rather than under the base URL's path.
     */
    @GET("feed/2025/video.do")
    Call<InfoStreamListResponse> getDrawVideo(@QueryMap Map<String, String> params, @Tag RequestTag headerTag);

    /**
     * 获取相关内容数据
     *
     */
    @GET("feed/2025/relation.do")
    Call<InfoRelationResponse> getRelation(@Query("id") String newsId, @Query("type") Integer requestType, @Query("page") int page, @Query("size") int pageSize, @Query("ac") Integer key, @Query("cci") String cci, @QueryMap Map<String, String> queryMap, @Tag RequestTag headerTag);

    /**
     * 获取用户信息
     *
     */
    @GET("/api/user/info.do")
    Call<JsonResult<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> queryMap);

    /**
     * 提交下单请求
     *
     */
    @POST("/api/nav/2/income/reward.do")
    Call<JsonResult<ResponseOrderInfo>> postOrderReward(@Body RequestOrderInfo body, @QueryMap Map<String, String> queryMap, @Tag RequestTag headerTag);

    /**
     * 查询支付订单信息
     *
     */
    @GET("/api/nav/2/income/order/info.do")
    Call<JsonResult<PayResult>> getPayOrder(@Query("tid") String orderId, @QueryMap Map<String, String> queryMap);

    /**
     * 获取充值套餐列表
     *
     */
    @GET("/api/nav/2/income/combo/list.do")
    Call<JsonResult<List<ComboBean>>> getComboInfo(@QueryMap Map<String, String> queryMap);

    /**
     * 获取高价值资讯的 id 列表
     *
     */
    @GET("feed/high.do")
    Call<JsonResult<List<String>>> getHighNewsIds(@Query("st") String startTime, @Query("et") String endTime, @Query("ac") String key, @Query("cci") String cci, @QueryMap Map<String, String> queryMap);

    /**
     * 获取搜索详情数据
     *
     */
    @GET("api/nav/2/search/detail")
    Call<JsonResult<SearchDetailBean>> getSearchDetail(@Query("id") String newsId, @Query("scene") String requestType, @QueryMap Map<String, String> queryMap, @Tag RequestTag headerTag);

}
