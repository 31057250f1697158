/*
 * Mixes news fetched from API-type channels into a card's list. reqMoreIfNeed fetches on a
 * background thread while the cache holds fewer than 10 items, and it appends the first successful
 * non-empty batch to mContentCache on the UI thread. addJjApiNews then takes items from the front
 * of that cache and inserts them after news items at the configured positions, returning unused
 * ones to the cache front. Neither step acts in app-market audit mode or when the multi-channel
 * has no API channel.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.module.infostream.common.thread.UiThreadUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.newscard.model.Result;

public class JjApiMixedHelper {
    private static String TAG = "ApiMixedHelper";

    /**
     * 所在的公共数据渠道
     */
    private final MultiChannel mMultiChannel;
    private final DataSourcePortContext mApiDataSource;
    /**
     * 缓存数据，用于插入之前
     */
    private List<NewsCardItem> mContentCache = new ArrayList<>();
    /**
     * 混排渠道是否包含API渠道
     */
    private final boolean mHasJiApiChannel;
    /**
     * 应用市场审核模式，此模式下不做混排
     */
    private final boolean mIsAppMarketAuditMode;

    /**
     * Reads the API-channel flag and the audit mode once, so later config changes are not seen by
     * this instance.
     */
    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        mMultiChannel = multiChannel;
        mApiDataSource = apiDataSource;
        mHasJiApiChannel = mMultiChannel.hasJiApiChannel();
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * 插入api数据
     */
    public synchronized void addJjApiNews(List<NewsCardItem> mixedData) {
        final List<Integer> jjApiNewsIndex = mMultiChannel.getJjApiNewsIndex();
        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", 插入位置：" + jjApiNewsIndex+", mHasJiApiChannel:"+mHasJiApiChannel);
        // Mixing needs positions, a non-empty target list and cached items; otherwise mixedData is
        // left untouched.
        if (!mIsAppMarketAuditMode && mHasJiApiChannel && !CommonUtils.isEmpty(jjApiNewsIndex)
                && !CommonUtils.isEmpty(mixedData)
                && !CommonUtils.isEmpty(mContentCache)) {
            //混排生效
            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < mixedData.size(); i++) {
                    InfoStreamNewsBean item = (InfoStreamNewsBean) mixedData.get(i);
                    DebugLogUtil.d(TAG, "混排前：" + (i + 1) + ", " + (item.isAd() ? "[广告]" : "[资讯], " + item.getTitle()));
                }
            }

            // Collects only the non-ad items, so that positions count news and skip ads in the
            // visible list.
            final List<InfoStreamNewsBean> originNewsCacheCopy = new ArrayList<>();
            for (int i = 0; i < mixedData.size(); i++) {
                InfoStreamNewsBean visibleItem = (InfoStreamNewsBean) mixedData.get(i);
                if (!visibleItem.isAd()) {
                    originNewsCacheCopy.add(visibleItem);
                }
            }
            // The insert count is the smallest of the position count, cache size and news count;
            // for example, 3 positions, 5 cached items and 2 news items give 2.
            int maxInz = Math.min(Math.min(jjApiNewsIndex.size(), mContentCache.size()), originNewsCacheCopy.size());
            DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + originNewsCacheCopy.size() + ", 插入个数: " + maxInz);

            List<InfoStreamNewsBean> cacheContent = new ArrayList<>();
            // Takes items from the cache front. Ads keep their order at the back, while each news
            // item is pushed to the front, so the last news item taken comes first.
            for (int i = 0; i < maxInz; i++) {
                InfoStreamNewsBean removeItem = (InfoStreamNewsBean) mContentCache.remove(0);
                if (removeItem.isAd()) {
                    cacheContent.add(removeItem);
                } else {
                    //插入置顶
                    cacheContent.add(0, removeItem);
                }
            }

            for (int i = 0; i < jjApiNewsIndex.size(); i++) {
                int indexInz = jjApiNewsIndex.get(i);
                // Positions are 1-based counts of news items. A position of 0 or less, or one past
                // the news count, is skipped, as is any position reached once cacheContent is
                // empty.
                if (indexInz > 0 && indexInz <= originNewsCacheCopy.size() && cacheContent.size() > 0) {
                    //按对应资讯在当前列表中的实际位置计算插入点
                    int indexAdded = mixedData.indexOf(originNewsCacheCopy.get(indexInz - 1)) + 1;
                    InfoStreamNewsBean removeItem = (InfoStreamNewsBean) cacheContent.remove(0);
                    DebugLogUtil.d(TAG, "addApiContent index:" + indexInz + ", destIndex:" + indexAdded);
                    mixedData.add(indexAdded, removeItem);
                }
            }
            // 未插入的数据放回缓存池
            mContentCache.addAll(0, cacheContent);

            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < mixedData.size(); i++) {
                    InfoStreamNewsBean item = (InfoStreamNewsBean) mixedData.get(i);
                    DebugLogUtil.d(TAG, "混排后：" + (i + 1) + ", " + (item.isAd() ? "[广告]" : "[资讯], " + item.getTitle()));
                }
            }
        }
    }


    /**
     * 请求api获取资讯补充缓存
     */
    public void reqMoreIfNeed(final Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());
        // Fetches only when mixing could apply and fewer than 10 items are cached.
        if (!mIsAppMarketAuditMode
                && mHasJiApiChannel
                && !CommonUtils.isEmpty(mMultiChannel.getJjApiNewsIndex())
                && mContentCache.size() < 10) {
            final List<ChannelBean> channels =
                    mMultiChannel.getNextDataSourceByWeight();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Tries channels in order and skips non-API ones. It stops after the first
                    // successful non-empty result, while failures fall through to the next
                    // channel.
                    for (int i = 0; i < channels.size(); i++) {
                        final ChannelBean bean = channels.get(i);
                        if (bean.isAccessTypeApi()) {

                            DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + bean.getId());
                            final InfoStreamResult result = mApiDataSource.getAllNews(context,
                                    mMultiChannel.getPositionId(),
                                    bean, "", 1, 5);

                            // Records the request for this child channel whether or not it
                            // succeeded.
                            mMultiChannel.recordChildChannelCount(context, bean);

                            final boolean apiIsEmpty = result.getResult() != Result.Success
                                    || CommonUtils.isEmpty(result.getNewsList());

                            DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + bean.getId() + "， " + result.toString());
                            if (!apiIsEmpty) {
                                // The append is posted to the UI thread, so the new items reach
                                // the cache only when that task runs, not at the moment this
                                // thread breaks out.
                                UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mContentCache.addAll(result.getNewsList());
                                        DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + mContentCache.size() );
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
