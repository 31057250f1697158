/*
 * Keeps a cache of items fetched from the API-type child channels of one multi-channel and splices
 * them into the main news list at configured positions. reqMoreIfNeed tops up the cache on a new
 * thread: it tries child channels in the order getNextDataSourceByWeight returns and stops at the
 * first successful, non-empty result, which is appended to the cache on the UI thread.
 * addJjApiNews takes cached items, inserts each one after the N-th non-ad item of the list, with N
 * taken from getJjApiNewsIndex, and puts unused items back at the front of the cache. Both paths
 * do nothing in app market audit mode or when the channel has no such source.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.thread.UiThreadUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.newscard.model.Result;

/**
 * 功能描述：管理一个聚合频道下的新闻内容（处理其他源混排逻辑）
 */
public class JjApiMixedHelper {
    private static String TAG = "ApiMixedHelper";
    private final MultiChannel mMultiChannel; // 聚合频道
    private final DataSourcePortContext mApiDataSource;
    /** 缓存的内容 */
    private List<NewsCardItem> mContentCache = new ArrayList<>();
    /** 是否包含聚合频道 */
    private final boolean mHasJiApiChannel;
    /** 是否APP市场审查模式 */
    private final boolean mIsAppMarketAuditMode;

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        mMultiChannel = multiChannel;
        mApiDataSource = apiDataSource;

        mHasJiApiChannel = multiChannel.hasJiApiChannel();
        // Both flags are read once here, so a config change after construction does not affect
        // this helper.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse()
                .getData().isAppMarketAuditMode();
    }

    /**
     * 聚合频道内容插入
     *
     * @param cpsNewsList 原返回内容，缓存内容会插入其中
     */
    public synchronized void addJjApiNews(List<NewsCardItem> cpsNewsList) {
        final List<Integer> jjApiNewsIndex = mMultiChannel.getJjApiNewsIndex();  // 插入的位置
        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", 插入位置：" + jjApiNewsIndex
                + ", mHasJiApiChannel:" + mHasJiApiChannel);
        // If any of these checks hits, the call returns and leaves the list unchanged.
        if (mIsAppMarketAuditMode
                || !mHasJiApiChannel
                || CommonUtils.isEmpty(jjApiNewsIndex)
                || CommonUtils.isEmpty(cpsNewsList)
                || CommonUtils.isEmpty(mContentCache)) {
            return;
        }

        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < cpsNewsList.size(); i++) {
                // The cast assumes every item is an InfoStreamNewsBean; any other NewsCardItem
                // type throws ClassCastException.
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cpsNewsList.get(i);
                DebugLogUtil.d(TAG, "混排前：" + (i + 1) +
                        ", " + (newsBean.isAd() ? "[广告]" : "[资讯], " + newsBean.getTitle()));
            }
        }

        // 遍历原返回内容集合， 找到可以添加位置的
        List<InfoStreamNewsBean> contents = new ArrayList<>(); // 资讯列表
        // Only non-ad items serve as anchors. Values in jjApiNewsIndex are 1-based counts of these
        // anchors, not raw list indexes.
        for (int i = 0; i < cpsNewsList.size(); i++) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cpsNewsList.get(i);
            if (!newsBean.isAd()) {
                contents.add(newsBean);
            }
        }

        // Takes at most one item per position, per cached item and per anchor; for example, 3
        // positions, 5 cached items and 2 anchors give 2.
        final int size = Math.min(Math.min(jjApiNewsIndex.size(), mContentCache.size()), contents.size());
        DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + contents.size() + ", 插入个数: " + size);

        final List<InfoStreamNewsBean> insertNews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Non-ads are pushed to the front, ads to the back. For example, cache [A non-ad, B
            // ad, C non-ad] becomes [C, A, B]: non-ads in reverse cache order, then ads in cache
            // order.
            InfoStreamNewsBean content = (InfoStreamNewsBean) mContentCache.remove(0);
            if (content.isAd()) {
                insertNews.add(content);
            } else {
                // 非广告内容插到列表头部
                insertNews.add(0, content);
            }
        }

        for (int i = 0; i < jjApiNewsIndex.size(); i++) { // 注入位置
            final int index = jjApiNewsIndex.get(i);

            // Positions outside 1..contents.size() are skipped and use no item. destIndex is
            // looked up in the live list, so earlier insertions are already counted. For example,
            // with positions [2,4] and list [n1, ad, n2, n3, n4], the first item goes in at index
            // 3; n4 has then moved to index 5, so the second goes in at 6.
            if (index > 0 && index <= contents.size() && insertNews.size() > 0) {
                // 找到待插入资讯Bean在原数据列表中位置， +1就是下一个元素，放我们插入的地方
                int destIndex = cpsNewsList.indexOf(contents.get(index - 1)) + 1;
                InfoStreamNewsBean newsBean = insertNews.remove(0);
                DebugLogUtil.d(TAG, "addApiContent index:" + index + ", destIndex:" + destIndex);
                cpsNewsList.add(destIndex, newsBean);
            }
        }
        // 未插入的数据放回缓存池
        mContentCache.addAll(0, insertNews);

        if (DebugLogUtil.isLogcatEnable()) {

            for (int i = 0; i < cpsNewsList.size(); i++) {
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cpsNewsList.get(i);
                DebugLogUtil.d(TAG, "混排后：" + (i + 1) +
                        ", " + (newsBean.isAd() ? "[广告]" : "[资讯], " + newsBean.getTitle()));
            }
        }
    }

    /**
     * 检查，并尝试发起请求 - 获取其他API源内容
     */
    public void reqMoreIfNeed(final Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());
        // Nothing is requested once the cache holds 10 or more items.
        if (mIsAppMarketAuditMode
                || !mHasJiApiChannel
                || CommonUtils.isEmpty(mMultiChannel.getJjApiNewsIndex())
                || mContentCache.size() >= 10) { // 缓存不足10条时才请求
            return;
        }
        // The channel list is taken on the caller's thread, and channels that are not API-type are
        // skipped in the loop.
        List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i=0;i<channels.size();i++){
                    final ChannelBean channel = channels.get(i);
                    if (channel.isAccessTypeApi()) {
                        DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + channel.getId());
                        // Asks for items 1 to 5 with an empty scene through DataSourcePortContext,
                        // so the version checks there may also trigger channel or config
                        // refetches. recordChildChannelCount runs for every channel tried,
                        // whatever the outcome.
                        final InfoStreamResult result = mApiDataSource.getAllNews(context, mMultiChannel.getPositionId(),
                                channel, "", 1, 5);
                        mMultiChannel.recordChildChannelCount(context, channel);
                        final int status =
                                (result.getResult() == Result.Success && !CommonUtils.isEmpty(result.getNewsList()))
                                        ? 0 : 1;
                        DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + channel.getId() + "， " + result);
                        // Status 0 means Success with a non-empty list, and it ends the loop. If
                        // every channel fails, the cache stays as it was.
                        if(status ==0){
                            UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mContentCache.addAll(result.getNewsList());
                                    DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + mContentCache.size());
                                }
                            });
                            return ;
                        }
                    }

                }
            }
        }).start();
    }

}
