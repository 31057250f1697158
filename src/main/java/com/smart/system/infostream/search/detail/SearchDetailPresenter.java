/*
 * Fetches related-news results for a search detail item from the server and hands them to a
 * caller's callback as a Result2 of RelatedDataBean. getRelatedNewsFromServer builds the request
 * body from the intent's search item, page and size, enqueues it through ApiClient, and maps each
 * server outcome to a payload and error code. A non-empty result list is copied and passed through
 * NewsPlaceUtils.addAdPlaceItems2 with the RelationAd view type before delivery. Ad keys for that
 * step come from each bean's before and after keys resolved by SearchSdkManager, falling back to
 * the intent's relation ad id.
 */
package com.smart.system.infostream.search.detail;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.BeforeAndAfterAdAble;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.network.Utils;
import com.smart.system.infostream.newscard.NewsPlaceUtils;
import com.smart.system.infostream.search.data.SearchResultBean;
import com.smart.system.infostream.search.data.SearchResultBodyBean;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.infostream.ui.videoDetail.RelatedDataBean;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailPresenter{
    static final String TAG = "SearchDetailPresenter";
    private SearchDetailActivity mActivity;

    public SearchDetailPresenter(SearchDetailActivity activity) {
        this.mActivity = activity;
    }

    public SearchDetailActivity getActivity() {
        return mActivity;
    }

    /**
     * Passes the list to NewsPlaceUtils with a callback that names the ad key before and after a
     * given bean; both keys are resolved the same way, only the bean getter differs.
     */
    private void addAdPlaceItems2(List list, String placeId, SearchDetailActivityIntentParams intentParams) {
        NewsPlaceUtils.addAdPlaceItems2(list, SearchDetailAdapter.ViewType.RelationAd, placeId, new NewsPlaceUtils.AddAdPlaceCallBack() {
            @Nullable
            @Override
            public String getAdKeyBefore(Object bean) {
                String adKey = null;
                // Only beans that implement BeforeAndAfterAdAble carry their own key;
                // SearchSdkManager maps that key to an ad id.
                if (bean instanceof BeforeAndAfterAdAble) {
                    BeforeAndAfterAdAble beforeAndAfterAdAble = (BeforeAndAfterAdAble) bean;
                    adKey = SearchSdkManager.getInstance().getAdId(
                            beforeAndAfterAdAble.getAdKeyBefore()
                    );
                }
                // Reached when the bean has no own key type or getAdId returned null, so the
                // relation ad id from the intent params is used instead.
                if (adKey == null) {
                    adKey = intentParams.getRelationAdId();
                }
                return adKey;
            }

            @Nullable
            @Override
            public String getAdKeyAfter(Object bean) {
                String adKey = null;
                if (bean instanceof BeforeAndAfterAdAble) {
                    BeforeAndAfterAdAble beforeAndAfterAdAble = (BeforeAndAfterAdAble) bean;
                    adKey = SearchSdkManager.getInstance().getAdId(
                            beforeAndAfterAdAble.getAdKeyAfter()
                    );
                }
                // Same fallback as the before key: a non-BeforeAndAfterAdAble bean or a null id
                // yields the intent's relation ad id.
                if (adKey == null) {
                    adKey = intentParams.getRelationAdId();
                }
                return adKey;
            }
        });
    }

    /**
     * 获取相关资讯列表
     */
    @MainThread
    public void getRelatedNewsFromServer(SearchDetailActivityIntentParams intentParams, int page,
                                         ArgRunnable<Result2<RelatedDataBean>> cb) {
        DebugLogUtil.d(TAG, "getRelatedNewsFromServer");
        DataManager.getLoginInfoModel().fetchLoginInfo("checkReqSearchRelated",
                false,
                null);

        SearchResultItemBean searchResultItemBean = intentParams.getSearchResultItemBean();
        // The request body takes the search item's id and title plus the requested page and the
        // page size from the intent params.
        SearchResultBodyBean bean = new SearchResultBodyBean(searchResultItemBean.getId(), page, intentParams.getSize(), searchResultItemBean.getTitle());

        RequestTag requestTag = RequestTag.create();
        requestTag.setHttps(true);
        // The request goes over HTTPS, and the number of retries after a signature auth failure
        // comes from Utils.
        requestTag.setSignatureAuthRetryCount(Utils.getSignatureAuthFailedRetryCount());
        ApiClient.enqueue(Service.INSTANCE.getSearchRelation(bean, Constants.getBaseQuery(), requestTag),
                new ApiCallback<JsonResult<SearchResultBean>>() {
            @Override
            public void onSuccess(JsonResult<SearchResultBean> jsonResult) {
                // A null result is routed to onError, which reports UNKNOWN to the callback, so
                // the JSON_OBJ_NULL code itself is not passed on.
                if (jsonResult == null) {
                    onError(ErrorCodes.JSON_OBJ_NULL);
                    return;
                }
                if (jsonResult.isSuccessful()) {
                    SearchResultBean dataBean = jsonResult.getData();
                    if (dataBean != null) {
                        // The results are copied into a new list, so the items added for ads land
                        // in this list object and not in the one held by dataBean.
                        List newResultList = new ArrayList<>(dataBean.getResults());
                        // Only a non-empty list gets ad items and SUCCESS; an empty one still
                        // reports hasMore, but with a null list and UNKNOWN.
                        if (!CommonUtils2.isEmpty(newResultList)){
                            addAdPlaceItems2(newResultList, "search_detail_relation", intentParams);
                            DebugLogUtil.d(TAG, "getRelatedNewsFromServer data size:%d", newResultList.size());
                            ArgRunnable.call(cb, new Result2<RelatedDataBean>(new RelatedDataBean(newResultList, dataBean.hasMore(), false), ErrorCodes.SUCCESS));
                        }else {
                            ArgRunnable.call(cb, new Result2<RelatedDataBean>(new RelatedDataBean(null, dataBean.hasMore(), false), ErrorCodes.UNKNOWN));
                        }
                    } else {
                        // A successful response without data yields a null payload with UNKNOWN.
                        ArgRunnable.call(cb, new Result2<RelatedDataBean>(null, ErrorCodes.UNKNOWN));
                    }
                } else {
                    // A non-successful server code is wrapped by createError100, but onError
                    // ignores it and reports UNKNOWN.
                    onError(ErrorCodes.createError100(jsonResult.getCode()));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ArgRunnable.call(cb, new Result2<RelatedDataBean>(null, ErrorCodes.UNKNOWN));
            }
        });
    }
}
