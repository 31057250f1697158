/*
 * Builds one mixed page of image-text and video news for a multi-channel feed from two SDK-loaded
 * channels, with one cache for each content kind and one for ads that the SDK delivers.
 * getBaseNews splits the page size by a weight, requests only the channels whose cache is short,
 * and waits until both sides report through a shared flag pair. handleGetBaseNews then merges the
 * fresh items into the caches and builds the mixed list. When the larger channel's request failed,
 * it instead tries other data sources on a background thread. The caches persist across calls, so
 * items left unused feed later pages.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.BaiduNativeLoader;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuChannel;
import vendor.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import vendor.sdk.news.feed.core.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.infostream.newscard.model.Result;
import tibl.d.d.d.d.infostream.stats.BehaviorAnalysisManager;

/**
 * 百度CPU - 图文/视频混排帮助类
 */
public class BaiduMixedHelper {
    static final String TAG = "BaiduMixedHelper";

    private Context mContext;
    private String mPosId;
    private JjApiMixedHelper mJjApiMixedHelper;
    private DataSourcePortContext mSourceApi;
    private MultiChannel multiChannel;
    /**
     * Both channel beans are built once and reused for every request; getBaseNews rewrites their
     * SDK channel id before each load.
     */
    private ChannelBean mImgTxtChannel; // 图文 ChannelBean
    private ChannelBean mVideoChannel;  // 视频 ChannelBean

    /** 图文数据列表 */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    /** 视频数据列表 */
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();

    /** 由百度SDK返回的广告数据列表 */
    private List<NewsCardItem> mAdList = new ArrayList<>();
    /**
     * Bound to the main looper, so the fallback path hands its result to the callback on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * multiChannel must have a first channel, because the video bean copies its only-video flag.
     * Apart from the SDK channel id and that flag, the two beans are identical and report under
     * the multi-channel's id and name.
     */
    public BaiduMixedHelper(Context context, MultiChannel multiChannel, String posId, DataSourcePortContext sourceApi, JjApiMixedHelper jjApiMixedHelper){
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
     * 百度SDK返回InfoStreamResult结果的请求状态描述
     */
    private String getReqStatus(InfoStreamResult result){
        // A null slot means that side was never requested, because its cache already held enough
        // items.
        if(result == null){
            return "未请求";
        }

        return result.getResult() == Result.Success ? "成功" : "失败";
    }

    /**
     * Runs after both sides are marked done, either on the thread of the second loader callback or
     * directly inside getBaseNews. synchronized keeps overlapping pages from interleaving their
     * cache edits. As getBaseNews passes them, realTimeNewsBeanList holds the fresh image-text
     * items and realTimeImgTxtBeanList the fresh video items.
     */
    private synchronized void handleGetBaseNews(String refreshType, int lenImgTxtNews, int lenVideoNews, List<InfoStreamNewsBean> realTimeNewsBeanList,
                                                List<InfoStreamNewsBean> realTimeImgTxtBeanList, ArrayList<NewsCardItem> realTimeAdList, InfoStreamResult[] reqResult, FnRunnable<InfoStreamResult> runnable){
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(realTimeNewsBeanList), getReqStatus(reqResult[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(realTimeImgTxtBeanList), getReqStatus(reqResult[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(realTimeAdList));

        // 将实时拉取的文章添加到对应缓存列表
        CommonUtils.addAll(mImgTxtNewsList, realTimeNewsBeanList);
        // The caches are filled before any branching, so fresh items stay cached for the next page
        // even when the fallback path is taken.
        CommonUtils.addAll(mVideoNewsList, realTimeImgTxtBeanList);
        CommonUtils.addAll(mAdList, realTimeAdList);

        List<NewsCardItem> curDataList = null;
        InfoStreamResult curResult = null;
        int curLenMax = 0;
        // The side with the larger target decides whether to fall back, and a tie goes to
        // image-text. With targets of 7 image-text and 3 video, only the image-text cache and
        // reqResult[0] are checked.
        if(lenImgTxtNews >= lenVideoNews){
            curDataList = mImgTxtNewsList;
            curResult = reqResult[0];
            curLenMax = lenImgTxtNews;
        }else{
            curDataList = mVideoNewsList;
            curResult = reqResult[1];
            curLenMax = lenVideoNews;
        }

        // 由SDK请求失败，按权重切换数据源请求
        if(CommonUtils.getListSize(curDataList) < curLenMax && curResult != null && curResult.getResult() != Result.Success){
            List<ChannelBean> channels = multiChannel.getNextDataSourceByWeight(true);
            // With no alternative source left, the caller gets an Exception result tagged with the
            // image-text channel.
            if (CommonUtils.isEmpty(channels)) {
                InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
                infoStreamResult.setChannel(mImgTxtChannel);
                FnRunnable.invoke(runnable, infoStreamResult);
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + String.valueOf(multiChannel));
                    InfoStreamResult allNewsResult = null;
                    int count = 0;
                    boolean result;
                    // Tries sources in weight order and stops at the first one that succeeds with
                    // a non-empty list. If every source fails, the last attempt's result is the
                    // one delivered. The final argument is 3 on the first attempt and 4 on later
                    // ones.
                    do {
                        ChannelBean channel = null;
                        channel = channels.get(count);
                        //拉取新闻
                        allNewsResult = mSourceApi.getAllNews(mContext, mPosId, channel, refreshType, 0, count == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "handleGetBaseNews " + refreshType + " allNews " + allNewsResult);
                        //记录对应子渠道的数量
                        multiChannel.recordChildChannelCount(mContext, channel);
                        // True means nothing usable came back, which keeps the loop going.
                        result = allNewsResult.getResult() != Result.Success || CommonUtils.isEmpty(allNewsResult.getNewsList());
                        DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + result);
                    } while (++count < channels.size() && result);
                    final InfoStreamResult infoReqResult = allNewsResult;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cached ads are spliced in only when the result succeeded, is
                            // non-empty and names its channel. The ads used are removed from
                            // mAdList so none is shown twice.
                            if (infoReqResult != null && !CommonUtils.isEmpty(infoReqResult.getNewsList()) && infoReqResult.getResult() == Result.Success && infoReqResult.getChannel() != null) {
                                //将列表中的广告插到新闻中
                                List<NewsCardItem> adDatas = DataProcessHelper.addAdCardItems(infoReqResult.getNewsList(), infoReqResult.getChannel(), mAdList);
                                CommonUtils.removeAll(mAdList, adDatas);
                                DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                            }
                            FnRunnable.invoke(runnable, infoReqResult);
                        }
                    });
                }
            }).start();
            return;
        }

        List<NewsCardItem> mixedCachList = new ArrayList<>();
        // 图文列表取出数量(不能超过请求数量)
        int lenImgTxtNewsTemp = Math.min(CommonUtils.getListSize(mImgTxtNewsList), lenImgTxtNews);
        int lenVideoNewsTemp = Math.min(CommonUtils.getListSize(mVideoNewsList), lenVideoNews);

        // 图文列表从前面开始取数据
        for(int i=0; i<lenImgTxtNewsTemp; i++){
            // Removing from the front consumes the oldest cached items first. The real-time flag
            // records whether the item arrived in this call's fresh batch rather than from an
            // earlier cache.
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
            newsBean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
            newsBean.setMixedRealTimeReq(CommonUtils.contains(realTimeNewsBeanList, newsBean));
            mixedCachList.add(newsBean);
        }

        // 视频列表则随机位置插入
        for(int i=0; i<lenVideoNewsTemp; i++){
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mVideoNewsList.remove(0);
            newsBean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
            newsBean.setMixedRealTimeReq(CommonUtils.contains(realTimeImgTxtBeanList, newsBean));

            // 随机位置插入
            int randomIdx = CommonUtils.random(0, mixedCachList.size()-1);
            mixedCachList.add(randomIdx, newsBean);
        }

        // 注入JjApi数据
        mJjApiMixedHelper.addJjApiNews(mixedCachList);

        // 将列表中的广告插到新闻中
        List<NewsCardItem> adDatas = DataProcessHelper.addAdCardItems(mixedCachList, multiChannel.getFirstChannel(), mAdList);
        CommonUtils.removeAll(mAdList, adDatas);

        InfoStreamResult mixedResult = new InfoStreamResult(Result.Success, mixedCachList);
        mixedResult.setChannel(mImgTxtChannel);

        FnRunnable.invoke(runnable, mixedResult);
    }

    /**
     * 获取基础频道新闻流
     * @param refreshType       刷新类型
     * @param runnable          回调
     */
    public void getBaseNews(String refreshType, int useSceneFlag, final FnRunnable<InfoStreamResult> runnable){
        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");

        // The weight is the image-text share of the page. The configured weight (2.0f is the parse
        // fallback) is adjusted by behavior analysis, then clamped to [0.2, 0.9]; for example,
        // 0.95 becomes 0.9 and 0.1 becomes 0.2.
        final float defRate = multiChannel.getBaiduMixedDefRate();
        float weight = CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2.0f);
        weight = BehaviorAnalysisManager.getInstance().getWight(multiChannel.getName(), defRate, weight);
        // 限定权重范围：最小为0.2且最大为0.9
        weight = Math.max(Math.min(weight, 0.9f), 0.2f);
        // 范围：[0, 1]
        weight = Math.min(1.0f, Math.max(weight, 0.0f));

        // 一次获取的内容数量
        int mixedOpNews = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        // 混排内容最大保留数量
        int mixedLenMax = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();

        // 比例数量
        int lenImgTxtNews = (int) (weight >= 0.5f ? Math.floor(mixedLenMax *  weight) : Math.ceil(mixedLenMax * weight));
        int lenVideoNews = mixedLenMax - lenImgTxtNews;

        int lenImgTxtShouldReq = lenImgTxtNews;
        int lenVideoShouldReq = lenVideoNews;

        int lenImgTxt = CommonUtils.getListSize(mImgTxtNewsList);
        int lenVideo = CommonUtils.getListSize(mVideoNewsList);
        int lenAd = CommonUtils.getListSize(mAdList);

        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", lenImgTxtNews, lenVideoNews, weight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxt, lenVideo, lenAd);
        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]",
                lenImgTxtNews, lenImgTxt, lenVideoNews, lenVideo, lenAd, mixedOpNews, weight);

        // 实时获取广告列表
        final ArrayList<NewsCardItem> realTimeAdList = new ArrayList<>();
        // 实时获取内容数据列表
        final List<InfoStreamNewsBean> realTimeImgTxtBeanList = new ArrayList<>();
        final List<InfoStreamNewsBean> realTimeNewsBeanList = new ArrayList<>();

        // 标志图文 & 视频接口是否已经回调
        final boolean[] isReqCalled = new boolean[]{false, false};
        // 标志图文 & 视频接口返回码
        final InfoStreamResult[] reqResult = new InfoStreamResult[2];

        if(lenImgTxt < lenImgTxtShouldReq){ // 针对图文
            // A positive test channel id overrides the default image SDK channel. Otherwise the
            // default is written back, which clears an override left on the reused bean by an
            // earlier call.
            int videoId = PrireRaStream.getInstance().getTestBdMainChannelId();
            if(videoId > 0){
                mImgTxtChannel.setSdkChannelId(String.valueOf(videoId));
            }else{
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult reqData) {
                    // Ad items go to the shared ad list and the rest to realTimeImgTxtBeanList.
                    // Every item is cast to InfoStreamNewsBean.
                    List<NewsCardItem> cpuDataList = reqData.getNewsList();
                    if(!CommonUtils.isEmpty(cpuDataList)){
                        for(int i=0; i< cpuDataList.size(); i++){
                            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cpuDataList.get(i);
                            if(newsBean.isAd()){
                                realTimeAdList.add(newsBean);
                            }else{
                                realTimeImgTxtBeanList.add(newsBean);
                            }
                        }
                    }

                    // 状态回调
                    DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(cpuDataList));
                    boolean bothCalled;
                    synchronized (isReqCalled) {
                        isReqCalled[0] = true;
                        reqResult[0] = reqData;
                        bothCalled = isReqCalled[1];
                    }
                    if(bothCalled){ // 二个频道均已回调
                        handleGetBaseNews(refreshType, lenImgTxtNews, lenVideoNews, realTimeImgTxtBeanList, realTimeNewsBeanList, realTimeAdList, reqResult, runnable);
                    }
                }
            });
        }else{
            // The cache already covers the target, so this side is marked done without a request.
            // If both sides skip, the merge runs before getBaseNews returns.
            boolean bothCalled;
            synchronized (isReqCalled) {
                isReqCalled[0] = true;
                bothCalled = isReqCalled[1];
            }
            if(bothCalled){ // 二个频道均已回调
                handleGetBaseNews(refreshType, lenImgTxtNews, lenVideoNews, realTimeImgTxtBeanList, realTimeNewsBeanList, realTimeAdList, reqResult, runnable);
            }
        }

        // Mirrors the image-text side, using slot 1, the deputy test channel id and the default
        // video SDK channel; non-ad items go to realTimeNewsBeanList.
        if(lenVideo < lenVideoShouldReq) { // 针对视频
            int videoId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if (videoId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(videoId));
            } else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult reqData) {
                    List<NewsCardItem> cpuDataList = reqData.getNewsList();
                    if (!CommonUtils.isEmpty(cpuDataList)) {
                        for (int i = 0; i < cpuDataList.size(); i++) {
                            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cpuDataList.get(i);
                            if (newsBean.isAd()) {
                                realTimeAdList.add(newsBean);
                            } else {
                                realTimeNewsBeanList.add(newsBean);
                            }
                        }
                    }

                    // 状态回调
                    DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(cpuDataList));
                    boolean bothCalled;
                    synchronized (isReqCalled) {
                        isReqCalled[1] = true;
                        reqResult[1] = reqData;
                        bothCalled = isReqCalled[0];
                    }
                    if (bothCalled) { // 二个频道均已回调
                        handleGetBaseNews(refreshType, lenImgTxtNews, lenVideoNews, realTimeImgTxtBeanList, realTimeNewsBeanList, realTimeAdList, reqResult, runnable);
                    }
                }
            });
        }else{
            boolean bothCalled;
            synchronized (isReqCalled) {
                isReqCalled[1] = true;
                bothCalled = isReqCalled[0];
            }
            if(bothCalled){ // 二个频道均已回调
                handleGetBaseNews(refreshType, lenImgTxtNews, lenVideoNews, realTimeImgTxtBeanList, realTimeNewsBeanList, realTimeAdList, reqResult, runnable);
            }
        }
    }
}
