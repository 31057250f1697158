/*
 * Builds one mixed page of image-text and video news from two Baidu content channels, plus the ads
 * those channels return, and passes it to a callback. getBaseNews splits a configured item count
 * between the two kinds using a clamped weight, and fetches only the kinds whose cache is short. A
 * shared flag pair makes whichever fetch finishes second run handleGetBaseNews. handleGetBaseNews
 * adds the fresh items to per-instance caches that carry leftovers into later calls. If the larger
 * kind failed and is short, it falls back to other data sources on a worker thread; otherwise it
 * draws items from the caches, scatters the videos among them and inserts ads.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.BaiduNativeLoader;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuChannel;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.ChannelBean;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.newscard.FnRunnable;
import tibl.embedded.sdk.lib.core.feed.infostream.newscard.model.Result;
import tibl.e.e.e.e.a.infostream.stats.BehaviorAnalysisManager;

public class BaiduMixedHelper {
    static final String TAG = "BaiduMixedHelper";

    private Context mContext;
    private String mPosId;
    private DataSourcePortContext mSourceApi;
    private JjApiMixedHelper mJjApiMixedHelper;
    private MultiChannel multiChannel;

    /**
     * Leftover items of each kind from earlier calls. handleGetBaseNews appends every fetch here
     * and takes from the front, so surplus items fill the next page without a new request.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    /**
     * Cached ads split out of both channels' responses. An ad leaves this list only after
     * DataProcessHelper reports it as inserted into a page.
     */
    private List<NewsCardItem> mAdList = new ArrayList<>();

    /**
     * Bound to the main looper, so results from the fallback path, which are produced on a worker
     * thread, are delivered on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ChannelBean mImgTxtChannel;
    private ChannelBean mVideoChannel;

    /**
     * Builds the two channel descriptors that every request reuses. Both share the mixed channel's
     * id, name and position id and differ only in the Baidu channel id; the video one also copies
     * the first child channel's only-video flag.
     */
    public BaiduMixedHelper(Context context, MultiChannel multiChannel, String posId, DataSourcePortContext sourceApi, JjApiMixedHelper jjApiMixedHelper) {
        this.mContext = context;
        this.mPosId = posId;
        this.mSourceApi = sourceApi;
        this.mJjApiMixedHelper = jjApiMixedHelper;
        this.multiChannel = multiChannel;

        // 图文频道
        ChannelBean imgTxtChannel = new ChannelBean();
        imgTxtChannel.setId(multiChannel.getId());
        imgTxtChannel.setName(multiChannel.getName());
        imgTxtChannel.setSdkChannelId("" + CpuChannel.CHANNEL_IMAGE.getValue());
        imgTxtChannel.setAccessCp(34);
        imgTxtChannel.setPositionId(posId);
        imgTxtChannel.setAccessType(1);
        imgTxtChannel.setBaiduMixed(1);
        this.mImgTxtChannel = imgTxtChannel;


        // 视频频道
        ChannelBean videoChannel = new ChannelBean();
        videoChannel.setId(multiChannel.getId());
        videoChannel.setName(multiChannel.getName());
        videoChannel.setSdkChannelId("" + CpuChannel.CHANNEL_VIDEO.getValue());
        videoChannel.setAccessCp(34);
        videoChannel.setPositionId(posId);
        videoChannel.setAccessType(1);
        videoChannel.setBaiduMixed(1);
        videoChannel.setOnlyVideo(multiChannel.getFirstChannel().isOnlyVideo());//全部视频内容频道的话，这里也为true
        this.mVideoChannel = videoChannel;
    }

    /**
     * Log label for one fetch. Null means that kind was not requested this round because its cache
     * already held enough items.
     */
    private String getReqStatus(InfoStreamResult result) {
        if (result == null) {
            return "未请求";
        }
        return result.getResult() == Result.Success ? "成功" : "失败";
    }

    /**
     * Runs once both fetches of a getBaseNews call are done. reqResult holds image-text at index 0
     * and video at index 1, and either entry is null when that kind was served from cache. The
     * method is synchronized because fetch callbacks may arrive on different threads and both
     * change the caches.
     */
    private synchronized void handleGetBaseNews(final String actionType, final int reqImgTxtNewsNum, final int reqVideoNewsNum, List<InfoStreamNewsBean> imgTxtNews, List<InfoStreamNewsBean> videoNews, ArrayList<NewsCardItem> ad, final InfoStreamResult[] reqResult, final FnRunnable<InfoStreamResult> runnable) {
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(imgTxtNews), getReqStatus(reqResult[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(videoNews), getReqStatus(reqResult[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(ad));


        // Fresh items go to the back of each cache, so older cached items are served first.
        CommonUtils.addAll(mImgTxtNewsList, imgTxtNews);
        CommonUtils.addAll(mVideoNewsList, videoNews);
        CommonUtils.addAll(mAdList, ad);

        List<NewsCardItem> finalNewsList;
        InfoStreamResult infoStreamResult;

        int newsNum = 0;
        // Only the kind with the larger request decides whether the page is too short, with
        // image-text winning a tie. For example, 6 image-text and 4 video requested with 5
        // image-text cached lets image-text decide.
        if (reqImgTxtNewsNum >= reqVideoNewsNum) {
            finalNewsList = mImgTxtNewsList;
            infoStreamResult = reqResult[0];
            newsNum = reqImgTxtNewsNum;
        } else {
            finalNewsList = mVideoNewsList;
            infoStreamResult = reqResult[1];
            newsNum = reqVideoNewsNum;
        }

        if (CommonUtils.getListSize(finalNewsList) < newsNum) {
            // A short list starts the fallback only when that kind was actually fetched and
            // failed. A null result, or a successful but small one, falls through to mixing with
            // whatever is cached.
            if (infoStreamResult != null && infoStreamResult.getResult() != Result.Success) {
                final List<ChannelBean> channelBeans = multiChannel.getNextDataSourceByWeight(true);//切换数据源，获取列表
                if (CommonUtils.isEmpty(channelBeans)) {
                    // With no other source, the caller gets an Exception result tagged with the
                    // image-text channel. Items fetched this round stay cached for later calls.
                    InfoStreamResult errorResult = new InfoStreamResult(Result.Exception, null);
                    errorResult.setChannel(mImgTxtChannel);
                    FnRunnable.invoke(runnable, errorResult);
                    return;
                }

                // The fallback requests run off the calling thread. The method returns right after
                // starting that thread, and the callback fires later through mHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DebugLogUtil.d(TAG,"handleGetBaseNews get channels = " + multiChannel);
                        InfoStreamResult infoReqResult = null;
                        for (int n = 0; n < channelBeans.size(); n++) {
                            ChannelBean channelBean = channelBeans.get(n);
                            // Sources are tried in order, passing 3 as the last argument on the
                            // first call and 4 on later ones. Every attempted child channel is
                            // recorded, whether or not it returned data.
                            infoReqResult = mSourceApi.getAllNews(mContext, mPosId, channelBean, actionType, 0, n == 0 ? 3 : 4);
                            DebugLogUtil.d(TAG,"handleGetBaseNews " + actionType + " allNews " + infoReqResult);
                            multiChannel.recordChildChannelCount(mContext, channelBean);
                            // The loop stops at the first successful, non-empty result. If every
                            // source fails, the last source's result is delivered as it is.
                            boolean resultNothing = infoReqResult.getResult() != Result.Success || CommonUtils.isEmpty(infoReqResult.getNewsList());
                            DebugLogUtil.d(TAG,"handleGetBaseNews resultNothing:" + resultNothing);
                            if (!resultNothing) {
                                break;
                            }
                        }

                        final InfoStreamResult finalInfoReqResult = infoReqResult;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                // Cached ads go only into a usable result, placed using that
                                // result's own channel. The fallback list receives no cached
                                // image-text or video items and no JjApi news.
                                if (finalInfoReqResult != null && !CommonUtils.isEmpty(finalInfoReqResult.getNewsList()) && finalInfoReqResult.getResult() == Result.Success && finalInfoReqResult.getChannel() != null) {
                                    // 插入已缓存的广告，插入成功的从广告缓存中移除
                                    List<NewsCardItem> itemList = DataProcessHelper.addAdCardItems(finalInfoReqResult.getNewsList(), finalInfoReqResult.getChannel(), mAdList);
                                    CommonUtils.removeAll(mAdList, itemList);
                                    DebugLogUtil.d(TAG,"handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                                }
                                // Invoked for every outcome of the fallback, including a failed or
                                // empty last attempt.
                                FnRunnable.invoke(runnable, finalInfoReqResult);
                            }
                        });
                    }
                }).start();

                return;
            }
        }

        List<NewsCardItem> newsList = new ArrayList<>();
        // Each kind contributes at most its requested count. For example, 6 requested with 4
        // cached gives 4, so the page can be shorter than expose.
        int count1 = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNewsNum);
        int count2 = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNewsNum);
        InfoStreamNewsBean bean = null;
        for (int i = 0; i < count1; i++) {
            // Items are taken from the front, and the rest stay cached for the next call.
            bean = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
            bean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
            // Marks whether the item came from this round's request rather than from the cache.
            bean.setMixedRealTimeReq(CommonUtils.contains(imgTxtNews, bean));
            newsList.add(bean);
        }
        for (int i = 0; i < count2; i++) {
            bean = (InfoStreamNewsBean) mVideoNewsList.remove(0);
            bean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
            bean.setMixedRealTimeReq(CommonUtils.contains(videoNews, bean));
            // Each video goes to a random index within the list built so far, so videos are spread
            // among the image-text items instead of trailing them.
            newsList.add(CommonUtils.random(0, newsList.size() - 1), bean); // 视频随机插入列表中
        }
        mJjApiMixedHelper.addJjApiNews(newsList);
        // Ads are placed using the first child channel. Only the ads actually inserted leave
        // mAdList.
        List<NewsCardItem> itemList = DataProcessHelper.addAdCardItems(newsList, multiChannel.getFirstChannel(), mAdList);
        CommonUtils.removeAll(mAdList, itemList);
        InfoStreamResult finalResult = new InfoStreamResult(Result.Success, newsList);
        finalResult.setChannel(mImgTxtChannel);
        FnRunnable.invoke(runnable, finalResult);
    }

    /**
     * Entry point for one page. perpage is not read here; the count comes from the mixed-list
     * setting of the global config. The split is recomputed on every call because the
     * behaviour-based weight can change.
     */
    public void getBaseNews(final String actionType, int perpage, final FnRunnable<InfoStreamResult> runnable) {
        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");
        float weight = multiChannel.getBaiduMixedDefRate();
        weight = BehaviorAnalysisManager.getInstance().getWight(multiChannel.getName(), weight, CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2f));
        // Keeps the image-text share within 0.2 to 0.9, so neither kind falls below a fifth of the
        // page. The later 0 to 1 bounds cannot change a value already in that range.
        weight = Math.max(0.2f, weight);
        weight = Math.min(0.9f, weight);
        weight = Math.max(0, weight);
        weight = Math.min(1, weight);

        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        int expose = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();
        // Rounding favours the smaller share. With expose 10, weight 0.65 gives floor(6.5)=6
        // image-text and 4 video, while weight 0.25 gives ceil(2.5)=3 image-text and 7 video.
        int reqImgTxtNewsNum = (int) (weight >= 0.5f ? Math.floor(expose * weight) : Math.ceil(expose * weight));
        int reqVideoNewsNum = expose - reqImgTxtNewsNum;

        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);

        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, weight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);
        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]",
                reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, pageSize, weight);

        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();
        // Completion flags of the two fetches, index 0 for image-text and 1 for video. reqStatus
        // is also the lock, so the second fetch to finish, whichever it is, sees the first one's
        // flag and runs handleGetBaseNews.
        final boolean[] reqStatus = new boolean[2];
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];

        // A fetch is made only when the cache holds fewer items than this round needs.
        if (lenImgTxtNews < reqImgTxtNewsNum) {// 图文缓存不够

            /*有测试主频道ID时优先使用*/
            int testBdMainChannelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            // A positive test channel id from PrireRaStream replaces the image channel id.
            // Otherwise the id is reset, so a test id set on an earlier call does not stick.
            if (testBdMainChannelId > 0) {
                mImgTxtChannel.setSdkChannelId(String.valueOf(testBdMainChannelId));
            } else {
                mImgTxtChannel.setSdkChannelId(CpuChannel.CHANNEL_IMAGE.getValue() + "");
            }

            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult infoStreamResult) {
                    List<NewsCardItem> newsList = infoStreamResult.getNewsList();
                    if (!CommonUtils.isEmpty(newsList)) {
                        for (int i = 0; i < newsList.size(); i++) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) newsList.get(i);
                            // Ads from either channel go into the shared adList and become cached
                            // ads rather than news items.
                            if (bean.isAd()) {
                                adList.add(bean);
                            } else {
                                imgTxtNewsList.add(bean);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(newsList));
                    synchronized (reqStatus) {
                        reqStatus[0] = true;
                        reqResult[0] = infoStreamResult;
                        if (reqStatus[1]) {
                            handleGetBaseNews(actionType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, runnable);
                        }
                    }
                }
            });
        } else {
            // No image-text fetch is needed, so it is marked done at once. reqStatus[1] is still
            // false here because the video fetch has not started yet, which leaves the call to
            // handleGetBaseNews to the video branch.
            reqStatus[0] = true;
            if (reqStatus[1]) {
                handleGetBaseNews(actionType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, runnable);
            }
        }

        // Mirrors the image-text branch, using the deputy test channel id and the video channel.
        if (lenVideoNews < reqVideoNewsNum) {// 视频缓存不够

            /*有测试副频道ID时优先使用*/
            int testBdDeputyChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if (testBdDeputyChannelId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(testBdDeputyChannelId));
            } else {
                mVideoChannel.setSdkChannelId(CpuChannel.CHANNEL_VIDEO.getValue() + "");
            }

            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult infoStreamResult) {
                    List<NewsCardItem> newsList = infoStreamResult.getNewsList();
                    if (!CommonUtils.isEmpty(newsList)) {
                        for (int i = 0; i < newsList.size(); i++) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) newsList.get(i);
                            if (bean.isAd()) {
                                adList.add(bean);
                            } else {
                                videoNewsList.add(bean);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(newsList));
                    synchronized (reqStatus) {
                        reqStatus[1] = true;
                        reqResult[1] = infoStreamResult;
                        if (reqStatus[0]) {
                            handleGetBaseNews(actionType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, runnable);
                        }
                    }
                }
            });
        } else {
            // Even when both caches are enough and nothing is requested, handleGetBaseNews still
            // runs, synchronously from here.
            synchronized (reqStatus) {
                reqStatus[1] = true;
                if (reqStatus[0]) {
                    handleGetBaseNews(actionType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, runnable);
                }
            }
        }

    }
}
