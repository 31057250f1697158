/*
 * Mixes news from API-type channels into a primary news list at configured positions.
 * reqMoreIfNeed refills mContentCache on a background thread when it holds fewer than 10 items,
 * and adds each successful batch on the UI thread. addJjApiNews takes items from the front of the
 * cache and inserts each one after a chosen non-ad item of the incoming list, then puts unused
 * items back at the front of the cache. Both methods do nothing in app-market audit mode, when the
 * channel has no API child, or when no insertion indexes are set.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.thread.UiThreadUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.newscard.model.Result;

/**
 * 集合网络协议的新闻与api的新闻
 */
public class JjApiMixedHelper {

    private static String TAG = "ApiMixedHelper";

    private final MultiChannel mMultiChannel;
    private final DataSourcePortContext mApiDataSource;
    private final boolean mHasJiApiChannel;
    private final boolean mIsAppMarketAuditMode;
    /**
     * Filled by the UI-thread callback in reqMoreIfNeed and drained from the front by
     * addJjApiNews.
     */
    private List<NewsCardItem> mContentCache = new ArrayList<>();

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        mMultiChannel = multiChannel;
        mApiDataSource = apiDataSource;
        mHasJiApiChannel = multiChannel.hasJiApiChannel();
        // Read once here, so a config change after construction does not affect this helper.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    public synchronized void addJjApiNews(List<NewsCardItem> data) {
        List<Integer> indexList = mMultiChannel.getJjApiNewsIndex();
        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", 插入位置：" + indexList
                + ", mHasJiApiChannel:" + mHasJiApiChannel);
        // If any condition fails, for example when the cache is still empty, data is left
        // unchanged.
        if (!mIsAppMarketAuditMode && mHasJiApiChannel && !CommonUtils.isEmpty(indexList) && !CommonUtils.isEmpty(data) && !CommonUtils.isEmpty(mContentCache)) {
            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < data.size(); i++) {
                    InfoStreamNewsBean d = (InfoStreamNewsBean) data.get(i);
                    DebugLogUtil.d(TAG, "混排前：" + (i + 1) + ", " + (d.isAd() ? "[广告]" : "[资讯], " + d.getTitle()));
                }
            }
            // Only non-ad items act as anchors, so the configured indexes count news items and
            // skip ads.
            List<InfoStreamNewsBean> jjNewsList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                InfoStreamNewsBean d = (InfoStreamNewsBean) data.get(i);
                if (!d.isAd()) {
                    jjNewsList.add(d);
                }
            }

            // Capped by indexes, cache and anchors. For example, 3 indexes, 5 cached items and 2
            // news items give insertCount 2.
            int insertCount = Math.min(Math.min(indexList.size(), mContentCache.size()), jjNewsList.size());
            DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + jjNewsList.size() + ", 插入个数: " + insertCount);

            // 非广告内容逆序放到前面，广告内容放到后面
            List<InfoStreamNewsBean> apiNews = new ArrayList<>();
            // Non-ads are prepended and ads appended. For example, cache [A news, B ad, C news]
            // yields apiNews [C, A, B], so ads are inserted last.
            for (int i = 0; i < insertCount; i++) {
                InfoStreamNewsBean d = (InfoStreamNewsBean) mContentCache.remove(0);
                if (d.isAd()) {
                    apiNews.add(d);
                } else {
                    apiNews.add(0, d);
                }
            }

            for (int i = 0; i < indexList.size(); i++) {
                int index = indexList.get(i);
                // Indexes are 1-based news positions. Zero, negative or out-of-range ones are
                // skipped and keep their API item in apiNews, which goes back to the cache.
                if (index > 0 && index <= jjNewsList.size() && apiNews.size() > 0) {
                    // The anchor is looked up again each time because earlier insertions shift
                    // positions. For example, data [n1, ad, n2] with index 2 finds n2 at 2 and
                    // inserts at 3.
                    int realIndex = data.indexOf(jjNewsList.get(index - 1)) + 1;

                    InfoStreamNewsBean d = apiNews.remove(0);
                    DebugLogUtil.d(TAG, "addApiContent index:" + index + ", destIndex:" + realIndex);
                    data.add(realIndex, d);
                }
            }
            // 未插入的数据放回缓存池
            mContentCache.addAll(0, apiNews);

            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < data.size(); i++) {
                    InfoStreamNewsBean d = (InfoStreamNewsBean) data.get(i);
                    DebugLogUtil.d(TAG, "混排后：" + (i + 1) + ", " + (d.isAd() ? "[广告]" : "[资讯], " + d.getTitle()));
                }
            }
        }
    }

    public void reqMoreIfNeed(final Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());
        if (!mIsAppMarketAuditMode && mHasJiApiChannel && !CommonUtils.isEmpty(mMultiChannel.getJjApiNewsIndex())) {
            // 10 is the refill threshold. Each call that passes it starts its own thread, so
            // repeated calls before a batch arrives can each start a fetch.
            if (mContentCache.size() < 10) {
                // Candidate channels come in the order getNextDataSourceByWeight returns them.
                final List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Tries only API-access channels, in order, asking each for 5 items with
                        // action 1. It stops at the first successful, non-empty result, and a
                        // failed channel falls through to the next.
                        for (int i = 0; i < channels.size(); i++) {
                            ChannelBean channel = channels.get(i);
                            if (channel.isAccessTypeApi()) {
                                DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + channel.getId());
                                final InfoStreamResult result = mApiDataSource.getAllNews(context, mMultiChannel.getPositionId(), channel, "", 1, 5);
                                // Recorded for every attempted channel, whether the request
                                // succeeded or not.
                                mMultiChannel.recordChildChannelCount(context, channel);
                                boolean isError = result.getResult() != Result.Success || CommonUtils.isEmpty(result.getNewsList());
                                DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + channel.getId() + "， " + result);
                                if (!isError) {
                                    UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs on the UI thread, so the batch is appended to
                                            // the end of the cache behind any items already there.
                                            mContentCache.addAll(result.getNewsList());
                                            DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + mContentCache.size());
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                }).start();
            }
        }
    }
}
