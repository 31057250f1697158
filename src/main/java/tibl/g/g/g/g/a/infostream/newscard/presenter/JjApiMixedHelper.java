/*
 * Mixes items from an API channel into a refreshed news list. reqMoreIfNeed fetches on a
 * background thread from channels ordered by weight until one succeeds, then appends the items to
 * mContentCache on the UI thread. addJjApiNews takes items from that cache and inserts each after
 * a configured position, counted among the list's non-ad items; unused items go back to the cache
 * head. Both methods do nothing in app-market audit mode, or when the multi-channel has no API
 * channel or no insert positions.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.thread.UiThreadUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.a.infostream.newscard.model.Result;

public class JjApiMixedHelper {

    private static String TAG = "ApiMixedHelper";

    private final MultiChannel mMultiChannel;
    private final DataSourcePortContext mApiDataSource;
    private final boolean mHasJiApiChannel;
    private final boolean mIsAppMarketAuditMode;
    /**
     * Filled by reqMoreIfNeed's UI-thread callback and drained by addJjApiNews. Fetching stops
     * once it holds 10 or more items.
     */
    private List<NewsCardItem> mContentCache = new ArrayList<>();

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        this.mMultiChannel = multiChannel;
        this.mApiDataSource = apiDataSource;
        this.mHasJiApiChannel = multiChannel.hasJiApiChannel();
        // Read once here, so a later config change does not affect an existing helper.
        this.mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    // 将缓存的 API 内容插入到刷新列表中
    public synchronized void addJjApiNews(List<NewsCardItem> newsList) {
        List<Integer> jjApiNewsIndex = mMultiChannel.getJjApiNewsIndex();

        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", 插入位置："
                + jjApiNewsIndex + ", mHasJiApiChannel:" + mHasJiApiChannel);

        if (mIsAppMarketAuditMode) {
            // 应用市场审核模式下不插入
            return;
        }

        if (!mHasJiApiChannel || CommonUtils.isEmpty(jjApiNewsIndex) || CommonUtils.isEmpty(newsList) || CommonUtils.isEmpty(mContentCache)) {
            return;
        }

        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < newsList.size(); i++) {
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsList.get(i);
                DebugLogUtil.d(TAG, "混排前：" + (i + 1) + ", "
                        + (newsBean.isAd() ? "[广告]" : "[资讯], " + newsBean.getTitle()));
            }
        }

        // Insert positions count only non-ad items, so ads are filtered out to build the list that
        // positions refer to.
        List<NewsCardItem> localNewsList = new ArrayList<>();
        // Every item in newsList must be an InfoStreamNewsBean, or the cast throws a
        // ClassCastException.
        for (int i = 0; i < newsList.size(); i++) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsList.get(i);
            if (!newsBean.isAd()) {
                localNewsList.add(newsBean);
            }
        }
        // 取小于 min[新闻条数， 商业缓存个数， 插入条数]
        int insertLen = Math.min(Math.min(jjApiNewsIndex.size(), mContentCache.size()), localNewsList.size());

        DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + localNewsList.size() + ", 插入个数: " + insertLen);

        List<NewsCardItem> insertContentCache = new ArrayList<>();
        for (int i = 0; i < insertLen; i++) {
            // Consumes items from the cache head; those not placed go back after insertion.
            InfoStreamNewsBean contentBean = (InfoStreamNewsBean) mContentCache.remove(0);
            // Non-ads are added at the front, which reverses their order, while ads are appended.
            // For example, a cache head of N1, A1, N2 becomes [N2, N1, A1].
            if (contentBean.isAd()) {
                insertContentCache.add(contentBean);    // 非广告内容优先插入
            } else {
                insertContentCache.add(0, contentBean);
            }
        }

        // destIndex comes from indexOf on the live newsList, so earlier inserts shift later
        // targets correctly. For example, [A, ad, B] with positions [1, 2] puts X after A to give
        // [A, X, ad, B], then finds B at 3 and inserts at 4.
        for (int i = 0; i < jjApiNewsIndex.size(); i++) {
            int index = jjApiNewsIndex.get(i);   // 插入在第index条新闻后，从1开始
            // Out-of-range positions are skipped without using up an item, and once the picked
            // items run out the remaining positions are skipped too.
            if (index <= 0 || index > localNewsList.size() || insertContentCache.size() <= 0) {
                continue;
            }
            NewsCardItem target = localNewsList.get(index - 1);
            int destIndex = newsList.indexOf(target) + 1;
            InfoStreamNewsBean contentBean = (InfoStreamNewsBean) insertContentCache.remove(0);
            DebugLogUtil.d(TAG, "addApiContent index:" + index + ", destIndex:" + destIndex);
            newsList.add(destIndex, contentBean);
        }
        // 未插入的数据放回缓存池
        mContentCache.addAll(0, insertContentCache);

        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < newsList.size(); i++) {
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsList.get(i);
                DebugLogUtil.d(TAG, "混排后：" + (i + 1) + ", "
                        + (newsBean.isAd() ? "[广告]" : "[资讯], " + newsBean.getTitle()));
            }
        }
    }

    /**
     * Each call that passes the checks starts a new thread, requesting up to 5 items with request
     * type 1 and an empty download URL. Non-API channels are skipped. A request fails if the
     * result is not Success or the list is empty.
     */
    public void reqMoreIfNeed(final Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());

        if (mIsAppMarketAuditMode) {
            // 应用市场审核模式下不请求
            return;
        }

        if (!mHasJiApiChannel || CommonUtils.isEmpty(mMultiChannel.getJjApiNewsIndex()) || mContentCache.size() >= 10) {
            // 缓存足够时不再请求
            return;
        }

        final List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < channels.size(); i++) {
                    final ChannelBean channel = channels.get(i);
                    if (!channel.isAccessTypeApi()) {
                        continue;
                    }

                    DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + channel.getId());
                    final InfoStreamResult result = mApiDataSource.getAllNews(context,
                            mMultiChannel.getPositionId(), channel, "", 1, 5);

                    // Recorded after every attempt, whether or not it succeeded.
                    mMultiChannel.recordChildChannelCount(context, channel);

                    // 判断请求是否成功
                    boolean requestFailed = (result.getResult() != Result.Success)
                            || CommonUtils.isEmpty(result.getNewsList());

                    DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + channel.getId() + "， " + result);

                    if (!requestFailed) {
                        // The cache is appended on the UI thread, not on the fetch thread.
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContentCache.addAll(result.getNewsList());
                                DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + mContentCache.size());
                            }
                        });
                        // Ends the thread after the first successful channel; if every channel
                        // fails, nothing is added.
                        return;
                    }
                }
            }
        }).start();
    }
}
