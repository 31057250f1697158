/*
 * Mixes news fetched from API-type child channels into a news list at configured positions.
 * reqMoreIfNeed fills a cache on a background thread and appends the results on the UI thread.
 * addJjApiNews later takes items from that cache and inserts each one after the Nth non-ad item,
 * then returns any leftovers to the front of the cache. Both do nothing in app-market audit mode,
 * when the channel has no such child channel, or when no insert positions are set.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.feed.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.feed.sdk.lib.core.infostream.common.thread.UiThreadUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.model.Result;

/**
 * api与极简混排接口请求辅助类
 **/
public class JjApiMixedHelper {

    private static String TAG = "ApiMixedHelper";

    private final MultiChannel mMultiChannel;
    private final DataSourcePortContext mApiDataSource;
    private final boolean mHasJiApiChannel;
    private final boolean mIsAppMarketAuditMode;
    /**
     * Holds pending API items; reqMoreIfNeed appends to it on the UI thread and addJjApiNews
     * drains it.
     */
    private List<NewsCardItem> mContentCache = new ArrayList<>();

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        mMultiChannel = multiChannel;
        mApiDataSource = apiDataSource;
        mHasJiApiChannel = mMultiChannel.hasJiApiChannel();
        // Audit mode is read once at construction, so later config changes do not affect this
        // instance.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData()
                .isAppMarketAuditMode();
    }

    /**
     * 插入极简接口新闻数据到资讯流
     */
    public synchronized void addJjApiNews(List<NewsCardItem> newsList) {
        List<Integer> jjApiNewsIndex = mMultiChannel.getJjApiNewsIndex();
        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size()
                + ", 插入位置："  + jjApiNewsIndex
                + ", mHasJiApiChannel:" + mHasJiApiChannel);

        // Leaves newsList unchanged when any input is empty; an empty cache means nothing has
        // arrived from reqMoreIfNeed yet or all of it was used.
        if (mIsAppMarketAuditMode || !mHasJiApiChannel || CommonUtils.isEmpty(jjApiNewsIndex)
                || CommonUtils.isEmpty(newsList) || CommonUtils.isEmpty(mContentCache)) return;

        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < newsList.size(); i++) {
                // Every item must be an InfoStreamNewsBean, or the cast throws.
                InfoStreamNewsBean item = (InfoStreamNewsBean) newsList.get(i);
                DebugLogUtil.d(TAG, "混排前："  + (i + 1)
                        + ", " + (item.isAd() ? "[广告]" : "[资讯]" + ", " + item.getTitle()));
            }
        }

        ArrayList<InfoStreamNewsBean> infoStreamList = new ArrayList<>();
        // Positions count only non-ad items, so ads in newsList are skipped when locating anchors.
        for (int i = 0; i < newsList.size(); i++) {
            InfoStreamNewsBean item = (InfoStreamNewsBean) newsList.get(i);
            if (!item.isAd()) {
                infoStreamList.add(item);
            }
        }

        // Takes at most one item per position, per cached item and per news item; for example, 3
        // positions, 5 cached and 2 news items give 2.
        int mergeCount = Math.min(Math.min(jjApiNewsIndex.size(), mContentCache.size()), infoStreamList.size());
        DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + infoStreamList.size() + ", 插入个数: " + mergeCount);

        ArrayList<InfoStreamNewsBean> otherNewsList = new ArrayList<>();
        // Non-ads are pushed to the front and ads to the back, so non-ads are inserted first, in
        // reverse cache order; a cache of A, ad1, B yields B, A, ad1.
        for (int i = 0; i < mergeCount; i++) {
            InfoStreamNewsBean apiNews = (InfoStreamNewsBean) mContentCache.remove(0);
            if (apiNews.isAd()) {
                otherNewsList.add(apiNews);
            } else {
                otherNewsList.add(0, apiNews);
            }
        }

        for (int i = 0; i < jjApiNewsIndex.size(); i++) {
            int index = jjApiNewsIndex.get(i);
            // Positions are 1-based, and out-of-range positions are skipped; once the taken items
            // run out, every remaining position is skipped.
            if (index <= 0 || index > infoStreamList.size() || otherNewsList.size() <= 0) continue;

            InfoStreamNewsBean itemContent = infoStreamList.get(index - 1);
            // insert right after the matching news item
            int destIndex = newsList.indexOf(itemContent) + 1;
            InfoStreamNewsBean infoStreamNewsBean = otherNewsList.remove(0);
            DebugLogUtil.d(TAG, "addApiContent index:" + index + ", destIndex:" + destIndex);
            newsList.add(destIndex, infoStreamNewsBean);
        }
        // 未插入的数据放回缓存池
        mContentCache.addAll(0, otherNewsList);

        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < newsList.size(); i++) {
                InfoStreamNewsBean item = (InfoStreamNewsBean) newsList.get(i);
                DebugLogUtil.d(TAG, "混排后："  + (i + 1)
                        + ", " + (item.isAd() ? "[广告]" : "[资讯]" + ", " + item.getTitle()));
            }
        }
    }

    public void reqMoreIfNeed(final Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());
        // Skips fetching when the cache already holds 10 or more items.
        if (mIsAppMarketAuditMode || !mHasJiApiChannel
                || CommonUtils.isEmpty(mMultiChannel.getJjApiNewsIndex())
                || mContentCache.size() >= 10) {
            return;
        }

        // Only API-type channels from the weighted pick are requested, in list order.
        final List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < channels.size(); i++) {
                    ChannelBean childChannelBean = channels.get(i);
                    if (childChannelBean.isAccessTypeApi() == false) {
                        continue;
                    }

                    DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + childChannelBean.getId());
                    // The request blocks this background thread, and through DataSourcePortContext
                    // it may also trigger channel or config re-requests.
                    final InfoStreamResult result = mApiDataSource.getAllNews(context,
                            mMultiChannel.getPositionId(), childChannelBean, "", 1, 5);

                    // The child channel's count is recorded whether or not the request succeeded.
                    mMultiChannel.recordChildChannelCount(context, childChannelBean);

                    boolean ret = result.getResult() != Result.Success
                            || CommonUtils.isEmpty(result.getNewsList());

                    DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + childChannelBean.getId() + "， " + result);

                    if (ret) {
                        continue;
                    }

                    // The cache is appended on the UI thread, and the loop breaks after the first
                    // channel that returns news, so each call adds at most one batch.
                    UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mContentCache.addAll(result.getNewsList());
                            DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + mContentCache.size());
                        }
                    });
                    break;
                }
            }
        }).start();
    }
}
