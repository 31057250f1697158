/*
 * Builds one mixed page of image-text and video news for a multi-channel. It splits a configured
 * item count between the two kinds using a behavior-derived weight, and fetches from two Baidu
 * native channels only when the per-kind cache is too short. getBaseNews starts up to two
 * asynchronous loads, and whichever finishes last calls handleGetBaseNews, which merges the fresh
 * items into the three instance caches (image-text, video, ads). If the larger kind is still short
 * after a failed load, it falls back on a worker thread to other data sources and posts that
 * result to the main thread. Otherwise it drains the caches into one list, adds extra items and
 * ads, and returns the list through the callback; the caches persist across calls, so leftovers
 * from one page are served first on the next.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.baiducpu.BaiduNativeLoader;
import tibl.f.f.f.f.infostream.baiducpu.CpuChannel;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.sdk.feed.news.core.infostream.newscard.FnRunnable;
import tibl.sdk.feed.news.core.infostream.newscard.model.Result;
import tibl.f.f.f.f.infostream.stats.BehaviorAnalysisManager;

public class BaiduMixedHelper {
    static final String TAG = "BaiduMixedHelper";
    private Context mContext;
    private String mPosId;
    private DataSourcePortContext mSourceApi;
    private JjApiMixedHelper mJjApiMixedHelper;
    /**
     * Caches of items fetched but not yet served; handleGetBaseNews appends to them and takes from
     * their front, and ads that are not placed stay here for later pages.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    private List<NewsCardItem> mAdList = new ArrayList<>();
    /**
     * Bound to the main looper so the fallback result computed on a worker thread is delivered on
     * the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Channel descriptors passed to the native loader; their SDK channel id is rewritten before
     * each request, so they are mutable state shared between calls.
     */
    private ChannelBean mImgTxtChannel;
    private ChannelBean mVideoChannel;

    private MultiChannel multiChannel;

    public BaiduMixedHelper(Context context, @NonNull MultiChannel channel, String positionId, DataSourcePortContext sourceApi, JjApiMixedHelper jjApiMixedHelper) {
        mContext = context;
        mPosId = positionId;
        mSourceApi = sourceApi;
        mJjApiMixedHelper = jjApiMixedHelper;
        this.multiChannel = channel;

        // Both descriptors copy the id, name and position of the multi-channel and set the same
        // access values; they differ in SDK channel id, and the video one also takes the onlyVideo
        // flag of the first child channel.
        ChannelBean imgTxtChannel = new ChannelBean();
        imgTxtChannel.setId(channel.getId());
        imgTxtChannel.setName(channel.getName());
        imgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
        imgTxtChannel.setAccessCp(34);
        imgTxtChannel.setPositionId(positionId);
        imgTxtChannel.setAccessType(1);
        imgTxtChannel.setBaiduMixed(1);
        mImgTxtChannel = imgTxtChannel;

        ChannelBean videoChannel = new ChannelBean();
        videoChannel.setId(channel.getId());
        videoChannel.setName(channel.getName());
        videoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
        videoChannel.setAccessCp(34);
        videoChannel.setPositionId(positionId);
        videoChannel.setAccessType(1);
        videoChannel.setBaiduMixed(1);
        videoChannel.setOnlyVideo(channel.getFirstChannel().isOnlyVideo());
        mVideoChannel = videoChannel;
    }

    public void getBaseNews(final String refreshType, int pageSize, final FnRunnable<InfoStreamResult> callback) {
        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");
        // The weight is the share of image-text items; the behavior manager derives it from the
        // channel name, a default rate and the configured weight, which becomes 2 when it cannot
        // be parsed.
        float btAverageLogInRate = BehaviorAnalysisManager.getInstance().getWight(multiChannel.getName(),
                multiChannel.getBaiduMixedDefRate(), CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2f));
        // 混排权重最小为0.2，最大为0.9
        btAverageLogInRate = Math.max(btAverageLogInRate, 0.2f);
        btAverageLogInRate = Math.min(btAverageLogInRate, 0.9f);
        float curWeight = Math.max(btAverageLogInRate, 0);
        curWeight = Math.min(curWeight, 1.0f);

        int refreshNumber = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        int newsCount = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();

        int reqImgTxtNewsNum;

        // The larger share is rounded down and the smaller rounded up, which favours the minority
        // kind: with 10 items, weight 0.65 gives floor(6.5)=6 image-text and 4 video, while 0.35
        // gives ceil(3.5)=4 image-text and 6 video.
        if (curWeight >= 0.5f) {
            reqImgTxtNewsNum = (int) Math.floor((newsCount * curWeight));
        } else {
            reqImgTxtNewsNum = (int) Math.ceil((newsCount * curWeight));
        }

        // The two counts always sum to newsCount.
        int reqVideoNewsNum = newsCount - reqImgTxtNewsNum;

        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);

        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, curWeight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);
        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]", reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, refreshNumber, curWeight);


        // Join state for the two loads: index 0 is image-text and 1 is video. A flag turns true
        // when that side has finished or needed no request, and its result stays null when no
        // request was made.
        final boolean[] reqStatus = new boolean[2];
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];

        // Fresh items from this round only, kept apart from the caches so handleGetBaseNews can
        // tell which served items came from a real-time request; ads from both loads share one
        // list.
        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        final List<NewsCardItem> imgTxtNewsList = new ArrayList<>();
        final List<NewsCardItem> videoNewsList = new ArrayList<>();

        // A request is made only when the cache cannot cover the requested count; for example, 3
        // cached against 6 requested triggers a load, while 6 cached does not.
        if (lenImgTxtNews < reqImgTxtNewsNum) {
            // A positive test id overrides the SDK channel; otherwise the default is restored,
            // because the descriptor keeps whatever id the previous call set.
            int bdMainChannelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            if (bdMainChannelId > 0) {
                mImgTxtChannel.setSdkChannelId(String.valueOf(bdMainChannelId));
            } else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }

            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    List<NewsCardItem> newsCardItems = result.getNewsList();
                    if (!CommonUtils.isEmpty(newsCardItems)) {
                        for (int i = 0; i < newsCardItems.size(); i++) {
                            // The cast requires every returned item to be an InfoStreamNewsBean;
                            // items are split into ads and content by isAd.
                            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItems.get(i);
                            if (infoStreamNewsBean.isAd()) {
                                adList.add(infoStreamNewsBean);
                            } else {
                                imgTxtNewsList.add(infoStreamNewsBean);
                            }

                        }
                    }


                    DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(newsCardItems));
                    // Setting this side's flag and checking the other side's under one lock
                    // ensures that only the completion finishing second sees both flags set and
                    // runs handleGetBaseNews.
                    synchronized (reqStatus) {
                        reqStatus[0] = true;
                        reqResult[0] = result;
                        if (reqStatus[1]) {
                            handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
                        }
                    }
                }
            });
        } else {
            // The video branch below has not run yet, so the video flag is still false here and
            // that branch completes the join.
            reqStatus[0] = true;
            if (reqStatus[1]) {
                handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
            }
        }

        if (lenVideoNews < reqVideoNewsNum) {

            int testBdDeputyChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if (testBdDeputyChannelId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(testBdDeputyChannelId));
            } else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }

            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    List<NewsCardItem> newsCardItems = result.getNewsList();
                    if (!CommonUtils.isEmpty(newsCardItems)) {
                        for (int i = 0; i < newsCardItems.size(); i++) {
                            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItems.get(i);
                            if (infoStreamNewsBean.isAd()) {
                                adList.add(infoStreamNewsBean);
                            } else {
                                videoNewsList.add(infoStreamNewsBean);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(newsCardItems));
                    synchronized (reqStatus) {
                        reqStatus[1] = true;
                        reqResult[1] = result;
                        if (reqStatus[0]) {
                            handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
                        }
                    }
                }
            });
        } else {
            // Taken when the video cache already suffices; if the image-text load has already
            // finished, its callback saw this flag unset, so the join happens here.
            synchronized (reqStatus) {
                reqStatus[1] = true;
                if (reqStatus[0]) {
                    handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
                }
            }
        }

    }

    /**
     * Synchronized on the helper so rounds that complete at the same time do not interleave their
     * updates to the shared caches.
     */
    private synchronized void handleGetBaseNews(final String refreshType, final int reqImgTxtNewsNum, final int reqVideoNewsNum, final List<NewsCardItem> imgTxtNewsList, final List<NewsCardItem> videoNewsList, final ArrayList<NewsCardItem> adList, final InfoStreamResult[] reqResult, final FnRunnable<InfoStreamResult> callback) {
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        final int lenImgTxtNews = CommonUtils.getListSize(imgTxtNewsList);
        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", lenImgTxtNews, getReqStatus(reqResult[0]));
        final int lenVideoNews = CommonUtils.getListSize(videoNewsList);
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", lenVideoNews, getReqStatus(reqResult[1]));
        final int lenAd = CommonUtils.getListSize(adList);
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]",lenAd);

        // Fresh items are appended after the older cached ones, so older items are served first.
        CommonUtils.addAll(mImgTxtNewsList, imgTxtNewsList);
        CommonUtils.addAll(mVideoNewsList, videoNewsList);
        CommonUtils.addAll(mAdList, adList);

        List<NewsCardItem> curCacheNewsList;

        final InfoStreamResult reqResultRef;
        final int reqCount;

        // Only the kind with the larger requested count decides whether the page can be built,
        // with ties going to image-text; for example, 6 image-text and 4 video requested checks
        // the image-text cache and result.
        if (reqImgTxtNewsNum >= reqVideoNewsNum) {
            reqCount = reqImgTxtNewsNum;
            curCacheNewsList = mImgTxtNewsList;
            reqResultRef = reqResult[0];
        } else {
            reqCount = reqVideoNewsNum;
            curCacheNewsList = mVideoNewsList;
            reqResultRef = reqResult[1];
        }

        // Falls back only when that cache is short and its load was actually made and did not
        // succeed. A null result means no request was made for that kind this round, so the page
        // is built from the caches even if the other kind is short.
        if (CommonUtils.getListSize(curCacheNewsList) < reqCount && reqResultRef != null && reqResultRef.getResult() != Result.Success) {
            final List<ChannelBean> channelBeans = multiChannel.getNextDataSourceByWeight(true);
            // An empty list of next sources ends the round with an Exception result tagged with
            // the image-text channel.
            if (CommonUtils.isEmpty(channelBeans)) {
                InfoStreamResult infoReqResult = new InfoStreamResult(Result.Exception, null);
                infoReqResult.setChannel(mImgTxtChannel);
                FnRunnable.invoke(callback, infoReqResult);
            } else {
                // The sources are queried synchronously one after another, so this runs off the
                // caller's thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);
                        InfoStreamResult infoReqResult = null;
                        for (int i = 0; i < channelBeans.size(); i++) {
                            ChannelBean channelBean = channelBeans.get(i);
                            // The first source is called with 3 and later ones with 4 as the last
                            // argument, and every attempt is recorded on the multi-channel.
                            infoReqResult = mSourceApi.getAllNews(mContext, mPosId, channelBean, refreshType, 0, i == 0 ? 3 : 4);
                            DebugLogUtil.d(TAG, "handleGetBaseNews " + refreshType + " allNews " + infoReqResult);
                            multiChannel.recordChildChannelCount(mContext, channelBean);
                            // The loop stops at the first successful, non-empty result; otherwise
                            // infoReqResult keeps the last source's result, and that is what the
                            // callback receives.
                            boolean resultNothing = infoReqResult.getResult() != Result.Success || CommonUtils.isEmpty(infoReqResult.getNewsList());
                            DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                            if (!resultNothing) {
                                break;
                            }
                        }
                        final InfoStreamResult infoReqResult1 = infoReqResult;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Ads are inserted only into a successful, non-empty result that
                                // names its channel, and the placed ads are then removed from the
                                // cache so they are not reused.
                                if (infoReqResult1 != null && !CommonUtils.isEmpty(infoReqResult1.getNewsList()) && infoReqResult1.getResult() == Result.Success && infoReqResult1.getChannel() != null) {
                                    List<NewsCardItem> addItems = DataProcessHelper.addAdCardItems(infoReqResult1.getNewsList(), infoReqResult1.getChannel(), mAdList);
                                    CommonUtils.removeAll(mAdList, addItems);
                                    DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                                }
                                // The callback receives the fallback result as it is, including a
                                // failed one.
                                FnRunnable.invoke(callback, infoReqResult1);
                            }
                        });
                    }
                }).start();
            }
        } else {
            // Builds the page from the caches, taking at most the requested count of each kind, so
            // a short cache yields a shorter page.
            ArrayList<NewsCardItem> retList = new ArrayList<>();
            int imgTxtSize = CommonUtils.getListSize(mImgTxtNewsList);
            int videoSize = CommonUtils.getListSize(mVideoNewsList);

            // For example, 6 requested against 4 cached image-text items gives s1 = 4.
            int s1 = Math.min(imgTxtSize, reqImgTxtNewsNum);
            int s2 = Math.min(videoSize, reqVideoNewsNum);

            for (int i = 0; i < s1; i++) {
                // Items are taken from the front, oldest first, and removed so they are not served
                // again.
                InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
                infoStreamNewsBean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
                // Marks whether the item came from this round's load rather than from an earlier
                // cache.
                infoStreamNewsBean.setMixedRealTimeReq(CommonUtils.contains(imgTxtNewsList, infoStreamNewsBean));
                retList.add(infoStreamNewsBean);
            }
            for (int i = 0; i < s2; i++) {
                InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) mVideoNewsList.remove(0);
                infoStreamNewsBean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
                infoStreamNewsBean.setMixedRealTimeReq(CommonUtils.contains(videoNewsList, infoStreamNewsBean));
                // Each video goes in at a random position within the items already placed, which
                // scatters videos among the image-text items.
                retList.add(CommonUtils.random(0, retList.size() - 1), infoStreamNewsBean);
            }

            // The extra items are added before the ads are placed.
            mJjApiMixedHelper.addJjApiNews(retList);

            // Ads are drawn from the cache using the first child channel; the placed ads are
            // removed, and the rest wait for later pages.
            List<NewsCardItem> addItems = DataProcessHelper.addAdCardItems(retList, multiChannel.getFirstChannel(), mAdList);
            CommonUtils.removeAll(mAdList, addItems);

            InfoStreamResult infoReqResult = new InfoStreamResult(Result.Success, retList);
            infoReqResult.setChannel(mImgTxtChannel);
            FnRunnable.invoke(callback, infoReqResult);
        }

    }

    /**
     * Turns a load result into a log label: null means not requested this round; otherwise it
     * reports success or failure.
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
}
