/*
 * Requests news related to one item from the relation service and turns the reply into a Result2
 * of RelatedDataBean for the caller's callback. The request is built from the intent parameters,
 * the item's id and the page number, and runs asynchronously through ApiClient. A successful reply
 * with items is mapped to news beans, filtered and mixed with ad places, then reported as SUCCESS.
 * A no-data reply reports SUCCESS with a null list. Empty lists, other codes and transport errors
 * report UNKNOWN. The held activity serves as the context for the network check.
 */
package com.smart.system.infostream.ui.webNativeDetail;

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
import java.util.Map;

/**
 * Loads related news for the native detail page and reports every outcome through the caller's
 * callback.
 */
public class WebNativeDetailPresenter {  //  原生详情

	final static String TAG = "WebNativeDetailPresenter";
	private WebNativeDetailActivity mActivity;

	public WebNativeDetailPresenter(WebNativeDetailActivity activity) {
		mActivity = activity;
	}

	public WebNativeDetailActivity getActivity() {
		return mActivity;
	}

	/**
	 * 获取相似新闻
	 */
	@MainThread
	public void getRelatedNewsFromServer(final WebNativeDetailActivityIntentParams mIntentParams, final ChannelBean mChannelBean, final InfoStreamNewsBean newsBean, int page, ArgRunnable<Result2<RelatedDataBean>> cb) {
		DebugLogUtil.d(TAG, "getRelatedNewsFromServer");
		// The checkReqRelated flag is reset to false before every request.
		DataManager.getLoginInfoModel().fetchLoginInfo("checkReqRelated", false, null);

		// Shared query parameters keyed on the channel from the intent parameters; the first
		// argument is passed as null.
		Map<String, String> relationBaseQuery = Constants.getRelationBaseQuery(null, mIntentParams.getChannelId());
		RequestTag requestTag = RequestTag.create();
		requestTag.setHttps(true);
		// The retry count for signature authentication failures is read from Utils instead of
		// being fixed here.
		requestTag.setSignatureAuthRetryCount(Utils.getSignatureAuthFailedRetryCount());
		ApiClient.enqueue(Service.INSTANCE.getRelation(
				newsBean.getId(),
				mIntentParams.getNewsType(),
				page,
				mIntentParams.getSize(),
				mIntentParams.getCp(),
				mIntentParams.getCpChannelId(),
				relationBaseQuery,
				requestTag), new ApiCallback<InfoRelationResponse>() {
			@Override
			public void onSuccess(InfoRelationResponse infoRelationResponse) {
				// A null response goes through onError, so the caller gets UNKNOWN with null data.
				if (infoRelationResponse == null) {
					onError(ErrorCodes.JSON_OBJ_NULL);
				} else if (infoRelationResponse.isSuccessful()) {
					// One ciphertext bean is parsed per response and shared by every item in it.
					CiphertextBean ciphertextBean = InfoNewsUtils.parseCipherText(infoRelationResponse.getSecretKey(), infoRelationResponse.getCiphertext());
					// Each relation item becomes a news bean bound to the given channel; an empty
					// mapped list falls through to the UNKNOWN branches below.
					List<InfoStreamNewsBean> relationNewsList = CommonUtils2.mapList(infoRelationResponse.getData(), relation -> {
						InfoStreamNewsBean relationBean = InfoNewsUtils.newInfoStreamNewsBean(relation, mChannelBean, false);
						relationBean.setCiphertextBean(ciphertextBean);
						return relationBean;
					});
					if (!CommonUtils2.isEmpty(relationNewsList)) {
						// Invalid items are filtered out before ad places are inserted. The place
						// id joins cpSrc and from, e.g. cpSrc "a" and from "b" give
						// web_native_detail_relation_a_b.
						InfoNewsUtils.filterNotValid(relationNewsList);
						String pagePlaceId = "web_native_detail_relation_" + mIntentParams.getCpSrc() + "_" + mIntentParams.getFrom();
						NewsPlaceUtils.addAdPlaceItems(relationNewsList, mIntentParams, WebNativeAdapter.ViewType.RelationAd, pagePlaceId);
						// hasMore comes from the server reply so the caller can tell whether
						// another page exists; the third argument is false here, unlike the
						// no-data case.
						ArgRunnable.call(cb, new Result2<>(new RelatedDataBean(relationNewsList, infoRelationResponse.hasMore(),false), ErrorCodes.SUCCESS));
					} else if (!NetWorkUtils.isNetworkAvailable(WebNativeDetailPresenter.this.getActivity())){
						// Whether or not the network is available, an empty mapped list reports
						// UNKNOWN with no news but keeps the server's hasMore.
						ArgRunnable.call(cb, new Result2<>(new RelatedDataBean(null, infoRelationResponse.hasMore(), false), ErrorCodes.UNKNOWN));
					} else {
						ArgRunnable.call(cb, new Result2<>(new RelatedDataBean(null, infoRelationResponse.hasMore(), false), ErrorCodes.UNKNOWN));
					}
				} else if (infoRelationResponse.isNoData()) {
					// The no-data code is reported as SUCCESS, not as an error: the list is null,
					// but the third argument is true.
					ArgRunnable.call(cb, new Result2<>(new RelatedDataBean(null, infoRelationResponse.hasMore(),true), ErrorCodes.SUCCESS));
				} else {
					// Any other response code is routed through onError.
					onError(ErrorCodes.createError100(infoRelationResponse.getCode()));
				}
			}

			@Override
			public void onError(ErrorInfo error) {
				// The ErrorInfo is dropped, so null replies, unexpected codes and transport
				// failures all reach the caller as the same UNKNOWN result with null data.
				ArgRunnable.call(cb, new Result2<>(null, ErrorCodes.UNKNOWN));
			}
		});
	}

}
