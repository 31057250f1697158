/*
 * Mixes items from third-party API channels into a page of news cards. reqMoreIfNeed fills a
 * cache: on a new thread it tries the weighted channel list in order and keeps the first API
 * channel reply that succeeds with items, appending them on the UI thread. addJjApiNews later
 * drains that cache, inserting cached items after the non-ad news items named by 1-based positions
 * and returning unused items to the front of the cache. Both methods do nothing in app market
 * audit mode or when the multi-channel has no such channel.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.app.lib.news.sdk.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.news.sdk.infostream.common.thread.UiThreadUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.model.Result;

public class JjApiMixedHelper {

    private static String TAG= "ApiMixedHelper";

    private final boolean mHasJiApiChannel;
    /**
     * Filled from the UI-thread callback in reqMoreIfNeed and drained from the front by
     * addJjApiNews.
     */
    private List<NewsCardItem> mContentCache;
    private final MultiChannel mMultiChannel;
    private final DataSourcePortContext mApiDataSource;
    private final boolean mIsAppMarketAuditMode;

    public JjApiMixedHelper(MultiChannel multiChannel, DataSourcePortContext api){
        mContentCache = new ArrayList<>();
        mMultiChannel = multiChannel;
        mApiDataSource = api;
        mHasJiApiChannel = multiChannel.hasJiApiChannel();
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     *
     * @param newsCardItems 这是一坨有广告，有资讯，有第三方（极简）的集合
     */
    public synchronized void addJjApiNews(List<NewsCardItem> newsCardItems) {
        List<Integer> jjApiNewsIndex = mMultiChannel.getJjApiNewsIndex();
        DebugLogUtil.d(TAG, "addApiContent 缓存数: " + mContentCache.size() + ", 插入位置："
                + jjApiNewsIndex + ", mHasJiApiChannel:"+mHasJiApiChannel);
        if (mIsAppMarketAuditMode) {
            return;
        }

        if (mHasJiApiChannel == false
                || CommonUtils.isEmpty(jjApiNewsIndex) || CommonUtils.isEmpty(newsCardItems)) {
            return;
        }
        //对第三方资源无数据怎么处理
        if(CommonUtils.isEmpty(mContentCache)){
            return;
        }


        if (DebugLogUtil.isLogcatEnable()){
            for (int i = 0; i < newsCardItems.size(); i++) {
                InfoStreamNewsBean tempBean = (InfoStreamNewsBean) newsCardItems.get(i);
                DebugLogUtil.d(TAG, "混排前：" + (i+1) + ", "
                        +(tempBean.isAd()?"[广告]":("[资讯], "+tempBean.getTitle())));
            }
        }

        //剔除广告
        List<InfoStreamNewsBean> validNews = new ArrayList<>();
        // Only non-ad items are kept, so the 1-based indexes below count news items and skip ads.
        for (int i = 0; i < newsCardItems.size(); i++) {
            InfoStreamNewsBean tempBean = (InfoStreamNewsBean) newsCardItems.get(i);
            if (tempBean.isAd()==false){
                validNews.add(tempBean);
            }
        }

        // No more items are taken than there are slots, cached items or news items; for example, 3
        // slots, 10 cached and 2 news items gives 2.
        int validMaxSize = Math.min(Math.min(jjApiNewsIndex.size(), mContentCache.size()),validNews.size());
        DebugLogUtil.d(TAG, "addApiContent 包含新闻条数: "+validNews.size() + ", 插入个数: "
                + validMaxSize);

        //处理缓存，按照一定顺序取出预定个数
        List<NewsCardItem> adList = new ArrayList<>();
        // Cached news items go to the front and ads to the back, so the news order is reversed and
        // placed first; for example, cache N1, A1, N2 yields N2, N1, A1.
        for (int indexV = 0; indexV<validMaxSize; indexV++){
            InfoStreamNewsBean removeJjApiNews = (InfoStreamNewsBean) mContentCache.remove(0);
            if (removeJjApiNews.isAd()){
                //广告放到尾部
                adList.add(removeJjApiNews);
            }else {
                //资讯
                adList.add(0,removeJjApiNews);
            }
        }

        for (int index = 0; index < jjApiNewsIndex.size(); index++) {
            int newsIndex = jjApiNewsIndex.get(index);
            // A slot outside 1 to validNews.size() is skipped without using an item, and nothing
            // more is inserted once adList is empty.
            if (newsIndex <= 0 || newsIndex > validNews.size() || adList.size() <= 0) {continue;}
            NewsCardItem newsItem = validNews.get(newsIndex - 1);
            //找到有效新闻对应的位置
            int destIndex = newsCardItems.indexOf(newsItem);
            int adindex = destIndex+1;
            InfoStreamNewsBean removeJjApiNews = (InfoStreamNewsBean) adList.remove(0);
            DebugLogUtil.d(TAG, "addApiContent index:" + newsIndex+", "+"destIndex:"+adindex);
            newsCardItems.add(adindex, removeJjApiNews);
        }
        // 未插入的数据放回缓存池
        mContentCache.addAll(0, adList);

        if (DebugLogUtil.isLogcatEnable()){
            for (int i = 0; i < newsCardItems.size(); i++) {
                InfoStreamNewsBean tempBean = (InfoStreamNewsBean) newsCardItems.get(i);
                DebugLogUtil.d(TAG, "混排后：" + (i+1) + ", "
                        +(tempBean.isAd()?"[广告]":("[资讯], "+tempBean.getTitle())));
            }
        }
    }


    /**
     * 请求数据
     * @param context 上下文
     */
    public void reqMoreIfNeed(final Context context) {
        DebugLogUtil.d(TAG, "reqMoreIfNeed "+mContentCache.size());

        if (mIsAppMarketAuditMode) {
            return;
        }

        if (mHasJiApiChannel == false) {
            return;
        }

        //如果第三方新闻集合没有，返回
        List<Integer> jjApiNewsIndex = mMultiChannel.getJjApiNewsIndex();
        if (CommonUtils.isEmpty(jjApiNewsIndex)) {
            return;
        }

        //缓存数据已足够
        if (mContentCache.size()>=10){
            return;
        }

        final List<ChannelBean> channels = mMultiChannel.getNextDataSourceByWeight();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean needRequest = true;
                for (int index = 0; index < channels.size(); index++) {
                    ChannelBean channelTemp = channels.get(index);
                    // Non-API channels are passed over; each API channel is fetched synchronously
                    // on this worker thread with request type 1 and an ad count of 5.
                    if (channelTemp.isAccessTypeApi()) {

                        DebugLogUtil.d(TAG, "reqMoreIfNeed 开始请求：" + channelTemp.getId());
                        final InfoStreamResult result = mApiDataSource.getAllNews(context, mMultiChannel.getPositionId(), channelTemp, "", 1, 5);
                        // 记录子频道请求第三方源资讯流接口次数
                        mMultiChannel.recordChildChannelCount(context, channelTemp);
                        if (result.getResult()==Result.Success &&
                                !CommonUtils.isEmpty(result.getNewsList())){
                            needRequest = false;
                        }else {
                            needRequest = true;
                        }
                        DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求：" + channelTemp.getId() + "， " + result);
                        // The first successful non-empty reply ends the loop; a failure or empty
                        // list moves on to the next API channel, and if none succeeds the cache is
                        // left as it was.
                        if (!needRequest) {
                            UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mContentCache.addAll(result.getNewsList());
                                    DebugLogUtil.d(TAG, "reqMoreIfNeed 结束请求："+ mContentCache.size());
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
