/*
 * Keeps a pool of news items fetched from API channels and splices them into a content list. The
 * insert positions come from the MultiChannel and count only non-ad items. reqMoreIfNeed refills
 * the pool on a background thread when it holds fewer than ten items, and it appends the fetched
 * items on the UI thread. addJjApiNews takes items from the front of the pool and puts any unused
 * ones back. Both methods return early in app-market audit mode or when the multi-channel has no
 * Jj API channel. Both flags are read once, in the constructor.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.thread.UiThreadUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.newscard.model.Result;

/**
 * API新闻混排：将缓存的API频道数据按配置的位置插入原内容
 */
public class JjApiMixedHelper {
    private static String TAG = "ApiMixedHelper";
    private final MultiChannel mMultiChannel;
    private final DataSourcePortContext mApiDataSource;

    /**
     * Items are appended at the end by reqMoreIfNeed, taken from index 0 by addJjApiNews, and put
     * back at index 0 when left unused.
     */
    private List<NewsCardItem> mContentCache = new ArrayList<>();// API缓存池
    private final boolean mHasJiApiChannel;
    private final boolean mIsAppMarketAuditMode;

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        mMultiChannel = multiChannel;
        mApiDataSource = apiDataSource;
        mHasJiApiChannel = multiChannel.hasJiApiChannel();
        // Read once, so a later config change does not affect this helper.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * 将缓存区的API数据插入原content
     */

    public synchronized void addJjApiNews(List<NewsCardItem> content) {
        // Each entry is a 1-based position among the non-ad items of content; the API item goes
        // right after that item.
        List<Integer> jjApiNewsIndex = mMultiChannel.getJjApiNewsIndex();
        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", 插入位置：" + jjApiNewsIndex + ", mHasJiApiChannel:" + mHasJiApiChannel);
        if(mIsAppMarketAuditMode){
            // 应用市场审核模式不处理
            return;
        }
        // Content is left unchanged when any of these inputs is empty.
        if (!mHasJiApiChannel || CommonUtils.isEmpty(jjApiNewsIndex) || CommonUtils.isEmpty(content) || CommonUtils.isEmpty(mContentCache)) {
            return;
        }

        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < content.size(); i++) {
                // Every item is cast to InfoStreamNewsBean, so any other NewsCardItem type throws
                // ClassCastException.
                InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) content.get(i);
                DebugLogUtil.d(TAG, "混排前：" + (i + 1) + ", " + (newsCardItem.isAd() ?
                        "[广告]"
                        : ("[资讯], " + newsCardItem.getTitle())));
            }
        }

        // 1. 将全部非广告新闻取出
        ArrayList<NewsCardItem> noAdNewsList = new ArrayList<>(); // 原内容
        // Anchors are taken from non-ad items only, so ads already in content do not shift the
        // configured positions.
        for (int i = 0; i < content.size(); i++) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) content.get(i);
            if (!infoStreamNewsBean.isAd()) {
                noAdNewsList.add(infoStreamNewsBean);
            }
        }
        // 2. 确定最小的插入新闻个数
        int loopCount = Math.min(jjApiNewsIndex.size(), mContentCache.size());
        // The batch size is the smallest of the three sizes: 3 positions, 5 cached and 2 non-ad
        // items give 2.
        loopCount = Math.min(loopCount, noAdNewsList.size());
        DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + noAdNewsList.size() + ", 插入个数: " + loopCount);
        ArrayList<InfoStreamNewsBean> resultApiData = new ArrayList<>();// 已混排数据

        // 3. 拿出对应数量的api缓存池数据
        for (int i = 0; i < loopCount; i++) {
            // Removing from index 0 takes the oldest cached items first.
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) mContentCache.remove(0);
            // 广告排在后面，非广告排在前面
            if (infoStreamNewsBean.isAd()) {
                resultApiData.add(infoStreamNewsBean);
            }else{
                resultApiData.add(0, infoStreamNewsBean);
            }
        }

        // 4. 插入新闻
        for (int i = 0; i < jjApiNewsIndex.size(); i++) {
            Integer index = jjApiNewsIndex.get(i);
            // Positions outside 1 to the non-ad count are skipped. With 4 non-ad items, positions
            // 0 and 5 are ignored and position 2 anchors on the second one.
            if (index <= 0 || index > noAdNewsList.size() || resultApiData.size() <= 0) {
                continue;
            }
            NewsCardItem anchorData = noAdNewsList.get(index - 1);// 获取本次锚点对象
            // 用锚点对象，在原始新闻数据中的位置+1，确定实际插入位置
            int destIndex = content.indexOf(anchorData) + 1;
            InfoStreamNewsBean indexData = resultApiData.remove(0);// 需要插入的数据
            DebugLogUtil.d(TAG, "addApiContent index:" + index + ", destIndex:" + destIndex);
            content.add(destIndex, indexData);// 插入新闻
        }
        // 未插入的数据放回缓存池
        mContentCache.addAll(0, resultApiData);

        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < content.size(); i++) {
                InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) content.get(i);
                DebugLogUtil.d(TAG, "混排后：" + (i + 1) + ", " + (newsCardItem.isAd() ?
                        "[广告]"
                        : ("[资讯], " + newsCardItem.getTitle())));
            }
        }
    }

    public void reqMoreIfNeed(final Context aContext) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());
        if(mIsAppMarketAuditMode){
            return;
        }
        if (!mHasJiApiChannel || CommonUtils.isEmpty(mMultiChannel.getJjApiNewsIndex())) {
            return;
        }
        // Each call below this size starts its own thread, so repeated calls before a result
        // arrives can fetch several batches.
        int reqThreshold = 10; // 最低触发阈值
        if (mContentCache.size() < reqThreshold) {
            // The channel list is fetched on the calling thread before the worker starts.
            final List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();
            // 发送请求
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < channels.size(); i++) {
                        ChannelBean channel = channels.get(i);
                        // Channels that are not API channels are passed over without a request.
                        if (channel.isAccessTypeApi()) {// 只在api频道获取数据
                            // 请求更多频道数据
                            DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + channel.getId());
                            // This is a blocking fetch on the worker thread. It uses the position
                            // id as the scene, an empty refresh reason, style 1 and isPreload 5,
                            // and it may also trigger version re-requests.
                            final InfoStreamResult result = mApiDataSource.getAllNews(aContext, mMultiChannel.getPositionId(), channel, "", 1, 5);
                            mMultiChannel.recordChildChannelCount(aContext, channel);
                            // A result counts as an error unless its status is Success and its
                            // news list is non-empty.
                            final boolean error = !(result.getResult() == Result.Success
                                    && !CommonUtils.isEmpty(result.getNewsList()));
                            DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + channel.getId() + "， " + result);
                            // On the first successful channel, its items are posted to the UI
                            // thread and the loop stops, so later channels are not requested.
                            if(!error){
                                // 执行更新数据缓存
                                UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mContentCache.addAll(result.getNewsList());// 执行缓存api数据
                                        DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + mContentCache.size());
                                    }
                                });
                                // 退出循环
                                break;
                            }
                        }
                    }
                }
            }).start();
        }


    }
}
