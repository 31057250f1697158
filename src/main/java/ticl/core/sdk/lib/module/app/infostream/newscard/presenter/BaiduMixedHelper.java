/*
 * Builds one mixed page of image-text and video news for a multi-source channel. getBaseNews
 * splits the configured item count between the two kinds by a clamped behaviour weight and starts
 * a native load for each kind whose cache is too short. A shared flag array joins the two sides,
 * so handleGetBaseNews runs once both have reported. handleGetBaseNews merges the new items into
 * per-kind caches. It then either drains the caches into a page, with videos at random positions
 * and extra items and ads added, or falls back to the channel's child sources on a worker thread
 * and returns on the main thread; the fallback happens when the larger side is short and its live
 * load failed. The three cache lists persist across calls, so unused items carry over to later
 * pages.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.BaiduNativeLoader;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuChannel;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.a.infostream.newscard.model.Result;
import ticl.sdk.core.common.lib.app.infostream.stats.BehaviorAnalysisManager;

public class BaiduMixedHelper {

    static final String TAG = "BaiduMixedHelper";


    /**
     * Request descriptors for the two sub-feeds. Both take the multi-channel's id and name and
     * differ in the SDK channel id, which getBaseNews may overwrite before each load.
     */
    private ChannelBean mImgTxtChannel, mVideoChannel;

    private MultiChannel multiChannel;

    private Context mContext;
    private String mPosId;
    private DataSourcePortContext mSourceApi;
    private JjApiMixedHelper mJjApiMixedHelper;
    /**
     * Caches of items fetched but not yet handed out. handleGetBaseNews appends to their tails and
     * takes from their heads, so older leftovers are served first on the next page.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    /**
     * Ad items split out of both loads. handleGetBaseNews removes the ones it places into a page
     * and keeps the rest for later pages.
     */
    private List<NewsCardItem> mAdList = new ArrayList<>();
    /**
     * Bound to the main looper, so the fallback result built on a worker thread reaches the
     * callback on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Both descriptors share id, name, position and the fixed access settings. Only the video one
     * copies the video-only flag of the multi-channel's first channel.
     */
    public BaiduMixedHelper(final Context context, final MultiChannel multiChannel, final String pos,
                            final DataSourcePortContext mApi, final JjApiMixedHelper jjHelper) {
        mContext = context;
        mPosId = pos;
        mSourceApi = mApi;
        mJjApiMixedHelper = jjHelper;
        this.multiChannel = multiChannel;

        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(multiChannel.getId());
        channelBean.setName(multiChannel.getName());
        channelBean.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
        channelBean.setAccessCp(34);
        channelBean.setPositionId(pos);
        channelBean.setAccessType(1);
        channelBean.setBaiduMixed(1);

        mImgTxtChannel = channelBean;

        ChannelBean channelBean1 = new ChannelBean();
        channelBean1.setId(multiChannel.getId());
        channelBean1.setName(multiChannel.getName());
        channelBean1.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
        channelBean1.setAccessCp(34);
        channelBean1.setPositionId(pos);
        channelBean1.setAccessType(1);
        channelBean1.setBaiduMixed(1);
        channelBean1.setOnlyVideo(multiChannel.getFirstChannel().isOnlyVideo());

        mVideoChannel = channelBean1;

    }

    /**
     * Label for the debug log. Null means that side ran no live load this round, because
     * getBaseNews leaves the result slot empty when the cache already sufficed.
     */
    private String getReqStatus(InfoStreamResult result) {
        if (result == null) {
            return "未请求";
        }
        if (result.getResult() == Result.Success) {
            return "成功";
        }
        return "失败";
    }

    /**
     * Runs after both sides of a getBaseNews round have reported. It is synchronized on the
     * helper, so two rounds cannot interleave their cache edits. In the result array, index 0 is
     * image-text and index 1 is video.
     */
    private synchronized void handleGetBaseNews(String reqType, int reqImgTxtNewsNum, int reqVideoNewsNum,
                                                List<InfoStreamNewsBean> imgTxtNewsList,
                                                List<InfoStreamNewsBean> videoNewsList, ArrayList<NewsCardItem> adList,
                                                InfoStreamResult[] results, final FnRunnable<InfoStreamResult> callback) {
        DebugLogUtil.d(TAG, "handleGetBaseNews");

        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(imgTxtNewsList),
                getReqStatus(results[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(videoNewsList),
                getReqStatus(results[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(adList));

        // New items go to the tail of the caches, so items cached earlier are served first.
        CommonUtils.addAll(mImgTxtNewsList, imgTxtNewsList);
        CommonUtils.addAll(mVideoNewsList, videoNewsList);
        CommonUtils.addAll(mAdList, adList);

        int reqNum = reqImgTxtNewsNum;
        List<NewsCardItem> jiGeneralNewsList = mImgTxtNewsList;
        InfoStreamResult jiGeneralReqResult = results[0];
        // The side asking for more items decides whether a fallback is needed, and a tie goes to
        // image-text. Example: 7 image-text against 3 video checks the image-text cache and
        // results[0].
        if (reqImgTxtNewsNum >= reqVideoNewsNum) {
            jiGeneralNewsList = mImgTxtNewsList;
            jiGeneralReqResult = results[0];
            reqNum = reqImgTxtNewsNum;
        } else {
            jiGeneralNewsList = mVideoNewsList;
            jiGeneralReqResult = results[1];
            reqNum = reqVideoNewsNum;
        }


        // Fallback needs all three conditions: the chosen cache is still short, a live load
        // actually ran (null means the cache was enough before loading), and that load did not
        // succeed. A short cache after a successful but thin load is served as it is.
        if (CommonUtils.getListSize(jiGeneralNewsList) < reqNum
                && jiGeneralReqResult != null
                && jiGeneralReqResult.getResult() != Result.Success) {
            //本地缓存不满足请求需要数量、且实时请求失败时，改从其他子数据源拉取

            final List<ChannelBean> childChannels = multiChannel.getNextDataSourceByWeight(true);
            // With no child source to try, the caller gets an Exception result tagged with the
            // image-text channel, and the cached items stay untouched.
            if (CommonUtils.isEmpty(childChannels)) {
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                result.setChannel(mImgTxtChannel);
                FnRunnable.invoke(callback, result);
                return;
            }
            // Child-source loads run on a new thread. The method returns at once, and the callback
            // fires later from the main-thread handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);

                    InfoStreamResult allNews = null;

                    // Tries the child sources in the returned order and stops at the first that
                    // succeeds with a non-empty list. The first attempt passes 3 as the last
                    // argument and later attempts pass 4. If all fail, allNews holds the last
                    // source's result, and that is what the caller receives.
                    for (int i = 0; i < childChannels.size(); i++) {
                        ChannelBean channelBean = childChannels.get(i);
                        allNews = mSourceApi.getAllNews(mContext, mPosId, channelBean, reqType, 0, i == 0 ? 3 : 4);

                        DebugLogUtil.d(TAG, "handleGetBaseNews " + reqType + " allNews " + allNews);
                        // Each attempted child source is recorded, whether or not it returned
                        // anything.
                        multiChannel.recordChildChannelCount(mContext, channelBean);
                        boolean resultNothing = !(allNews.getResult() == Result.Success
                                && !CommonUtils.isEmpty(allNews.getNewsList()));

                        DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }
                    InfoStreamResult infoReqResult = allNews;

                    // Back on the main thread, ads from the shared ad cache are inserted only into
                    // a usable fallback result. The placed ads are removed from the cache so they
                    // are not shown twice.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //消耗广告
                            if (infoReqResult != null
                                    && !CommonUtils.isEmpty(infoReqResult.getNewsList())
                                    && infoReqResult.getResult() == Result.Success
                                    && infoReqResult.getChannel() != null) {

                                List<NewsCardItem> added = DataProcessHelper.addAdCardItems(infoReqResult.getNewsList(),
                                        infoReqResult.getChannel(), mAdList);
                                CommonUtils.removeAll(mAdList, added);
                                DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                            }

                            // The cached image-text and video items are not used on this path and
                            // stay for later rounds.
                            FnRunnable.invoke(callback, infoReqResult);

                        }
                    });
                }
            }).start();

            return;
        }

        List<NewsCardItem> newsList = new ArrayList<>();

        // Takes up to the requested count of each kind from the head of its cache. Example: a
        // request for 7 image-text items with 5 cached takes 5, and the page is shorter than
        // asked.
        int imgTxtRealNum = Math.min(CommonUtils.getListSize(mImgTxtNewsList), (int) reqImgTxtNewsNum);
        int videoRealNum = Math.min(CommonUtils.getListSize(mVideoNewsList), (int) reqVideoNewsNum);

        for (int i = 0; i < imgTxtRealNum; i++) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
            bean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
            // Flags whether the item came from this round's live load rather than from an earlier
            // cache.
            bean.setMixedRealTimeReq(CommonUtils.contains(imgTxtNewsList, bean));
            newsList.add(bean);
        }

        for (int i = 0; i < videoRealNum; i++) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mVideoNewsList.remove(0);
            bean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
            bean.setMixedRealTimeReq(CommonUtils.contains(videoNewsList, bean));
            // Each video item is inserted at a random index among the items already in the page,
            // so videos are scattered among image-text items instead of appended.
            newsList.add(CommonUtils.random(0, newsList.size() - 1), bean);
        }

        // Extra items from the other helper are added before ads, so ad insertion sees the
        // complete page.
        mJjApiMixedHelper.addJjApiNews(newsList);

        //消耗广告
        List<NewsCardItem> added = DataProcessHelper.addAdCardItems(newsList,
                multiChannel.getFirstChannel(), mAdList);
        // Ads placed in the page leave the ad cache; the rest wait for later pages.
        CommonUtils.removeAll(mAdList, added);


        InfoStreamResult result = new InfoStreamResult(Result.Success, newsList);
        // The result is always tagged with the image-text channel, even when the page holds mostly
        // video.
        result.setChannel(mImgTxtChannel);

        FnRunnable.invoke(callback, result);
    }

    /**
     * Entry point for one page. The callback may run synchronously on the caller's thread when
     * both caches already suffice. Otherwise it runs from the thread the loader calls back on, or
     * from the main thread on the fallback path.
     */
    public void getBaseNews(final String reqType, final int reqCount,
                            final FnRunnable<InfoStreamResult> callback) {

        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");

        // The weight is the image-text share, taken from behaviour statistics with the channel's
        // default rate and configured weight (2 when that string does not parse). The clamps leave
        // it between 0.2 and 0.9.
        float weight = BehaviorAnalysisManager.getInstance().getWight(multiChannel.getName(),
                multiChannel.getBaiduMixedDefRate(),
                CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2f));
        weight = Math.max(weight, 0.2f);
        weight = Math.min(weight, 0.9f);
        weight = Math.max(weight, 0f);
        weight = Math.min(weight, 1f);

        // pageSize only feeds the debug log; the split uses the mixed-list content count.
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();

        int reqContent = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();

        // Rounding is floor when image-text is the majority and ceil when it is the minority,
        // which moves the split toward even. Example: 10 items at 0.75 gives floor(7.5)=7
        // image-text and 3 video; at 0.25 it gives ceil(2.5)=3 image-text and 7 video.
        int reqImgTxtNewsNum = (int) (weight >= 0.5 ? Math.floor(1.0f * reqContent * weight) :
                Math.ceil(1.0f * reqContent * weight));
        int reqVideoNewsNum = reqContent - reqImgTxtNewsNum;

        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);

        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, weight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);
        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], " +
                        "lenAd[%d], pageSize[%d], weight[%.2f]", reqImgTxtNewsNum, lenImgTxtNews,
                reqVideoNewsNum, lenVideoNews, lenAd, pageSize, weight);

        // Per-round collectors filled by both loader callbacks. Ads from either load land in the
        // one adList.
        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();

        // Join state: each side sets its flag and its result slot, and whichever side finishes
        // second calls handleGetBaseNews. The result slot stays null when that side skipped its
        // load.
        final boolean[] reqStatus = new boolean[2];
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];

        // Loads image-text only when the cache holds fewer items than requested. A positive test
        // channel id from the stream config replaces the image channel id. Otherwise the default
        // is written back, so an earlier override does not stick.
        if (lenImgTxtNews < reqImgTxtNewsNum) {
            int channelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            if (channelId > 0) {
                mImgTxtChannel.setSdkChannelId(String.valueOf(channelId));
            } else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0,
                    new FnRunnable<InfoStreamResult>() {
                        @Override
                        protected void call(@NonNull InfoStreamResult streamResult) {
                            // Items flagged as ads go to the shared ad list; the rest go to the
                            // image-text collector.
                            List<NewsCardItem> result = streamResult.getNewsList();
                            if (!CommonUtils.isEmpty(result)) {
                                for (int i = 0; i < result.size(); i++) {
                                    InfoStreamNewsBean bean = (InfoStreamNewsBean) result.get(i);
                                    if (bean.isAd()) {
                                        adList.add(bean);
                                    } else {
                                        imgTxtNewsList.add(bean);
                                    }
                                }
                            }
                            DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(result));
                            // Flag and result are set under the lock on reqStatus, so exactly one
                            // of the two callbacks sees both flags set.
                            synchronized (reqStatus) {
                                reqStatus[0] = true;
                                reqResult[0] = streamResult;

                                if (reqStatus[1]) {
                                    handleGetBaseNews(reqType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList,
                                            videoNewsList, adList, reqResult, callback);
                                }
                            }
                        }
                    });
        } else {
            // The cache already covers the request, so this side is marked done without a load and
            // reqResult[0] stays null.
            reqStatus[0] = true;

            if (reqStatus[1]) {
                handleGetBaseNews(reqType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList,
                        videoNewsList, adList, reqResult, callback);
            }
        }

        // Same pattern for video, using the deputy test channel id as the override.
        if (lenVideoNews < reqVideoNewsNum) {
            int channelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if (channelId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(channelId));
            } else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));

            }
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0,
                    new FnRunnable<InfoStreamResult>() {
                        @Override
                        protected void call(@NonNull InfoStreamResult streamResult) {
                            List<NewsCardItem> result = streamResult.getNewsList();
                            if (!CommonUtils.isEmpty(result)) {
                                for (int i = 0; i < result.size(); i++) {
                                    InfoStreamNewsBean bean = (InfoStreamNewsBean) result.get(i);
                                    if (bean.isAd()) {
                                        adList.add(bean);
                                    } else {
                                        videoNewsList.add(bean);
                                    }
                                }
                            }
                            DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(result));
                            synchronized (reqStatus) {
                                reqStatus[1] = true;
                                reqResult[1] = streamResult;

                                if (reqStatus[0]) {
                                    handleGetBaseNews(reqType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList,
                                            videoNewsList, adList, reqResult, callback);
                                }
                            }
                        }
                    });
        } else {
            // When both caches suffice, this branch makes the call synchronously on the caller's
            // thread.
            synchronized (reqStatus) {
                reqStatus[1] = true;

                if (reqStatus[0]) {
                    handleGetBaseNews(reqType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList,
                            reqResult, callback);
                }
            }
        }
    }

}
