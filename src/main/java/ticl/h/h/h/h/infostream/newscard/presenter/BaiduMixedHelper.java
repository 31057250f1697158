/*
 * Builds one mixed page of Baidu image-text and video news for a multi-channel tab. getBaseNews
 * turns a behaviour weight into a count for each kind and asks BaiduNativeLoader for a kind only
 * when its cache is short. It collects each reply's ads and articles into per-call lists, and
 * whichever reply or skipped request comes last calls handleGetBaseNews. That method merges the
 * new items into the instance caches. It drains up to the requested counts into a list with videos
 * at random positions, adds JjApi items and cached ads, and passes one result to the callback. If
 * the larger share is still short after a failed request, it instead loads the tab's other data
 * sources on a background thread.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.BaiduNativeLoader;
import ticl.h.h.h.h.infostream.baiducpu.CpuChannel;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.newscard.model.Result;
import ticl.h.h.h.h.infostream.stats.BehaviorAnalysisManager;

public class BaiduMixedHelper {
    static final String TAG = "BaiduMixedHelper";

    private Context mContext;
    private String mPosId;
    private DataSourcePortContext mSourceApi;
    private JjApiMixedHelper mJjApiMixedHelper;

    /**
     * Per-kind caches that persist across getBaseNews calls. Items not drained by one call stay
     * queued for the next. Ads collected from either channel are spent by addAdCardItems and
     * removed once they are inserted.
     */
    private List<NewsCardItem> mImgTxtNewsList = new ArrayList<>();
    private List<NewsCardItem> mVideoNewsList = new ArrayList<>();
    private List<NewsCardItem> mAdList = new ArrayList<>();

    /**
     * Virtual channels built by the constructor. mImgTxtChannel is also attached to the Exception
     * and mixed Success results that handleGetBaseNews produces; the fallback result keeps its own
     * channel.
     */
    private ChannelBean mImgTxtChannel;
    private ChannelBean mVideoChannel;
    private MultiChannel multiChannel;

    /**
     * Bound to the main looper, so the fallback thread delivers its result and touches mAdList on
     * the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public BaiduMixedHelper(Context context, MultiChannel multiChannel, String posId, DataSourcePortContext sourceApi,
                            JjApiMixedHelper jjApiMixedHelper) {
        mContext = context;
        mPosId = posId;
        mSourceApi = sourceApi;
        mJjApiMixedHelper = jjApiMixedHelper;
        this.multiChannel = multiChannel;
        //构造虚拟图文频道
        mImgTxtChannel = new ChannelBean();
        // Both virtual channels share the tab's id, name and position id and differ in SDK channel
        // id, so results carry the tab identity whichever kind they come from. The SDK id set here
        // is only a default, because getBaseNews rewrites it before each request.
        mImgTxtChannel.setId(multiChannel.getId());
        mImgTxtChannel.setName(multiChannel.getName());
        mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
        mImgTxtChannel.setAccessCp(34);
        mImgTxtChannel.setPositionId(posId);
        mImgTxtChannel.setAccessType(1);
        mImgTxtChannel.setBaiduMixed(1);
        //构造虚拟视频频道
        mVideoChannel = new ChannelBean();
        mVideoChannel.setId(multiChannel.getId());
        mVideoChannel.setName(multiChannel.getName());
        mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
        mVideoChannel.setAccessCp(34);
        mVideoChannel.setPositionId(posId);
        mVideoChannel.setAccessType(1);
        mVideoChannel.setBaiduMixed(1);
        //若是纯视频频道，构造纯视频频道
        mVideoChannel.setOnlyVideo(multiChannel.getFirstChannel().isOnlyVideo());
    }

    /**
     * Turns a slot of reqResult into a log label: null means that kind was served from cache and
     * never requested; otherwise the label shows success or failure.
     */
    private String getReqStatus(InfoStreamResult result) {
        String status;
        if (result == null) {
            status = "未请求";
        } else if (result.getResult() == Result.Success) {
            status = "成功";
        } else {
            status = "失败";
        }
        return status;
    }

    /**
     * Runs after both kinds of a getBaseNews call are done, on whatever thread finished last. It
     * is synchronized on this helper so that concurrent runs do not interleave their changes to
     * the shared caches. reqResult[0] and reqResult[1] hold the image-text and video replies, or
     * null where no request was sent.
     */
    private synchronized void handleGetBaseNews(final String refreshType, final int reqImgTxtNewsNum, final int reqVideoNewsNum,
                                                List<InfoStreamNewsBean> newImgTxtNewsList, List<InfoStreamNewsBean> newVideoNewsList,
                                                ArrayList<NewsCardItem> newAdList,
                                                InfoStreamResult[] reqResult, final FnRunnable<InfoStreamResult> runnable) {
        DebugLogUtil.d(TAG, "handleGetBaseNews");
        DebugLogUtil.consoleLog("[混排]图文频道->缓存内容数[%d]", CommonUtils.getListSize(mImgTxtNewsList));
        DebugLogUtil.consoleLog("[混排]图文频道->新增内容数[%d], 实时请求结果[%s]",
                CommonUtils.getListSize(newImgTxtNewsList), getReqStatus(reqResult[0]));
        DebugLogUtil.consoleLog("[混排]视频频道->缓存内容数[%d]", CommonUtils.getListSize(mVideoNewsList));
        DebugLogUtil.consoleLog("[混排]视频频道->新增内容数[%d], 实时请求结果[%s]",
                CommonUtils.getListSize(newVideoNewsList), getReqStatus(reqResult[1]));
        DebugLogUtil.consoleLog("[混排]自带广告->缓存内容数[%d]", CommonUtils.getListSize(mAdList));
        DebugLogUtil.consoleLog("[混排]自带广告->新增内容数[%d]", CommonUtils.getListSize(newAdList));

        // Fresh items are appended behind what is already cached, so older cached items are served
        // first.
        CommonUtils.addAll(mImgTxtNewsList, newImgTxtNewsList);
        CommonUtils.addAll(mVideoNewsList, newVideoNewsList);
        CommonUtils.addAll(mAdList, newAdList);

        int maxReqCount;
        List<NewsCardItem> maxReqList;
        InfoStreamResult maxResult;
        // The kind with the larger requested share decides whether to fall back, and a tie picks
        // image-text. Example: with 6 image-text and 4 video requested, the image-text cache and
        // reqResult[0] are checked.
        if (reqImgTxtNewsNum >= reqVideoNewsNum) {
            maxReqCount = reqImgTxtNewsNum;
            maxReqList = mImgTxtNewsList;
            maxResult = reqResult[0];
        } else {
            maxReqCount = reqVideoNewsNum;
            maxReqList = mVideoNewsList;
            maxResult = reqResult[1];
        }
        //若缓存不足(至少一个权重短缺)，且其中有一个状态是失败的，则优先返回
        if ((CommonUtils.getListSize(maxReqList) < maxReqCount) && (maxResult != null && maxResult.getResult() != Result.Success)) {
            //获取其余频道列表
            final List<ChannelBean> channelBeans = multiChannel.getNextDataSourceByWeight(true);

            // The fallback runs only when the larger share's cache is still short and its request
            // actually ran and failed. A null result, meaning the cache was already enough, never
            // triggers it. If there is no other data source, the callback gets an Exception result
            // tagged with the image-text channel.
            if (CommonUtils.isEmpty(channelBeans)) {
                InfoStreamResult finalResult = new InfoStreamResult(Result.Exception, null);
                finalResult.setChannel(mImgTxtChannel);
                FnRunnable.invoke(runnable, finalResult);
                return;
            }

            // getAllNews hands back its result directly rather than through a callback, so the
            // loop runs off the caller's thread. It tries sources in the order given and stops at
            // the first that succeeds with a non-empty list. The last attempt's result is reported
            // even if it failed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "handleGetBaseNews get channels = " + multiChannel);
                    InfoStreamResult infoStreamResult = null;
                    //遍历频道列表，请求数据
                    for (int i = 0; i < channelBeans.size(); i++) {
                        ChannelBean subChannel = channelBeans.get(i);

                        // The final argument is 3 for the first source and 4 for later ones. Each
                        // attempt is recorded on multiChannel whether or not it returned news.
                        infoStreamResult = mSourceApi.getAllNews(mContext, mPosId, subChannel, refreshType, 0, i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "handleGetBaseNews " + refreshType + " allNews " + infoStreamResult);
                        multiChannel.recordChildChannelCount(mContext, subChannel);
                        boolean resultNothing = infoStreamResult.getResult() != Result.Success || CommonUtils.isEmpty(infoStreamResult.getNewsList());
                        DebugLogUtil.d(TAG, "handleGetBaseNews resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }
                    // Copied into a final local so that the posted Runnable can read the last
                    // attempt's result.
                    final InfoStreamResult infoReqResult = infoStreamResult;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cached ads are inserted only into a usable fallback result, using
                            // the fallback's channel, and the ads placed are dropped from the
                            // cache. On this path the cached image-text and video items are left
                            // for the next call.
                            if (infoReqResult != null && !CommonUtils.isEmpty(infoReqResult.getNewsList())
                                    && infoReqResult.getResult() == Result.Success
                                    && infoReqResult.getChannel() != null) {
                                List<NewsCardItem> newsBeans = DataProcessHelper.addAdCardItems(infoReqResult.getNewsList(),
                                        infoReqResult.getChannel(), mAdList);
                                CommonUtils.removeAll(mAdList, newsBeans);
                                DebugLogUtil.d(TAG, "handleGetBaseNews 插完广告:%d", CommonUtils.getListSize(mAdList));
                            }
                            FnRunnable.invoke(runnable, infoReqResult);
                        }
                    });
                }
            }).start();

            // Returns without building a mixed list; the callback fires later on the main thread.
            return;
        }

        ArrayList<NewsCardItem> mixedList = new ArrayList<>();
        // Counts are capped by what is cached, so a short cache yields a shorter page rather than
        // an error. Example: 6 image-text wanted and 4 cached means 4 are taken.
        int imgTxtNum = Math.min(CommonUtils.getListSize(mImgTxtNewsList), reqImgTxtNewsNum);//待处理的图文新闻数量
        int videoNum = Math.min(CommonUtils.getListSize(mVideoNewsList), reqVideoNewsNum);//待处理的视频新闻数量

        // Image-text items are taken in order from the head of the cache. Each is flagged with its
        // kind and with whether it arrived in this call's fresh reply rather than in an earlier
        // call.
        for (int i = 0; i < imgTxtNum; i++) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mImgTxtNewsList.remove(0);
            bean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_IMG_TXT);
            bean.setMixedRealTimeReq(CommonUtils.contains(newImgTxtNewsList, bean));
            mixedList.add(bean);
        }
        // Each video is inserted at a random index drawn from 0 to the current size minus one, so
        // videos are scattered among the image-text items instead of appended after them.
        for (int i = 0; i < videoNum; i++) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mVideoNewsList.remove(0);
            bean.setMixedType(InfoStreamNewsBean.MIXED_TYPE_VIDEO);
            bean.setMixedRealTimeReq(CommonUtils.contains(newVideoNewsList, bean));
            int size = mixedList.size();
            int randomPos = CommonUtils.random(0, size - 1);
            mixedList.add(randomPos, bean);
        }

        //添加JjApi的内容
        mJjApiMixedHelper.addJjApiNews(mixedList);

        //给处理完的列表插入广告
        List<NewsCardItem> newsBeans = DataProcessHelper.addAdCardItems(mixedList, multiChannel.getFirstChannel(), mAdList);
        // Ads placed into this page are removed from the cache so that a later page does not reuse
        // them; unused ads stay for the next call.
        CommonUtils.removeAll(mAdList, newsBeans);

        // The mixed result is reported as Success even when the list is empty, and it is tagged
        // with the image-text virtual channel.
        InfoStreamResult finalResult = new InfoStreamResult(Result.Success, mixedList);
        finalResult.setChannel(mImgTxtChannel);
        FnRunnable.invoke(runnable, finalResult);
    }

    public void getBaseNews(final String refreshType, final int pageSize, final FnRunnable<InfoStreamResult> runnable) {

        DebugLogUtil.consoleLog("\n\n------------分割线-----------\n\n");
        DebugLogUtil.consoleLog("[混排]开始请求内容...");

        String title = multiChannel.getName();
        // The behaviour weight is the image-text share of the page. The tab config supplies the
        // default weight, which is 2 when it cannot be parsed, and the minimum passed to getWight.
        final float defWeight = CommonUtils.parseFloat(multiChannel.getBaiduMixedWeight(), 2f);
        final float minWeight = multiChannel.getBaiduMixedDefRate();
        float w = BehaviorAnalysisManager.getInstance().getWight(title, minWeight, defWeight);

        //保证图文视频的权重不要采用极值
        w = Math.min(0.9f, w);
        //保证图文视频的权重不要太小
        w = Math.max(0.2f, w);
        //保证图文视频权重不为负数，或者超过100%
        w = Math.min(1f, w);
        w = Math.max(0f, w);
        // At this point w lies between 0.2 and 0.9, so each kind keeps part of the page.
        int backgroundRefreshNumber = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        int allMixedNum = InfoStreamManager.getInstance().getConfigResponse().getData().getMixedListContent();//配置的混排内容总数
        // Rounding pulls the split toward even: at w of 0.5 or more image-text rounds down, below
        // 0.5 it rounds up, and video takes the rest. Example: a total of 10 with w 0.65 gives
        // floor(6.5)=6 image-text and 4 video, while w 0.25 gives ceil(2.5)=3 image-text and 7
        // video.
        int reqImgTxtNewsNum = (int) ((w >= 0.5f) ? Math.floor(allMixedNum * w) : Math.ceil(allMixedNum * w)); //需要的图文新闻数量
        int reqVideoNewsNum = allMixedNum - reqImgTxtNewsNum;//需要的视频新闻数量
        int lenImgTxtNews = CommonUtils.getListSize(mImgTxtNewsList);//读取缓存的图文数量
        int lenVideoNews = CommonUtils.getListSize(mVideoNewsList);//读取缓存的视频数量
        int lenAd = CommonUtils.getListSize(mAdList);//广告缓存数量

        DebugLogUtil.consoleLog("[混排]图文[%d]:视频[%d]=%.2f", reqImgTxtNewsNum, reqVideoNewsNum, w);
        DebugLogUtil.consoleLog("[混排]图文\\视频\\广告缓存数【%d, %d, %d】", lenImgTxtNews, lenVideoNews, lenAd);

        DebugLogUtil.d(TAG, "getBaseNews <START> reqImgTxtNewsNum[%d], lenImgTxtNews[%d], reqVideoNewsNum[%d], lenVideoNews[%d], lenAd[%d], pageSize[%d], weight[%.2f]",
                reqImgTxtNewsNum, lenImgTxtNews, reqVideoNewsNum, lenVideoNews, lenAd, backgroundRefreshNumber, w);

        //用于保存请求到的结果
        final ArrayList<NewsCardItem> adList = new ArrayList<>();
        // Per-call buffers filled by the loader callbacks. Ads from both channels share adList,
        // and all three buffers are passed to handleGetBaseNews as this call's fresh items.
        final List<InfoStreamNewsBean> imgTxtNewsList = new ArrayList<>();
        final List<InfoStreamNewsBean> videoNewsList = new ArrayList<>();

        // reqStatus marks each kind as done (index 0 image-text, 1 video) and also serves as the
        // lock. The completion that finds both flags set is the one that calls handleGetBaseNews.
        final boolean[] reqStatus = new boolean[2]; //保存每个频道是否已请求完成
        final InfoStreamResult[] reqResult = new InfoStreamResult[2]; //保存每个频道的请求结果
        //获取图文新闻
        if (lenImgTxtNews < reqImgTxtNewsNum) {
            // The SDK channel id is reset on every request, so a positive test channel id
            // overrides the default only while it is set.
            final int testBdMainChannelId = PrireRaStream.getInstance().getTestBdMainChannelId();
            if (testBdMainChannelId > 0) {
                mImgTxtChannel.setSdkChannelId(String.valueOf(testBdMainChannelId));
            } else {
                mImgTxtChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_IMAGE.getValue()));
            }
            BaiduNativeLoader.getInstance().getNative(mContext, mImgTxtChannel, 3, 0,
                    new FnRunnable<InfoStreamResult>() {
                        @Override
                        protected void call(@NonNull InfoStreamResult result) {
                            //保存结果
                            List<NewsCardItem> newsList = result.getNewsList();
                            if (!CommonUtils.isEmpty(newsList)) {
                                for (int i = 0; i < newsList.size(); i++) {
                                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsList.get(i);
                                    // Reply items are cast to InfoStreamNewsBean and split by
                                    // isAd. Ads go to the shared adList and articles to this
                                    // kind's buffer.
                                    if (newsBean.isAd()) {
                                        adList.add(newsBean);
                                    } else {
                                        imgTxtNewsList.add(newsBean);
                                    }
                                }
                            }
                            DebugLogUtil.consoleLog("[混排]图文频道[请求完成][%d]", CommonUtils.getListSize(newsList));

                            // The flag and result are written under the lock before the other flag
                            // is checked, so two replies arriving together cannot both miss
                            // handleGetBaseNews or both fire it.
                            synchronized (reqStatus) {
                                reqStatus[0] = true;
                                reqResult[0] = result;

                                if (reqStatus[1]) {
                                    handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                                            adList, reqResult, runnable);
                                }
                            }
                        }
                    });
        } else {
            // A full cache skips the request and leaves reqResult[0] null. The video section below
            // then sees this flag and triggers the merge.
            reqStatus[0] = true;
            if (reqStatus[1]) {
                handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                        adList, reqResult, runnable);
            }
        }

        //获取视频新闻
        if (lenVideoNews < reqVideoNewsNum) {
            final int testBdDeputyChannelId = PrireRaStream.getInstance().getTestBdDeputyChannelId();
            if (testBdDeputyChannelId > 0) {
                mVideoChannel.setSdkChannelId(String.valueOf(testBdDeputyChannelId));
            } else {
                mVideoChannel.setSdkChannelId(String.valueOf(CpuChannel.CHANNEL_VIDEO.getValue()));
            }
            // Video reply handling mirrors the image-text one, writing into videoNewsList and slot
            // 1.
            BaiduNativeLoader.getInstance().getNative(mContext, mVideoChannel, 3, 0,
                    new FnRunnable<InfoStreamResult>() {
                        @Override
                        protected void call(@NonNull InfoStreamResult result) {
                            //保存结果
                            List<NewsCardItem> newsList = result.getNewsList();
                            if (!CommonUtils.isEmpty(newsList)) {
                                for (int i = 0; i < newsList.size(); i++) {
                                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsList.get(i);
                                    if (newsBean.isAd()) {
                                        adList.add(newsBean);
                                    } else {
                                        videoNewsList.add(newsBean);
                                    }
                                }
                            }
                            DebugLogUtil.consoleLog("[混排]视频频道[请求完成][%d]", CommonUtils.getListSize(newsList));
                            synchronized (reqStatus) {
                                reqStatus[1] = true;
                                reqResult[1] = result;

                                if (reqStatus[0]) {
                                    handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                                            adList, reqResult, runnable);
                                }
                            }
                        }
                    });
        } else {
            // The flag is set under the lock even when no video request is needed, because an
            // image-text reply may be arriving on another thread at the same moment.
            synchronized (reqStatus) {
                reqStatus[1] = true;
                if (reqStatus[0]) {
                    handleGetBaseNews(refreshType, reqImgTxtNewsNum, reqVideoNewsNum, imgTxtNewsList, videoNewsList,
                            adList, reqResult, runnable);
                }
            }
        }
    }
}
