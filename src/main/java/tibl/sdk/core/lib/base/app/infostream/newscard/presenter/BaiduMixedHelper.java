/*
 * Builds one mixed Baidu feed page from two separately requested channels, image-text and video,
 * plus the ads that come back inside their responses. getBaseNews splits the page between the two
 * sides by a behavior weight, requests only a side whose cache is short, and routes both
 * completions through a shared flag array so that handleGetBaseNews runs when the second side
 * finishes. handleGetBaseNews adds the fresh items to the caches kept in the fields, then either
 * takes the required counts out of them, or, when the larger side is short and its request failed,
 * tries the parent channel's other data sources on a worker thread and reports back on the main
 * thread. Items and ads not handed out stay cached for the next call.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.BaiduNativeLoader;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuChannel;
import tibl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.app.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.a.infostream.newscard.model.Result;
import tibl.sdk.lib.core.base.app.infostream.stats.BehaviorAnalysisManager;

/**
 * 百度信息流混排
 * 两个独立的频道：1.图文频道；2.视频频道；均通过getNative请求
 */
public class BaiduMixedHelper {
    static final String TAG = "BaiduMixedHelper";

    private Context mContext;
    private MultiChannel multiChannel;  //复合频道配置类，父频道多个子频道
    private DataSourcePortContext mSourceApi;   //数据源

    /**
     * Both channel beans are built once in the constructor and reused; getBaseNews rewrites their
     * SDK channel id before every request.
     */
    private ChannelBean mImgTxtChannel; //图文频道信息，用来请求数据
    private ChannelBean mVideoChannel;  //视频频道信息，用来请求数据
    /**
     * Caches of items fetched but not yet handed out: handleGetBaseNews appends each new batch and
     * removes only what it places in a page, so surplus carries over to later pages.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    /**
     * Ads that arrived in either channel's response, kept apart from content until
     * DataProcessHelper.addAdCardItems places them into a page.
     */
    private List<NewsCardItem> mAdList = new ArrayList<>();

    private String mPosId;
    private JjApiMixedHelper mJjApiMixedHelper;
    /**
     * Bound to the main looper so the fallback result from the worker thread in handleGetBaseNews
     * is delivered on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public BaiduMixedHelper(Context context, MultiChannel multiChannel, String posId, DataSourcePortContext sourceApi, JjApiMixedHelper jjApiMixedHelper) {
        mContext = context;
        mPosId = posId;
        mSourceApi = sourceApi;
        mJjApiMixedHelper = jjApiMixedHelper;
        /*百度混排的父频道设置*/
        this.multiChannel = multiChannel;
        /*图文频道设置*/
        ChannelBean channelBean = new ChannelBean();
        // The two beans share the parent's id, name and position id and differ in SDK channel id;
        // the video bean also copies the only-video flag from the parent's first child channel.
        channelBean.setId(multiChannel.getId());
        channelBean.setName(multiChannel.getName());
        channelBean.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
        channelBean.setAccessCp(34);
        channelBean.setPositionId(posId);
        channelBean.setAccessType(1);
        channelBean.setBaiduMixed(1);
        mImgTxtChannel = channelBean;
        /*视频频道设置*/
        ChannelBean channelBeanVideo = new ChannelBean();
        channelBeanVideo.setId(multiChannel.getId());
        channelBeanVideo.setName(multiChannel.getName());
        channelBeanVideo.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
        channelBeanVideo.setAccessCp(34);
        channelBeanVideo.setPositionId(posId);
        channelBeanVideo.setAccessType(1);
        channelBeanVideo.setBaiduMixed(1);
        channelBeanVideo.setOnlyVideo(multiChannel.getFirstChannel().isOnlyVideo());
        mVideoChannel = channelBeanVideo;
    }

    /**
     * Text for the debug log; a null slot means that side was served from cache and never
     * requested.
     */
    private String getReqStatus(InfoStreamResult tmpResult) {
        if (tmpResult == null) {
            return "未请求";
        }
        if (tmpResult.getResult() == Result.Success) {
            return "成功";
        }
        return "失败";
    }

    /**
     * 处理百度图文和视频数据请求的回调，合并缓存后按数量取出数据并插入广告
     * @param refreshType   刷新类型
     * @param reqImgTxtNewsNum  要获取图文数据条数
     * @param reqVideoNewsNum   要获取视频数据条数
     * @param newImgTxtNews 新请求到的图文数据
     * @param newVideoNews  新请求到的视频数据
     * @param newAdNews     新请求到的广告数据
     * @param reqResult     图文和视频的请求结果
     * @param runnable    数据处理完成后的回调
     */
    private synchronized void handleGetBaseNews(final String refreshType, final int reqImgTxtNewsNum, final int reqVideoNewsNum,
                                                List<InfoStreamNewsBean> newImgTxtNews, List<InfoStreamNewsBean> newVideoNews,
                                                ArrayList<NewsCardItem> newAdNews, InfoStreamResult[] reqResult, FnRunnable<InfoStreamResult> runnable) {
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(newImgTxtNews), getReqStatus(reqResult[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(newVideoNews), getReqStatus(reqResult[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(newAdNews));

        /*添加到未消耗完的队列中*/
        CommonUtils.addAll(this.mImgTxtNewsList, newImgTxtNews);
        CommonUtils.addAll(this.mVideoNewsList, newVideoNews);
        CommonUtils.addAll(this.mAdList, newAdNews);

        //以需求数量较多的一方为准
        List<NewsCardItem> targetList;
        InfoStreamResult targetResult;
        int targetNum;
        // The side asking for more items decides whether the page can be served, with ties going
        // to image-text; requesting 7 image-text and 3 video makes the image-text cache and result
        // the target.
        if (reqImgTxtNewsNum >= reqVideoNewsNum) {
            //优先以图文为准
            targetList = this.mImgTxtNewsList;
            targetResult = reqResult[0];
            targetNum = reqImgTxtNewsNum;
        } else {
            targetList = this.mVideoNewsList;
            targetResult = reqResult[1];
            targetNum = reqVideoNewsNum;
        }
        //数据足够，或者没有失败的请求，直接从缓存中取数据
        if (CommonUtils.getListSize(targetList) >= targetNum || targetResult == null || targetResult.getResult() == Result.Success) {
            //最终的数据
            ArrayList<NewsCardItem> validNewsList = new ArrayList<>();
            // Each side takes at most what was asked for; with 5 image-text items cached and 7
            // requested, only 5 are taken and the page is not padded from the other side.
            int lenImgTxtNews = Math.min(CommonUtils.getListSize(this.mImgTxtNewsList), reqImgTxtNewsNum);//剩余图文或者需求的图文数量
            int lenVideoNews = Math.min(CommonUtils.getListSize(this.mVideoNewsList), reqVideoNewsNum);//剩余视频或者需求的视频数量

            //依次取图文数据
            for (int i = 0; i < lenImgTxtNews; i++) {
                // Removing index 0 hands out the oldest item first; the cast holds because the
                // caches are filled only from InfoStreamNewsBean lists.
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) this.mImgTxtNewsList.remove(0);
                newsBean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
                //mixedRealTimeReq：代表该数据来自于本次请求
                newsBean.setMixedRealTimeReq(CommonUtils.contains(newImgTxtNews, newsBean));
                validNewsList.add(newsBean);  //直接插入
            }

            //依次取视频数据
            for (int i = 0; i < lenVideoNews; i++) {
                // Video items are inserted at positions from CommonUtils.random rather than
                // appended, so they end up scattered among the image-text items.
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) this.mVideoNewsList.remove(0);
                newsBean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
                newsBean.setMixedRealTimeReq(CommonUtils.contains(newVideoNews, newsBean));
                //视频随机插入到已有数据中
                validNewsList.add(CommonUtils.random(0, validNewsList.size() - 1), newsBean);
            }

            /*插入聚合API的新闻*/
            mJjApiMixedHelper.addJjApiNews(validNewsList);

            //插入广告，并从广告缓存中移除已插入的广告
            List<NewsCardItem> addedAdNews = DataProcessHelper.addAdCardItems(validNewsList, multiChannel.getFirstChannel(), mAdList);
            CommonUtils.removeAll(mAdList, addedAdNews);

            // The page is tagged with the image-text channel even when it also holds video items.
            InfoStreamResult validResult = new InfoStreamResult(Result.Success, validNewsList);
            validResult.setChannel(this.mImgTxtChannel);

            //请求完成之后执行回调
            FnRunnable.invoke(runnable, validResult);
            return;
        }

        /*数据不足且请求失败，按权重依次请求其他数据源*/
        final List<ChannelBean> channelBeans = multiChannel.getNextDataSourceByWeight(true);
        //没有可用的数据源，则直接通知失败
        if (CommonUtils.isEmpty(channelBeans)) {
            // No other source is left, so the caller gets an Exception result with no list while
            // the caches keep what they already hold.
            InfoStreamResult failResult = new InfoStreamResult(Result.Exception, null);
            failResult.setChannel(mImgTxtChannel);
            FnRunnable.invoke(runnable, failResult); //刷新结束
            return;
        }

        //按照顺序请求数据源
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getAllNews is called synchronously here, so the fallback sources are tried one
                // at a time away from the main thread.
                InfoStreamResult infoReqResult = null;
                DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);
                //依次请求，直到获取到数据为止
                for (int i = 0; i < channelBeans.size(); i++) {
                    ChannelBean channel = channelBeans.get(i);
                    int action = i == 0 ? 3 : 4;
                    infoReqResult = mSourceApi.getAllNews(mContext, mPosId, channel, refreshType, 0, action);
                    DebugLogUtil.d(TAG, "handleGetBaseNews " + refreshType + " allNews " + infoReqResult);

                    // Every attempted source is counted, including those that return nothing.
                    multiChannel.recordChildChannelCount(mContext, channel);
                    // The loop stops at the first source that succeeds with a non-empty list; if
                    // all of them fail, infoReqResult keeps the last source's result and that is
                    // what the caller receives.
                    boolean resultNothing = infoReqResult.getResult() != Result.Success || CommonUtils.isEmpty(infoReqResult.getNewsList());
                    DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                    if (!resultNothing) {
                        break;
                    }
                }
                final InfoStreamResult finalInfoReqResult = infoReqResult;
                // Ad insertion reads and trims mAdList on the main thread, and the ads are placed
                // using the fallback result's own channel, skipped when that channel is null.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalInfoReqResult != null
                                && !CommonUtils.isEmpty(finalInfoReqResult.getNewsList())
                                && finalInfoReqResult.getResult() == Result.Success) {
                            if (finalInfoReqResult.getChannel() != null) {
                                List<NewsCardItem> addedAdNews = DataProcessHelper.addAdCardItems(finalInfoReqResult.getNewsList(), finalInfoReqResult.getChannel(), mAdList);
                                CommonUtils.removeAll(mAdList, addedAdNews);
                                DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                            }
                        }
                        // The callback fires for failed or empty fallback results too, so the
                        // caller always learns that the refresh ended.
                        FnRunnable.invoke(runnable, finalInfoReqResult);
                    }
                });
            }
        }).start();
    }

    /**
     * 根据权重获取图文和视频的混排数据
     * @param refreshType   刷新类型
     * @param pageSize  请求数据条数
     * @param runnable  数据处理完成后的回调
     */
    public void getBaseNews(final String refreshType, final int pageSize, final FnRunnable<InfoStreamResult> runnable) {
        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");
        //根据行为分析得到图文的权重，并限制在0.2到0.9之间
        float weight = Math.min(1.0f, Math.max(Math.min(Math.max(BehaviorAnalysisManager.getInstance().getWight(multiChannel.getName(), multiChannel.getBaiduMixedDefRate(), CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2.0f)),0.2f),0.9f), 0.0f));

        int refreshNumber = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();

        int totalNewsNum = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();

        /*按照权重计算图文和视频各自需要的数量*/
        int reqImgTxtNewsNum = (int) (weight >= 0.5f ? Math.floor(totalNewsNum * weight) : Math.ceil(totalNewsNum * weight));
        int reqVideoNewsNum = totalNewsNum - reqImgTxtNewsNum;

        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);
        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, weight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);
        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]",
                reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, refreshNumber, weight);

        //分别得到图文和视频数据的列表
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();
        final ArrayList<NewsCardItem> adNewsList = new ArrayList<>();
        // reqStatus marks each side as done and also serves as the lock; reqResult holds each
        // side's raw result and stays null for a side served from cache.
        final boolean[] reqStatus = new boolean[2];
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];

        //缓存图文的数量小于计算后的需要的数量
        if (lenImgTxtNews < reqImgTxtNewsNum) {    //图文缓存不足，需要补充
            //测试用的百度频道ID
            int imgTestBdChannelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            // A positive test channel id replaces the image channel; otherwise the default is set
            // again, because the bean is reused across calls and may still hold an earlier test
            // id.
            if (imgTestBdChannelId > 0) {
                mImgTxtChannel.setSdkChannelId(String.valueOf(imgTestBdChannelId));
            } else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }

            // Ads in the response are split into the shared ad list and the rest are kept as
            // image-text items before this side is marked done.
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult args) {
                    List<NewsCardItem> newsCardItemList = args.getNewsList();
                    if (!CommonUtils.isEmpty(newsCardItemList)) {
                        //从请求到的数据里面分出广告和图文数据
                        for (int i = 0; i < newsCardItemList.size(); i++) {
                            NewsCardItem item = newsCardItemList.get(i);
                            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
                            if (newsBean.isAd()) {
                                adNewsList.add(newsBean);
                            } else {
                                imgTxtNewsList.add(newsBean);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(newsCardItemList));
                    /*请求完成*/
                    synchronized (reqStatus) {
                        // Whichever side sets its flag second finds the other flag already true
                        // and triggers the merge, so handleGetBaseNews waits for both sides.
                        reqStatus[0] = true;
                        reqResult[0] = args;
                        if (reqStatus[1]) {
                            //图文和视频都完成后再处理
                            handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                                    adNewsList, reqResult, runnable);
                        }
                    }
                }
            });
        } else {
            // The cache already covers the request, so this side counts as done at once, with no
            // request and a null result.
            reqStatus[0] = true;
            if (reqStatus[1]) {
                //图文和视频都完成后再处理
                handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                        adNewsList, reqResult, runnable);
            }
        }

        //以下同理
        if (lenVideoNews < reqVideoNewsNum) {      //视频缓存不足，需要补充
            //测试用的百度频道ID
            int videoTestBdChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            // Same test-id override as the image side, using the deputy channel id and falling
            // back to the video default.
            if (videoTestBdChannelId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(videoTestBdChannelId));
            } else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult args) {
                    List<NewsCardItem> newsCardItemList = args.getNewsList();
                    if (!CommonUtils.isEmpty(newsCardItemList)) {
                        for (int i = 0; i < newsCardItemList.size(); i++) {
                            NewsCardItem item = newsCardItemList.get(i);
                            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
                            if (newsBean.isAd()) {
                                adNewsList.add(newsBean);
                            } else {
                                videoNewsList.add(newsBean);
                            }
                        }
                    }
                    DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(newsCardItemList));
                    synchronized (reqStatus) {
                        reqStatus[1] = true;
                        reqResult[1] = args;
                        if (reqStatus[0]) {
                            handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                                    adNewsList, reqResult, runnable);
                        }
                    }
                }
            });
        } else {
            synchronized (reqStatus) {
                // When the video cache suffices and the image-text side has already finished, the
                // merge runs here on the calling thread.
                reqStatus[1] = true;
                if (reqStatus[0]) {
                    handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                            adNewsList, reqResult, runnable);
                }
            }
        }
    }
}
