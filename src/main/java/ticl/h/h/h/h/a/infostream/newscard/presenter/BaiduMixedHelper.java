/*
 * Builds one mixed page of image-text and video items with ads from two Baidu native channels,
 * keeping per-type caches between pages. getBaseNews splits the page size by a clamped weight and
 * requests live content only for the type whose cache is short. The two asynchronous requests are
 * joined through shared flags, so whichever finishes last calls handleGetBaseNews. That method
 * merges new items into the caches and either builds the page from them or, when the larger
 * request failed short, queries child channels on a background thread and posts the result to the
 * main thread. The three cache lists and the two channel beans persist across calls and are
 * changed on each call.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.BaiduNativeLoader;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuChannel;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.sdk.core.lib.base.app.infostream.newscard.FnRunnable;
import ticl.sdk.core.lib.base.app.infostream.newscard.model.Result;
import ticl.h.h.h.h.a.infostream.stats.BehaviorAnalysisManager;

public class BaiduMixedHelper {
    static final String TAG = "BaiduMixedHelper";
    private DataSourcePortContext mSourceApi;
    private Context mContext;
    private String mPosId;
    private MultiChannel multiChannel;
    /**
     * Image-text items carried over between calls: new items are appended at the end and pages are
     * taken from the front, so unused items wait for the next page.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    /**
     * Ads split out of both channels' responses; ads inserted into a page are removed from here so
     * none is placed twice.
     */
    private List<NewsCardItem> mAdList = new ArrayList<>();
    /**
     * Bound to the main looper and used only to hand the child-channel fallback result back from
     * its worker thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The SDK channel ids of both beans are rewritten on every getBaseNews call, depending on the
     * test channel override.
     */
    private ChannelBean mImgTxtChannel;
    private ChannelBean mVideoChannel;
    private JjApiMixedHelper mJjApiMixedHelper;

    /**
     * Derives the image-text and video channel beans from the multi-channel. They share its id,
     * name and position id and differ only in SDK channel id and the only-video flag.
     */
    public BaiduMixedHelper(Context context, MultiChannel multiChannel, String posId, DataSourcePortContext channelApi, JjApiMixedHelper dataCacheHelper) {
        mContext = context;
        mPosId = posId;
        mSourceApi = channelApi;
        mJjApiMixedHelper = dataCacheHelper;
        this.multiChannel = multiChannel;
        //创建图文频道
        ChannelBean imgTxtChannel = new ChannelBean();
        imgTxtChannel.setId(multiChannel.getId());
        imgTxtChannel.setName(multiChannel.getName());
        imgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
        imgTxtChannel.setAccessCp(34);
        imgTxtChannel.setPositionId(posId);
        imgTxtChannel.setAccessType(1);
        imgTxtChannel.setBaiduMixed(1);//百度混排
        mImgTxtChannel = imgTxtChannel;
        //创建视频频道
        ChannelBean videoChannel = new ChannelBean();
        videoChannel.setId(multiChannel.getId());
        videoChannel.setName(multiChannel.getName());
        videoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
        videoChannel.setAccessCp(34);
        videoChannel.setPositionId(posId);
        videoChannel.setAccessType(1);
        videoChannel.setBaiduMixed(1);//百度混排
        // Only the video bean copies the first channel's only-video flag.
        videoChannel.setOnlyVideo(multiChannel.getFirstChannel().isOnlyVideo());
        mVideoChannel = videoChannel;
    }

    /**
     * Gives "not requested" for null, which is the case when the cache already covered that type,
     * and otherwise success or failure.
     */
    private String getReqStatus(InfoStreamResult infoStreamResult) {
        if (infoStreamResult == null) return "未请求";
        return infoStreamResult.getResult() == Result.Success ? "成功" : "失败";
    }

    /**
     * reqResult holds the image-text result at index 0 and the video result at index 1, null when
     * that type was not requested. The method is synchronized because it is reached both from
     * request callbacks and directly from getBaseNews.
     */
    private synchronized void handleGetBaseNews(String refreshType, int reqImgTxtNewsNum, int reqVideoNewsNum, List<InfoStreamNewsBean> newImgTxtList, List<InfoStreamNewsBean> newVideoList, ArrayList<NewsCardItem> newAdsList, InfoStreamResult[] reqResult, FnRunnable<InfoStreamResult> callback) {
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(newImgTxtList), getReqStatus(reqResult[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(newVideoList), getReqStatus(reqResult[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(newAdsList));
        // New items join the caches first, so every later count includes both carried-over and
        // fresh items.
        CommonUtils.addAll(mImgTxtNewsList, newImgTxtList);
        CommonUtils.addAll(mVideoNewsList, newVideoList);
        CommonUtils.addAll(mAdList, newAdsList);
        //以请求数量较多的频道为准，数据不足且请求失败时改从子频道拉取
        List<NewsCardItem> realTimeReqList = (reqImgTxtNewsNum >= reqVideoNewsNum) ? mImgTxtNewsList : mVideoNewsList;
        InfoStreamResult realTimeeqResult = (reqImgTxtNewsNum >= reqVideoNewsNum) ? reqResult[0] : reqResult[1];
        int realTimeReqNum = (reqImgTxtNewsNum >= reqVideoNewsNum) ? reqImgTxtNewsNum : reqVideoNewsNum;
        // Falls back only when the deciding type is still short and a live request for it was made
        // and did not succeed. A null result means its cache was already enough, and the page is
        // then built from the cache.
        if (CommonUtils.getListSize(realTimeReqList) < realTimeReqNum && realTimeeqResult != null && realTimeeqResult.getResult() != Result.Success) {
            List<ChannelBean> childChannels = multiChannel.getNextDataSourceByWeight(true);
            if (CommonUtils.isEmpty(childChannels)) {
                // With no child channels the caller gets an Exception result labelled with the
                // image-text channel.
                InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
                infoStreamResult.setChannel(mImgTxtChannel);
                FnRunnable.invoke(callback, infoStreamResult);
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + String.valueOf(multiChannel));
                        InfoStreamResult infoStreamResult = null;
                        boolean resultNothing = true;
                        // Children are tried in order and the loop stops at the first successful,
                        // non-empty result; otherwise the last child's result is delivered.
                        for (int i = 0; i < childChannels.size(); i++) {
                            ChannelBean tmpChannel = childChannels.get(i);
                            // The first child gets 3 as the last argument and later children get
                            // 4.
                            infoStreamResult = mSourceApi.getAllNews(mContext, mPosId, tmpChannel, refreshType, 0, i == 0 ? 3 : 4);
                            DebugLogUtil.d(TAG, "handleGetBaseNews " + refreshType + " allNews " + infoStreamResult);
                            //记录顺序拉取频道内容的次数（分别传入原频道）
                            multiChannel.recordChildChannelCount(mContext, tmpChannel);
                            resultNothing = (infoStreamResult.getResult() != Result.Success || CommonUtils.isEmpty(infoStreamResult.getNewsList()));
                            DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                            if (!resultNothing) break;
                        }
                        InfoStreamResult finalInfoStreamResult = infoStreamResult;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Ads from the cache are inserted only into a successful,
                                // non-empty result that carries a channel; the callback still runs
                                // in every other case.
                                if (finalInfoStreamResult != null && !CommonUtils.isEmpty(finalInfoStreamResult.getNewsList()) && finalInfoStreamResult.getResult() == Result.Success && finalInfoStreamResult.getChannel() != null) {
                                    List<NewsCardItem> adList = DataProcessHelper.addAdCardItems(finalInfoStreamResult.getNewsList(), finalInfoStreamResult.getChannel(), mAdList);
                                    CommonUtils.removeAll(mAdList, adList);
                                    DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                                }
                                FnRunnable.invoke(callback, finalInfoStreamResult);
                            }
                        });
                    }
                }).start();
            }
        } else {
            //从缓存取出图文内容，再将视频内容随机插入
            ArrayList<NewsCardItem> realTimeReqRealList = new ArrayList<>();
            // Each type takes no more than it asked for and no more than is cached, so a page may
            // be shorter than the mixed page size.
            int countImg = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNewsNum);
            int countVideo = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNewsNum);

            for (int i = 0; i < countImg; i++) {
                // Removing index 0 takes the oldest cached item first; the cast requires every
                // cached item to be an InfoStreamNewsBean.
                InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
                newsCardItem.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
                // Marks whether the item came from this call's live request rather than from an
                // earlier call's leftovers.
                newsCardItem.setMixedRealTimeReq(CommonUtils.contains(newImgTxtList, newsCardItem));
                realTimeReqRealList.add(newsCardItem);
            }
            for (int i = 0; i < countVideo; i++) {
                InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) mVideoNewsList.remove(0);
                newsCardItem.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
                newsCardItem.setMixedRealTimeReq(CommonUtils.contains(newVideoList, newsCardItem));
                // Image-text items keep their order, and each video goes in at an index from
                // CommonUtils.random between 0 and the current size minus one.
                realTimeReqRealList.add(CommonUtils.random(0, realTimeReqRealList.size() - 1), newsCardItem);
            }
            // Recommendations from mJjApiMixedHelper are added before ads, so ad placement sees
            // the full list.
            mJjApiMixedHelper.addJjApiNews(realTimeReqRealList);//插入macth推荐
            // Ads are placed relative to the first child channel, and the ones used leave the ad
            // cache.
            List<NewsCardItem> adList = DataProcessHelper.addAdCardItems(realTimeReqRealList, multiChannel.getFirstChannel(), mAdList);
            CommonUtils.removeAll(mAdList, adList);
            // The mixed page is reported under the image-text channel.
            InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Success, realTimeReqRealList);
            infoStreamResult.setChannel(mImgTxtChannel);
            FnRunnable.invoke(callback, infoStreamResult);
        }
    }

    /**
     * Both request callbacks and the cache-only branches end in a single handleGetBaseNews call
     * once both flags are set. The result reaches callback either directly or from the main
     * thread.
     */
    public void getBaseNews(final String refreshType, final int pageSize, final FnRunnable<InfoStreamResult> callback) {
        // 图文视频混合流
        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");
        // 计算混排的基准频道权重
        float weight = CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2.0f);
        weight = BehaviorAnalysisManager.getInstance().getWight(multiChannel.getName(), multiChannel.getBaiduMixedDefRate(), weight);
        // Any weight ends up in [0.2, 0.9]; for example 2.0 becomes 0.9.
        weight = Math.max(weight, 0.2f);
        weight = Math.min(weight, 0.9f);
        weight = Math.max(weight, 0f);
        weight = Math.min(weight, 1f);//取值在[0.2, 0.9]
        int pageSizeTag = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        int mixedNewsPageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();
        // For a mixed page size of 10, weight 0.65 gives floor(6.5) = 6 image-text and 4 video,
        // and weight 0.35 gives ceil(3.5) = 4 image-text and 6 video. Rounding toward the middle
        // keeps the smaller share above zero.
        int reqImgTxtNewsNum = (int) (weight >= 0.5f ? Math.floor(mixedNewsPageSize * weight) : Math.ceil(mixedNewsPageSize * weight));//图文频道需要请求的数据量
        int reqVideoNewsNum = mixedNewsPageSize - reqImgTxtNewsNum;
        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);
        // 图文和视频频道分别请求数据的数量
        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, weight);
        //获取混排内容缓存个数
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);
        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]", reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, pageSizeTag, weight);
        // Both callbacks fill these lists; adList collects ads from both channels.
        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();
        // Join flags: index 0 is set when image-text is done or not needed, and index 1 the same
        // for video.
        final boolean[] reqStatus = new boolean[2];
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];
        //当缓存内容的数量小于需要请求的数量的时候，取实时请求再缓存一部分
        if (lenImgTxtNews < reqImgTxtNewsNum) {
            // A positive test id replaces the SDK channel id; otherwise the default image channel
            // value is restored, so an earlier override does not carry over.
            int testMainChannel = PrireRaStream.getInstance().getTestBdMainChannelId();
            if(testMainChannel>0){
                mImgTxtChannel.setSdkChannelId(String.valueOf(testMainChannel));
            }else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }
            // Ads in the response are split into adList and all other items into imgTxtNewsList.
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult arg) {
                    List<NewsCardItem> newsList = arg.getNewsList();
                    if (!CommonUtils.isEmpty(newsList)) {
                        for (int i = 0; i < newsList.size(); i++) {
                            InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) newsList.get(i);
                            if (newsCardItem.isAd()) {
                                adList.add(newsCardItem);
                            } else {
                                imgTxtNewsList.add(newsCardItem);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(newsList));
                    // Setting the flag and checking the other one under the same lock ensures
                    // exactly one of the two callbacks runs the merge.
                    synchronized (reqStatus) {
                        reqStatus[0] = true;
                        reqResult[0] = arg;
                        if (reqStatus[1]) {
                            handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
                        }
                    }

                }
            });
        } else {
            // The cache already covers image-text, so only the flag is set; if video also needs no
            // request, the video branch below runs the merge.
            reqStatus[0] = true;
            if (reqStatus[1]) {
                handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
            }
        }
        if (lenVideoNews < reqVideoNewsNum) {
            // Same override rule as for image-text, using the deputy test channel id.
            int testDeputyChannel = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if(testDeputyChannel>0){
                mVideoChannel.setSdkChannelId(String.valueOf(testDeputyChannel));
            }else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult arg) {
                    List<NewsCardItem> newsList = arg.getNewsList();
                    if (!CommonUtils.isEmpty(newsList)) {
                        for (int i = 0; i < newsList.size(); i++) {
                            InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) newsList.get(i);
                            if (newsCardItem.isAd()) {
                                adList.add(newsCardItem);
                            } else {
                                videoNewsList.add(newsCardItem);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(newsList));
                    synchronized (reqStatus) {
                        reqStatus[1] = true;
                        reqResult[1] = arg;
                        if (reqStatus[0]) {
                            handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
                        }
                    }
                }
            });
        } else {
            // With both caches sufficient, this branch runs the merge synchronously with both
            // results still null.
            synchronized (reqStatus) {
                reqStatus[1] = true;
                if (reqStatus[0]) {
                    handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
                }
            }
        }
    }
}
