/*
 * Keeps a queue of news fetched from the API-type child channels of a MultiChannel and uses it to
 * enrich other pages. Queued items are either inserted at configured positions or swapped in for
 * non-ad items flagged as repeatedly exposed. reqMoreIfNeed and reqMoreIfNeedAsync refill the
 * queue when it runs low, while addJjApiNews and replaceRepeatedExpNews consume from its head. The
 * queue is a CopyOnWriteArrayList, and multi-step changes also lock on it, so a background refill
 * cannot interleave with a consumer's compound update. Audit mode blocks both refills and
 * insertion.
 */
package com.smart.system.infostream.newscard.presenter;

import android.content.Context;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.model.Result;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.constants.UseScene;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JjApiMixedHelper {

    private static String TAG = "ApiMixedHelper";

    private final DataSourcePortContext mApiDataSource;
    private final MultiChannel mMultiChannel;
    private final boolean mHasJiApiChannel;
    /**
     * Every element is an InfoStreamNewsBean: refills add only such beans without an ExpNewsBean,
     * and leftovers put back are the same beans.
     */
    private final CopyOnWriteArrayList<NewsCardItem> mCacheList = new CopyOnWriteArrayList<>();

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        mMultiChannel = multiChannel;
        mApiDataSource = apiDataSource;
        // Evaluated once, at construction.
        mHasJiApiChannel = multiChannel.hasJiApiChannel();
    }

    /**
     * True only outside audit mode, with an API child channel, when insert positions are
     * configured or replacement is enabled, and the cache holds no more than the configured
     * remain-load count. With a count of 3, a cache of 3 still refills but a cache of 4 does not.
     */
    private boolean canReqMore() {
        return !InfoStreamManager.getConfig().isAppMarketAuditMode() // 不是审核模式
                && mHasJiApiChannel // 有JjApi新闻栏目
                && (!CommonUtils2.isEmpty(mMultiChannel.getJjApiNewsIndex()) // 配置了插入位置
                || mMultiChannel.isReplaceRepeatedExposure()) // 允许替换多次曝光内容
                && mCacheList.size() <= InfoStreamManager.getConfig().getRemainNumberLoad();
    }

    /**
     * Tries the child channels in the order getNextDataSourceByWeight returns, skipping non-API
     * ones. Each API channel is fetched synchronously for page 1 with 5 items, and its request
     * count is recorded even when the fetch fails.
     */
    private void reqMore(Context context) {
        List<ChannelBean> channelBeans = mMultiChannel.getNextDataSourceByWeight();
        for (int i = 0; i < channelBeans.size(); ++i) {
            ChannelBean channelBean = channelBeans.get(i);
            if (channelBean.isAccessTypeApi()) {
                DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + channelBean.getId());

                InfoStreamResult infoStreamResult = mApiDataSource.getAllNews(
                        context, mMultiChannel.getPositionId(), channelBean, "", 1, 5);

                // 记录请求次数
                mMultiChannel.recordChildChannelCount(context, channelBean);

                if (infoStreamResult.getResult() == Result.Success) {
                    // The loop stops at the first successful non-empty page, even if every item on
                    // it was dropped as repeatedly exposed, so a refill can add zero items.
                    if (!CommonUtils2.isEmpty(infoStreamResult.getNewsList())) {
                        synchronized (mCacheList) {
                            for (NewsCardItem news : infoStreamResult.getNewsList()) {
                                if (news instanceof InfoStreamNewsBean) {
                                    // 曝光多次的不要
                                    if (((InfoStreamNewsBean) news).getExpNewsBean() == null) {
                                        mCacheList.add((InfoStreamNewsBean) news);
                                    }
                                }
                            }
                        }

                        DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + mCacheList.size());

                        // 请求到了数据，退出
                        break;
                    }
                }
            }
        }
    }

    /**
     * Inserts cached items into filterNews in place, one after the Nth non-ad item for each
     * configured 1-based position N. It does nothing in audit mode, without an API channel, or
     * when the positions, the page or the cache is empty.
     */
    public void addJjApiNews(List<NewsCardItem> filterNews) {
        boolean isAppMarketAudit = InfoStreamManager.getConfig().isAppMarketAuditMode();
        List<Integer> newsIndex = mMultiChannel.getJjApiNewsIndex();
        DebugLogUtil.d(TAG, "addJjApiNews 缓存数: " + mCacheList.size() +
                ", 插入位置：" + newsIndex + ", mHasJiApiChannel:" + mHasJiApiChannel);
        if (!isAppMarketAudit // 不是审核模式
                && mHasJiApiChannel // 有JjApi新闻栏目
                && !CommonUtils2.isEmptyList(newsIndex) // 插入位置不为空
                && !CommonUtils2.isEmptyList(filterNews)
                && !CommonUtils2.isEmptyList(mCacheList)
        ) {

            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < filterNews.size(); ++i) {
                    NewsCardItem cardItem = filterNews.get(i);
                    DebugLogUtil.d(TAG, "混排前：%d, %s, %s", (i + 1),
                            InfoNewsUtils.getDebugItemViewLabel(cardItem),
                            InfoNewsUtils.getDebugItemTitle(cardItem));
                }
            }

            // 过滤广告的列表
            List<NewsCardItem> adFilterNews = new ArrayList<>();
            // Positions count only non-ad items, so ads already on the page do not shift where
            // cached items land.
            for (int i = 0; i < filterNews.size(); ++i) {
                NewsCardItem cardItem = filterNews.get(i);
                // 非广告添加到这个列表
                if (!InfoNewsUtils.isAdNews(cardItem)) {
                    adFilterNews.add(cardItem);
                }
            }

            // 从缓存队列里弹出这次要添加到的信息流
            int insertCount = Math.min(Math.min(newsIndex.size(), mCacheList.size()), adFilterNews.size());
            DebugLogUtil.d(TAG, "addJjApiNews " + "包含新闻条数: " + adFilterNews.size() + ", 插入个数: " + insertCount);

            List<InfoStreamNewsBean> insertList = new ArrayList<>();
            synchronized (mCacheList) {
                int insertAdNewsPosition = 0;
                // Popped non-ads keep their queue order at the front and ads go to the end, so
                // normal news fills positions first; popped [A, adX, B] becomes [A, B, adX].
                for (int i = 0; i < insertCount; ++i) {
                    NewsCardItem cardItem = mCacheList.remove(0);
                    if (cardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean streamNewsBean = (InfoStreamNewsBean) cardItem;
                        if (InfoNewsUtils.isAdNews(streamNewsBean)) {
                            // 广告新闻插入到列表尾部
                            insertList.add(streamNewsBean);
                        } else {
                            // 普通新闻顺序插入到列表头部
                            insertList.add(insertAdNewsPosition++, streamNewsBean);
                        }
                    }
                }
            }

            // 把JiAPi的新闻插入到信息流对应的位置
            for (int i = 0; i < newsIndex.size(); ++i) {
                int index = newsIndex.get(i); // jiApi配置的插入位置
                // jiApi配置的插入位置大于0、不大于当前过滤后的列表长度
                if (index > 0 && index <= adFilterNews.size()) {
                    if (insertList.size() > 0) {
                        NewsCardItem insertNewsItem = adFilterNews.get(index - 1);
                        int insertIndex = filterNews.indexOf(insertNewsItem) + 1;
                        InfoStreamNewsBean newsBean = insertList.remove(0);
                        DebugLogUtil.d(TAG, "addJjApiNews index:" + index + ", destIndex:" + insertIndex);
                        filterNews.add(insertIndex, newsBean);
                    }
                }
            }
            // 未插入的数据放回缓存池
            synchronized (mCacheList) {
                // Leftovers go back to the head of the queue in their reordered order, so they are
                // used first next time.
                mCacheList.addAll(0, insertList);
            }

            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < filterNews.size(); ++i) {
                    NewsCardItem cardItem = filterNews.get(i);
                    DebugLogUtil.d(TAG, "混排后：%d, %s, %s", (i + 1),
                            InfoNewsUtils.getDebugItemViewLabel(cardItem),
                            InfoNewsUtils.getDebugItemTitle(cardItem));
                }
            }
        }
    }

    /**
     * 替换网络新闻里多次曝光的项
     */
    public void replaceRepeatedExpNews(List<NewsCardItem> filterNews) {
        // Each non-ad item carrying an ExpNewsBean is replaced by the next cached bean, tagged
        // with use scene REPLACE_REPEATED_EXP. Flagged items that cannot be replaced get an
        // un-replace reason instead.
        DebugLogUtil.d(TAG, "replaceRepeatedExpNews 缓存数: %d, 是否允许替换多次曝光内容:%s", mCacheList.size(), mMultiChannel.isReplaceRepeatedExposure());
        if (!CommonUtils2.isEmpty(filterNews)) {
            if (mHasJiApiChannel && mMultiChannel.isReplaceRepeatedExposure() && !CommonUtils2.isEmpty(mCacheList)) { // 可以替换
                // 获取需要替换的多次曝光新闻位置
                List<Integer> expNewsIndex = new ArrayList<>();
                for (int i = 0; i < filterNews.size(); ++i) {
                    NewsCardItem cardItem = filterNews.get(i);
                    if (cardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cardItem;
                        if (newsBean.getExpNewsBean() != null && !newsBean.isAd()) {
                            expNewsIndex.add(i);
                        }
                    }
                }

                DebugLogUtil.d(TAG, "replaceRepeatedExpNews 替换位置：%s", expNewsIndex);

                // 替换曝光内容
                if (!expNewsIndex.isEmpty()) {
                    // Emptiness is checked per position because the cache drains as it goes.
                    // Example: flagged positions [1, 4, 7] with 2 cached items replace 1 and 4,
                    // and mark 7 with "no_available_data".
                    synchronized (mCacheList) {
                        for (int i = 0; i < expNewsIndex.size(); ++i) {
                            int index = expNewsIndex.get(i);
                            if (!CommonUtils2.isEmpty(mCacheList)) {
                                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mCacheList.remove(0);
                                newsBean.setUseScene(UseScene.REPLACE_REPEATED_EXP);
                                DebugLogUtil.d(TAG, "replaceRepeatedExpNews 位置：%d 改成 %s", index, newsBean.getTitle());
                                filterNews.set(index, newsBean);
                            } else {
                                DebugLogUtil.d(TAG, "replaceRepeatedExpNews 位置：%d 没有api内容了，无法替换", index);
                                NewsCardItem cardItem = CommonUtils2.getListItem(filterNews, index);
                                if (cardItem instanceof InfoStreamNewsBean) {
                                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cardItem;
                                    newsBean.setRepeatedExpUnReplaceReason("no_available_data"); // 没有可用数据时不替换
                                }
                            }
                        }
                    }
                }

            } else { // 不能替换，记录原因
                String reason;
                // Reasons are checked in a fixed order: the switch being off first, then a missing
                // API channel, otherwise an empty cache.
                if (!mMultiChannel.isReplaceRepeatedExposure()) {
                    reason = "switch_turned_off";
                } else if (!mHasJiApiChannel) {
                    reason = "no_api_channel";
                } else {
                    reason = "no_available_data";
                }

                for (int i = 0; i < filterNews.size(); ++i) {
                    NewsCardItem cardItem = filterNews.get(i);
                    if (cardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cardItem;
                        if (newsBean.getExpNewsBean() != null && !newsBean.isAd()) {
                            newsBean.setRepeatedExpUnReplaceReason(reason);
                        }
                    }
                }
            }

        }
    }

    /**
     * Refills on the caller's thread and blocks it for the network fetch.
     */
    public void reqMoreIfNeed(Context context) {
        int cacheSize = mCacheList.size();
        boolean isAuditMode = InfoStreamManager.getConfig().isAppMarketAuditMode();
        boolean canReqMore = canReqMore();
        DebugLogUtil.d(TAG, "reqMoreIfNeed 当前缓存个数:%d, 审核模式:%s, canReqMore:%s", cacheSize, isAuditMode, canReqMore);

        if (canReqMore) {
            reqMore(context);
        }
    }

    /**
     * The condition is checked on the calling thread, while the fetch runs through ThreadUtils2
     * with the library's application context.
     */
    public void reqMoreIfNeedAsync() {
        int cacheSize = mCacheList.size();
        boolean isAuditMode = InfoStreamManager.getConfig().isAppMarketAuditMode();
        boolean canReqMore = canReqMore();
        DebugLogUtil.d(TAG, "reqMoreIfNeedAsync 当前缓存个数:%d, 审核模式:%s, canReqMore:%s", cacheSize, isAuditMode, canReqMore);

        if (canReqMore) {
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                    reqMore(CommonLibManager.getContext());
                }
            });
        }
    }
}
