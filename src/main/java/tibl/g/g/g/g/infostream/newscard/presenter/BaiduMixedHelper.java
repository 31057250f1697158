/*
 * Mixes items from two Baidu native channels, one image-text and one video, into a single page of
 * news cards. getBaseNews splits the configured list size between the two channels by a clamped
 * behavior weight and requests only a channel whose cache falls short, keeping ads from both
 * responses in a separate list. Whichever side finishes second calls handleGetBaseNews. That
 * method appends the new items to the per-channel caches, then either retries alternative data
 * sources on a background thread or drains the caches into one list with video items placed at
 * random positions and ads inserted. The three cache lists persist across calls, and every outcome
 * is delivered through the FnRunnable callback.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.BaiduNativeLoader;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuChannel;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.infostream.newscard.model.Result;
import tibl.g.g.g.g.infostream.stats.BehaviorAnalysisManager;

/**
 * 百度图文频道与视频频道内容混排
 */

public class BaiduMixedHelper {

    static final String TAG = "BaiduMixedHelper";
    private Context mContext;
    private String mPosId;
    /**
     * Both channel beans are built once in the constructor and reused for every request, but
     * getBaseNews rewrites their SDK channel id before each fetch.
     */
    private ChannelBean mImgTxtChannel;
    private ChannelBean mVideoChannel;
    private DataSourcePortContext mSourceApi;

    /**
     * These caches persist between pages: items fetched but not consumed stay here and are served
     * first on the next call.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    /**
     * Ads split out of either channel's response; each one is removed once it is placed into a
     * page, so the rest wait for later pages.
     */
    private List<NewsCardItem> mAdList = new ArrayList<>();
    private JjApiMixedHelper mJjApiMixedHelper;
    /**
     * Bound to the main looper so fallback results are handed back, and mAdList is touched, on the
     * main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private MultiChannel multiChannel;

    /**
     * The two channel beans share id, name and position id, and differ only in SDK channel id and
     * the only-video flag.
     */
    public BaiduMixedHelper(Context context, MultiChannel multiChannel, String positionId,
                            DataSourcePortContext sourceApi, JjApiMixedHelper jjApiMixedHelper) {
        mContext = context;
        mPosId = positionId;
        mSourceApi = sourceApi;
        mJjApiMixedHelper = jjApiMixedHelper;
        this.multiChannel = multiChannel;
        ChannelBean base = new ChannelBean();
        base.setId(multiChannel.getId());
        base.setName(multiChannel.getName());
        base.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
        base.setAccessCp(34);
        base.setPositionId(positionId);
        base.setAccessType(1);
        base.setBaiduMixed(1);
        mImgTxtChannel = base;

        base = new ChannelBean();
        base.setId(multiChannel.getId());
        base.setName(multiChannel.getName());
        base.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
        base.setAccessCp(34);
        base.setPositionId(positionId);
        base.setAccessType(1);
        base.setBaiduMixed(1);
        // DataCheckHelper.checkNewsCardInfoData reads this flag to drop non-ad items whose display
        // code is not 9.
        base.setOnlyVideo(multiChannel.getFirstChannel().isOnlyVideo());
        mVideoChannel = base;
    }

    /**
     * A null slot means that channel was not requested this round because its cache already had
     * enough; the labels read "not requested", "success" and "failure".
     */
    private String getReqStatus(InfoStreamResult result) {
        if(result == null) {
            return "未请求";
        }
        if(result.getResult() == Result.Success) {
            return "成功";
        }
        return "失败";
    }

    /**
     * reqResult slot 0 is the image-text request and slot 1 is the video request, and either may
     * be null. Synchronized on this helper because it reads and consumes the shared caches.
     */
    private synchronized void handleGetBaseNews(final String type,
                                   int reqImgTxtNewsNum,
                                   int reqVideoNewsNum,
                                   List<InfoStreamNewsBean> lastImgTxtNews,
                                   List<InfoStreamNewsBean> lastVideoNews,
                                   ArrayList<NewsCardItem> lastAdNews,
                                   InfoStreamResult[] reqResult,
                                   final FnRunnable<InfoStreamResult> result) {
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(lastImgTxtNews), getReqStatus(reqResult[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(lastVideoNews), getReqStatus(reqResult[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(lastAdNews));

        // New items are cached before any decision, so a fallback path below still keeps this
        // round's items for the next page.
        CommonUtils.addAll(mImgTxtNewsList, lastImgTxtNews);
        CommonUtils.addAll(mVideoNewsList, lastVideoNews);
        CommonUtils.addAll(mAdList, lastAdNews);

        // 以需求数较多的一方作为主频道
        List<NewsCardItem> historyList;
        final InfoStreamResult reqRet;
        final int needNum;
        // The side with the larger requested count is the main channel, and ties go to image-text;
        // for example 6 image-text against 4 video makes image-text main.
        if(reqImgTxtNewsNum >= reqVideoNewsNum) {
            historyList = mImgTxtNewsList;
            reqRet = reqResult[0];
            needNum = reqImgTxtNewsNum;
        } else {
            historyList = mVideoNewsList;
            reqRet = reqResult[1];
            needNum = reqVideoNewsNum;
        }

        // The fallback runs only when the main cache is short and the main channel was actually
        // requested and failed. A main channel that was not requested, or that succeeded with too
        // few items, goes on to mixing with whatever is cached.
        if(CommonUtils.getListSize(historyList) < needNum && reqRet != null && reqRet.getResult() != Result.Success) {
            final List<ChannelBean> channelBeans = multiChannel.getNextDataSourceByWeight(true);
            // With no alternative source, the failure is reported as an Exception result tagged
            // with the image-text channel.
            if(CommonUtils.isEmpty(channelBeans)) {
                InfoStreamResult data = new InfoStreamResult(Result.Exception, null);
                data.setChannel(mImgTxtChannel);
                FnRunnable.invoke(result, data);
                return;
            }

            // The alternative-source requests run on a new thread rather than the caller's.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);
                    InfoStreamResult reqRet = null;
                    // Channels are tried in order and the loop stops at the first successful,
                    // non-empty response; otherwise reqRet ends as the last attempt.
                    for (int i = 0; i < channelBeans.size(); i++) {
                        ChannelBean channelBean = channelBeans.get(i);
                        reqRet = mSourceApi.getAllNews(mContext, mPosId, channelBean, type, 0, i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "handleGetBaseNews " + type + " allNews " + reqRet);
                        // The count is recorded for every channel tried, whether or not it
                        // returned items.
                        multiChannel.recordChildChannelCount(mContext, channelBean);
                        boolean resultNothing = (reqRet.getResult() != Result.Success || CommonUtils.isEmpty(reqRet.getNewsList()));
                        DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }
                    final InfoStreamResult infoReqResult = reqRet;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cached ads are inserted only into a usable response, and those
                            // placed are removed from the cache so they are not shown twice.
                            if (infoReqResult != null && !CommonUtils.isEmpty(infoReqResult.getNewsList()) && (infoReqResult.getResult() == Result.Success) && (infoReqResult.getChannel() != null)) {
                                List<NewsCardItem> addList = DataProcessHelper.addAdCardItems(infoReqResult.getNewsList(), infoReqResult.getChannel(), mAdList);
                                CommonUtils.removeAll(mAdList, addList);
                                DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                            }

                            // The callback is invoked even on failure, with the last attempted
                            // result; the image-text and video caches are left untouched for the
                            // next call.
                            FnRunnable.invoke(result, infoReqResult);
                        }
                    });
                }
            }).start();
            return;
        }

        //把图文与视频数据聚合到一起
        ArrayList<NewsCardItem> reqList = new ArrayList<>();
        // Each side gives at most its requested count, and less if its cache is short, for example
        // after a failed request on the non-main channel.
        int numImgTxt = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNewsNum);
        int numVideo = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNewsNum);

        for (int i = 0; i < numImgTxt; i++) {
            // Taking from index 0 serves the oldest cached items first.
            InfoStreamNewsBean item = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
            item.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
            // Marks whether the item came from this round's response rather than from the cache.
            boolean realTimeReq = CommonUtils.contains(lastImgTxtNews, item);
            item.setMixedRealTimeReq(realTimeReq);
            reqList.add(item);
        }

        for (int i = 0; i < numVideo; i++) {
            InfoStreamNewsBean item = (InfoStreamNewsBean) mVideoNewsList.remove(0);
            item.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
            boolean realTimeReq = CommonUtils.contains(lastVideoNews, item);
            item.setMixedRealTimeReq(realTimeReq);
            // Video items are inserted at a position drawn by CommonUtils.random over the current
            // list, so they interleave with image-text items instead of trailing them.
            reqList.add(CommonUtils.random(0, reqList.size() - 1), item);
        }

        // Extra items are added before ad insertion, so ads are placed relative to the complete
        // list.
        mJjApiMixedHelper.addJjApiNews(reqList);
        // Ads are placed using the first channel of multiChannel, and only those actually placed
        // leave the cache.
        List<NewsCardItem> addList = DataProcessHelper.addAdCardItems(reqList, multiChannel.getFirstChannel(), mAdList);
        CommonUtils.removeAll(mAdList, addList);
        // Reported as Success even when both caches were empty and the list has no items.
        final InfoStreamResult infoReqResult = new InfoStreamResult(Result.Success, reqList);
        infoReqResult.setChannel(mImgTxtChannel);
        FnRunnable.invoke(result, infoReqResult);
    }

    /**
     * Starts up to two native requests and joins them through reqState, so the result arrives
     * asynchronously through the callback.
     */
    public void getBaseNews(final String type, int pageSize, final FnRunnable<InfoStreamResult> result) {
        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");

        // The configured mixed weight is parsed with 2.0 as its fallback before being passed on
        // with the default rate.
        float wight = BehaviorAnalysisManager.getInstance().getWight(multiChannel.getName(),
                multiChannel.getBaiduMixedDefRate(), CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2.0f));
        // Clamped to [0.2, 0.9], so neither channel's share becomes zero or the whole list unless
        // rounding makes it so.
        wight = Math.max(wight, 0.2f);
        wight = Math.min(wight, 0.9f);
        float weight = Math.min(1f, Math.max(wight, 0f));
        //一次刷新数目
        int pageNum = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        int listContentSize = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();
        // The fractional part always goes to the minority side: with size 10 and weight 0.65 the
        // image-text count is floor(6.5) = 6 and video gets 4; with weight 0.35 it is ceil(3.5) =
        // 4 and video gets 6.
        int reqImgTxtNewsNum = (int) (weight >= 0.5f ? Math.floor(listContentSize * weight): Math.ceil(listContentSize * weight));
        int reqVideoNewsNum = listContentSize - reqImgTxtNewsNum;

        final int finalReqImgTxtNewsNum = reqImgTxtNewsNum;
        final int finalReqVideoNewsNum = reqVideoNewsNum;

        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAdNews = CommonUtils.getListSize(mAdList);
        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", finalReqImgTxtNewsNum, reqVideoNewsNum, weight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAdNews);
        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]",
                finalReqImgTxtNewsNum, lenImgTxtNews, finalReqVideoNewsNum, lenVideoNews, lenAdNews, pageNum, weight);

        // Ads from both responses go here so that neither channel's item list contains them.
        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();
        // Each flag marks one side as done, and the check and set happen under this lock, so only
        // the side that finishes second calls handleGetBaseNews.
        final boolean[] reqState = new boolean[]{false, false};
        // A slot stays null when that channel is served from cache; getReqStatus and the fallback
        // check depend on this.
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];

        if (lenImgTxtNews < reqImgTxtNewsNum) {
            // A positive test id replaces the default image channel; otherwise the default is
            // restored, because the bean is reused across calls.
            int bdMainChannelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            if(bdMainChannelId > 0) {
                mImgTxtChannel.setSdkChannelId(String.valueOf(bdMainChannelId));
            } else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult infoStreamResult) {
                    List<NewsCardItem> reqList = infoStreamResult.getNewsList();
                    if (!CommonUtils.isEmpty(reqList)) {
                        for (int i = 0; i < reqList.size(); i++) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) reqList.get(i);
                            // Ads are routed to the shared ad list and everything else is treated
                            // as image-text content.
                            if(bean.isAd()) {
                                adList.add(bean);
                            } else {
                                imgTxtNewsList.add(bean);
                            }
                        }
                    }

                    DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(reqList));
                    synchronized (reqState) {
                        reqState[0] = true;
                        reqResult[0] = infoStreamResult;
                        if (reqState[1]) {
                            handleGetBaseNews(type, finalReqImgTxtNewsNum, finalReqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, result);
                        }
                    }
                }
            });
        } else {
            // The image-text cache suffices, so this side is marked done without a request and
            // reqResult[0] stays null; no lock is needed here because the video request has not
            // started yet.
            reqState[0] = true;
            if (reqState[1]) {
                handleGetBaseNews(type, finalReqImgTxtNewsNum, finalReqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, result);
            }
        }

        if (lenVideoNews < reqVideoNewsNum) {
            // Same override rule as the image-text side, using the deputy test id.
            int bdDeputyChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if(bdDeputyChannelId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(bdDeputyChannelId));
            } else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult infoStreamResult) {
                    List<NewsCardItem> reqList2 = infoStreamResult.getNewsList();
                    if (!CommonUtils.isEmpty(reqList2)) {
                        for (int i = 0; i < reqList2.size(); i++) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) reqList2.get(i);
                            if(bean.isAd()) {
                                adList.add(bean);
                            } else {
                                videoNewsList.add(bean);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(reqList2));

                    synchronized (reqState) {
                        reqState[1] = true;
                        reqResult[1] = infoStreamResult;
                        if (reqState[0]) {
                            handleGetBaseNews(type, finalReqImgTxtNewsNum, finalReqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, result);
                        }
                    }
                }
            });
        } else {
            // Locked because the image-text callback may already be running on another thread.
            synchronized (reqState) {
                reqState[1] = true;
                if (reqState[0]) {
                    handleGetBaseNews(type, finalReqImgTxtNewsNum, finalReqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, result);
                }
            }
        }
    }
}
