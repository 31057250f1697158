/*
 * Builds one feed page from the Baidu image-text and video channels in a weighted ratio, keeping
 * leftovers in per-instance caches for the next call. getBaseNews works out how many items of each
 * kind to take, and only requests a channel whose cache is short. Each request callback records
 * its result, and whichever finishes second calls handleGetBaseNews. That method merges the new
 * items into the caches, then either builds the mixed list (adding JjApi news and ads) or, if the
 * main request failed, tries the next sub-channels on a worker thread and posts the outcome back
 * to the main looper.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.BaiduNativeLoader;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuChannel;
import tibl.repack.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.repack.sdk.news.feed.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.a.infostream.newscard.model.Result;
import app.sdk.news.feed.lib.core.infostream.stats.BehaviorAnalysisManager;

/**
 * 百度图文与视频频道混排请求, 并插入JjApi内容和广告
 */
public class BaiduMixedHelper {
	static final String TAG = "BaiduMixedHelper";

	private Context mContext;
	private String mPosId;
	private DataSourcePortContext mSourceApi;
	/**
	 * These three caches persist across getBaseNews calls: items beyond the requested counts stay
	 * here for the next page, and ads are removed only once they have been inserted.
	 */
	private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
	private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
	private List<NewsCardItem> mAdList = new ArrayList<>();
	private JjApiMixedHelper mJjApiMixedHelper;
	private MultiChannel multiChannel;

	private ChannelBean mImgTxtChannel;
	private ChannelBean mVideoChannel;

	/**
	 * Bound to the main looper so that the sub-channel fallback runs its ad insertion and callback
	 * on the main thread, not on the worker thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Both channel beans share the multi-channel id, name and posId and differ only in SDK channel
	 * id, which getBaseNews may later overwrite with a test override; only the video bean copies
	 * onlyVideo from the first channel.
	 */
	public BaiduMixedHelper(Context context, MultiChannel multiChannel, String posId, DataSourcePortContext sourceApi,
	                        JjApiMixedHelper jjApiMixedHelper) {
		mContext = context;
		mPosId = posId;
		mSourceApi = sourceApi;
		mJjApiMixedHelper = jjApiMixedHelper;
		this.multiChannel = multiChannel;

		ChannelBean imgTxtChannel = new ChannelBean();
		imgTxtChannel.setId(multiChannel.getId());
		imgTxtChannel.setName(multiChannel.getName());
		imgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
		imgTxtChannel.setAccessCp(34);
		imgTxtChannel.setPositionId(posId);
		imgTxtChannel.setAccessType(1);
		imgTxtChannel.setBaiduMixed(1);
		mImgTxtChannel = imgTxtChannel;


		ChannelBean videoChannel = new ChannelBean();
		videoChannel.setId(multiChannel.getId());
		videoChannel.setName(multiChannel.getName());
		videoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
		videoChannel.setAccessCp(34);
		videoChannel.setPositionId(posId);
		videoChannel.setAccessType(1);
		videoChannel.setBaiduMixed(1);
		videoChannel.setOnlyVideo(multiChannel.getFirstChannel().isOnlyVideo());
		mVideoChannel = videoChannel;
	}

	/**
	 * A null result means that channel was not requested this round because its cache already
	 * covered the requested count, so it is logged as not requested rather than as failed.
	 */
	private String getReqStatus(InfoStreamResult result) {
		String status = "未请求";
		if (result != null) {
			if (result.getResult() == Result.Success) {
				status = "成功";
			} else {
				status = "失败";
			}
		}
		return status;
	}

	/**
	 * Index 0 of infoReqResults is the image-text request and index 1 is the video request; either
	 * may be null when that channel was served from cache. New items are appended to the caches
	 * before anything is taken, so cached items are used first.
	 */
	private synchronized void handleGetBaseNews(final String refreshType, int reqImgTxtNewsNum, int reqVideoNewsNum, List<InfoStreamNewsBean> imgTxtNewsList, List<InfoStreamNewsBean>
			videoNewsList, ArrayList<NewsCardItem> adList, InfoStreamResult[] infoReqResults, FnRunnable<InfoStreamResult> callback) {
		DebugLogUtil.d(TAG, "handleGetBaseNews");
		DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
		DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(imgTxtNewsList), getReqStatus(infoReqResults[0]));
		DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
		DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(videoNewsList), getReqStatus(infoReqResults[1]));
		DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
		DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(adList));
		CommonUtils.addAll(mImgTxtNewsList, imgTxtNewsList);
		CommonUtils.addAll(mVideoNewsList, videoNewsList);
		CommonUtils.addAll(mAdList, adList);
		//以需求数量较多的频道判断是否需要改用子渠道
		List<NewsCardItem> fullList;
		InfoStreamResult infoStreamResult;
		int mixNum;
		// The channel with the larger requested count decides whether to fall back, and a tie goes
		// to image-text; for example, 3 image-text and 3 video checks the image-text cache and
		// result.
		if (reqImgTxtNewsNum >= reqVideoNewsNum) {
			fullList = mImgTxtNewsList;
			infoStreamResult = infoReqResults[0];
			mixNum = reqImgTxtNewsNum;
		} else {
			fullList = mVideoNewsList;
			infoStreamResult = infoReqResults[1];
			mixNum = reqVideoNewsNum;
		}
		// Fallback happens only when the deciding cache is short and a real request for it
		// returned a non-Success result; a null result (not requested) never triggers it. The
		// fallback result replaces the mixed page, and the caches keep what was just appended.
		if (CommonUtils.getListSize(fullList) < mixNum && infoStreamResult != null && infoStreamResult.getResult() != Result.Success) {
			//继续获取下一条子渠道, 知道源API获取成功
			final List<ChannelBean> channelBeans = this.multiChannel.getNextDataSourceByWeight(true);
			// With no further sources left, the caller gets an Exception result with a null list,
			// tagged with the image-text channel.
			if (CommonUtils.isEmpty(channelBeans)) {
				InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
				result.setChannel(mImgTxtChannel);
				FnRunnable.invoke(callback, result);
				return;
			}
			//拉取下一个子渠道的新闻
			new Thread(new Runnable() {
				@Override
				public void run() {
					DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);
					InfoStreamResult infoReqResult = null;
					// Sources are tried in the returned order until one succeeds with a non-empty
					// list; the first call passes 3 as the last argument and later calls pass 4.
					// If every source fails, the last attempt's result is still delivered.
					for (int i = 0; i < channelBeans.size(); i++) {
						ChannelBean channelBean = channelBeans.get(i);
						//请求子渠道新闻数据
						infoReqResult = mSourceApi.getAllNews(mContext, mPosId, channelBean, refreshType, 0, i == 0 ? 3 : 4);
						DebugLogUtil.d(TAG, "handleGetBaseNews " + refreshType + " allNews " + infoReqResult);
						multiChannel.recordChildChannelCount(mContext, channelBean);
						boolean resultNothing = infoReqResult.getResult() != Result.Success || CommonUtils.isEmpty(infoReqResult.getNewsList());
						DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
						if (!resultNothing) {
							break;
						}
					}
					final InfoStreamResult infoReqResult2 = infoReqResult;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (infoReqResult2 != null && !CommonUtils.isEmpty(infoReqResult2.getNewsList()) && infoReqResult2.getResult() == Result.Success && infoReqResult2.getChannel() != null) {
								//插完删掉插过的广告
								List<NewsCardItem> adfullList = DataProcessHelper.addAdCardItems(infoReqResult2.getNewsList(), infoReqResult2.getChannel(), mAdList);
								// Ads placed into the fallback list are removed from the cache so
								// the same ad is not inserted again on a later page.
								CommonUtils.removeAll(mAdList, adfullList);
								DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
							}
							FnRunnable.invoke(callback, infoReqResult2);
						}
					});

				}
			}).start();
			return;
		}
		ArrayList<NewsCardItem> mixedList = new ArrayList<>();
		//按配置的数量取数据
		int newsImgTxtCountSize = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNewsNum);
		int newsVideoCountSize = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNewsNum);
		for (int j = 0; j < newsImgTxtCountSize; j++) {
			// remove(0) takes the oldest cached item first. The cast assumes the caches hold only
			// InfoStreamNewsBean items. The real-time flag marks whether the item arrived in this
			// round's request rather than from the cache.
			InfoStreamNewsBean remove = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
			remove.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
			remove.setMixedRealTimeReq(CommonUtils.contains(imgTxtNewsList, remove));
			mixedList.add(remove);
		}
		for (int j = 0; j < newsVideoCountSize; j++) {
			InfoStreamNewsBean remove = (InfoStreamNewsBean) mVideoNewsList.remove(0);
			remove.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
			remove.setMixedRealTimeReq(CommonUtils.contains(videoNewsList, remove));
			// Videos go to a random index from CommonUtils.random over 0 to size-1, so they are
			// scattered among the image-text items instead of being appended as a block.
			mixedList.add(CommonUtils.random(0, mixedList.size() - 1), remove);
		}

		// JjApi news is added before the ads, so ad positions are computed on the complete list.
		mJjApiMixedHelper.addJjApiNews(mixedList);
		//插完删掉插过的广告
		List<NewsCardItem> adfullList = DataProcessHelper.addAdCardItems(mixedList, multiChannel.getFirstChannel(), mAdList);
		// Inserted ads leave the cache; ones that were not placed stay for later pages.
		CommonUtils.removeAll(mAdList, adfullList);
		// The result is tagged with the image-text channel even though it also contains videos.
		InfoStreamResult infoStreamResult2 = new InfoStreamResult(Result.Success, mixedList);
		infoStreamResult2.setChannel(mImgTxtChannel);
		FnRunnable.invoke(callback, infoStreamResult2);
	}

	/**
	 * The final weight is the image-text share of the page. It starts from the default rate, is
	 * adjusted by BehaviorAnalysisManager with the configured weight (2.0 if that fails to parse),
	 * and is clamped to 0.2–0.9.
	 */
	public void getBaseNews(final String refreshType, int pageSize, final FnRunnable<InfoStreamResult> callback) {
		DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
		DebugLogUtil.consoleLog("[混排]开始请求内容...");
		float weight = this.multiChannel.getBaiduMixedDefRate();
		float confiWeight = CommonUtils.parseFloat(this.multiChannel.getBaiduMixedWeight(), 2.0f);
		float bdAggregationWeight = BehaviorAnalysisManager.getInstance().getWight(this.multiChannel.getName(), weight, confiWeight);
		bdAggregationWeight = Math.max(bdAggregationWeight, 0.2f);
		bdAggregationWeight = Math.min(bdAggregationWeight, 0.9f);
		weight = Math.max(bdAggregationWeight, 0);
		weight = Math.min(weight, 1);
		int pageSize2 = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
		int mixedNumber = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();
		// Rounding pulls the image-text count toward half of the page. With mixedNumber 10 and
		// weight 0.65, floor(6.5) gives 6 image-text and 4 video; with weight 0.35, ceil(3.5)
		// gives 4 image-text and 6 video.
		int reqImgTxtNewsNum = (int) (weight >= 0.5 ? Math.floor(mixedNumber * weight) : Math.ceil(mixedNumber * weight));
		int reqVideoNewsNum = mixedNumber - reqImgTxtNewsNum;

		int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
		int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
		int lenAd = CommonUtils.getListSize(mAdList);
		DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, weight);
		DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);
		DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d]," +
						" lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]", reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum,
				lenVideoNews, lenAd, pageSize2, weight);
		final ArrayList<NewsCardItem> adList = new ArrayList<>();
		final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
		final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();
		// Completion flags and results for both channels are guarded by locking reqState, so only
		// the second finisher calls handleGetBaseNews and it is called once per getBaseNews.
		final boolean[] reqState = new boolean[2];
		final InfoStreamResult[] reqResult = new InfoStreamResult[2];
		if (lenImgTxtNews < reqImgTxtNewsNum) {
			//图文频道请求
			int subId = PrireRaStream.getInstance().getTestBdMainChannelId();
			// A positive test channel id from PrireRaStream replaces the default image channel id;
			// otherwise the default is restored, since a previous call may have set an override.
			if (subId > 0) {
				mImgTxtChannel.setSdkChannelId(String.valueOf(subId));
			} else {
				mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
			}
			BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
				@Override
				protected void call(@NonNull InfoStreamResult result) {
					List<NewsCardItem> newsList = result.getNewsList();
					if (!CommonUtils.isEmpty(newsList)) {
						for (int i = 0; i < newsList.size(); i++) {
							InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsList.get(i);
							// Ads from both channel callbacks go into the one shared adList; only
							// non-ad items are split by channel.
							if (infoStreamNewsBean.isAd()) {
								adList.add(infoStreamNewsBean);
							} else {
								imgTxtNewsList.add(infoStreamNewsBean);
							}
						}
					}
					DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(newsList));
					synchronized (reqState) {
						reqState[0] = true;
						reqResult[0] = result;
						if (reqState[1]) {
							handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
						}
					}
				}
			});
		} else {
			// When the cache already covers the image-text count, the channel is marked done at
			// once and reqResult[0] stays null.
			reqState[0] = true;
			if (reqState[1]) {
				handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
			}
		}
		//视频频道请求
		if (lenVideoNews < reqVideoNewsNum) {
			int subId2 = PrireRaStream.getInstance().getTestBdDeputyChannelId();
			if (subId2 > 0) {
				mVideoChannel.setSdkChannelId(String.valueOf(subId2));
			} else {
				mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
			}
			BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
				@Override
				protected void call(@NonNull InfoStreamResult result) {
					List<NewsCardItem> newsList = result.getNewsList();
					if (!CommonUtils.isEmpty(newsList)) {
						for (int i = 0; i < newsList.size(); i++) {
							InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsList.get(i);
							if (infoStreamNewsBean.isAd()) {
								adList.add(infoStreamNewsBean);
							} else {
								videoNewsList.add(infoStreamNewsBean);
							}
						}
					}
					DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(newsList));
					synchronized (reqState) {
						reqState[1] = true;
						reqResult[1] = result;
						if (reqState[0]) {
							handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
						}
					}
				}
			});
		} else {
			// If both caches suffice, this branch runs handleGetBaseNews synchronously, with both
			// results null and no new items.
			synchronized (reqState) {
				reqState[1] = true;
				if (reqState[0]) {
					handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
				}
			}
		}
	}
}
