/*
 * Builds one page of mixed feed content from two Baidu native channels, one for image-text and one
 * for video, plus the ads those channels return. getBaseNews turns a behaviour-derived weight into
 * a count for each type and requests live content only for a type whose cache is short. It uses
 * the shared reqStatus and reqResult arrays so that handleGetBaseNews runs once, after both sides
 * have reported. handleGetBaseNews merges fresh items into the three instance caches. It then
 * either falls back to the multi-channel's weighted data sources on a background thread, or takes
 * items off the cache fronts, scatters videos randomly among image-text items, and adds aggregator
 * news and ads. Results reach the caller through the FnRunnable; the fallback result is posted to
 * the main looper first.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.BaiduNativeLoader;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuChannel;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.Result;
import gg.gg.gg.lflw.gg.a.infostream.stats.BehaviorAnalysisManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度混排
 */
public class BaiduMixedHelper {
    static final String TAG = "BaiduMixedHelper";

    /**
     * Context handed to the Baidu loader and, in the fallback path, to the data source's
     * getAllNews.
     */
    private Context mContext;
    /**
     * Position id set on both Baidu channels and passed to getAllNews in the fallback.
     */
    private String mPosId;
    //图文频道
    private ChannelBean mImgTxtChannel;
    //视频频道
    private ChannelBean mVideoChannel;
    //数据源
    private DataSourcePortContext mSourceApi;
    //图文新闻缓存数据源
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    //视频新闻缓存数据源
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    //广告缓存数据源
    private List<NewsCardItem> mAdList = new ArrayList<>();
    //聚合助手
    private JjApiMixedHelper mJjApiMixedHelper;

    /**
     * Bound to the main looper so the fallback result, produced on a worker thread, gets its ads
     * and reaches the callback on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Supplies the name and rates for the mix weight, the first channel used for ad insertion, and
     * the weighted fallback channel list.
     */
    private MultiChannel multiChannel;

    /**
     * Both channel descriptors are built once here and share the multi-channel's id, name and
     * posId. They differ in SDK channel id and, for video, in the onlyVideo flag copied from the
     * first child channel.
     */
    public BaiduMixedHelper(Context context, MultiChannel multiChannel, String posId
            , DataSourcePortContext sourceApi, JjApiMixedHelper jjApiMixedHelper){
        this.mContext = context;
        this.mPosId = posId;
        this.mSourceApi = sourceApi;
        this.mJjApiMixedHelper = jjApiMixedHelper;
        this.multiChannel = multiChannel;

        ChannelBean imgTxtChannelBean = new ChannelBean();
        imgTxtChannelBean.setId(multiChannel.getId());
        imgTxtChannelBean.setName(multiChannel.getName());
        // This default SDK channel id is reassigned before each live request in getBaseNews, where
        // a positive test channel id overrides it.
        imgTxtChannelBean.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
        imgTxtChannelBean.setAccessCp(34);
        imgTxtChannelBean.setPositionId(posId);
        imgTxtChannelBean.setAccessType(1);
        imgTxtChannelBean.setBaiduMixed(1);
        this.mImgTxtChannel = imgTxtChannelBean;

        ChannelBean videoChannelBean = new ChannelBean();
        videoChannelBean.setId(multiChannel.getId());
        videoChannelBean.setName(multiChannel.getName());
        videoChannelBean.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
        videoChannelBean.setAccessCp(34);
        videoChannelBean.setPositionId(posId);
        videoChannelBean.setAccessType(1);
        videoChannelBean.setBaiduMixed(1);
        videoChannelBean.setOnlyVideo(multiChannel.getFirstChannel().isOnlyVideo());
        this.mVideoChannel = videoChannelBean;
    }

    /**
     * 获取混排基础新闻(图文、视频、广告)
     */
    public void getBaseNews(final String type, int useScene, final FnRunnable<InfoStreamResult> runnable){

        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");

        // Bounds for the image-text share of a page; video gets the remainder.
        final float MIXED_MIN_RATE = 0.2f;//最小的混合比例
        final float MIXED_MAX_RATE = 0.9f;//最大的混合比例

        //获取短期混排比例
        float weight = BehaviorAnalysisManager.getInstance().getWight(multiChannel.getName()
                ,multiChannel.getBaiduMixedDefRate(), CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(),2f));
        // Clamps to the range 0.2 to 0.9; the next line then also keeps the weight within 0 to 1.
        weight = Math.max(weight,MIXED_MIN_RATE);
        weight = Math.min(weight,MIXED_MAX_RATE);
        weight = Math.min(1.0f, Math.max(weight, 0f));
        //请求一页要求的新闻数量
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        // Only pageNewsSize drives the split; pageSize appears only in the log line below.
        int pageNewsSize = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();

        //计算图文、视频数量
        final int reqImgTxtNewsNum = weight >= 0.5f? (int) Math.floor((double) (pageNewsSize * weight)) : (int) Math.ceil((double) (pageNewsSize * weight));
        final int reqVideoNewsNum = pageNewsSize - reqImgTxtNewsNum;

        // Cache sizes before this call; a live request is made for a type only when its cache
        // holds fewer items than the requested count.
        final int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);
        final int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);
        final int lenAd = CommonUtils.getListSize(mAdList);

        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, weight);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);

        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]",
                reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, pageSize, weight);

        // Collects this round's live items, with ads from either channel in one list; the news
        // lists later mark which items came from a live request.
        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();

        // Index 0 tracks image-text and index 1 video. reqStatus is also the lock: each callback
        // sets its flag under it, and whichever finishes second calls handleGetBaseNews, so it
        // runs once per call. A null reqResult entry means that side was served from cache.
        final boolean reqStatus[] = new boolean[2];
        final InfoStreamResult reqResult [] = new InfoStreamResult[2];

        //缓存的数据不足, 实时获取一次新闻
        if(lenImgTxtNews < reqImgTxtNewsNum){
            final int testMainChannelId;
            // A positive test main channel id replaces the image SDK channel id for this request;
            // otherwise the default is restored, because the channel object is reused across
            // calls.
            if((testMainChannelId = PrireRaStream.getInstance().getTestBdMainChannelId()) > 0){
                mImgTxtChannel.setSdkChannelId(String.valueOf(testMainChannelId));
            }else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0
                    , new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    // Items are cast to InfoStreamNewsBean and split by isAd into the shared ad
                    // list or this side's news list.
                    List<NewsCardItem> list = result.getNewsList();
                    if(!CommonUtils.isEmpty(list)){
                        for(int i=0;i<list.size();i++){
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) list.get(i);
                            if(bean.isAd()){
                                adList.add(bean);
                            }else {
                                imgTxtNewsList.add(bean);
                            }
                        }
                    }

                    DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(list));

                    synchronized (reqStatus) {
                        reqStatus[0] = true;
                        reqResult[0] = result;

                        if(reqStatus[1]){
                            handleGetBaseNews(type, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList
                                    , videoNewsList, adList, reqResult, runnable);
                        }
                    }
                }
            });
        }else {
            // Cache is sufficient. This runs before the video section, so reqStatus[1] is still
            // false here, and the video branch below triggers handleGetBaseNews.
            reqStatus[0] = true;
            if(reqStatus[1]){
                handleGetBaseNews(type, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList
                        , videoNewsList, adList, reqResult, runnable);
            }
        }

        if(lenVideoNews < reqVideoNewsNum){
            final int testBdDeputyChannelId;
            // Same override rule as the image channel, using the test deputy channel id.
            if((testBdDeputyChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId()) > 0){
                mVideoChannel.setSdkChannelId(String.valueOf(testBdDeputyChannelId));
            }else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0
                    , new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    List<NewsCardItem> list = result.getNewsList();
                    if(!CommonUtils.isEmpty(list)){
                        for(int i=0;i<list.size();i++){
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) list.get(i);
                            if(bean.isAd()){
                                adList.add(bean);
                            }else {
                                videoNewsList.add(bean);
                            }
                        }
                    }

                    DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(list));

                    synchronized (reqStatus) {
                        reqStatus[1] = true;
                        reqResult[1] = result;
                        if(reqStatus[0]){
                            handleGetBaseNews(type, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList
                                    , videoNewsList, adList, reqResult, runnable);
                        }
                    }
                }
            });
        }else {
            // Video cache is sufficient; if the image side has already finished, including the
            // cached case, handleGetBaseNews runs here with a null video result.
            synchronized (reqStatus) {
                reqStatus[1] = true;
                if(reqStatus[0]){
                    handleGetBaseNews(type, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList
                            , videoNewsList, adList, reqResult, runnable);
                }
            }
        }
    }

    /**
     * Turns one side's live result into a log label: not requested when null, otherwise success or
     * failure according to its Result.
     */
    private String getReqStatus(InfoStreamResult reqResult){
        if(reqResult == null){
            return "未请求";
        }
        return reqResult.getResult() == Result.Success? "成功" : "失败";
    }

    /**
     * 处理获取混排新闻数据
     */
    private synchronized void handleGetBaseNews(String type, int reqImgTxtNewsNum, int reqVideoNewsNum
            , List<InfoStreamNewsBean> imgTxtNewsList, List<InfoStreamNewsBean> videoNewsList
            , ArrayList<NewsCardItem> adList, InfoStreamResult reqResult[], FnRunnable<InfoStreamResult> runnable){
        DebugLogUtil.d(TAG, "handleGetBaseNews");

        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(imgTxtNewsList), getReqStatus(reqResult[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]", CommonUtils.getListSize(videoNewsList), getReqStatus(reqResult[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(adList));

        // Fresh items are appended to the end of the caches, so older cached items are consumed
        // first below.
        CommonUtils.addAll(mImgTxtNewsList, imgTxtNewsList);
        CommonUtils.addAll(mVideoNewsList, videoNewsList);
        CommonUtils.addAll(mAdList, adList);

        List<NewsCardItem> highProportionList;
        int highProportionReqNum;
        InfoStreamResult highProportionReqResult;

        //判断是否需要实时拉取数据
        if(reqImgTxtNewsNum >= reqVideoNewsNum){
            // The type with the larger requested count decides whether to fall back; a tie picks
            // image-text.
            highProportionList = mImgTxtNewsList;
            highProportionReqNum = reqImgTxtNewsNum;
            highProportionReqResult = reqResult[0];
        }else {
            highProportionList = mVideoNewsList;
            highProportionReqNum = reqVideoNewsNum;
            highProportionReqResult = reqResult[1];
        }

        // Falls back only when that type's cache is still short and its live request was made and
        // did not succeed. A successful but short response goes on to mixing with fewer items.
        if(CommonUtils.getListSize(highProportionList) < highProportionReqNum
                && highProportionReqResult != null && highProportionReqResult.getResult() != Result.Success) {

            //实时拉取新闻
            final List<ChannelBean> channelBeans = multiChannel.getNextDataSourceByWeight(true);
            // No fallback channel is available, so an Exception result tagged with the image-text
            // channel is reported and the method stops.
            if(CommonUtils.isEmpty(channelBeans)){
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                result.setChannel(mImgTxtChannel);
                FnRunnable.invoke(runnable, result);
                return;
            }
            // getAllNews runs on a new thread; the cache additions made above stay for later
            // calls.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);

                    InfoStreamResult allNews = null;
                    // Tries channels in the returned order and stops at the first successful,
                    // non-empty result; if every attempt fails, allNews holds the last channel's
                    // response. The first call passes 3 and later calls pass 4.
                    for (int i = 0; i < channelBeans.size(); i++) {
                        ChannelBean ch = channelBeans.get(i);
                        allNews = mSourceApi.getAllNews(mContext, mPosId, ch, type, 0, i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "handleGetBaseNews " + type + " allNews " + allNews);
                        // Every attempted child channel is recorded, including ones that return
                        // nothing.
                        multiChannel.recordChildChannelCount(mContext, ch);
                        boolean resultNothing = allNews.getResult() != Result.Success || CommonUtils.isEmpty(allNews.getNewsList());
                        DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }

                    //用Handler把结果抛到主线程
                    final InfoStreamResult infoReqResult = allNews;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 插入广告
                            if (infoReqResult != null && !CommonUtils.isEmpty(infoReqResult.getNewsList()) && (infoReqResult.getResult() == Result.Success) && infoReqResult.getChannel() != null) {
                                // Ads are inserted only into a successful, non-empty result with a
                                // channel set. The ads consumed are removed from mAdList so they
                                // are not placed again.
                                List<NewsCardItem> hasUsedList = DataProcessHelper.addAdCardItems(infoReqResult.getNewsList(), infoReqResult.getChannel(), mAdList);
                                CommonUtils.removeAll(mAdList, hasUsedList);
                                DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                            }
                            // Invoked even when every channel failed, passing the last response as
                            // it is.
                            FnRunnable.invoke(runnable, infoReqResult);
                        }
                    });
                }
            }).start();

            // The fallback replaces mixing for this call; the image-text and video caches are left
            // untouched.
            return;
        }

        //混排规则:
        //1. 依次取出图文频道的新闻放到新的一个list中
        //2. 再把视频频道的新闻随机插入到该list中

        ArrayList<NewsCardItem> finaResult = new ArrayList<>();

        //取出图文
        int lenImgTxtNews = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNewsNum);
        // Takes at most the requested count of each type; if a cache is short, the page simply has
        // fewer items of that type.
        int lenVideoNews = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNewsNum);

        for(int i=0;i<lenImgTxtNews;i++){
            // Removing from index 0 consumes the cache in arrival order, and leftovers stay cached
            // for the next page. The real-time flag marks items that came from this round's live
            // request rather than from an earlier cache.
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
            bean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
            bean.setMixedRealTimeReq(CommonUtils.contains(imgTxtNewsList, bean));
            finaResult.add(bean);
        }

        //取出视频
        for(int i=0;i<lenVideoNews;i++){
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mVideoNewsList.remove(0);
            bean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
            bean.setMixedRealTimeReq(CommonUtils.contains(videoNewsList, bean));

            //随机把视频插入到一个位置中
            int index = CommonUtils.random(0, finaResult.size() - 1);
            // Each video goes at a random index between 0 and the current list size minus one, so
            // videos are scattered among image-text items and earlier-inserted videos.
            finaResult.add(index, bean);
        }

        //插入聚合助手数据
        mJjApiMixedHelper.addJjApiNews(finaResult);

        //插入其他广告
        List<NewsCardItem> hasUsedList = DataProcessHelper.addAdCardItems(finaResult, multiChannel.getFirstChannel(), mAdList);
        // Ads placed on this page come out of the shared ad cache; unused ads carry over to later
        // pages.
        CommonUtils.removeAll(mAdList, hasUsedList);

        // The mixed page is reported as Success and tagged with the image-text channel, the same
        // channel used in the empty-fallback error.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Success, finaResult);
        infoStreamResult.setChannel(mImgTxtChannel);
        FnRunnable.invoke(runnable, infoStreamResult);
    }
}
