/*
 * Mixes news from API-type child channels into a list from another source. reqMoreIfNeed refills a
 * local cache on a worker thread whenever it holds fewer than 10 items, and addJjApiNews takes
 * items from that cache and inserts them after the configured non-ad positions, putting back
 * whatever it could not place. Both do nothing in app-market audit mode, when the multi-channel
 * has no such channel, or when no insert positions are configured. The cache is shared: the fetch
 * thread adds to it through the UI thread, while addJjApiNews takes from it.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

import android.content.Context;

import com.smart.system.infostream2.InfoStreamManager;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.UiThreadUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.Result;

import java.util.ArrayList;
import java.util.List;

public class JjApiMixedHelper {

    private static String TAG = "ApiMixedHelper";

    private final MultiChannel mMultiChannel;
    private final DataSourcePortContext mApiDataSource;

    /**
     * 缓存的api资讯
     */
    private List<NewsCardItem> mContentCache = new ArrayList<>();
    private final boolean mHasJiApiChannel;
    private final boolean mIsAppMarketAuditMode;

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        mMultiChannel = multiChannel;
        mApiDataSource = apiDataSource;
        mHasJiApiChannel = multiChannel.hasJiApiChannel();
        // Audit mode and channel presence are read once here, so later config changes do not
        // affect this helper.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }


    /**
     * 往资讯流中添加Jj资讯
     *
     * @param newsCardItems 资讯流，缓存中的资讯会插入其中
     */
    public synchronized void addJjApiNews(List<NewsCardItem> newsCardItems) {
        List<Integer> indexArray = mMultiChannel.getJjApiNewsIndex();
        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", 插入位置：" + indexArray + ", mHasJiApiChannel:" + mHasJiApiChannel);
        if (mIsAppMarketAuditMode) {
            return;
        }
        if (!mHasJiApiChannel) {
            return;
        }
        if (CommonUtils.isEmpty(indexArray)) {
            return;
        }
        if (CommonUtils.isEmpty(newsCardItems)) {
            return;
        }
        if (CommonUtils.isEmpty(mContentCache)) {
            return;
        }

        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < newsCardItems.size(); i++) {
                InfoStreamNewsBean item = (InfoStreamNewsBean) newsCardItems.get(i);
                DebugLogUtil.d(TAG, "混排前：" + (i + 1) + ", " + (item.isAd() ? "[广告]" : "[资讯], " + item.getTitle()));
            }
        }
        //cpu返回中可供插入的数量
        ArrayList<NewsCardItem> newsList = new ArrayList<>();
        for (int i = 0; i < newsCardItems.size(); i++) {
            InfoStreamNewsBean item = (InfoStreamNewsBean) newsCardItems.get(i);
            if (!item.isAd()) {
                newsList.add(item);
            }
        }
        //缓存不足的话，实际需要的插入个数
        int len = Math.min(Math.min(indexArray.size(), mContentCache.size()), newsList.size());
        DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: " + newsList.size() + ", 插入个数: " + len);
        ArrayList<InfoStreamNewsBean> apiNewsArray = new ArrayList<>();

        for (int i = 0; i < len; i++) {
            // Non-ad cached items go to the front and ads to the back, so cache [n1, a1, n2]
            // becomes [n2, n1, a1] and non-ad items are placed first, in reverse order.
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mContentCache.remove(0);
            if (bean.isAd()) {
                apiNewsArray.add(bean);
            } else {
                apiNewsArray.add(0, bean);
            }
        }
        //按照规则，依次插入api数据
        for (int i = 0; i < indexArray.size(); i++) {
            int index = indexArray.get(i);
            // Each index is a 1-based position among the non-ad items only; values outside 1 to
            // that count are skipped.
            if (index > 0 && index <= newsList.size()) {
                if (apiNewsArray.size() > 0) {
                    NewsCardItem item = newsList.get(index - 1);
                    // The position is looked up again each time because earlier inserts shift the
                    // list; for [n1, ad, n2, n3] with indexes [1, 3], the first insert goes to 1
                    // and n3 then sits at 4, so the second goes to 5.
                    int destIndex = newsCardItems.indexOf(item) + 1;
                    InfoStreamNewsBean bean = apiNewsArray.remove(0);
                    DebugLogUtil.d(TAG, "addApiContent index:" + index + ", destIndex:" + destIndex);
                    newsCardItems.add(destIndex, bean);
                }
            }
        }
        // 未插入的数据放回缓存池
        mContentCache.addAll(0, apiNewsArray);

        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < newsCardItems.size(); i++) {
                InfoStreamNewsBean cpuItem = (InfoStreamNewsBean) newsCardItems.get(i);
                DebugLogUtil.d(TAG, "混排后：" + (i + 1) + ", " + (cpuItem.isAd() ? "[广告]" : "[资讯], " + cpuItem.getTitle()));
            }
        }
    }


    /**
     * 如果Jj api新闻缓存不足，就去请求
     *
     * @param context 上下文
     */
    public void reqMoreIfNeed(Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed " + mContentCache.size());
        if (mIsAppMarketAuditMode) {
            return;
        }
        if (!mHasJiApiChannel) {
            return;
        }
        //获取配置中api数据的插入位置
        List<Integer> jjApiNewsIndex = mMultiChannel.getJjApiNewsIndex();
        if (CommonUtils.isEmpty(jjApiNewsIndex)) {
            return;
        }

        // Runs only when fewer than 10 items are cached; channels are tried in the weighted order
        // returned here.
        if (mContentCache.size() < 10) {
            List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < channels.size(); i++) {
                        ChannelBean channel = channels.get(i);
                        if (channel.isAccessTypeApi()) {
                            DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + channel.getId());
                            // Requested with an empty refresh type, request scene 1 and use scene
                            // 5, on the worker thread.
                            InfoStreamResult result = mApiDataSource.getAllNews(context, mMultiChannel.getPositionId(), channel, "", 1, 5);
                            mMultiChannel.recordChildChannelCount(context, channel);
                            // A failed status or an empty list moves on to the next API channel;
                            // the first channel with news ends the loop.
                            boolean resultNothing = result.getResult() != Result.Success || CommonUtils.isEmpty(result.getNewsList());
                            DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + channel.getId() + "， " + result);
                            if (!resultNothing) {
                                UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cache is changed on the UI thread rather than on
                                        // this worker thread.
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
