/*
 * Builds mixed Baidu feed pages of image-text and video items, plus the ads Baidu returns with
 * them, and keeps per-type caches across calls. getBaseNews splits the configured page total
 * between the two types by a learned weight and requests only the types whose cache is short. Both
 * asynchronous answers meet through a shared flag array, so handleGetBaseNews runs once both sides
 * are marked done. handleGetBaseNews merges new items into the caches and then does one of two
 * things. Normally it builds a page from the caches, scatters videos at random, and adds
 * aggregated SDK items and cached ads. When the larger share is short and its request failed, it
 * walks fallback channels on a worker thread and delivers that result on the main thread.
 */
package com.smart.system.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.BaiduNativeLoader;
import com.smart.system.infostream.baiducpu.CpuChannel;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.model.Result;
import com.smart.system.infostream.stats.BehaviorAnalysisManager;
import com.smart.system.infostream.constants.CpId;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度混排业务辅助
 */

public class BaiduMixedHelper {

    static final String TAG = "BaiduMixedHelper";

    private Context mContext;

    private String mPosId;

    /**
     * Used only on the fallback path, where its getAllNews is called synchronously on a worker
     * thread.
     */
    private DataSourcePortContext mSourceApi;

    /**
     * Adds aggregated-SDK items to each page built from the caches; the fallback path does not use
     * it.
     */
    private JjApiMixedHelper mJjApiMixedHelper;// 聚合SDK混排

    /**
     * Items beyond what one page needs stay here for later calls; pages take items from the front,
     * so older items leave first.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();// 图文缓存

    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();// 视频缓存

    /**
     * Filled with the items Baidu flags as ads; each ad that addAdCardItems places into a page is
     * then removed, so an ad is not placed twice.
     */
    private List<NewsCardItem> mAdList = new ArrayList<>();// 自带的广告缓存

    /**
     * Supplies the weight key, the first child channel whose flags and ad rules are reused, and
     * the ordered fallback channels.
     */
    private MultiChannel multiChannel;
    /**
     * Built once in the constructor and reused; their SDK channel id is rewritten before each
     * request, and mImgTxtChannel labels the results built here.
     */
    private ChannelBean mImgTxtChannel, mVideoChannel;

    /**
     * Bound to the main looper, so the fallback result computed on a worker thread reaches the
     * callback on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Both channels share the mixed channel's id, name and posId and are marked Baidu mixed; they
     * differ in SDK channel id, and the video one also copies the first child channel's only-video
     * flag.
     */
    public BaiduMixedHelper(Context context, MultiChannel multiChannel, String posId, DataSourcePortContext sourceApi,
            JjApiMixedHelper jjApiMixedHelper) {
        this.mContext = context;
        this.mPosId = posId;
        this.mSourceApi = sourceApi;
        this.mJjApiMixedHelper = jjApiMixedHelper;
        this.multiChannel = multiChannel;

        // 图文频道
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(multiChannel.getId());
        channelBean.setName(multiChannel.getName());
        channelBean.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
        channelBean.setAccessCp(CpId.CP_BD_CPU_NATIVE);// 百度
        channelBean.setPositionId(posId);
        channelBean.setAccessType(1);
        channelBean.setBaiduMixed(1);// 百度混排
        mImgTxtChannel = channelBean;

        // 视频频道
        channelBean = new ChannelBean();
        channelBean.setId(multiChannel.getId());
        channelBean.setName(multiChannel.getName());
        channelBean.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
        channelBean.setAccessCp(CpId.CP_BD_CPU_NATIVE);// 百度
        channelBean.setPositionId(posId);
        channelBean.setAccessType(1);
        channelBean.setBaiduMixed(1);// 百度混排
        channelBean.setOnlyVideo(multiChannel.getFirstChannel().isOnlyVideo());
        mVideoChannel = channelBean;

    }

    /** 处理请求到的原始新闻数据，继续后续处理 */
    private synchronized void handleGetBaseNews(final String refreshType, int reqImgTxtNumTemp, int reqVideoNumTemp,
            List<InfoStreamNewsBean> imgTxtNewsTemp, List<InfoStreamNewsBean> videoNewsTemp,
            ArrayList<NewsCardItem> adTemp, InfoStreamResult[] results, FnRunnable<InfoStreamResult> runnable) {
        // Runs when both sides of a getBaseNews call are marked done; results[0] is the image-text
        // answer and results[1] the video one, null when that side was served from cache.
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(imgTxtNewsTemp),
                getReqStatus(results[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(videoNewsTemp),
                getReqStatus(results[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(adTemp));

        // 更新到缓存
        CommonUtils.addAll(mImgTxtNewsList, imgTxtNewsTemp);
        CommonUtils.addAll(mVideoNewsList, videoNewsTemp);
        CommonUtils.addAll(mAdList, adTemp);

        // 占比较大的一方内容不足且实时请求失败时，需要请求其他渠道补充
        List<NewsCardItem> list = null;
        InfoStreamResult oneResult = null;
        int reqNeedTotal = 0;
        if (reqImgTxtNumTemp >= reqVideoNumTemp) {
            list = mImgTxtNewsList;
            oneResult = results[0];
            reqNeedTotal = reqImgTxtNumTemp;
        } else {
            list = mVideoNewsList;
            oneResult = results[1];
            reqNeedTotal = reqVideoNumTemp;
        }
        // Both conditions must hold, so a side served from cache, whose result is null, never
        // triggers the fallback.
        boolean isNeedLoadOtherChannels = (CommonUtils.getListSize(list) < reqNeedTotal) // 返回实际内容不足
                && (oneResult != null && oneResult.getResult() != Result.Success);// 且实时请求失败

        // The fallback path returns early; the caches keep their items and the callback gets the
        // fallback result instead of a mixed page.
        if (isNeedLoadOtherChannels) {
            final List<ChannelBean> channelBeans = multiChannel.getNextDataSourceByWeight(true);
            // With no fallback channel, the caller gets an Exception result with no items.
            if (CommonUtils.isEmpty(channelBeans)) {
                InfoStreamResult allResult = new InfoStreamResult(Result.Exception, null);
                allResult.setChannel(mImgTxtChannel);
                FnRunnable.invoke(runnable, allResult);
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);
                    InfoStreamResult allNews = null;
                    int pageSize = 3;// 第一个渠道每次获取3条
                    // Channels are tried in order until one returns a successful, non-empty list;
                    // if all fail, allNews holds the last channel's answer. With three channels,
                    // they ask for 3, 4 and 4 items.
                    for (int i = 0; i < channelBeans.size(); i++) {
                        final ChannelBean channel = channelBeans.get(i);
                        // 多渠道
                        if (i > 0) {
                            pageSize = 4;// 后续渠道每次获取4条
                        }
                        allNews = mSourceApi.getAllNews(mContext, mPosId, channel, refreshType, 0, pageSize);
                        DebugLogUtil.d(TAG, "handleGetBaseNews " + refreshType + " allNews " + allNews);
                        // The count is recorded for every channel tried, failed ones included.
                        multiChannel.recordChildChannelCount(mContext, channel);

                        boolean resultNothing = (allNews.getResult() != Result.Success)
                                || CommonUtils.isEmpty(allNews.getNewsList());

                        DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }
                    final InfoStreamResult finalAllNews = allNews;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            InfoStreamResult temp = finalAllNews;
                            if (temp != null) {
                                // Ads from mAdList go only into a successful, non-empty result
                                // that has a channel; any other result, failures included, still
                                // reaches the callback.
                                if (!CommonUtils.isEmpty(temp.getNewsList())//
                                        && (temp.getResult() == Result.Success)
                                        && (temp.getChannel() != null)) {
                                    List<NewsCardItem> adList = DataProcessHelper.addAdCardItems(
                                            temp.getNewsList(), temp.getChannel(), mAdList);
                                    CommonUtils.removeAll(mAdList, adList);
                                    DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                                }
                            }
                            FnRunnable.invoke(runnable, finalAllNews);
                        }
                    });

                }
            }).start();

            return;
        }

        // Takes up to the requested count of each type from its cache; a shortfall is not filled
        // with the other type, so needing 7 image-text with 5 cached yields 5.
        ArrayList<NewsCardItem> newsList = new ArrayList<>();
        // 从缓存中取出相应内容
        int imgTxtCount = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNumTemp);
        int videoCount = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNumTemp);
        for (int j = 0; j < imgTxtCount; j++) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
            bean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
            // Marks whether the item came from the request just made rather than from an earlier
            // call's leftovers.
            bean.setMixedRealTimeReq(CommonUtils.contains(imgTxtNewsTemp, bean));
            newsList.add(bean);
        }
        for (int j = 0; j < videoCount; j++) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mVideoNewsList.remove(0);
            bean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
            bean.setMixedRealTimeReq(CommonUtils.contains(videoNewsTemp, bean));
            // 随机插入
            int end = newsList.size() - 1;
            int mixedPosition = CommonUtils.random(0, end);
            newsList.add(mixedPosition, bean);
        }

        // 混排聚合SDK，插入聚合SDK内容
        mJjApiMixedHelper.addJjApiNews(newsList);

        // 插入自带的广告
        List<NewsCardItem> adList = DataProcessHelper.addAdCardItems(newsList, multiChannel.getFirstChannel(),
                mAdList);
        // Placed ads leave the cache; unplaced ads wait for the next page.
        CommonUtils.removeAll(this.mAdList, adList);

        // Reported as Success even when the page holds fewer than the requested items.
        InfoStreamResult infoReqResult = new InfoStreamResult(Result.Success, newsList);
        infoReqResult.setChannel(mImgTxtChannel);

        FnRunnable.invoke(runnable, infoReqResult);
    }

    /**
     * Gives the log label for one side: not requested when null, otherwise success or failure.
     */
    private String getReqStatus(InfoStreamResult result) {
        if (result == null) {
            return "未请求";
        }
        return (result.getResult() == Result.Success) ? "成功" : "失败";
    }

    /**
     * 调用百度新闻流SDK获取：原生图文、视频、广告混排数据
     */
    public void getBaseNews(final String refreshType, final int posId, final FnRunnable<InfoStreamResult> runnable) {
        // Each call gets its own temporary lists; the callback is reached only through
        // handleGetBaseNews.
        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");
        // Ads from both requests go into this one list, which is why both callbacks lock
        // reqStatus.
        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();
        // 读取图文视频混排比例
        float weight = BehaviorAnalysisManager.getInstance().getWight(multiChannel.getName(),
                multiChannel.getBaiduMixedDefRate(), CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2.0f));
        // The weight is the image-text share of the page and is clamped to 0.2 to 0.9, so neither
        // type takes the whole page through the weight alone.
        weight = Math.max(weight, 0.2f);// 随机混排 不低于0.2
        weight = Math.min(weight, 0.9f);// 随机混排 不高于0.9
        weight = Math.max(weight, 0.0f);
        weight = Math.min(weight, 1.0f);
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        // The total is split by weight with rounding that favours the smaller share: 10 at weight
        // 0.75 gives floor(7.5)=7 image-text, and at 0.35 gives ceil(3.5)=4 image-text.
        int totalNum = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();
        // 实际应该请求的内容
        int reqImgTxtNewsNum = (weight >= 0.5f ? (int) Math.floor(totalNum * weight)
                : (int) Math.ceil(totalNum * weight));
        // Video takes the remainder, so the two counts always sum to totalNum; the examples above
        // give 3 and 6 video.
        int reqVideoNewsNum = totalNum - reqImgTxtNewsNum;

        // 缓存数量
        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);

        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, weight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);
        DebugLogUtil.d(TAG,
                "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]",
                reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, pageSize, weight);

        // Index 0 is image-text and index 1 is video. reqStatus is also the lock, so each side
        // sets its flag and checks the other atomically, and only the later side sees both flags
        // set.
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];
        final boolean[] reqStatus = new boolean[2];

        // 图文内容
        if (lenImgTxtNews < reqImgTxtNewsNum) {
            // A positive test id overrides the image-text SDK channel; otherwise the default is
            // restored, because the channel object is reused across calls.
            int tmpBdMainChannelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            if (tmpBdMainChannelId > 0) {
                mImgTxtChannel.setSdkChannelId(String.valueOf(tmpBdMainChannelId));
            } else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0,
                    new com.smart.system.commonlib.ArgRunnable<InfoStreamResult>() {
                        @Override
                        public void call(@NonNull InfoStreamResult state) {
                            synchronized (reqStatus) {
                            // Items flagged isAd go to the shared adList and the rest to
                            // imgTxtNewsList.
                            List<NewsCardItem> newsList = state.getNewsList();
                            if (!CommonUtils.isEmpty(newsList)) {
                                for (int i = 0; i < newsList.size(); i++) {
                                    InfoStreamNewsBean bean = (InfoStreamNewsBean) newsList.get(i);
                                    if (bean.isAd()) {
                                        adList.add(bean);
                                    } else {
                                        imgTxtNewsList.add(bean);
                                    }
                                }
                            }

                            DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(newsList));
                            // The result is stored even when empty or failed, because
                            // handleGetBaseNews reads it to decide on the fallback.
                            reqStatus[0] = true;
                            reqResult[0] = state;
                            if (reqStatus[1]) {
                                handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList,
                                        videoNewsList, adList, reqResult, runnable);
                            }
                            }
                        }
                    });
        } else {
            // 标记完成，另一个请求也已完成则统一处理请求结果
            reqStatus[0] = true;
            if (reqStatus[1]) {
                handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList,
                        reqResult, runnable);
            }
        }

        // 视频内容
        if (lenVideoNews < reqVideoNewsNum) {
            // Same override for the video SDK channel, using the deputy test id.
            int tmpBdDeputyChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if (tmpBdDeputyChannelId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(tmpBdDeputyChannelId));
            } else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0,
                    new com.smart.system.commonlib.ArgRunnable<InfoStreamResult>() {
                        @Override
                        public void call(@NonNull InfoStreamResult state) {
                            synchronized (reqStatus) {
                            // Split the same way as the image-text answer, with the non-ad items
                            // going to videoNewsList.
                            List<NewsCardItem> newsList = state.getNewsList();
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
                            reqStatus[1] = true;
                            reqResult[1] = state;
                            if (reqStatus[0]) {
                                handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList,
                                        videoNewsList, adList, reqResult, runnable);
                            }
                            }
                        }
                    });
        } else {
            // 标记完成，另一个请求也已完成则统一处理请求结果
            synchronized (reqStatus) {
            // Taken under the same lock as the callbacks, so this flag update and check cannot
            // interleave with the image-text callback.
            reqStatus[1] = true;
            if (reqStatus[0]) {
                handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList,
                        reqResult, runnable);
            }
            }
        }
    }
}
