/*
 * Serves batches of news items to a widget from a cached list that is kept in memory and in shared
 * preferences. getDataAsync runs getData on a worker and posts the result to the main handler.
 * getData counts the usable items, meaning those not clicked and not excluded. When there are too
 * few, or the last accepted request is older than the configured timeout, it fetches a new batch
 * through reqNews, then returns the least recently used usable items and stamps their use time.
 * reqNews resolves the API multi-channel once, blocking for up to 10 seconds, and keeps it in
 * mApiMultiChannel. mNewsData is the shared cache: readNewsData loads it lazily, writeNewsData
 * replaces and persists it, and handleClick marks an item in it.
 */
package com.smart.system.infostream.module.newsprovider;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.util.ResultHolder;
import com.smart.system.infostream.INewsDataProvider;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.thread.WorkerPool;
import com.smart.system.infostream.constants.CpType;
import com.smart.system.infostream.constants.NewsType;
import com.smart.system.infostream.data.InfoConfigModel;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.network.InternetManager;
import com.smart.system.infostream.newscard.presenter.DayPageUtils;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.ChannelUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NewsDataProviderImpl implements INewsDataProvider {
    private static final String TAG = "NewsDataProvider";

    /**
     * Null means not loaded yet. After the first readNewsData it holds the very list instances
     * that getData hands out, so flags set on returned items change the cache directly.
     */
    protected List<NewsData> mNewsData = null;

    /**
     * Stays null while the lookup fails, so each later reqNews tries the lookup again.
     */
    private MultiChannel mApiMultiChannel = null;

    private WorkerPool mWorkerPool = new WorkerPool(1);

    public NewsDataProviderImpl() {
    }

    @WorkerThread
    private boolean checkApiMultiChannel() {
        if (mApiMultiChannel == null) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            ResultHolder<MultiChannel> apiMultiChannel = new ResultHolder<>(null);
            getApiMultiChannel("callScene", new ArgRunnable<MultiChannel>() {
                @Override
                public void call(MultiChannel multiChannel) {
                    apiMultiChannel.set(multiChannel);
                    countDownLatch.countDown();
                }
            });

            try {
                countDownLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (Exception ignored) {
            }

            mApiMultiChannel = apiMultiChannel.get();
        }

        return mApiMultiChannel != null;
    }

    /**
     * Returns the first channel whose hasJiApiChannel is true, or null for a null, empty or
     * non-matching list. The caller sorts first, so sort order decides which channel wins.
     */
    private MultiChannel findApiMultiChannels(@Nullable List<MultiChannel> dataSrc) {
        if (CommonUtils2.isEmpty(dataSrc)) {
            return null;
        }

        MultiChannel multiChannel = null;

        for (MultiChannel multiChannel1 : dataSrc) {
            if (multiChannel1.hasJiApiChannel()) {
                multiChannel = multiChannel1;
                break;
            }
        }

        return multiChannel;
    }

    private void getApiMultiChannel(final String callScene, final ArgRunnable<MultiChannel> callBack) {
        // With no widget position id there is nothing to look channels up for, so the callback
        // gets null at once.
        String infoWidgetPosId = PrireRaStream.getInfoGlobalSettings().getNewsWidgetPosId();

        if (infoWidgetPosId == null) {
            ArgRunnable.call(callBack, null);
            return;
        }

        InfoDataModel.getChannelModel().getChannels( infoWidgetPosId, 1000 * 10, new ArgRunnable<List<MultiChannel>>() {
            @Override
            public void call(List<MultiChannel> multiChannels) {
                if (DebugLogUtil.DEBUG) {
                    DebugLogUtil.d(TAG, "loadBaseChannels callScene[%s] <end>, 频道个数:%d", callScene, CommonUtils2.getListSize(multiChannels));
                }

                if (!CommonUtils2.isEmpty(multiChannels)) {
                    // Sorting and the search run on the cloneObject results rather than on the
                    // instances the channel model delivered.
                    List<MultiChannel> newMuiltiChannelList = CommonUtils2.convertList(multiChannels, new CommonUtils2.Converter<MultiChannel, MultiChannel>() {
                                @Override
                                public MultiChannel convert(MultiChannel multiChannel) {
                                    return multiChannel.cloneObject();
                                }
                            }
                    );

                    ChannelUtils.sortMultiChannels(newMuiltiChannelList);
                    MultiChannel apiMultiChannel = findApiMultiChannels(newMuiltiChannelList);

                    ArgRunnable.call(callBack, apiMultiChannel);
                } else {
                    ArgRunnable.call(callBack, null);
                }
            }
        });
    }

    @Override
    public void getDataAsync(final String callScene, final int size, final List<String> exclusionNewsIds, final ArgRunnable<List<NewsData>> callback) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "getDataAsync callScene[%s]", callScene);
        }

        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                List<NewsData> tmp = getData(size, exclusionNewsIds);
                ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, tmp);
            }
        });
    }

    /**
     * For example, with size 3 and a cache of five items where one is clicked and one is excluded,
     * dataSize reaches 3. A new request is then made only if the timeout has passed.
     */
    private List<NewsData> getData(int size, @Nullable List<String> exclusionNewsIds) {
        long currentTime = TimeUtils.currentTimeMillis();
        List<NewsData> newsDataList = readNewsData();
        int dataSize = 0;
        if (!CommonUtils2.isEmpty(newsDataList)) {
            for (int i = 0; i < newsDataList.size(); i++) {
                NewsData newsData = newsDataList.get(i);
                InfoStreamNewsBean newsBean = newsData.getNewsBean();
                if (newsBean != null) {
                    if (!newsData.hasClicked() && (exclusionNewsIds == null || !exclusionNewsIds.contains(newsBean.getId()))) {
                        dataSize++;
                        // Counting stops once size usable items are found, because only the
                        // shortfall matters.
                        if (dataSize >= size) {
                            break;
                        }
                    }
                }
            }
        }

        // The default of 0 makes the very first call treat the data as expired. The timeout is
        // compared in milliseconds against currentTime.
        long lastReqTime = NewsDataProviderPrefs.get().getLong(CommonLibManager.getContext(), NewsDataProviderPrefs.LASE_REQ_NEWS_TIME, 0L);
        long newsWidgetContentTimeout = InfoConfigModel.getConfigBean().getNewsWidgetContentTimeout();
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "getData [上次请求时间:%d] [当前时间:%d] [上次请求时间超过指定时间:%d], 可用数据个数:%d, 本次需要%d条数据, exclusionNewsIds:%s", lastReqTime, currentTime, newsWidgetContentTimeout, dataSize, size, exclusionNewsIds);
        }

        if (currentTime - lastReqTime >= newsWidgetContentTimeout || dataSize < size) { //超过指定时间或可用数据不足时，请求一批新的数据
            List<NewsData> reqNewsData = reqNews();
            int reqNewsSize = CommonUtils2.getListSize(reqNewsData);

            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "getData [上一批数据超过指定时间了，重新请求一批数据], 数据条数:%d", reqNewsSize);
            }

            // Only batches of more than 3 items replace the cache and reset the request time.
            // Smaller or null results leave the old cache and timestamp, so the next call requests
            // again. An accepted batch replaces the whole list, dropping old items with their
            // click flags.
            if (reqNewsSize > 3) {
                NewsDataProviderPrefs.get().putLong(CommonLibManager.getContext(), NewsDataProviderPrefs.LASE_REQ_NEWS_TIME, currentTime);
                writeNewsData(reqNewsData);
            }
        }

        // Read again because writeNewsData may have swapped in the new batch. readNewsData returns
        // the in-memory list, not a reload.
        newsDataList = readNewsData();
        // Orders items by ascending lastUseTime, so items never used (time 0) come first and the
        // oldest-used items follow.
        Collections.sort(newsDataList, new Comparator<NewsData>() {
            @Override
            public int compare(NewsData o1, NewsData o2) {
                return o1.getLastUseTime() < o2.getLastUseTime() ? -1 : 1;
            }
        });
        int listSize = CommonUtils2.getListSize(newsDataList);

        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "getData 数据条数:%d, [数据排序后] %s", listSize, newsDataList);
        }

        List<NewsData> retData = new ArrayList<>();
        // If the whole list is shorter than size, nothing is picked. With size 3 and 2 cached
        // items, retData stays empty and null is returned.
        if (listSize >= size) {
            for (int i = 0; i < listSize; i++) {
                if (retData.size() < size) {
                    NewsData newsData = newsDataList.get(i);
                    InfoStreamNewsBean newsBean = newsData.getNewsBean();

                    if (DebugLogUtil.DEBUG) {
                        DebugLogUtil.d(TAG, "getData 返回数据：%s", newsData);
                    }

                    if (newsBean != null) {
                        // Uses the same filter as the counting loop, so clicked or excluded items
                        // are skipped and later items fill their place.
                        if (!newsData.hasClicked() && (exclusionNewsIds == null || !exclusionNewsIds.contains(newsBean.getId()))) {
                            retData.add(newsData);
                        }
                    }
                } else {
                    break;
                }
            }
        }

        // Only a full batch is stamped. For example, items A(0), B(0) and C(100) with size 2
        // return A and B stamped with currentTime, so the next call offers C first. The sorted
        // list is persisted, so stored order follows use order.
        if (retData.size() >= size) {
            for (int i = 0; i < retData.size(); i++) {
                retData.get(i).setLastUseTime(currentTime);
            }
            writeNewsData(newsDataList);
            return retData;
        } else {
            return null;
        }
    }

    @NonNull
    private List<NewsData> readNewsData() {
        if (mNewsData == null) {
            String s = NewsDataProviderPrefs.get().getString(CommonLibManager.getContext(), NewsDataProviderPrefs.NEWS_DATA, null);
            ArrayList<NewsData> br = (ArrayList<NewsData>) JsonUtils.fromJsonType(s, new TypeToken<ArrayList<NewsData>>() {}.getType());
            if (br != null) {
                // Walks backwards so that removing an entry does not shift the indexes still to be
                // visited.
                for (int i = br.size()-1; i >= 0; i--) {
                    NewsData newsData = br.get(i);
                    if (newsData.getNewsBean() == null) {
                        br.remove(i);
                    }
                }
                mNewsData = br;
            } else {
                mNewsData = new ArrayList<>();
            }
        }
        return mNewsData;
    }

    @WorkerThread
    @Nullable
    private List<NewsData> reqNews() {
        // Resolving the channel may block this worker for up to 10 seconds.
        if (!checkApiMultiChannel()) {
            DebugLogUtil.d(TAG, "reqNews 没有api频道");
            return null;
        }

        long currentTime = TimeUtils.currentTimeMillis();

        List<ChannelBean> channelBeans = mApiMultiChannel.getNextDataSourceByWeight();
        // Only channels with API access are requested. The first one with a successful,
        // non-empty response supplies the batch, and the rest are not tried.
        for (int i = 0; i < channelBeans.size(); i++) {
            final ChannelBean bean = channelBeans.get(i);

            // Channels with another access type are passed over here.
            if (bean.getAccessType() != CpType.TYPE_API) {
                continue;
            }

            Result2<InfoStreamListResponse> result = InternetManager.getInfoStreamListData(bean.getPositionId(), bean.getId(),bean.getCpId(),
                    bean.getSdkChannelId(), bean.filterSensitiveWordsEnabled(), bean.getPage(), DayPageUtils.getCurrentDayPage(CommonLibManager.getContext(), bean.getId()),
                    InfoConfigModel.getConfigBean().getRefreshNumber(), 2, "undefined", null);

            // Stats are reported for every attempted channel, including failures, before the
            // result is checked.
            PrireRaStatsUtils.info_widget_api_req(result.getError());

            InfoStreamListResponse response = result.getData();
            if (result.getError() != ErrorCodes.SUCCESS || response == null || CommonUtils2.isEmpty(response.getData())) {
                continue;
            }

            // This list is returned even if every item was filtered out. getData then sees 0
            // items, which is not more than 3, and discards the batch.
            List<NewsData> newsDataList = CommonUtils2.mapListSkipNull(response.getData(), true, new com.smart.system.commonlib.Transformer<InfoNewsApiBean, NewsData>() {
                @Override
                public NewsData apply(InfoNewsApiBean infoNewsApiBean) {
                    InfoStreamNewsBean infoStreamNewsBean = InfoNewsUtils.newInfoStreamNewsBean(infoNewsApiBean, bean, false);
                    // Only video and image-text news are kept. Others map to null and are skipped, and
                    // the kept ones share this batch's creation time.
                    if (infoStreamNewsBean.getNewsType() == NewsType.NEWS_VIDEO || infoStreamNewsBean.getNewsType() == NewsType.NEWS_IMGTXT) {
                        // Items of any other news type map to null and are skipped, and every kept
                        // item gets this batch's creation time.
                        infoStreamNewsBean.setCreateTime(currentTime);
                        return new NewsData(infoStreamNewsBean);
                    }
                    return null;
                }
            });

            return newsDataList;
        }

        // Reached when the channel list is empty or every API channel failed or returned no data.
        return null;
    }

    private void writeNewsData(List<NewsData> newsData) {
        // The given list becomes the shared cache itself, and putObject then stores it under
        // NEWS_DATA.
        this.mNewsData = newsData;
        NewsDataProviderPrefs.get().putObject(CommonLibManager.getContext(), NewsDataProviderPrefs.NEWS_DATA, this.mNewsData);
    }

    @Override
    public void handleClick(View v, NewsData newsData) {
        if (newsData != null) {
            InfoStreamNewsBean newsBean = newsData.getNewsBean();
            newsBean.handleNewsClick(v);
            newsData.setHasClicked(true);
            writeNewsData(mNewsData);
        }
    }
}
