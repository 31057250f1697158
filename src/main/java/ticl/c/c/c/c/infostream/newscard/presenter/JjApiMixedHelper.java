/*
 * Mixes items from API-sourced child channels into a news list. reqMoreIfNeed fetches a batch on a
 * background thread and appends a successful result to mContentCache on the UI thread.
 * addJjApiNews later takes items from the front of that cache and inserts each one after the
 * non-ad news item at a configured position, returning leftovers to the front of the cache. Both
 * methods return at once in app market audit mode, which, like the API-channel check, is read only
 * once at construction.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.sdk.core.lib.base.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.common.thread.UiThreadUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.newscard.model.Result;

public class JjApiMixedHelper {

    private static String TAG = "ApiMixedHelper";

    private List<NewsCardItem> mContentCache = new ArrayList<>();   // 待混排的API内容缓存
    private final MultiChannel mMultiChannel;
    private final DataSourcePortContext mApiDataSource;
    private final boolean mHasJiApiChannel;
    private final boolean mIsAppMarketAuditMode;

    /**
     * getConfigResponse() and its getData() must be non-null here, since both are dereferenced.
     * Later changes to audit mode or to the channel's API sources are not seen by this instance.
     */
    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext dataSourcePortContext) {
        this.mMultiChannel = multiChannel;
        this.mApiDataSource = dataSourcePortContext;
        this.mHasJiApiChannel = multiChannel.hasJiApiChannel();
        this.mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * 向列表中增加集团广告、其他API来源的混排扩展新闻。条件是必须当前频道要包含集团广告或其他API来源。
     */
    public synchronized void addJjApiNews(List<NewsCardItem> allNewsInfoStreamCardList) {

        // Each entry is a 1-based position counted among non-ad items only: a value of k means
        // "insert after the k-th non-ad news item".
        List<Integer> jjApiIndexes = mMultiChannel.getJjApiNewsIndex();

        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", " +
                "插入位置：" + jjApiIndexes + ", mHasJiApiChannel:" + mHasJiApiChannel);

        // 应用市场审核模式下不进行混排
        if (mIsAppMarketAuditMode) {
            return;
        }

        // Mixing needs all four conditions: an API source, at least one position, a non-empty list
        // and a non-empty cache. Otherwise the list is left untouched.
        if (mHasJiApiChannel && !CommonUtils.isEmpty(jjApiIndexes)
                && !CommonUtils.isEmpty(allNewsInfoStreamCardList)
                && !CommonUtils.isEmpty(mContentCache)) {

            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < allNewsInfoStreamCardList.size(); i++) {
                    // The cast requires every list item to be an InfoStreamNewsBean; any other
                    // NewsCardItem throws ClassCastException.
                    InfoStreamNewsBean bean = (InfoStreamNewsBean) allNewsInfoStreamCardList.get(i);
                    DebugLogUtil.d(TAG, "混排前：" + (i + 1) + ", " + (bean.isAd() ? "[广告]" : "[资讯], " + bean.getTitle()));
                }
            }

            //列表中的非广告新闻，插入位置按它们计算
            ArrayList<InfoStreamNewsBean> newsCardsIndex = new ArrayList<>();
            for (int i = 0; i < allNewsInfoStreamCardList.size(); i++) {
                InfoStreamNewsBean cardItem = (InfoStreamNewsBean) allNewsInfoStreamCardList.get(i);
                if (!cardItem.isAd()) {
                    newsCardsIndex.add(cardItem);
                }
            }

            // Example: 3 positions, 5 cached items and 2 non-ad news give insertCount 2, so at
            // most 2 items leave the cache.
            int insertCount = Math.min(Math.min(jjApiIndexes.size(), mContentCache.size()), newsCardsIndex.size());

            DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + newsCardsIndex.size() + ", 插入个数: " + insertCount);

            ArrayList<InfoStreamNewsBean> jjApiQueue = new ArrayList<>();


            // Ads keep their cache order at the tail of the queue. Non-ad items are pushed to the
            // head, so they come out in reverse cache order. Example: a cache of A (news), B (ad),
            // C (news) gives the queue C, A, B.
            for (int i = 0; i < insertCount; i++) {
                InfoStreamNewsBean remove = (InfoStreamNewsBean) mContentCache.remove(0);
                // 非广告内容排在队列前面
                if (remove.isAd()) {
                    jjApiQueue.add(remove);
                } else {
                    jjApiQueue.add(0, remove);
                }
            }

            // Positions are read in their configured order, and each valid one consumes one queued
            // item. Positions at or below 0, or beyond the non-ad count, are skipped without
            // consuming. The target's list index is looked up again after every insert, so earlier
            // inserts shift later targets correctly. Example: with non-ad items at list indexes 0
            // and 2, position 2 inserts at index 3.
            for (int i = 0; i < jjApiIndexes.size(); i++) {
                Integer index = jjApiIndexes.get(i);
                if (index <= 0 || index > newsCardsIndex.size() || jjApiQueue.size() <= 0) {
                    continue;
                }
                NewsCardItem beForsInsertCardItem = newsCardsIndex.get(index - 1);
                int beforeInsertItemIndex = allNewsInfoStreamCardList.indexOf(beForsInsertCardItem);
                int insertIndex = beforeInsertItemIndex + 1;
                InfoStreamNewsBean remove = jjApiQueue.remove(0);

                DebugLogUtil.d(TAG, "addApiContent index:" + index + ", destIndex:" + insertIndex);

                allNewsInfoStreamCardList.add(insertIndex, remove);
            }
            // 未插入的数据放回缓存池
            mContentCache.addAll(0, jjApiQueue);

            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < allNewsInfoStreamCardList.size(); i++) {
                    InfoStreamNewsBean bean = (InfoStreamNewsBean) allNewsInfoStreamCardList.get(i);
                    DebugLogUtil.d(TAG, "混排后：" + (i + 1) + ", " + (bean.isAd() ? "[广告]" : "[资讯], " + bean.getTitle()));
                }
            }

        }
    }

    /**
     * Tops up only while the cache holds fewer than 10 items. Each qualifying call starts its own
     * thread, so calls made before earlier results reach the cache can start overlapping fetches.
     * The thread tries the weighted channel list in order, skips non-API channels, and asks each
     * channel for 1 page with an rCount of 5.
     */
    public void reqMoreIfNeed(Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());

        if (mIsAppMarketAuditMode) {
            return;
        }

        if (mHasJiApiChannel && !CommonUtils.isEmpty(mMultiChannel.getJjApiNewsIndex())
                && mContentCache.size() < 10) {
            final List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < channels.size(); i++) {
                        ChannelBean channelBean = channels.get(i);
                        if (channelBean.isAccessTypeApi()) {
                            DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + channelBean.getId());
                            final InfoStreamResult infoStreamResult =
                                    mApiDataSource.getAllNews(context, mMultiChannel.getPositionId(), channelBean, "", 1, 5);
                            // 记录子频道的请求计数
                            mMultiChannel.recordChildChannelCount(context, channelBean);

                            // A failed or empty result moves on to the next channel. If no channel
                            // succeeds, the cache is left unchanged.
                            boolean reset = infoStreamResult.getResult() != Result.Success ||
                                    CommonUtils.isEmpty(infoStreamResult.getNewsList());
                            DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + channelBean.getId() + "， " + infoStreamResult);
                            if (!reset) {
                                UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The append runs later on the UI thread, so a cache-size
                                        // check made before it runs still sees the old size.
                                        mContentCache.addAll(infoStreamResult.getNewsList());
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
