/*
 * Mixes news fetched from API-type child channels into a server news list. reqMoreIfNeed tops up a
 * cache on a background thread and appends results on the UI thread. addJjApiNews later drains
 * that cache into the list, placing items after the non-ad entries named by the MultiChannel's
 * index list. Both methods do nothing in app-market audit mode, when the MultiChannel has no such
 * channel, or when the index list is empty. The cache is their only shared state; addJjApiNews
 * holds this object's lock, but the UI-thread append does not take it.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.thread.UiThreadUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.a.infostream.newscard.model.Result;

/**
 * Api和CPU混排逻辑处理
 *
 */
public class JjApiMixedHelper {

    private static String TAG = "ApiMixedHelper";

    private List<NewsCardItem> mContentCache = new ArrayList<>();
    private final MultiChannel mMultiChannel;
    private final DataSourcePortContext mApiDataSource;
    private final boolean mHasJiApiChannel;
    private final boolean mIsAppMarketAuditMode;

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        mMultiChannel = multiChannel;
        mApiDataSource = apiDataSource;
        mHasJiApiChannel = multiChannel.hasJiApiChannel();
        // Audit mode is read once here, so later config changes do not affect this instance.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }


    /**
     * 提前插入一部分Api的内容到新闻列表，{@link MultiChannel#getJjApiNewsIndex()}中标记位置
     *
     * @param list 服务器新闻列表
     */
    public synchronized void addJjApiNews(List<NewsCardItem> list) {
        List<Integer> jjApiNewsIndex = mMultiChannel.getJjApiNewsIndex();
        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", 插入位置：" + jjApiNewsIndex + ", mHasJiApiChannel:" + mHasJiApiChannel);
        if (!mIsAppMarketAuditMode && mHasJiApiChannel && !CommonUtils.isEmpty(jjApiNewsIndex) && !CommonUtils.isEmpty(list)) {
            // With an empty cache the list is left untouched; cached content only arrives through
            // reqMoreIfNeed.
            if (!CommonUtils.isEmpty(mContentCache)) {
                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < list.size(); i++) {
                        InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) list.get(i);
                        DebugLogUtil.d(TAG, "混排前：" + (i + 1) + ", " + (newsCardItem.isAd() ? "[广告]" : "[资讯], " + newsCardItem.getTitle()));
                    }
                }

                // 去除广告内容，非广告内容按顺序保留
                List<NewsCardItem> tempList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    NewsCardItem newsCardItem = list.get(i);
                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
                    if (!newsBean.isAd()) {
                        tempList.add(newsBean);
                    }
                }

                // Takes the smallest of positions, cached items and non-ad server items; e.g. 3
                // positions, 8 cached and 2 non-ad items gives 2.
                int insertCount = Math.min(Math.min(jjApiNewsIndex.size(), mContentCache.size()), tempList.size());

                DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + tempList.size() + ", 插入个数: " + insertCount);
                // 拼装新闻内容，非广告内容放前面，广告放后面
                List<NewsCardItem> tempList2 = new ArrayList<>();
                // Non-ad items go to the front in reverse order of removal and ads go to the back
                // in order; e.g. a cache of A(news), B(ad), C(news) becomes C, A, B.
                for (int i = 0; i < insertCount; i++) {
                    InfoStreamNewsBean remove = (InfoStreamNewsBean) mContentCache.remove(0);
                    if (remove.isAd()) {
                        tempList2.add(remove);
                    } else {
                        tempList2.add(0, remove);
                    }
                }
                // 遍历新闻占位，依次按照规则插入新闻
                for (int i = 0; i < jjApiNewsIndex.size(); i++) {
                    Integer index = jjApiNewsIndex.get(i);

                    // 过滤掉超出服务器新闻条数的位置
                    if (index > 0 && index <= tempList.size() && tempList2.size() > 0) {

                        // index is 1-based among non-ad items, and the item is looked up again
                        // each time because earlier inserts shift positions. E.g. with list N1,
                        // Ad, N2, N3, index 2 finds N2 at 2 and inserts at 3; index 3 then finds
                        // N3 at 4 and inserts at 5.
                        int destIndex = list.indexOf(tempList.get(index - 1)) + 1;
                        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) tempList2.remove(0);
                        DebugLogUtil.d(TAG, "addApiContent index:" + index + ", destIndex:" + destIndex);
                        list.add(destIndex, newsBean);

                    }
                }
                // 未插入的数据放回缓存池
                mContentCache.addAll(0, tempList2);

                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < list.size(); i++) {
                        InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) list.get(i);
                        DebugLogUtil.d(TAG, "混排后：" + (i + 1) + ", " + (newsCardItem.isAd() ? "[广告]" : "[资讯], " + newsCardItem.getTitle()));
                    }
                }
            }
        }
    }

    /**
     * 有Api来源，并且缓存小于阈值的情况尝试获取新的Api内容
     */
    public void reqMoreIfNeed(final Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());
        // Refills only while fewer than 10 items are cached.
        if (!mIsAppMarketAuditMode && mHasJiApiChannel && !CommonUtils.isEmpty(mMultiChannel.getJjApiNewsIndex()) && mContentCache.size() < 10) {
            final List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Tries the weighted channels in order, skips non-API ones, asks each for page
                    // 1 with 5 items, and stops at the first success with a non-empty list. If all
                    // fail, nothing is cached.
                    for (int i = 0; i < channels.size(); i++) {

                        ChannelBean channel = channels.get(i);
                        if (channel.isAccessTypeApi()) {
                            DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + channel.getId());

                            final InfoStreamResult result = mApiDataSource.getAllNews(context, mMultiChannel.getPositionId(), channel, "", 1, 5);

                            // Recorded for every API request made, whether or not it succeeded.
                            mMultiChannel.recordChildChannelCount(context, channel);
                            boolean requestSuccess = result.getResult() == Result.Success && !CommonUtils.isEmpty(result.getNewsList());

                            DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + channel.getId() + "， " + result);


                            if (requestSuccess) {
                                UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posted to the UI thread, so it runs after the loop has
                                        // already broken out.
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
