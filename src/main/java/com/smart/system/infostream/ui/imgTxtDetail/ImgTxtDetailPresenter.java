/*
 * Fetches the related-news list for an image-text detail page from the server and returns it
 * through a callback as a Result2 wrapping a RelatedDataBean. The activity given to the
 * constructor is used only as the Context for a network check when a result comes back empty. One
 * request maps the response items into news beans, drops invalid ones, inserts ad placeholder rows
 * and reports the list with the server's has-more flag. Every failure path ends as a null result
 * with ErrorCodes.UNKNOWN.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

import androidx.annotation.MainThread;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.entity.InfoRelationResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.network.Utils;
import com.smart.system.infostream.newscard.NewsPlaceUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.videoDetail.RelatedDataBean;

import java.util.List;

public class ImgTxtDetailPresenter {

    static final String TAG = "ImgTxtDetailPresenter";

    /**
     * Held for the presenter's lifetime; getActivity hands it to NetWorkUtils as the Context.
     */
    private CustomImgTextDetailActivity mActivity;

    public ImgTxtDetailPresenter(CustomImgTextDetailActivity activity) {
        this.mActivity = activity;
    }

    public CustomImgTextDetailActivity getActivity() {
        return mActivity;
    }

    /**
     * 请求服务端获取相关新闻推荐列表
     *
     * @param newsId
     * @param cpId
     * @param page
     * @param callback
     */
    @MainThread
    public void getRelatedNewsFromServer(final ImgTxtDetailActivityIntentParams params, final ChannelBean mChannelBean, final String newsId, String cpId, final int page, final ArgRunnable<Result2<RelatedDataBean>> callback) {
        // Each call enqueues one asynchronous request and returns; the callback later gets a
        // single Result2 from whichever branch of the ApiCallback below runs. newsId and page go
        // straight into the query, so the caller advances page itself when paging.
        DebugLogUtil.d(TAG, "getRelatedNewsFromServer");
        // Starts a login-info fetch tagged checkReqRelated before the request is built.
        DataManager.getLoginInfoModel().fetchLoginInfo("checkReqRelated", false, null);
        final Service service = Service.INSTANCE;

        final RequestTag requestTag = RequestTag.create();
        requestTag.setHttps(true);
        // HTTPS is forced and the signature-auth retry count comes from Utils, so this request
        // follows the shared retry setting.
        requestTag.setSignatureAuthRetryCount(Utils.getSignatureAuthFailedRetryCount());

        ApiClient.enqueue(service.getRelation(newsId, params.getNewsType(), page, params.getSize(), params.getCp(), params.getCpChannelId(),
                Constants.getRelationBaseQuery(null, params.getChannelId()), requestTag), new ApiCallback<InfoRelationResponse>() {
            @Override
            public void onSuccess(final InfoRelationResponse response) {
                // A null body is routed to onError, so it also reaches the caller as UNKNOWN.
                if (response == null) {
                    onError(ErrorCodes.JSON_OBJ_NULL);
                } else if (response.isSuccessful()) {
                    // One CiphertextBean is decoded per response, and that same instance is
                    // attached to every mapped news item.
                    final CiphertextBean bean = InfoNewsUtils.parseCipherText(response.getSecretKey(), response.getCiphertext());
                    List<InfoStreamNewsBean> newsList = CommonUtils2.mapList(response.getData(), i -> {
                        InfoStreamNewsBean infoStreamNewsBean = InfoNewsUtils.newInfoStreamNewsBean(i, mChannelBean, false);
                        infoStreamNewsBean.setCiphertextBean(bean);
                        return infoStreamNewsBean;
                    });

                    // Invalid items are filtered before ad placeholder rows of type RelationAd are
                    // inserted, so ads are placed relative to the filtered list. The false flag
                    // marks this as not a no-data page.
                    if (!CommonUtils2.isEmpty(newsList)) {
                        InfoNewsUtils.filterNotValid(newsList);
                        NewsPlaceUtils.addAdPlaceItems(newsList, params, ImgTxtAdapter.ViewType.RelationAd, "imgtxt_detail_relation");
                        DebugLogUtil.d(TAG, "getRelatedNewsFromServer data size:%d", newsList.size());

                        ArgRunnable.call(callback, new Result2<>(new RelatedDataBean(newsList, response.hasMore(), false), ErrorCodes.SUCCESS));
                    } else {
                        // A successful response that maps to no items is reported as UNKNOWN with
                        // a null list, still carrying hasMore.
                        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
                            ArgRunnable.call(callback, new Result2<>(new RelatedDataBean(null, response.hasMore(), false), ErrorCodes.UNKNOWN));
                        } else {
                            ArgRunnable.call(callback, new Result2<>(new RelatedDataBean(null, response.hasMore(), false), ErrorCodes.UNKNOWN));
                        }
                    }
                } else if (response.isNoData()) {
                    // A no-data response counts as success with a null list and the no-data flag
                    // true, so the caller can tell an exhausted list from a failure.
                    ArgRunnable.call(callback, new Result2<>(new RelatedDataBean(null, response.hasMore(), true), ErrorCodes.SUCCESS));
                } else {
                    // Any other server status is wrapped by createError100 and sent through
                    // onError.
                    onError(ErrorCodes.createError100(response.getCode()));
                }
            }

            @Override
            public void onError(final ErrorInfo error) {
                // The ErrorInfo is not passed on; null responses, server error codes and transport
                // errors all reach the caller as a null result with UNKNOWN.
                ArgRunnable.call(callback, new Result2<>(null, ErrorCodes.UNKNOWN));
            }
        });
    }

}
