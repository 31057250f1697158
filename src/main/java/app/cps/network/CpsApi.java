package app.cps.network;

import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.smart.system.cps.bean.ActivityTransitionBean;
import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.bean.LiveRoomBean;
import com.smart.system.cps.bean.LoginInfoBean;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductDetailBean;
import com.smart.system.cps.bean.ProductLinkBean;
import com.smart.system.cps.bean.ProductOrActivityInfoBean;
import com.smart.system.cps.bean.UserBindBean;
import com.smart.system.cps.bean.UserInfoBean;
import com.smart.system.cps.network.BodyLinkParse;
import com.smart.system.cps.network.BodyLinkV2;
import com.smart.system.cps.network.BodyUserBind;
import com.smart.system.cps.network.JsonResult;

import java.util.List;

import app.bean.LinkParseBean;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the CPS server. Every request carries the common parameters of
 * CpsRequestUtil.buildDefaultParams() as query parameters; null query values are left out.
 */
public interface CpsApi {

    /**
     * Signs in to the CPS server: as the host app's user (the common parameters carry its login),
     * or with a WeChat authorisation code when wxCode is set.
     */
    @POST("cps/user/login")
    Call<JsonResult<LoginInfoBean>> login(@Query("wxCode") String wxCode, @QueryMap Map<String, String> params);

    /**
     * Every params map must hold no null key or value, since Retrofit rejects those in a QueryMap.
     */
    @GET("cps/user/info")
    Call<JsonResult<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> params);

    /**
     * The body goes through the converter, while the common parameters still travel in the url.
     */
    @POST("cps/user/bind")
    Call<JsonResult<UserBindBean>> bindUser(@Body BodyUserBind body, @QueryMap Map<String, String> params);

    /**
     * platform is a primitive, so it is always sent, even as 0.
     */
    @GET("cps/category/list")
    Call<JsonResult<List<CategoryBean>>> getCategoryList(@Query("platform") int platform, @QueryMap Map<String, String> params);

    /**
     * categoryId is a primitive, so it is always sent, even as 0.
     */
    @GET("cps/activity/list")
    Call<JsonResult<List<ActivityGroupBean>>> getActivityList(@Query("categoryId") int categoryId, @QueryMap Map<String, String> params);

    /**
     * index is a primitive, so it is always sent.
     */
    @GET("cps/activity/fetch")
    Call<JsonResult<ActivityInfoBean>> fetchActivity(@Query("index") int index, @QueryMap Map<String, String> params);

    /**
     * orderType and searchType are boxed, so null leaves them out of the query. The int paging
     * values are always sent.
     */
    @GET("cps/product/list")
    Call<JsonResult<List<ProductOrActivityInfoBean>>> queryProductList(@Query("platform") int platform,
                                                                      @Query("categoryId") int categoryId,
                                                                      @Query("page") int page,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("orderType") Integer orderType,
                                                                      @Query("searchType") Integer searchType,
                                                                      @QueryMap Map<String, String> params);

    /**
     * A null keyword drops the parameter rather than sending it empty. The other rules match
     * queryProductList.
     */
    @GET("cps/product/search")
    Call<JsonResult<List<ProductBean>>> searchProducts(@Query("keyword") String keyword,
                                                       @Query("platform") int platform,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("orderType") Integer orderType,
                                                       @Query("searchType") Integer searchType,
                                                       @QueryMap Map<String, String> params);

    /**
     * The body goes through the converter, while the common parameters still travel in the url.
     */
    @POST("cps/product/link")
    Call<JsonResult<ProductLinkBean>> getProductLink(@Body BodyLinkV2 body, @QueryMap Map<String, String> params);

    /**
     * page, pageSize and type are primitives and always sent.
     */
    @GET("cps/live/list")
    Call<JsonResult<List<LiveRoomBean>>> getLiveList(@Query("page") int page,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("type") int type,
                                                      @QueryMap Map<String, String> params);

    /**
     * A null liveId, ext or productId is left out of the query; platform is always sent.
     */
    @GET("cps/live/link")
    Call<JsonResult<ProductLinkBean>> getLiveLink(@Query("liveId") String liveId,
                                                   @Query("ext") String ext,
                                                   @Query("platform") int platform,
                                                   @Query("productId") String productId,
                                                   @QueryMap Map<String, String> params);

    /** Finds the product a pasted link (or share text) names, with its promotion link. */
    @POST("cps/link/parse")
    Call<JsonResult<LinkParseBean>> parseLink(@Body BodyLinkParse body, @QueryMap Map<String, String> params);

    /** Full product details (images, shop, scores) of a product named by id, platform and ext. */
    @GET("cps/product/detail")
    Call<JsonResult<ProductDetailBean>> getProductDetail(@Query("productId") String productId,
                                                         @Query("platform") int platform,
                                                         @Query("ext") String ext,
                                                         @QueryMap Map<String, String> params);

    /** Poster, text and links of a transition activity (type 1). */
    @GET("cps/activity/transition")
    Call<JsonResult<ActivityTransitionBean>> getActivityTransition(@Query("activityId") int activityId,
                                                                   @Query("platform") int platform,
                                                                   @QueryMap Map<String, String> params);

    /** Products of a custom activity (type 2), page by page. */
    @GET("cps/activity/products")
    Call<JsonResult<List<ProductBean>>> getActivityProducts(@Query("activityId") int activityId,
                                                            @Query("page") int page,
                                                            @Query("pageSize") int pageSize,
                                                            @QueryMap Map<String, String> params);
}
