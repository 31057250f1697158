/*
 * Resolves a ProductLinkBean for a plain product, a live-room product, a lottery entry or a live
 * room, and caches the result on the bean passed in. Each static method first returns the bean's
 * cached link through the callback synchronously. Otherwise it sends one request through
 * ServiceGenerator's API and answers asynchronously. A response with code 0 stores its data on the
 * bean and passes it on. Any other code becomes an error from ErrorFactory.cpsError, and transport
 * failures are forwarded unchanged, so each path in the shown code calls exactly one of onData or
 * onError.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import app.cps.sdk.core.util.DataCallback;
import app.cps.sdk.core.util.Logger;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import com.smart.system.cps.bean.LiveRoomBean;
import com.smart.system.cps.bean.LotteryInfoBean;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductDetailBean;
import com.smart.system.cps.bean.ProductLinkBean;
import com.smart.system.cps.network.BodyLinkV2;
import com.smart.system.cps.network.JsonResult;
import cps.stats.ErrorFactory;
import cps.stats.ErrorInfo;

public class LinkTransform {
    private static final String logTag = "LinkTransform";
    /**
     * 请求普通商品链接
     */
    public static void requestProductLink(@NonNull final ProductBean product, ProductDetailBean productDetail, Integer pathType, String pathExt, @NonNull final DataCallback<ProductLinkBean> callback) {
        // A cached link skips the request, so callers must handle onData arriving before this
        // method returns. Only a non-null cached link counts, so a code-0 response with null data
        // leads to a fresh request on the next call.
        if (product.getProductLinkBean() != null) {
            callback.onData(product.getProductLinkBean());
            return;
        }
        Logger.log(logTag, "reqProductLink <start>");
        // The body carries both product and productDetail, with pathType and pathExt passed
        // through as given. The platform is taken from the product, not from a separate argument.
        BodyLinkV2 body = new BodyLinkV2()
                .setProductDetail(productDetail)
                .setProduct(product)
                .setPathExt(pathExt)
                .setPathType(pathType)
                .setPlatform(product.getPlatform());
        // Nothing tracks pending requests: two calls made before the first response each send a
        // request, and whichever answers last leaves its link cached on the product.
        ServiceGenerator.getApi().getProductLink(body, CpsRequestUtil.buildDefaultParams()).enqueue(new JsonResultCallback<JsonResult<ProductLinkBean>>() {
            @Override
            public void onSuccess(JsonResult<ProductLinkBean> result) {
                Logger.log(logTag, "reqProductLink <end>");
                // Only code 0 counts as success. For example, code 0 with data D stores D on the
                // product and then delivers D, while any other code delivers cpsError(code) and
                // leaves the cache unset.
                if (result.code == 0) {
                    product.setProductLinkBean(result.getData());
                    callback.onData(result.getData());
                } else {
                    callback.onError(ErrorFactory.cpsError(result.code));
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                Logger.log(logTag, "reqLiveProductLink <end> %s", error);
                callback.onError(error);
            }
        });
    }

    /**
     * 请求普通直播商品链接
     */
    public static void requestLiveProductLink(@NonNull final ProductBean product, @NonNull final DataCallback<ProductLinkBean> callback) {
        if (product.getProductLinkBean() != null) {
            callback.onData(product.getProductLinkBean());
            return;
        }
        // The product must carry a LiveRoomBean, since its live id is read unconditionally for the
        // request.
        LiveRoomBean liveRoom = product.getLiveRoomBean();
        Logger.log(logTag, "reqLiveProductLink <start>");
        // Live id, ext, platform and product id are all read from the product and its live room.
        ServiceGenerator.getApi().getLiveLink(
                liveRoom.getLiveId(),
                product.getExt(),
                product.getPlatform(),
                product.getProductId(),
                CpsRequestUtil.buildDefaultParams()).enqueue(new JsonResultCallback<JsonResult<ProductLinkBean>>() {
            @Override
            public void onSuccess(JsonResult<ProductLinkBean> result) {
                Logger.log(logTag, "reqLiveProductLink <end>");
                if (result.code == 0) {
                    product.setProductLinkBean(result.getData());
                    callback.onData(result.getData());
                } else {
                    callback.onError(ErrorFactory.cpsError(result.code));
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                Logger.log(logTag, "reqLiveProductLink <end> %s", error);
                callback.onError(error);
            }
        });
    }

    /**
     * 请求抽奖商品链接
     */
    public static void requestLotteryLink(@NonNull final LotteryInfoBean lottery, @NonNull final DataCallback<ProductLinkBean> callback) {
        if (lottery.getProductLinkBean() != null) {
            callback.onData(lottery.getProductLinkBean());
            return;
        }
        // This sends the same request as requestLiveProductLink, but every field is read from the
        // lottery entry, which must carry a LiveRoomBean.
        LiveRoomBean liveRoom = lottery.getLiveRoomBean();
        Logger.log(logTag, "reqLiveProductLink <start>");
        ServiceGenerator.getApi().getLiveLink(
                liveRoom.getLiveId(),
                lottery.getExt(),
                lottery.getPlatform(),
                lottery.getProductId(),
                CpsRequestUtil.buildDefaultParams()).enqueue(new JsonResultCallback<JsonResult<ProductLinkBean>>() {
            @Override
            public void onSuccess(JsonResult<ProductLinkBean> result) {
                Logger.log(logTag, "reqLiveProductLink <end>");
                if (result.code == 0) {
                    // The link is cached on the lottery entry itself, so a later call with the
                    // same entry returns it without a request.
                    lottery.setProductLinkBean(result.getData());
                    callback.onData(result.getData());
                } else {
                    callback.onError(ErrorFactory.cpsError(result.code));
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                Logger.log(logTag, "reqLiveProductLink <end> %s", error);
                callback.onError(error);
            }
        });
    }

    /**
     * 请求主播直播间链接
     */
    public static void requestLiveLink(@NonNull final LiveRoomBean liveRoom, int platform, @NonNull final DataCallback<ProductLinkBean> callback) {
        if (liveRoom.getProductLinkBean() != null) {
            callback.onData(liveRoom.getProductLinkBean());
            return;
        }
        Logger.log(logTag, "reqLiveLink <start>");
        // Unlike the product and lottery calls, the product id is null here, and the platform
        // comes from the argument rather than from the bean.
        ServiceGenerator.getApi().getLiveLink(
                liveRoom.getLiveId(),
                liveRoom.getExt(),
                platform,
                null,
                CpsRequestUtil.buildDefaultParams()).enqueue(new JsonResultCallback<JsonResult<ProductLinkBean>>() {
            @Override
            public void onSuccess(JsonResult<ProductLinkBean> result) {
                Logger.log(logTag, "reqLiveLink <end>");
                if (result.code == 0) {
                    ProductLinkBean data = result.getData();
                    // The link is cached on the live room, so later calls for this room return it
                    // whatever platform argument they pass.
                    liveRoom.setProductLinkBean(data);
                    callback.onData(result.getData());
                } else {
                    callback.onError(ErrorFactory.cpsError(result.code));
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                Logger.log(logTag, "reqLiveLink <end> %s", error);
                callback.onError(error);
            }
        });
    }
}
