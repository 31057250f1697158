/*
 * Builds one mixed page of Baidu CPU news by splitting a configured page count between an
 * image-text channel and a video channel, and keeps surplus items and ads cached across calls.
 * getBaseNews computes the split and requests a channel from BaiduNativeLoader only when that
 * channel's cache is short. It joins the two callbacks so that handleGetBaseNews runs once, after
 * both sides have settled. handleGetBaseNews merges the new items into the caches. It then either
 * cuts the page from the caches, or, when the larger share is short and its live request failed,
 * queries the MultiChannel's other data sources on a worker thread. Results reach the caller
 * through the FnRunnable callback; on the mixing path they carry cached ads and JjApiMixedHelper
 * news.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.baiducpu.BaiduNativeLoader;
import ticl.c.c.c.c.infostream.baiducpu.CpuChannel;
import ticl.app.sdk.news.core.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.news.core.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.infostream.newscard.model.Result;
import ticl.c.c.c.c.infostream.stats.BehaviorAnalysisManager;

public class BaiduMixedHelper {

    static final String TAG = "BaiduMixedHelper";

    private Context mContext;
    private String mPosId;
    private MultiChannel multiChannel;
    /**
     * Request channel for the image-text half. Its SDK channel id is rewritten on each request,
     * and it is the channel set on the exception result and on the mixed-page result.
     */
    private ChannelBean mImgTxtChannel;
    private ChannelBean mVideoChannel;
    /**
     * Caches of items not yet served. handleGetBaseNews appends fresh items and cuts pages from
     * the front, so leftovers carry over to the next call.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    /**
     * Ads split out from both channels' responses; ads placed into a page are removed here
     * afterwards so each is placed once.
     */
    private List<NewsCardItem> mAdList = new ArrayList<>();
    private JjApiMixedHelper mJjApiMixedHelper;
    private DataSourcePortContext mSourceApi;

    /**
     * Bound to the main looper, so fallback results are delivered on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Derives two request channels from the MultiChannel that share its id, name and position id
     * and differ in SDK channel id. Only the video channel copies the first channel's only-video
     * flag.
     */
    public BaiduMixedHelper(Context context, MultiChannel channel, String posId,
                            DataSourcePortContext sourceApi, JjApiMixedHelper jjApiMixedHelper){
        mContext = context;
        mPosId = posId;
        mSourceApi = sourceApi;
        mJjApiMixedHelper = jjApiMixedHelper;

        multiChannel = channel;

        ChannelBean baiduMixedImgTxtChannel = new ChannelBean();
        baiduMixedImgTxtChannel.setId(channel.getId());
        baiduMixedImgTxtChannel.setName(channel.getName());
        baiduMixedImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
        baiduMixedImgTxtChannel.setAccessCp(34);
        baiduMixedImgTxtChannel.setPositionId(posId);
        baiduMixedImgTxtChannel.setAccessType(1);
        baiduMixedImgTxtChannel.setBaiduMixed(1);
        mImgTxtChannel = baiduMixedImgTxtChannel;

        ChannelBean baiduMixedVideoChannel = new ChannelBean();
        baiduMixedVideoChannel.setId(channel.getId());
        baiduMixedVideoChannel.setName(channel.getName());
        baiduMixedVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
        baiduMixedVideoChannel.setAccessCp(34);
        baiduMixedVideoChannel.setPositionId(posId);
        baiduMixedVideoChannel.setAccessType(1);
        baiduMixedVideoChannel.setBaiduMixed(1);
        baiduMixedVideoChannel.setOnlyVideo(channel.getFirstChannel().isOnlyVideo());
        mVideoChannel = baiduMixedVideoChannel;
    }

    /**
     * Labels a live request for the console log: null means that channel's cache sufficed and no
     * request was made; otherwise the label is success or failure by Result.
     */
    private String getReqStatus(InfoStreamResult result) {
        if (result == null){
            return "未请求";
        }
        else if (result.getResult() == Result.Success) {
            return "成功";
        }
        else {
            return "失败";
        }
    }

    /**
     * Runs once per getBaseNews call, after both channel sides settle, and is synchronized on this
     * helper so overlapping calls do not interleave cache updates. reqResults[0] is image-text and
     * reqResults[1] is video, each null when served from cache.
     */
    private synchronized void handleGetBaseNews(final String refreshType, final int reqImgTxtNewsNum, final int reqVideoNewsNum,
                                                List<InfoStreamNewsBean> imgTxtNewsList, List<InfoStreamNewsBean> videoNewsList, ArrayList<NewsCardItem> adList, InfoStreamResult[] reqResults, FnRunnable<InfoStreamResult> runnable) {
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        List<NewsCardItem> cpuItems;
        InfoStreamResult cpuResult;

        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(imgTxtNewsList), getReqStatus(reqResults[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(videoNewsList), getReqStatus(reqResults[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(adList));

        CommonUtils.addAll(mImgTxtNewsList, imgTxtNewsList);
        CommonUtils.addAll(mVideoNewsList, videoNewsList);
        CommonUtils.addAll(mAdList, adList);

        // The channel with the larger share decides between mixing and fallback, with image-text
        // winning a tie; e.g. 7 image-text against 3 video picks image-text.
        if (reqImgTxtNewsNum >= reqVideoNewsNum){
            cpuItems = mImgTxtNewsList;
            cpuResult = reqResults[0];
        }
        else {
            cpuItems = mVideoNewsList;
            cpuResult = reqResults[1];
        }
        //主要频道缓存不足且实时请求失败时，改从其他数据源获取
        if (CommonUtils.getListSize(cpuItems) < (cpuItems == mImgTxtNewsList ? reqImgTxtNewsNum: reqVideoNewsNum)
                && cpuResult != null
                && cpuResult.getResult() != Result.Success) {
            // Fallback sources come from the MultiChannel by weight; an empty list ends the call
            // with an Exception result and no mixing. A null cpuResult never reaches this point,
            // so a short cache that was not requested falls through to mixing.
            List<ChannelBean> channels = multiChannel.getNextDataSourceByWeight(true);

            if (CommonUtils.isEmpty(channels)) {
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                result.setChannel(mImgTxtChannel);
                FnRunnable.invoke(runnable, result);
                return;
            }

            // Runs the synchronous getAllNews calls off the caller's thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    InfoStreamResult infoStreamResult = null;
                    DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);
                    // Tries sources in order and stops at the first successful, non-empty
                    // response; otherwise infoStreamResult holds the last source's result. The
                    // list was checked non-empty, so at least one source is tried and the result
                    // is never null. Every source tried is counted via recordChildChannelCount.
                    for (int i = 0; i < channels.size(); i++) {
                        ChannelBean item = channels.get(i);
                        infoStreamResult = mSourceApi.getAllNews(mContext, mPosId, item, refreshType, 0, i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "handleGetBaseNews " + refreshType + " allNews " + infoStreamResult);
                        multiChannel.recordChildChannelCount(mContext, item);
                        boolean resultNothing = infoStreamResult.getResult() != Result.Success
                                || CommonUtils.isEmpty(infoStreamResult.getNewsList());
                        DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }
                    InfoStreamResult finalInfoReqResult = infoStreamResult;
                    // Delivers the callback and updates mAdList on the main thread. Ads are
                    // inserted only when the result succeeded with news and a channel; any other
                    // result is passed on unchanged.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (finalInfoReqResult != null
                                    && !CommonUtils.isEmpty(finalInfoReqResult.getNewsList())
                                    && finalInfoReqResult.getResult() == Result.Success
                                    && finalInfoReqResult.getChannel() != null) {
                                List<NewsCardItem> adItems = DataProcessHelper.addAdCardItems(finalInfoReqResult.getNewsList(),
                                        finalInfoReqResult.getChannel(), mAdList);
                                //已经使用完成的从mAdList里移除，避免重复使用
                                CommonUtils.removeAll(mAdList, adItems);
                                DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                            }
                            FnRunnable.invoke(runnable, finalInfoReqResult);
                        }
                    });
                }
            }).start();
        }
        else { // Cache Data Enough and Trigger Callback
            // 混合图文信息流和视频信息流, 并按页抛出数据
            ArrayList<NewsCardItem> recommendNewsList = new ArrayList<>();
            // Takes at most the requested count from each cache; e.g. 5 cached against 7 requested
            // gives 5. A page can therefore come out short when the primary request succeeded but
            // returned too few items.
            int imgTxtPageSize = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNewsNum);
            int videoPageSize = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNewsNum);
            // 添加图文
            for(int j = 0; j < imgTxtPageSize; ++j) {
                InfoStreamNewsBean itemNews = (InfoStreamNewsBean)mImgTxtNewsList.remove(0);
                itemNews.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
                // Records whether the item arrived in this call's live response rather than from
                // an earlier cache.
                itemNews.setMixedRealTimeReq(CommonUtils.contains(imgTxtNewsList, itemNews));
                recommendNewsList.add(itemNews);
            }
            // 添加视频
            for(int j = 0; j < videoPageSize; ++j) {
                InfoStreamNewsBean itemNews = (InfoStreamNewsBean)mVideoNewsList.remove(0);
                itemNews.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
                itemNews.setMixedRealTimeReq(CommonUtils.contains(videoNewsList, itemNews));
                // Each video goes to a random index among the items already placed, so videos
                // interleave with image-text while the image-text order is kept.
                int randomIdx = CommonUtils.random(0, recommendNewsList.size() - 1);
                recommendNewsList.add(randomIdx, itemNews);
            }
            //插入聚介支持新闻
            mJjApiMixedHelper.addJjApiNews(recommendNewsList);

            //插入自带广告
            List<NewsCardItem> adItemsInserted = DataProcessHelper
                    .addAdCardItems(recommendNewsList, multiChannel.getFirstChannel(), mAdList);
            //插完的从离线广告列表删除
            CommonUtils.removeAll(mAdList, adItemsInserted);

            // The mixed page is reported under the image-text channel, however many videos it
            // holds.
            InfoStreamResult result = new InfoStreamResult(Result.Success, recommendNewsList);
            result.setChannel(mImgTxtChannel);
            FnRunnable.invoke(runnable, result);
        }
    }

    public void getBaseNews(final String refreshType, int pageSize, FnRunnable<InfoStreamResult> runnable) {
        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");
        // Image-text share from behavior analysis, seeded with the configured default rate and the
        // configured weight, which parses to 2 when unreadable. The clamps keep it between 0.2 and
        // 0.9.
        float rate = BehaviorAnalysisManager.getInstance()
                .getWight(multiChannel.getName(), multiChannel.getBaiduMixedDefRate(),
                        CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2f));
        rate = Math.max(rate, 0.2f);
        rate = Math.min(rate, 0.9f);
        rate = Math.max(rate, 0f);
        rate = Math.min(rate, 1f);

        int refreshCount = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        int pageNum = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();
        // Rounds the image-text count toward an even split: floor when image-text has the
        // majority, ceil otherwise. E.g. pageNum 10 at 0.75 gives 7 image-text and 3 video; at
        // 0.25 it gives 3 and 7.
        int reqImgTxtNewsNum = (int) (rate >= 0.5f ? Math.floor(pageNum * rate) : Math.ceil(pageNum * rate));
        int reqVideoNewsNum = pageNum - reqImgTxtNewsNum;
        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);

        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, rate);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);
        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]", reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, refreshCount, rate);

        // Per-call buffers filled by the loader callbacks: ads from either channel go to adList,
        // everything else to that channel's news list.
        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();
        // Completion flags and results, with index 0 for image-text and 1 for video. Whichever
        // side sets its flag second calls handleGetBaseNews, so it runs once, with both results
        // present.
        final boolean[] reqStatus = new boolean[] { false, false };
        final InfoStreamResult[] reqResult = new InfoStreamResult[] {null, null};

        // 图文缓存不足时请求图文频道
        if (lenImgTxtNews < reqImgTxtNewsNum) {
            // A positive test channel id overrides the SDK channel. Otherwise the default is set
            // again, because mImgTxtChannel persists across calls and would keep an earlier
            // override.
            int bdMainChannelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            if (bdMainChannelId > 0) {
                mImgTxtChannel.setSdkChannelId(String.valueOf(bdMainChannelId));
            }
            else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }
            // The callback checks the video flag under the reqStatus lock, so it joins correctly
            // whether it runs before or after the video side is set up.
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    List<NewsCardItem> imgTxtList = result.getNewsList();
                    if (!CommonUtils.isEmpty(imgTxtList)){
                        for (int i = 0; i < imgTxtList.size(); i++) {
                            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) imgTxtList.get(i);
                            if (newsBean.isAd()) {
                                adList.add(newsBean);
                            } else {
                                imgTxtNewsList.add(newsBean);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(imgTxtList));
                    synchronized (reqStatus) {
                        reqStatus[0] = true;
                        reqResult[0] = result;
                        if (reqStatus[1]) {
                            // 汇总数据
                            handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, runnable);
                        }
                    }
                }
            });
        }
        else {
            // The cache already covers the image-text share, so no request is made and
            // reqResult[0] stays null.
            reqStatus[0] = true;
            if(reqStatus[1]) {
                // 汇总数据
                handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, runnable);
            }
        }
        // Mirrors the image-text side, using the deputy test id and the video default channel.
        if (lenVideoNews < reqVideoNewsNum) {
            int bdDeputyChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if (bdDeputyChannelId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(bdDeputyChannelId));
            }
            else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    List<NewsCardItem> videoList = result.getNewsList();
                    if (!CommonUtils.isEmpty(videoList)){
                        for (int i = 0; i < videoList.size(); i++) {
                            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) videoList.get(i);
                            if (newsBean.isAd()) {
                                adList.add(newsBean);
                            } else {
                                videoNewsList.add(newsBean);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(videoList));
                    synchronized (reqStatus) {
                        reqStatus[1] = true;
                        reqResult[1] = result;
                        if (reqStatus[0]) {
                            // 汇总数据
                            handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, runnable);
                        }
                    }
                }
            });
        }
        else {
            synchronized (reqStatus) {
                reqStatus[1] = true;
                if(reqStatus[0]) {
                    // 汇总数据
                    handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, runnable);
                }
            }
        }
    }
}
