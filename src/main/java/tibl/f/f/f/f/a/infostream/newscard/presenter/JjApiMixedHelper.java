/*
 * Keeps a cache of items fetched from API-type child channels of a MultiChannel and splices them
 * into each page at the positions the channel lists. reqMoreIfNeed refills the cache on a
 * background thread and appends results on the UI thread; addJjApiNews drains it. Both do nothing
 * in app-market audit mode or when the channel reports no JJ API channel. Those two flags are read
 * once in the constructor, so later config changes are not seen.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.sdk.lib.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.feed.news.core.infostream.common.thread.UiThreadUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.newscard.model.Result;

/**
 * JJ API 混排
 */
public class JjApiMixedHelper {

    private static String TAG = "ApiMixedHelper";

    /**
     * Written by the synchronized addJjApiNews and by the UI-thread callback in reqMoreIfNeed;
     * items are taken from the front, and any left unplaced are put back at the front.
     */
    private List<NewsCardItem> mContentCache = new ArrayList<>();

    private final boolean mHasJiApiChannel;

    private final boolean mIsAppMarketAuditMode;

    private final MultiChannel mMultiChannel;

    private final DataSourcePortContext mApiDataSource;

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        mMultiChannel = multiChannel;
        mApiDataSource = apiDataSource;
        mHasJiApiChannel = mMultiChannel.hasJiApiChannel();
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * 混排
     */
    synchronized public void addJjApiNews(List<NewsCardItem> infoStreamNewsBeans) {

        // Index values are 1-based positions among non-ad items, so index 3 means after the third
        // news item of the page.
        List<Integer> index = mMultiChannel.getJjApiNewsIndex();

        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", 插入位置：" + index + ", mHasJiApiChannel:" + mHasJiApiChannel);

        if (!mIsAppMarketAuditMode
                && mHasJiApiChannel
                && !CommonUtils.isEmpty(index)
                && !CommonUtils.isEmpty(infoStreamNewsBeans)
                && !CommonUtils.isEmpty(mContentCache)) {

            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < infoStreamNewsBeans.size(); i++) {
                    InfoStreamNewsBean bean = (InfoStreamNewsBean) infoStreamNewsBeans.get(i);
                    DebugLogUtil.d(TAG, "混排前：" + (i + 1) + ", " + (bean.isAd() ? "[广告]" : ("[资讯], " + bean.getTitle())));
                }
            }

            // Every item is cast to InfoStreamNewsBean; ads are left out, so the positions count
            // news only.
            List<InfoStreamNewsBean> newsList = new ArrayList<>();

            for (int i = 0; i < infoStreamNewsBeans.size(); i++) {
                InfoStreamNewsBean bean = (InfoStreamNewsBean) infoStreamNewsBeans.get(i);
                if (!bean.isAd()) {
                    newsList.add(bean);
                }
            }

            // 这个值为缓存总数，索引数，新闻数中的最小值
            int insertNum = Math.min(Math.min(index.size(), mContentCache.size()), newsList.size());

            DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + newsList.size() + ", 插入个数: " + insertNum);

            List<InfoStreamNewsBean> insertApiNews = new ArrayList<>();

            // Ads are appended and non-ads pushed to the front, so non-ads come out in reverse
            // cache order, followed by ads in cache order. For example, cache [N1, A1, N2] becomes
            // [N2, N1, A1].
            for (int i = 0; i < insertNum; i++) {
                InfoStreamNewsBean bean = (InfoStreamNewsBean) mContentCache.remove(0);
                if (bean.isAd()) {
                    insertApiNews.add(bean);
                } else {
                    insertApiNews.add(0, bean);
                }
            }

            // Each index in range takes the next item; indexes of 0 or less, or beyond the news
            // count, are skipped. The anchor news item is found again in the live list each time,
            // so earlier insertions are already counted. For example, [Na, AD, Nb] with index 2
            // anchors on Nb at position 2 and inserts at 3.
            for (int i = 0; i < index.size(); i++) {
                int idx = index.get(i);
                if (idx > 0 && idx <= newsList.size() && insertApiNews.size() > 0) {
                    int destIndex = infoStreamNewsBeans.indexOf(newsList.get(idx - 1)) + 1;
                    InfoStreamNewsBean bean = insertApiNews.remove(0);
                    DebugLogUtil.d(TAG, "addApiContent index:" + idx + ", destIndex:" + destIndex);
                    infoStreamNewsBeans.add(destIndex, bean);
                }
            }
            // 未插入的数据放回缓存池
            mContentCache.addAll(0, insertApiNews);

            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < infoStreamNewsBeans.size(); i++) {
                    InfoStreamNewsBean bean = (InfoStreamNewsBean) infoStreamNewsBeans.get(i);
                    DebugLogUtil.d(TAG, "混排后：" + (i + 1) + ", " + (bean.isAd() ? "[广告]" : ("[资讯], " + bean.getTitle())));
                }
            }
        }
    }

    /**
     * A refill starts only when the cache holds fewer than 10 items; several calls in a row can
     * each start a thread before any result arrives.
     */
    public void reqMoreIfNeed(Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());

        if (!mIsAppMarketAuditMode
                && mHasJiApiChannel
                && !CommonUtils.isEmpty(mMultiChannel.getJjApiNewsIndex())
                && mContentCache.size() < 10) {

            // The channels are tried in the order returned, and only those with API access are
            // requested.
            final List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < channels.size(); i++) {
                        final ChannelBean bean = channels.get(i);
                        if (bean.isAccessTypeApi()) {
                            DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + bean.getId());

                            // Fetches page 1 with 5 items and an empty local. The call blocks this
                            // worker thread, and through DataSourcePortContext it may also start
                            // channel or config requests.
                            final InfoStreamResult result = mApiDataSource.getAllNews(context, mMultiChannel.getPositionId(), bean, "", 1, 5);

                            // Recorded for every request, whether or not it succeeded.
                            mMultiChannel.recordChildChannelCount(context, bean);

                            // Success needs both a Success status and a non-empty list; anything
                            // else moves on to the next channel.
                            int requestCode = result.getResult() == Result.Success && !CommonUtils.isEmpty(result.getNewsList()) ? 0 : 1;

                            DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + bean.getId() + "， " + result);

                            if (requestCode == 0) {
                                UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cache is appended on the UI thread. The break that
                                        // follows stops the loop after the first successful
                                        // channel.
                                        mContentCache.addAll(result.getNewsList());
                                        DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + mContentCache.size());
                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            }).start();
        }
    }
}
