/*
 * Builds one page of mixed news by merging image-text items, video items and ads into the list
 * returned through a callback. getBaseNews turns a behaviour-based weight into separate image-text
 * and video quotas. It asks the Baidu native loader only for a category whose cache is short, and
 * the two `reqSuccess` flags make it wait until both sides are settled. handleGetBaseNews then
 * adds the new items to three per-instance caches and does one of two things. If the larger
 * category is still short and its request failed, it queries the channel's other data sources on a
 * background thread. Otherwise it takes items from the front of the caches, scatters the videos
 * among the image-text items, and adds bidding-API items and ads. Anything a call does not use
 * stays cached for the next call.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.BaiduNativeLoader;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuChannel;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.a.infostream.newscard.model.Result;
import tibl.sdk.lib.news.feed.core.infostream.stats.BehaviorAnalysisManager;

public class BaiduMixedHelper
{
    static final String TAG = "BaiduMixedHelper";
    /**
     * Long-lived caches: items appended in one call that are not consumed are used by later calls,
     * and consumption always removes from index 0.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    private List<NewsCardItem>  mVideoNewsList = new ArrayList<>();
    private List<NewsCardItem>  mAdList = new ArrayList<>();
    private Context mContext;
    private String mPosId;
    private DataSourcePortContext mSourceApi;
    private MultiChannel multiChannel;
    private ChannelBean mImgTxtChannel;
    private ChannelBean mVideoChannel;
    /**
     * Bound to the main looper so that the fallback path, which runs on a worker thread, delivers
     * its callback on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private JjApiMixedHelper mJjApiMixedHelper;

    /**
     * Both channel beans take id, name and position from the multi-channel and differ in SDK
     * channel id; only the video bean copies onlyVideo, which needs getFirstChannel() to be
     * non-null or the constructor throws.
     */
    public BaiduMixedHelper(Context context, MultiChannel multiChannel, String posId, DataSourcePortContext sourceApi, JjApiMixedHelper jjApiMixedHelper)
    {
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
     * Used only for logging: a null result means that side was not requested because its cache
     * already covered the quota.
     */
    private String getReqStatus(InfoStreamResult result)
    {
        if (result == null)
        {
            return "未请求";
        }
        return result.getResult() == Result.Success ? "成功" : "失败";
    }

    /**
     * Index 0 of `reqResult` is the image-text side and index 1 the video side. Synchronized on
     * this helper because it mutates the shared caches and may be entered from loader callbacks.
     */
    private synchronized void handleGetBaseNews(String from, final int reqImgTxtNewsNum,
                                                final int reqVideoNewsNum,
                                                List<InfoStreamNewsBean> imgTxtNewsList,
                                                List<InfoStreamNewsBean> videoNewsList,
                                                ArrayList<NewsCardItem> adList,
                                                final InfoStreamResult[]reqResult,
                                                final FnRunnable<InfoStreamResult> callback)
    {
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(imgTxtNewsList), getReqStatus(reqResult[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(videoNewsList), getReqStatus(reqResult[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(adList));

        // New items are merged into the caches before the shortage test, so that test counts
        // cached and fresh items together.
        CommonUtils.addAll(mImgTxtNewsList, imgTxtNewsList); //图文 缓存 增加 新的
        CommonUtils.addAll(mVideoNewsList, videoNewsList); //视频 缓存 增加 新的
        CommonUtils.addAll(mAdList, adList);//广告 自己 缓存 增加 新的
        //如果缓存不足 并且某个 频道 没有请求成功
        if ((reqImgTxtNewsNum >= reqVideoNewsNum && CommonUtils.getListSize(mImgTxtNewsList) < reqImgTxtNewsNum && (reqResult[0] != null && reqResult[0].getResult() != Result.Success))
                || (reqImgTxtNewsNum < reqVideoNewsNum && CommonUtils.getListSize(mVideoNewsList) < reqVideoNewsNum && (reqResult[1] != null && reqResult[1].getResult() != Result.Success)))
        {
            // Only the larger quota is examined (a tie counts as image-text), and a null result
            // never triggers fallback. Example: quotas 6 and 4, 2 image-text items after merging,
            // and a failed image-text request leads here.
            List<ChannelBean> channelBeans =  multiChannel.getNextDataSourceByWeight(true);
            // With no alternative source there is nothing to retry, so the callback gets an
            // Exception result with a null news list.
            if(CommonUtils.isEmpty(channelBeans)){
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                result.setChannel(mImgTxtChannel);
                FnRunnable.invoke(callback, result);
                return;
            }

            // getAllNews returns its result directly, so the loop runs off the calling thread. It
            // tries sources in the returned order and stops at the first successful non-empty
            // result; otherwise the last attempt's result is passed on.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);

                    InfoStreamResult infoReqResult = null;
                    for(int i = 0; i < channelBeans.size(); i++){
                        ChannelBean childChannel = channelBeans.get(i);
                        //请求服务端请求新闻流
                        infoReqResult = mSourceApi.getAllNews(mContext, mPosId, childChannel,
                                from, 0, (i == 0 ? 3 : 4));
                        DebugLogUtil.d(TAG, "handleGetBaseNews " + from + " allNews " + infoReqResult);
                        //记录新闻源渠道请求次数
                        multiChannel.recordChildChannelCount(mContext, childChannel);
                        //是否请求内容为空
                        boolean resultNothing = !(infoReqResult.getResult() == Result.Success && !CommonUtils.isEmpty(infoReqResult.getNewsList()));
                        DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                        //请求内容不为空 跳出循环
                        if(!resultNothing){
                            break;
                        }
                    }

                    //定位到主线程回调
                    InfoStreamResult finalInfoReqResult = infoReqResult;
                    // Ads from mAdList go into the fallback list only when it is a non-empty
                    // success with a channel. The cached image-text and video items are left
                    // untouched for later calls.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(finalInfoReqResult != null
                                    && !CommonUtils.isEmpty(finalInfoReqResult.getNewsList())
                                    && finalInfoReqResult.getResult() == Result.Success
                                    && finalInfoReqResult.getChannel() != null){
                                List<NewsCardItem> insertedCards = DataProcessHelper.addAdCardItems(
                                        finalInfoReqResult.getNewsList(),
                                        finalInfoReqResult.getChannel(),
                                        mAdList
                                );
                                // Removing the inserted ad cards keeps the same ad from being
                                // shown twice across pages.
                                CommonUtils.removeAll(mAdList, insertedCards);
                                DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                            }
                            FnRunnable.invoke(callback, finalInfoReqResult);
                        }
                    });

                }
            }).start();

            return;
        }

        ArrayList<NewsCardItem> baseNews = new ArrayList<>();


        // Each side takes at most its quota; a short cache just yields fewer items. Example: quota
        // 7 with 4 cached gives 4.
        int lenImgTxtNews = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNewsNum);
        int lenVideoNews = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNewsNum);
        for (int i = 0; i < lenImgTxtNews; i++)
        {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
            newsBean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
            // Marks whether this item arrived in the current call's fetch rather than an earlier
            // call's cache.
            newsBean.setMixedRealTimeReq(CommonUtils.contains(imgTxtNewsList, newsBean));
            baseNews.add(newsBean);
        }
        for (int i = 0; i < lenVideoNews; i++)
        {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mVideoNewsList.remove(0);
            newsBean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
            newsBean.setMixedRealTimeReq(CommonUtils.contains(videoNewsList, newsBean));
            // Each video goes to a position drawn by CommonUtils.random over 0 to the current size
            // minus one, so videos are mixed in rather than appended after the image-text block.
            baseNews.add(CommonUtils.random(0, baseNews.size() - 1), newsBean);
        }

        //添加竞价api的数据
        mJjApiMixedHelper.addJjApiNews(baseNews);

        // 放入自己的广告
        List<NewsCardItem> insertedCards = DataProcessHelper.addAdCardItems(baseNews, multiChannel.getFirstChannel(), mAdList);
        CommonUtils.removeAll(mAdList, insertedCards);


        // Reported as success even when one side fell short of its quota.
        InfoStreamResult result = new InfoStreamResult(Result.Success, baseNews);
        result.setChannel(mImgTxtChannel);
        FnRunnable.invoke(callback, result);
    }

    /**
     * Determines the image-text and video quotas, then requests only the side whose cache is
     * short. Whichever side settles second calls handleGetBaseNews with this call's fresh lists.
     */
    public void getBaseNews(String from, final int pageSize, final FnRunnable<InfoStreamResult>callback)
    {

        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");
        String channelName = multiChannel.getName();
        float defWeight = multiChannel.getBaiduMixedDefRate();
        float maxWeight = CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2);
        // The weight is the image-text share of the page, derived from the channel's recorded
        // behaviour with a default and an upper value from the multi-channel config.
        float imgTxtWeight = BehaviorAnalysisManager.getInstance().getWight(channelName, defWeight, maxWeight);
        // These clamps keep the share within 0.2 to 0.9.
        imgTxtWeight = Math.max(imgTxtWeight, 0.2f);
        imgTxtWeight = Math.min(imgTxtWeight, 0.9f);
        imgTxtWeight = Math.max(imgTxtWeight, 0);
        imgTxtWeight = Math.min(imgTxtWeight, 1);

        // Only logged, under the pageSize label.
        int newsListCacheSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();

        int realTimeNewsNum = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();
        // Rounding moves the odd half-item toward the smaller category. Example: 10 items at 0.75
        // gives floor(7.5)=7 image-text and 3 video; at 0.25 it gives ceil(2.5)=3 image-text and 7
        // video.
        final int reqImgTxtNewsNum = (int) (imgTxtWeight >= 0.5f ? Math.floor(realTimeNewsNum * imgTxtWeight) : Math.ceil(realTimeNewsNum * imgTxtWeight));
        final int reqVideoNewsNum = realTimeNewsNum - reqImgTxtNewsNum;


        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);
        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, imgTxtWeight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);
        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]", reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, newsListCacheSize, imgTxtWeight);


        // Per-call buffers filled by the loader callbacks; ads from both channels share one list.
        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();



        /**
         * 频道的2个状态 请求已完成或缓存足够时为true 否则为false
         */
        final boolean[] reqSuccess = new boolean[2];

        /**
         * 2个频道的2个请求 状态
         */
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];

        // A request is sent only when the cache cannot cover the quota; otherwise that side is
        // marked done with a null result.
        if(lenImgTxtNews < reqImgTxtNewsNum)
        {
            // mImgTxtChannel persists across calls, so the default SDK id is written back whenever
            // no positive test id is set; otherwise an earlier override would stick.
            int testBdMainChannelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            if(testBdMainChannelId > 0){
                mImgTxtChannel.setSdkChannelId(String.valueOf(testBdMainChannelId));
            }else{
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }
            // The callback sorts returned items into ads and image-text, and records the result
            // even when it is empty or failed so the wait on the other side can complete.
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0, new FnRunnable<InfoStreamResult>()
            {
                @Override
                protected void call(@NonNull InfoStreamResult result)
                {
                    // Both callbacks and the video-side else branch lock `reqSuccess`, so setting
                    // one flag and reading the other happen together.
                    synchronized (reqSuccess)
                    {
                    List<NewsCardItem> newsList = result.getNewsList();
                    if (!CommonUtils.isEmpty(newsList))
                    {
                        InfoStreamNewsBean newsBean = null;
                        for (int i = 0;  i < newsList.size(); i++)
                        {
                            newsBean = (InfoStreamNewsBean) newsList.get(i);
                            if(newsBean.isAd()){
                                adList.add(newsBean);
                            }else{
                                imgTxtNewsList.add(newsBean);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(newsList));
                    reqSuccess[0] = true;
                    reqResult[0] = result;
                    if (reqSuccess[1])
                    {
                        handleGetBaseNews(from, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
                    }
                    }
                }
            });
        }
        else
        {
            // The image-text side is settled without a request here, so reqResult[0] remains null.
            reqSuccess[0] = true;
            if (reqSuccess[1])
            {
                handleGetBaseNews(from, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
            }
        }

        if (lenVideoNews < reqVideoNewsNum)
        {
            int testBdDeputyChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if(testBdDeputyChannelId > 0){
                // The same persistence rule applies as for the image-text channel: the default
                // video id is restored when no positive test id is set.
                mVideoChannel.setSdkChannelId(String.valueOf(testBdDeputyChannelId));
            }else{
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0, new FnRunnable<InfoStreamResult>()
            {
                @Override
                protected void call(@NonNull InfoStreamResult result)
                {
                    synchronized (reqSuccess)
                    {
                    List<NewsCardItem> newsList = result.getNewsList();
                    if (!CommonUtils.isEmpty(newsList))
                    {
                        InfoStreamNewsBean newsBean = null;
                        for (int i = 0;  i < newsList.size(); i++)
                        {
                            newsBean = (InfoStreamNewsBean) newsList.get(i);
                            if(newsBean.isAd()){
                                adList.add(newsBean);
                            }else{
                                videoNewsList.add(newsBean);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(newsList));
                    reqSuccess[1] = true;
                    reqResult[1] = result;
                    if (reqSuccess[0])
                    {
                        handleGetBaseNews(from, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
                    }
                    }
                }
            });
        }
        else
        {
            // Locked because the image-text loader callback may be running at the same moment.
            synchronized (reqSuccess)
            {
                reqSuccess[1] = true;
                if (reqSuccess[0])
                {
                    handleGetBaseNews(from, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList, adList, reqResult, callback);
                }
            }
        }
    }


}
