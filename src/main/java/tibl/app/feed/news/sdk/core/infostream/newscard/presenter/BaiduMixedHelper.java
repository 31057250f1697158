/*
 * Builds one mixed page of image-text and video news from two Baidu channels, and falls back to
 * other weighted data sources when the larger side's live request fails. getBaseNews splits the
 * configured item count by a weight and requests only a side whose cache is short. Shared flags
 * join the two asynchronous completions, so handleGetBaseNews runs once both sides are done.
 * handleGetBaseNews merges fresh items into per-instance caches, takes them front first, inserts
 * videos at random positions, adds JjApi news and ads, and passes one InfoStreamResult to the
 * callback. Ad items from either response are pooled in mAdList and removed once placed.
 */
package tibl.app.feed.news.sdk.core.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.baiducpu.BaiduNativeLoader;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuChannel;
import tibl.app.feed.news.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.ChannelBean;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import sdk.news.feed.core.lib.app.infostream.newscard.FnRunnable;
import tibl.app.feed.news.sdk.core.infostream.newscard.model.Result;
import tibl.f.f.f.f.a.infostream.stats.BehaviorAnalysisManager;

public class BaiduMixedHelper {
    static final String TAG = "BaiduMixedHelper";
    private Context mContext;
    private DataSourcePortContext mSourceApi;
    private JjApiMixedHelper mJjApiMixedHelper;
    private String mPosId;
    private MultiChannel multiChannel;//多数据渠道
    private ChannelBean mImgTxtChannel;
    private ChannelBean mVideoChannel;
    /**
     * Caches that outlive a single getBaseNews call. Items left over after a page is built are
     * served first on the next call, and a side with enough cached items skips its request.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    /**
     * Ad items split out of both channel responses. Each is removed from this pool once
     * DataProcessHelper places it into a page.
     */
    private List<NewsCardItem> mAdList = new ArrayList<>();
    /**
     * Bound to the main looper so the fallback path, which fetches on a worker thread, hands its
     * result back on the main thread.
     */
    private Handler mHandler;

    public BaiduMixedHelper(Context context, MultiChannel multiChannel, String posId, DataSourcePortContext sourceApi, JjApiMixedHelper jjApiMixedHelper) {
        mHandler = new Handler(Looper.getMainLooper());
        mContext = context;
        mPosId = posId;
        mSourceApi = sourceApi;
        mJjApiMixedHelper = jjApiMixedHelper;
        this.multiChannel = multiChannel;
        //百度图文
        ChannelBean imgTxtChannel = new ChannelBean();
        imgTxtChannel.setId(multiChannel.getId());
        imgTxtChannel.setName(multiChannel.getName());
        // Each template keeps the multi-channel's id and name but targets the Baidu SDK channel of
        // its kind. getBaseNews may overwrite this SDK id with a test id before each request.
        imgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
        imgTxtChannel.setAccessCp(34);
        imgTxtChannel.setPositionId(posId);
        imgTxtChannel.setAccessType(1);
        imgTxtChannel.setBaiduMixed(1);
        mImgTxtChannel = imgTxtChannel;
        //百度视频
        ChannelBean videoChannel = new ChannelBean();
        videoChannel.setId(multiChannel.getId());
        videoChannel.setName(multiChannel.getName());
        videoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
        videoChannel.setAccessCp(34);
        videoChannel.setPositionId(posId);
        videoChannel.setAccessType(1);
        videoChannel.setBaiduMixed(1);
        //为纯视频频道拿到标记
        videoChannel.setOnlyVideo(multiChannel.getFirstChannel().isOnlyVideo());
        mVideoChannel = videoChannel;
    }

    /**
     * Log label for one side's live request. A null slot means that side was served from cache and
     * never requested, so it reads as not requested rather than failed.
     */
    private String getReqStatus(InfoStreamResult result) {
        if (result == null) return "未请求";//[未请求, 成功, 失败]
        if (result.getResult() == Result.Success) return "成功";
        return "失败";
    }

    /**
     * Runs after both sides have completed or been skipped, and is synchronized because it changes
     * the shared caches. reqResult[0] is the image-text request and reqResult[1] the video one.
     */
    private synchronized void handleGetBaseNews(String action, int reqImgTxtNewsNum, int reqVideoNewsNum, List<InfoStreamNewsBean> imgTxtNews, List<InfoStreamNewsBean> videoNews, ArrayList<NewsCardItem> ad, InfoStreamResult[] reqResult, FnRunnable<InfoStreamResult> callback) {
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(imgTxtNews), getReqStatus(reqResult[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(videoNews), getReqStatus(reqResult[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(ad));

        // Fresh items are appended behind cached ones, so older cached items are used first.
        CommonUtils.addAll(mImgTxtNewsList, imgTxtNews);
        CommonUtils.addAll(mVideoNewsList, videoNews);
        CommonUtils.addAll(mAdList, ad);

        //依次轮询渠道组接口, 直至满足请求内容数为止
        List<NewsCardItem> temp;
        InfoStreamResult adReqResult;
        int lack;
        // The side with the larger request decides whether a fallback is needed; on a tie
        // image-text is checked. Example: requests of 7 and 3 compare the image-text cache against
        // 7.
        if (reqImgTxtNewsNum >= reqVideoNewsNum) {
            temp = mImgTxtNewsList;
            adReqResult = reqResult[0];
            lack = reqImgTxtNewsNum;
        } else {
            temp = mVideoNewsList;
            adReqResult = reqResult[1];
            lack = reqVideoNewsNum;
        }
        // Falls back only when that side's cache is still short and its live request actually ran
        // and failed. A successful request that returned too few items, or a side served from
        // cache, goes on to mixing with what is available.
        if (CommonUtils.getListSize(temp) < lack && adReqResult != null && adReqResult.getResult() != Result.Success) {
            //请求数量不够, 轮询其他渠道
            List<ChannelBean> channelsClone = multiChannel.getNextDataSourceByWeight(true);
            // With no alternative source, the callback gets an Exception result tagged with the
            // image-text channel.
            if(CommonUtils.isEmpty(channelsClone)){
                InfoStreamResult res = new InfoStreamResult(Result.Exception, null);
                res.setChannel(mImgTxtChannel);
                FnRunnable.invoke(callback, res);
                return;
            }
            // getAllNews returns its result synchronously, so the source loop runs on a new
            // thread. The cached items are not used on this path and stay for the next call.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);
                    //循环获取接口, 直至有数据返回
                    InfoStreamResult allNews = null;
                    // Stops at the first source that answers Success with a non-empty list. If
                    // none does, allNews holds the last source's result, and that is what the
                    // callback receives.
                    for (int i = 0; i < channelsClone.size(); i++) {
                        ChannelBean channel = channelsClone.get(i);
                        //首个渠道与其余渠道使用不同的刷新类型
                        allNews = mSourceApi.getAllNews(mContext, mPosId, channel, action, 0, i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "handleGetBaseNews " + action + " allNews " + allNews);
                        multiChannel.recordChildChannelCount(mContext, channel);//记录接口调用次数
                        boolean resultNothing = (allNews.getResult() != Result.Success || CommonUtils.isEmpty(allNews.getNewsList()));
                        DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }
                    // Copied into an effectively final local so the posted Runnable can capture
                    // it.
                    InfoStreamResult infoReqResult = allNews;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Ads are inserted only into a usable result; a failed or empty result
                            // reaches the callback unchanged.
                            if (infoReqResult != null
                                    && !CommonUtils.isEmpty(infoReqResult.getNewsList())
                                    && infoReqResult.getResult() == Result.Success
                                    && infoReqResult.getChannel() != null
                            ) {
                                List<NewsCardItem> newsCardItems = DataProcessHelper.addAdCardItems(infoReqResult.getNewsList(), infoReqResult.getChannel(), mAdList);
                                //添加过的广告需要移除
                                CommonUtils.removeAll(mAdList, newsCardItems);
                                DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                            }
                            FnRunnable.invoke(callback, infoReqResult);
                        }
                    });
                }
            }).start();
            return;
        }

        // Normal path: take up to the requested number from each cache. Example: 7 image-text
        // requested with 5 cached gives adding1 = 5 and empties that cache; 3 videos requested
        // with 8 cached gives adding2 = 3 and leaves 5 for later.
        ArrayList<NewsCardItem> mixedNews = new ArrayList<>();
        int adding1 = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNewsNum);
        int adding2 = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNewsNum);
        for (int i = 0; i < adding1; i++) {
            // Removing index 0 uses the caches in arrival order. The cast relies on getBaseNews
            // adding only InfoStreamNewsBean items to the fresh lists.
            InfoStreamNewsBean news = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
            news.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);//图文填充
            // Marks items that came from this call's live request rather than from the cache.
            news.setMixedRealTimeReq(CommonUtils.contains(imgTxtNews, news));
            mixedNews.add(news);
        }
        for (int i = 0; i < adding2; i++) {
            InfoStreamNewsBean news = (InfoStreamNewsBean) mVideoNewsList.remove(0);
            news.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);//视频填充
            news.setMixedRealTimeReq(CommonUtils.contains(videoNews, news));

            // Videos are scattered among the items already in the list, at an index drawn by
            // CommonUtils.random with bounds 0 and the current size minus one.
            mixedNews.add(CommonUtils.random(0, mixedNews.size() - 1), news);//随机插在任意位置
        }

        mJjApiMixedHelper.addJjApiNews(mixedNews);//批量插入JjApi数据
        // Ads here use the first child channel, while the fallback path uses the result's own
        // channel.
        List<NewsCardItem> newsCardItems = DataProcessHelper.addAdCardItems(mixedNews, multiChannel.getFirstChannel(), mAdList);
        //从广告列表删除添加过的广告
        CommonUtils.removeAll(mAdList, newsCardItems);
        InfoStreamResult result = new InfoStreamResult(Result.Success, mixedNews);
        // The whole mixed page is tagged with the image-text channel.
        result.setChannel(mImgTxtChannel);
        //返回
        FnRunnable.invoke(callback, result);
    }

    /**
     * Entry point for one page. The callback is reached either from handleGetBaseNews directly or
     * through the main-thread post on its fallback path.
     */
    public void getBaseNews(String action, int pageSize, FnRunnable<InfoStreamResult> callback) {
        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");
        // Image-text share of the page, from BehaviorAnalysisManager and clamped to the range 0.2
        // to 0.9. parseFloat is given 2.0f as its default for the configured weight.
        float weight = Math.min(1.0f,
                Math.max(Math.min(Math.max(BehaviorAnalysisManager.getInstance()
                .getWight(multiChannel.getName(), multiChannel.getBaiduMixedDefRate(),
                CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2.0f)), 0.2f), 0.9f), 0.0f));
        int reqImgTxtNewsNum;
        int reqVideoNewsNum;
        List<InfoStreamNewsBean> imgTxtNews = new ArrayList<>();
        List<InfoStreamNewsBean> videoNews = new ArrayList<>();
        ArrayList<NewsCardItem> ad = new ArrayList<>();
        // Shared by the two completion paths. Each side writes its result slot and done flag, and
        // whichever finishes second calls handleGetBaseNews; a slot stays null when its side is
        // served from cache.
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];
        final boolean[] reqStatus = new boolean[]{false, false};//[图文是否完成,视频是否完成]
        int configNum = (int) (InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber());
        int mixedCount = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();
        // Example: mixedCount 10 and weight 0.75 give floor(7.5) = 7 image-text and 3 videos;
        // weight 0.25 gives ceil(2.5) = 3 image-text and 7 videos.
        reqImgTxtNewsNum = (int) (weight >= 0.5f ? Math.floor(mixedCount * weight) : Math.ceil(mixedCount * weight));
        reqVideoNewsNum = mixedCount - reqImgTxtNewsNum;
        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);
        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, weight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);
        DebugLogUtil.d(TAG,
                "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]",
                reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, configNum, weight);
        // Image-text is requested only when the cache cannot cover its share.
        if (lenImgTxtNews < reqImgTxtNewsNum) {
            int mainChannelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            // A positive test channel id overrides the SDK channel. Otherwise the default is
            // written back, because mImgTxtChannel is reused across calls and would keep an
            // earlier override.
            if (mainChannelId > 0) {
                mImgTxtChannel.setSdkChannelId(String.valueOf(mainChannelId));
            } else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    // Ads from the response go to the shared ad pool and other items to this
                    // call's fresh image-text list. Both lists are filled before the done flag is
                    // set.
                    List<NewsCardItem> newsCardItemList = result.getNewsList();
                    if (!CommonUtils.isEmpty(newsCardItemList)) {
                        for (int i = 0; i < newsCardItemList.size(); i++) {
                            InfoStreamNewsBean newsItem = (InfoStreamNewsBean) newsCardItemList.get(i);
                            if (newsItem.isAd()) {
                                ad.add(newsItem);
                            } else {
                                imgTxtNews.add(newsItem);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(newsCardItemList));
                    // The lock on reqStatus makes setting this side's flag and checking the
                    // other's one step, with respect to the video callback.
                    synchronized (reqStatus) {
                        reqStatus[0] = true;
                        reqResult[0] = result;
                        if (reqStatus[1]) {
                            handleGetBaseNews(action, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNews, videoNews, ad, reqResult, callback);
                        }
                    }
                }
            });
        } else {
            // Cache is enough: image-text is marked done without a request, and reqResult[0] stays
            // null.
            reqStatus[0] = true;
            if (reqStatus[1]) {
                handleGetBaseNews(action, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNews, videoNews, ad, reqResult, callback);//已经执行完毕, 作处理
            }
        }
        // The video side mirrors the image-text side, using the deputy test channel id and slot 1.
        if (lenVideoNews < reqVideoNewsNum) {
            int mainChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if (mainChannelId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(mainChannelId));
            } else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    List<NewsCardItem> newsCardItemList = result.getNewsList();
                    if (!CommonUtils.isEmpty(newsCardItemList)) {
                        for (int i = 0; i < newsCardItemList.size(); i++) {
                            InfoStreamNewsBean newsItem = (InfoStreamNewsBean) newsCardItemList.get(i);
                            if (newsItem.isAd()) {
                                ad.add(newsItem);
                            } else {
                                videoNews.add(newsItem);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(newsCardItemList));
                    synchronized (reqStatus) {
                        reqStatus[1] = true;
                        reqResult[1] = result;
                        if (reqStatus[0]) {
                            handleGetBaseNews(action, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNews, videoNews, ad, reqResult, callback);
                        }
                    }
                }
            });
        } else {
            synchronized (reqStatus) {
                reqStatus[1] = true;
                if (reqStatus[0]) {
                    handleGetBaseNews(action, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNews, videoNews, ad, reqResult, callback);//已经执行完毕, 作处理
                }
            }
        }
    }

}
