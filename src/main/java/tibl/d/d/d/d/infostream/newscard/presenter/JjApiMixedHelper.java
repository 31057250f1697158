/*
 * Mixes news pulled from third-party API channels into a feed list, at positions given by a
 * MultiChannel. reqMoreIfNeed refills a private cache in the background through the
 * DataSourcePortContext, and addJjApiNews later moves cached items into a result list. Both
 * methods do nothing in audit mode. The audit flag and the API-channel flag are read once, when
 * the helper is built.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.thread.UiThreadUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.newscard.model.Result;

public class JjApiMixedHelper {

    private static String TAG = "ApiMixedHelper";
    private final MultiChannel mMultiChannel;
    private final DataSourcePortContext mApiDataSource;
    private final boolean mIsAppMarketAuditMode;
    private final boolean mHasJiApiChannel;
    private List<NewsCardItem> mContentCache = new ArrayList<>();

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext dataSourcePortContext) {
        this.mMultiChannel = multiChannel;
        this.mApiDataSource = dataSourcePortContext;
        mHasJiApiChannel = mMultiChannel.hasJiApiChannel();
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * Each index entry N means "after the N-th non-ad item", counted in the list as it was before
     * any insertion. All four guards must pass, so an empty cache leaves the list untouched. Every
     * element of result and of the cache is cast to InfoStreamNewsBean.
     */
    public synchronized void addJjApiNews(List<NewsCardItem> result) {
        List<Integer> index = mMultiChannel.getJjApiNewsIndex();
        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size()
                + ", 插入位置：" + index + ", mHasJiApiChannel:" + mHasJiApiChannel);

        if (mIsAppMarketAuditMode) {
            return;
        }
        if (mHasJiApiChannel && !CommonUtils.isEmpty(index) && !CommonUtils.isEmpty(result) &&
                !CommonUtils.isEmpty(mContentCache)) {

            //测试打印
            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < result.size(); i++) {
                    InfoStreamNewsBean item = (InfoStreamNewsBean) result.get(i);
                    DebugLogUtil.d(TAG, "混排前：" + (i + 1) + ", " + (item.isAd() ? "[广告]" : "[资讯], " + item.getTitle()));
                }
            }


            /*
             * 取到操作的资讯为某个3方api 分组的第N个资讯, 1,2,3
             */
            List<InfoStreamNewsBean> newsOnly = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                InfoStreamNewsBean item = (InfoStreamNewsBean) result.get(i);
                if (!item.isAd()) {
                    newsOnly.add(item);
                }
            }

            // Takes at most one cached item per index entry, per cached item and per non-ad item
            // in the list.
            int addCount = Math.min(Math.min(index.size(), mContentCache.size()), newsOnly.size());
            DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + newsOnly.size() + ", 插入个数: " + addCount);

            List<InfoStreamNewsBean> cacheTemp = new ArrayList<>();
            // Non-ad items are pushed to the front and ads to the back, so the taken non-ad items
            // come out in reverse cache order, ahead of ads. For example, cache X, A(ad), Y gives
            // Y, X, A.
            for (int i = 0; i < addCount; i++) {
                InfoStreamNewsBean item = (InfoStreamNewsBean) mContentCache.remove(0);
                if (item.isAd()) {
                    cacheTemp.add(item);
                } else {
                    cacheTemp.add(0, item);
                }
            }

            //按照索引插入到list中
            for (int i = 0; i < index.size(); i++) {
                int insetPosition = index.get(i);
                // Out-of-range entries are skipped. Example: list A(ad), N1, N2, N3 with index [1,
                // 3] and cacheTemp Y, X puts Y after N1 at position 2. It then finds N3 now at 4
                // and puts X at 5.
                if (insetPosition > 0 && insetPosition <= newsOnly.size() && cacheTemp.size() > 0) {
                    InfoStreamNewsBean anchor = newsOnly.get(insetPosition - 1);
                    // 插入到第N条资讯之后
                    int realIndex = result.indexOf(anchor) + 1;
                    InfoStreamNewsBean item = cacheTemp.remove(0);
                    DebugLogUtil.d(TAG, "addApiContent index:" + insetPosition + ", destIndex:" + realIndex);
                    result.add(realIndex, item);
                }
            }
            // 未插入的数据放回缓存池
            mContentCache.addAll(0, cacheTemp);
            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < result.size(); i++) {
                    InfoStreamNewsBean item = (InfoStreamNewsBean) result.get(i);
                    DebugLogUtil.d(TAG, "混排后：" + (i + 1) + ", " + (item.isAd() ? "[广告]" : "[资讯], " + item.getTitle()));
                }
            }
        }
    }

    public void reqMoreIfNeed(final Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());
        if (mIsAppMarketAuditMode) {
            return;
        }
        if (mHasJiApiChannel) {
            List<Integer> index = mMultiChannel.getJjApiNewsIndex();
            // Refills only when API positions exist and fewer than 10 items are cached. The fetch
            // runs on a new thread, away from the caller's thread.
            if (!(CommonUtils.isEmpty(index)) && mContentCache.size() < 10) {
                final List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < channels.size(); i++) {
                            final ChannelBean channelBean = channels.get(i);
                            // Channels are tried in the order getNextDataSourceByWeight returns,
                            // and non-API channels are skipped. Each API channel is asked for 5
                            // items and is counted through recordChildChannelCount whether or not
                            // the fetch succeeds.
                            if (channelBean.isAccessTypeApi()) {
                                DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + channelBean.getId());
                                final InfoStreamResult result = mApiDataSource.getAllNews(context,
                                        mMultiChannel.getPositionId(), channelBean, "",
                                        1, 5);
                                mMultiChannel.recordChildChannelCount(context, channelBean);
                                // hasResult is true when the status isn't Success or the list is
                                // empty; the branch below runs only when it is false.
                                boolean hasResult = result.getResult() == Result.Success
                                        && !CommonUtils.isEmpty(result.getNewsList()) ? false : true;
                                DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + channelBean.getId() + "， " + result);
                                if (!hasResult) {
                                    // The items are appended to the cache on the UI thread. The
                                    // return then stops the loop after the first channel that
                                    // delivered.
                                    UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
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
