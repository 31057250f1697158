/*
 * Mixes items from third-party API channels into a news list. reqMoreIfNeed refills a private
 * cache on a worker thread from the first API channel that returns items. addJjApiNews moves
 * cached items into the caller's list after the configured news positions. Both return early in
 * app-market audit mode or when the channel has no such API source.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.thread.UiThreadUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.model.Result;

/**
 * 频道三方API类资讯混排帮助类：
 * 1.从缓存池取出内容插入到资讯列表的指定位置；
 * 2.缓存不足时在子线程请求三方API数据补充缓存。
 */

public class JjApiMixedHelper {

    private static String TAG = "ApiMixedHelper";
    private final DataSourcePortContext mApiDataSource;
    private final boolean mHasJiApiChannel;
    private final boolean mIsAppMarketAuditMode;
    private final MultiChannel mMultiChannel;

    /**
     * Shared by both methods: filled on the UI thread by reqMoreIfNeed and drained from the front
     * by addJjApiNews.
     */
    private List<NewsCardItem> mContentCache = new ArrayList<>();

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext apiDataSource) {
        mMultiChannel = multiChannel;
        mApiDataSource = apiDataSource;
        mHasJiApiChannel = multiChannel.hasJiApiChannel();
        // Audit mode and the channel flag are read once here, so later config changes do not reach
        // this instance.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * 添加类资讯API 资讯
     */
    public synchronized void addJjApiNews(List<NewsCardItem> entityList) {
        List<Integer> insertIndex = mMultiChannel.getJjApiNewsIndex();
        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", "
                + "插入位置：" + insertIndex  + ", mHasJiApiChannel:" + mHasJiApiChannel
                );

        if(mIsAppMarketAuditMode){
            return;
        }

        //如果没有配置频道三方API的类资讯直接忽略
        if (!mHasJiApiChannel || CommonUtils.isEmpty(insertIndex) || CommonUtils.isEmpty(entityList) || CommonUtils.isEmpty(mContentCache)) {
            return;
        }

        //混排前，记录列表中的非广告新闻
        List<InfoStreamNewsBean> newsList = new ArrayList<>();
        if(DebugLogUtil.isLogcatEnable()){
            for (int i = 0; i < entityList.size(); i++) {
                InfoStreamNewsBean entity = (InfoStreamNewsBean) entityList.get(i);
                DebugLogUtil.d(TAG,"混排前："+(i+1)+", " + (entity.isAd() ? "[广告]" : "[资讯], " + entity.getTitle()));
            }
        }
        // Insert positions count only non-ad news, so ads are left out of this list; every item
        // must be an InfoStreamNewsBean or the cast fails.
        for (int i = 0; i < entityList.size(); i++) {
            InfoStreamNewsBean entity = (InfoStreamNewsBean) entityList.get(i);
            if(!entity.isAd()){
                newsList.add(entity);
            }
        }

        //计算待插入的条数：取插入位置数、缓存数和新闻条数中的最小值
        int insertSize = Math.min(Math.min(insertIndex.size(), mContentCache.size()), newsList.size());

        DebugLogUtil.d(TAG,"addApiContent 包含新闻条数: " + newsList.size() + ", 插入个数: " + insertSize);
        List<InfoStreamNewsBean> apiNews = new ArrayList<>();
        //提取需要插入的资讯内容（含广告）
        for(int i = 0 ; i < insertSize; i++){
            InfoStreamNewsBean content = (InfoStreamNewsBean) mContentCache.remove(0);
            //如果不是广告，则使用后进先出法
            if(!content.isAd()){
                // Cached non-ads are prepended and ads appended, so cache front [A, ad1, B] yields
                // [B, A, ad1].
                apiNews.add(0,content);
            }else{
                apiNews.add(content);
            }
        }

        //循环把对应条数内容插入数据列表中
        for (int i = 0; i < insertIndex.size(); i++) {
            int index = insertIndex.get(i);
            // Positions are 1-based ordinals among non-ad news; those below 1 or beyond the news
            // count are skipped, as are all positions once the taken items run out.
            if(index > 0 && index <= newsList.size() && apiNews.size() > 0){
                // The target news item is looked up in the current list each time, since earlier
                // inserts shift it; e.g. in [n1, ad, n2], position 2 finds n2 at 2 and inserts at
                // 3.
                int destIndex = entityList.indexOf(newsList.get(index-1)) + 1;
                InfoStreamNewsBean content = (InfoStreamNewsBean) apiNews.remove(0);

                DebugLogUtil.d(TAG, "addApiContent index:" + index  + ", destIndex:" + destIndex );
                entityList.add(destIndex, content);
            }
        }
        // 未插入的数据放回缓存池
        mContentCache.addAll(0, apiNews);

        if(DebugLogUtil.isLogcatEnable()){
            for (int i = 0; i < entityList.size(); i++) {
                InfoStreamNewsBean entity = (InfoStreamNewsBean) entityList.get(i);
                DebugLogUtil.d(TAG,"混排后："+(i+1)+", " + (entity.isAd() ? "[广告]" : "[资讯], " + entity.getTitle()));
            }
        }
    }

    /**
     * 如果缓存池中的内容低于 10 ，则请求
     */
    public void reqMoreIfNeed(final Context context) {
        DebugLogUtil.d(TAG,"reqMoreIfNeed " + mContentCache.size());
        if(mIsAppMarketAuditMode){
            return;
        }

        //如果没有配置频道三方API的类资讯直接忽略
        if (!mHasJiApiChannel) {
            return;
        }

        //如果没有插入位置的情况下，不需要更新内容
        if(CommonUtils.isEmpty(mMultiChannel.getJjApiNewsIndex())){
            return;
        }

        //如果缓存中不少于10条，则不更新数据
        if(mContentCache.size() >= 10){
            return;
        }

        //在子线程中依次请求，首个成功的结果加入缓存
        final List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < channels.size(); i++) {
                    ChannelBean channelBean = channels.get(i);
                    if(channelBean.isAccessTypeApi()){
                        DebugLogUtil.d(TAG,"reqMoreIfNeed 开始请求：" + channelBean.getId());
                        // Going through DataSourcePortContext also runs its version checks for
                        // each API channel tried.
                        final InfoStreamResult result = mApiDataSource.getAllNews(context, mMultiChannel.getPositionId(), channelBean, "", 1, 5);
                        mMultiChannel.recordChildChannelCount(context, channelBean);
                        // A failed status or empty list moves on to the next API channel.
                        final boolean hasError = result.getResult() != Result.Success || CommonUtils.isEmpty(result.getNewsList());
                        DebugLogUtil.d(TAG,"reqMoreIfNeed 结束请求：" + channelBean.getId() + "， " + result);
                        if (!hasError) {
                            UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mContentCache.addAll(result.getNewsList());
                                    DebugLogUtil.d(TAG,"reqMoreIfNeed 结束请求：" + mContentCache.size());
                                }
                            });
                            // Stops after the first success, so one call adds at most one
                            // channel's items; the cache grows later, when the UI-thread task
                            // runs.
                            break;
                        }
                    }
                }
            }
        }).start();
    }
}
