/*
 * Loads the items related to a video detail page from one of two sources and reports them through
 * one callback as a Result2 wrapping a RelatedDataBean. When InfoNewsUtils.isBaiduNews accepts the
 * item, BaiduNativeLoader is asked for a page built from the intent params and channel. Otherwise
 * the login info is refreshed and a relation request is enqueued through ApiClient. On either path
 * a non-empty list goes through NewsPlaceUtils.addAdPlaceItems under a key built from the cp
 * source and the from value before it is returned with SUCCESS. The Activity given to the
 * constructor serves as the context for loading and for the network checks.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.infostream.baiducpu.BaiduNativeLoader;
import com.smart.system.infostream.baiducpu.BaiduNativeRequestParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoRelationResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.network.Utils;
import com.smart.system.infostream.newscard.NewsPlaceUtils;
import com.smart.system.infostream.newscard.presenter.InfoStreamResult;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.constants.ItemViewType;

import java.util.List;

public class CustomDetailPresenter {
    String TAG = "CustomDetailPresenter";

    /**
     * Held for the presenter's lifetime; both the Baidu loader and the network availability checks
     * use it as their context.
     */
    private Activity mActivity;

    public CustomDetailPresenter(Activity activity) {
        this.mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * currentPage and the item id are sent only on the server path; the Baidu path sends the
     * channel, page size, the item's cp channel id and the video-only flag.
     */
    @MainThread
    public void getRelationFromSer(CustomDetailActivityIntentParams intentParams, ChannelBean channelBean, final InfoStreamNewsBean item, int currentPage, final ArgRunnable<Result2<RelatedDataBean>> callback) {
        DebugLogUtil.d(TAG, "getRelationFromSer");
        if (InfoNewsUtils.isBaiduNews(item)) {
            BaiduNativeLoader.getInstance().getNative(getActivity(),
                    BaiduNativeRequestParams.obtain()
                            .setChannel(channelBean)
                            .setPageSize(intentParams.getSize())
                            .setIncludeBaiduAd(true)
                            .setBdChannelId(item.getCpChannelId())
                            .setOnlyVideo(intentParams.isRelationOnlyVideo()), new ArgRunnable<InfoStreamResult>() {
                        @Override
                        public void call(@NonNull InfoStreamResult result) {
                            List<NewsCardItem> collisionDatas = result.getNewsList();
                            // Whatever the network state, an empty list reaches the callback as
                            // null data with ErrorCodes.UNKNOWN.
                            if (CommonUtils2.isEmpty(collisionDatas)) {
                                if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
                                    ArgRunnable.call(callback, new Result2<RelatedDataBean>(null, ErrorCodes.UNKNOWN));
                                } else {
                                    ArgRunnable.call(callback, new Result2<RelatedDataBean>(null, ErrorCodes.UNKNOWN));
                                }
                            } else {
                                for (int i = 0; i < collisionDatas.size(); i++) {
                                    NewsCardItem newsCardItem = collisionDatas.get(i);
                                    // Only InfoStreamNewsBean entries are switched to the
                                    // LEFT_IMG_RIGHT_TXT render type; other NewsCardItem kinds
                                    // keep their own.
                                    if (newsCardItem instanceof InfoStreamNewsBean) {
                                        newsCardItem.setReadRenderItemViewType(ItemViewType.LEFT_IMG_RIGHT_TXT);
                                    }
                                }
                                // For example, cpSrc "a" and from "b" give
                                // "video_detail_relation_a_b"; a null value is formatted as the
                                // text "null".
                                String cacheKey = String.format("video_detail_relation_%s_%s", intentParams.getCpSrc(), intentParams.getFrom());
                                // This path passes the list ad position and ad id from the intent
                                // params one by one, while the server path passes the whole params
                                // object together with CustomDetailAdapter.ViewType.AD_PLACE.
                                NewsPlaceUtils.addAdPlaceItems(collisionDatas, intentParams.getListAdPos(), intentParams.getListAdId(), 2, cacheKey);
                                // On this path hasMore is always true and noData is always false.
                                ArgRunnable.call(callback, new Result2<RelatedDataBean>(new RelatedDataBean(result.getNewsList(), true, false), ErrorCodes.SUCCESS));
                            }
                        }
                    });
        } else {
            // The last argument is null and nothing here waits on the fetch before the request is
            // built and enqueued.
            DataManager.getLoginInfoModel().fetchLoginInfo("checkReqRelated", false, null);
            RequestTag requestTag = RequestTag.create();
            requestTag.setHttps(true);
            // The number of retries after a failed signature auth is read from Utils at the time
            // of each request.
            requestTag.setSignatureAuthRetryCount(Utils.getSignatureAuthFailedRetryCount());
            ApiClient.enqueue(Service.INSTANCE.getRelation(item.getId(),
                    intentParams.getNewsType(),
                    currentPage,
                    intentParams.getSize(),
                    intentParams.getCp(),
                    intentParams.getCpChannelId(),
                    Constants.getRelationBaseQuery(null, intentParams.getChannelId()),
                    requestTag
            ), new ApiCallback<InfoRelationResponse>() {
                @Override
                public void onSuccess(InfoRelationResponse response) {
                    // A null body is sent to onError, which, like every other error, reaches the
                    // caller as UNKNOWN.
                    if (response == null) {
                        onError(ErrorCodes.JSON_OBJ_NULL);
                    } else if (response.isSuccessful()) {
                        // The ciphertext is parsed once per response, and the same CiphertextBean
                        // is set on every mapped item.
                        final CiphertextBean ciphertextBean = InfoNewsUtils.parseCipherText(response.getSecretKey(), response.getCiphertext());
                        List collisionDatas = CommonUtils2.mapList(response.getData(), (InfoNewsApiBean apiBean) -> {
                            InfoStreamNewsBean tmp = InfoNewsUtils.newInfoStreamNewsBean(apiBean, channelBean, false);
                            tmp.setCiphertextBean(ciphertextBean);
                            return tmp;
                        });
                        // Emptiness is checked before filterNotValid runs, so a list that the
                        // filter empties still goes to ad placement and is reported as SUCCESS.
                        if (CommonUtils2.isEmpty(collisionDatas)) {
                            if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
                                // Even in this error case the bean carries the server's hasMore
                                // flag, so the caller can still decide whether to ask for another
                                // page.
                                ArgRunnable.call(callback, new Result2<RelatedDataBean>(new RelatedDataBean(null, response.hasMore(), false), ErrorCodes.UNKNOWN));
                            } else {
                                ArgRunnable.call(callback, new Result2<RelatedDataBean>(new RelatedDataBean(null, response.hasMore(), false), ErrorCodes.UNKNOWN));
                            }
                        } else {
                            InfoNewsUtils.filterNotValid(collisionDatas);
                            String cacheKey = String.format("video_detail_relation_%s_%s", intentParams.getCpSrc(), intentParams.getFrom());
                            NewsPlaceUtils.addAdPlaceItems(collisionDatas, intentParams, CustomDetailAdapter.ViewType.AD_PLACE, cacheKey);
                            ArgRunnable.call(callback, new Result2<RelatedDataBean>(new RelatedDataBean(collisionDatas, response.hasMore(), false), ErrorCodes.SUCCESS));
                        }
                    } else if (response.isNoData()) {
                        // This is the only place in this class where noData is true: a SUCCESS
                        // result with null data, which differs from an empty mapped list, reported
                        // as UNKNOWN.
                        ArgRunnable.call(callback, new Result2<RelatedDataBean>(new RelatedDataBean(null, response.hasMore(), true), ErrorCodes.SUCCESS));
                    } else {
                        // Any other response code is wrapped by ErrorCodes.createError100 before
                        // being passed to onError.
                        onError(ErrorCodes.createError100(response.getCode()));
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // The incoming ErrorInfo is not used; every failure reaches the caller as null
                    // data with ErrorCodes.UNKNOWN.
                    ArgRunnable.call(callback, new Result2<RelatedDataBean>(null, ErrorCodes.UNKNOWN));
                }
            });
        }
    }

}
