/*
 * Builds one page of a mixed feed from two Baidu native channels, one for image-text news and one
 * for video news, plus the ads those channels return. getBaseNews splits the configured total
 * between the two sides using a clamped weight. It requests a side only when that side's cache is
 * too short, and uses a shared pair of flags so that handleGetBaseNews runs once both sides are
 * done. handleGetBaseNews merges the new items into caches that persist across calls. It then
 * either drains the caches into one list with videos scattered among image-text items, or, when
 * the larger side failed, falls back to other data sources on a worker thread and posts the result
 * to the main thread. Callers get every outcome through the FnRunnable callback.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.BaiduNativeLoader;
import tibl.e.e.e.e.infostream.baiducpu.CpuChannel;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.ChannelBean;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.app.sdk.core.lib.infostream.newscard.model.Result;
import tibl.e.e.e.e.infostream.stats.BehaviorAnalysisManager;

/**
 * @description 百度、资讯混排辅助类
 **/
public class BaiduMixedHelper {

    static final String TAG = "BaiduMixedHelper";

    /**
     * 图文新闻频道
     */
    private ChannelBean mImgTxtChannel;
    /**
     * 视频新闻频道
     */
    private ChannelBean mVideoChannel;

    /**
     * Supplies the name, the mixing rates, the first channel and the ordered fallback data sources
     * used below.
     */
    private MultiChannel multiChannel;

    private Context mContext;
    private String mPosId;
    private DataSourcePortContext mSourceApi;
    private JjApiMixedHelper mJjApiMixedHelper;

    /**
     * 图文新闻缓存列表
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    /**
     * 视频新闻缓存列表
     */
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    /**
     * 广告卡片缓存列表
     */
    private List<NewsCardItem> mAdList = new ArrayList<>();
    /**
     * Bound to the main looper so the fallback result, produced on a worker thread, reaches the
     * callback on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Both channel beans share the multi-channel's id, name and position id and differ in SDK
     * channel id; only the video bean copies the first channel's only-video flag.
     * getFirstChannel() is dereferenced here, so it must be non-null. The SDK channel ids set here
     * may be overwritten on each getBaseNews call.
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
     * Turns a per-side result into a log label: null means the side was served from cache and
     * never requested; otherwise it is success or failure by result code.
     */
    private String getReqStatus(InfoStreamResult result) {
        if (result == null) {
            return "未请求";
        }
        return result.getResult() == Result.Success ? "成功" : "失败";
    }

    /**
     * Runs once per getBaseNews round after both sides are flagged done. reqResult[0] and
     * reqResult[1] hold the image-text and video results, each null when that side was not
     * requested. Being synchronized, it keeps the cache lists consistent if rounds overlap.
     */
    private synchronized void handleGetBaseNews(String refreshType, int reqImgTxtNewsNum, int reqVideoNewsNum, List<InfoStreamNewsBean> imgTxtNewsList,
                                                List<InfoStreamNewsBean> videoNewsList, ArrayList<NewsCardItem> adList,
                                                InfoStreamResult[] reqResult, final FnRunnable<InfoStreamResult> runnable) {
        DebugLogUtil.d(TAG, "handleGetBaseNews");

        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(imgTxtNewsList), getReqStatus(reqResult[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(videoNewsList), getReqStatus(reqResult[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(adList));

        // New items go after the cached ones, and removal below is from index 0, so older cached
        // items are served first.
        CommonUtils.addAll(mImgTxtNewsList, imgTxtNewsList);
        CommonUtils.addAll(mVideoNewsList, videoNewsList);
        CommonUtils.addAll(mAdList, adList);

        List<NewsCardItem> mainList;
        int mainNum;
        InfoStreamResult mainReqResult;
        // The main side is the one asked for more items, and a tie goes to image-text. For
        // example, 6 image-text vs 4 video makes image-text the main side.
        if (reqImgTxtNewsNum >= reqVideoNewsNum) {
            mainList = mImgTxtNewsList;
            mainNum = reqImgTxtNewsNum;
            mainReqResult = reqResult[0];
        } else {
            mainList = mVideoNewsList;
            mainNum = reqVideoNewsNum;
            mainReqResult = reqResult[1];
        }

        // Falls back only when the main side is short AND it was actually requested AND that
        // request did not succeed. A short cache served without a request, or a successful but
        // small response, falls through and returns a shorter page. On fallback the caches,
        // including the items just merged, stay intact for the next call.
        if (CommonUtils.getListSize(mainList) < mainNum && mainReqResult != null && mainReqResult.getResult() != Result.Success) {
            final List<ChannelBean> channelBeans = multiChannel.getNextDataSourceByWeight(true);
            if (CommonUtils.isEmpty(channelBeans)) {
                // No further sources are available: reports an Exception result with a null list,
                // tagged with the image-text channel.
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                result.setChannel(mImgTxtChannel);
                FnRunnable.invoke(runnable, result);
            } else {
                // getAllNews returns its result directly, so the source loop runs on a new thread
                // instead of the caller's.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);
                        InfoStreamResult infoReqResult = null;
                        for (int i = 0; i < channelBeans.size(); i++) {
                            ChannelBean channel = channelBeans.get(i);
                            // The first source is called with 3 as its last argument and later
                            // sources with 4.
                            infoReqResult = mSourceApi.getAllNews(mContext, mPosId, channel, refreshType, 0, i == 0 ? 3 : 4);
                            DebugLogUtil.d(TAG, "handleGetBaseNews " + refreshType + " allNews " + infoReqResult);
                            // Every attempted source is recorded, whether or not it produced news.
                            multiChannel.recordChildChannelCount(mContext, channel);
                            boolean resultNothing = true;
                            // A source counts only if it succeeded with a non-empty list. The loop
                            // stops at the first such source; otherwise infoReqResult ends as the
                            // last source's result, which may be a failure.
                            if (infoReqResult.getResult() == Result.Success && !CommonUtils.isEmpty(infoReqResult.getNewsList())) {
                                resultNothing = false;
                            }
                            DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                            if (!resultNothing) {
                                break;
                            }
                        }
                        final InfoStreamResult result = infoReqResult;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Cached ads are inserted only into a successful, non-empty
                                // fallback list that carries a channel. The inserted ads are
                                // removed from the cache so none is shown twice.
                                if (result != null && !CommonUtils.isEmpty(result.getNewsList())
                                        && result.getResult() == Result.Success) {
                                    if (result.getChannel() != null) {
                                        List<NewsCardItem> insertAds = DataProcessHelper.addAdCardItems(result.getNewsList(),
                                                result.getChannel(), mAdList);
                                        CommonUtils.removeAll(mAdList, insertAds);
                                        DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                                    }
                                }

                                // The callback fires whether the fallback succeeded or not, always
                                // from the main thread.
                                FnRunnable.invoke(runnable, result);
                            }
                        });
                    }
                }).start();
            }

            // Skips the normal mixing below, so the cached items are not consumed this round.
            return;
        }

        ArrayList<NewsCardItem> resultList = new ArrayList<>();

        // Each side contributes at most its requested count, so a shorter cache yields a shorter
        // page. For example, 6 requested with 4 cached takes 4.
        int imgTxtSize = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNewsNum);
        int videoSize = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNewsNum);

        for (int i = 0; i < imgTxtSize; i++) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
            newsBean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
            // Flags whether this item arrived in this round's live request rather than from an
            // earlier cache.
            newsBean.setMixedRealTimeReq(CommonUtils.contains(imgTxtNewsList, newsBean));
            resultList.add(newsBean);
        }

        for (int i = 0; i < videoSize; i++) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mVideoNewsList.remove(0);
            newsBean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
            newsBean.setMixedRealTimeReq(CommonUtils.contains(videoNewsList, newsBean));
            // Each video is inserted at a position drawn by CommonUtils.random over the current
            // list, so videos are interleaved with image-text items rather than appended as a
            // block.
            resultList.add(CommonUtils.random(0, resultList.size() - 1), newsBean);
        }

        /** 混排卡片数据完成 ***/
        // 插入聚合api广告卡片
        mJjApiMixedHelper.addJjApiNews(resultList);

        // 插入自带广告卡片
        List<NewsCardItem> insertAds = DataProcessHelper.addAdCardItems(resultList, multiChannel.getFirstChannel(), mAdList);
        // Ads placed on this page leave the cache so later pages do not repeat them.
        CommonUtils.removeAll(mAdList, insertAds);

        // The page is tagged with the image-text channel even when it holds video items.
        InfoStreamResult result = new InfoStreamResult(Result.Success, resultList);
        result.setChannel(mImgTxtChannel);
        FnRunnable.invoke(runnable, result);
    }

    /**
     * 按混排比例请求图文与视频内容
     *
     * @param refreshType 刷新类型
     */
    public void getBaseNews(final String refreshType, int pageIndex, final FnRunnable<InfoStreamResult> runnable) {
        // Entry point for one page. The callback is reached through handleGetBaseNews, either
        // synchronously when both caches already suffice, or from whichever channel request
        // completes second.
        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");
        // The behavior-derived weight is clamped to [0.2, 0.9], and the outer clamp to [0, 1]
        // leaves it unchanged. If the configured weight string does not parse, 2 is passed as the
        // default. For example, a raw weight of 0.95 becomes 0.9.
        final float weight = Math.min(1.0f, Math.max(Math.min(Math.max(BehaviorAnalysisManager.getInstance().getWight(multiChannel.getName(),
                multiChannel.getBaiduMixedDefRate(), CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2f)), 0.2f), 0.9f), 0));
        final int DATA_REQ_NUM = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber(); // 单个数据源请求条目数
        // The image-text count is floored when the weight is at least 0.5 and ceiled below that,
        // and video gets the remainder. With total 10: weight 0.55 gives 5 image-text and 5 video;
        // weight 0.45 gives ceil(4.5) = 5 and 5; weight 0.7 gives 7 and 3.
        int totalNum = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent(); // 总共请求条目数

        /** 最终图文新闻请求个数 ***/
        final int reqImgTxtNewsNum = (int) ((weight >= 0.5f) ? Math.floor(totalNum * weight) :
                Math.ceil(totalNum * weight));
        /** 最终视频新闻请求个数 ***/
        final int reqVideoNewsNum = totalNum - reqImgTxtNewsNum;

        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);

        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, weight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);

        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]",
                reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, DATA_REQ_NUM, weight);

        // Per-round state shared by both channel callbacks: the raw results, the ads and news
        // collected this round, and two done flags. The flag array also serves as the lock that
        // decides which completion triggers handleGetBaseNews.
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];
        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();
        final boolean[] reqStatus = new boolean[2];

        if (lenImgTxtNews < reqImgTxtNewsNum) {
            // A positive test channel id overrides the default image channel id. The else branch
            // restores the default on every call, so an earlier override does not persist.
            int testBdMainChannelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            if (testBdMainChannelId > 0) {
                mImgTxtChannel.setSdkChannelId(String.valueOf(testBdMainChannelId));
            } else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }

            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0,
                    new FnRunnable<InfoStreamResult>() {
                        @Override
                        protected void call(@NonNull InfoStreamResult result) {
                            final List<NewsCardItem> newsList = result.getNewsList();
                            if (!CommonUtils.isEmpty(newsList)) {
                                for (int i = 0; i < newsList.size(); i++) {
                                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsList.get(i);
                                    // Ads from either channel go into the shared ad list, to be
                                    // inserted by position later instead of being counted as news.
                                    if (newsBean.isAd()) {
                                        adList.add(newsBean);
                                    } else {
                                        imgTxtNewsList.add(newsBean);
                                    }
                                }
                            }
                            DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(newsList));
                            // Setting this side's flag and checking the other side's flag happen
                            // under one lock, so only the completion that finds both flags set
                            // calls handleGetBaseNews.
                            synchronized (reqStatus) {
                                reqStatus[0] = true;
                                reqResult[0] = result;
                                if (reqStatus[1]) {
                                    handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                                            adList, reqResult, runnable);
                                }
                            }
                        }
                    });
        } else {
            // The cache already covers the image-text count, so no request is made and
            // reqResult[0] stays null, which handleGetBaseNews reads as "not requested". The video
            // side has not started yet at this point, so this check does not trigger the merge.
            reqStatus[0] = true;
            if (reqStatus[1]) {
                handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                        adList, reqResult, runnable);
            }
        }

        // Mirrors the image-text block, using the deputy test channel id and the default video
        // channel.
        if (lenVideoNews < reqVideoNewsNum) {
            int testBdDeputyChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if (testBdDeputyChannelId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(testBdDeputyChannelId));
            } else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }

            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0,
                    new FnRunnable<InfoStreamResult>() {
                        @Override
                        protected void call(@NonNull InfoStreamResult result) {
                            List<NewsCardItem> newsList = result.getNewsList();
                            if (!CommonUtils.isEmpty(newsList)) {
                                for (int i = 0; i < newsList.size(); i++) {
                                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsList.get(i);
                                    if (newsBean.isAd()) {
                                        adList.add(newsBean);
                                    } else {
                                        videoNewsList.add(newsBean);
                                    }
                                }
                            }
                            DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(newsList));
                            synchronized (reqStatus) {
                                reqStatus[1] = true;
                                reqResult[1] = result;
                                if (reqStatus[0]) {
                                    handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                                            adList, reqResult, runnable);
                                }
                            }
                        }
                    });
        } else {
            // Both caches sufficed, or the image-text request is still pending. The lock keeps
            // this check consistent with the image-text callback.
            synchronized (reqStatus) {
                reqStatus[1] = true;
                if (reqStatus[0]) {
                    handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                            adList, reqResult, runnable);
                }
            }
        }
    }

}
