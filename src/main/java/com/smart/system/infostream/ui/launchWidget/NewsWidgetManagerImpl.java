/*
 * Supplies news items and hot-search entries to home-screen news widgets. It also handles widget
 * clicks, widget refresh broadcasts and a prompt offering to add the 4x4 widget. getData, run on
 * the worker pool through getDataAsync, counts cached items that are unclicked and not excluded.
 * When the cache is stale or too small it refetches through reqNews, then hands out the least
 * recently used items and stamps them with the current time. reqNews depends on
 * checkApiMultiChannel, which blocks on an asynchronous channel load and caches the result. A
 * widget click marks the cached item as clicked so later getData calls skip it, then sends an
 * update broadcast to the widget's provider.
 */
package com.smart.system.infostream.ui.launchWidget;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.util.ResultHolder;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.thread.WorkerPool;
import com.smart.system.infostream.data.InfoConfigModel;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.module.appwidget.HotListAlertHelper;
import com.smart.system.infostream.network.InternetManager;
import com.smart.system.infostream.newscard.presenter.DayPageUtils;
import com.smart.system.infostream.search.data.HotInfo;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.ChannelUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.uikit.dialog.SimpleDialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NewsWidgetManagerImpl extends NewsWidgetManager {
    /**
     * Set by checkApiMultiChannel. It stays null while a lookup fails or times out, so the lookup
     * is tried again on the next fetch.
     */
    private MultiChannel mApiMultiChannel = null;
    /**
     * Runs the getData tasks queued by getDataAsync, away from the caller's thread.
     */
    private WorkerPool mWorkerPool = new WorkerPool(1);
    /**
     * The same instance is returned by every getHotListAlertHelper call.
     */
    private HotListAlertHelper mHotListAlertHelper = new HotListAlertHelper();

    public NewsWidgetManagerImpl() {
        super("NewsWidgetManagerImpl");
    }


    /**
     * No service is bound here; the callback is invoked at once with TRUE, matching the other two
     * binding methods.
     */
    @Override
    public void bindService(ArgRunnable<Boolean> callback) {
        ArgRunnable.call(callback, Boolean.TRUE);
    }

    @Override
    public boolean bindService() {
        return true;
    }

    @Override
    public boolean isBindServiceSuccess() {
        return true;
    }

    /**
     * Tries channels in the order returned by getNextDataSourceByWeight and returns the converted
     * list from the first access-type-0 channel that answers SUCCESS with a non-empty list. It
     * returns null when no API channel can be resolved or no channel yields data. Must run off the
     * main thread because checkApiMultiChannel and the network call block.
     */
    @WorkerThread
    private List<WidgetNewsBean> reqNews() {
        if (!checkApiMultiChannel()) {
            return null;
        }
        List<WidgetNewsBean> list = null;
        // Read once before the loop, so every item in the batch gets the same creation time.
        long time = TimeUtils.currentTimeMillis();
        List<ChannelBean> channels = mApiMultiChannel.getNextDataSourceByWeight();
        for (int i = 0; i < channels.size(); i++) {
            ChannelBean channelBean = channels.get(i);
            // access type 0: news fetched through the API
            if (channelBean.getAccessType() == 0) {
                Result2<InfoStreamListResponse> result2 = InternetManager.getInfoStreamListData(channelBean.getPositionId(),
                        channelBean.getId(),
                        channelBean.getCpId(),
                        channelBean.getSdkChannelId(),
                        channelBean.filterSensitiveWordsEnabled(),
                        channelBean.getPage(),
                        DayPageUtils.getCurrentDayPage(CommonLibManager.getContext(), channelBean.getId()),
                        InfoConfigModel.getConfigBean().getRefreshNumber(),
                        2, "undefined", null);
                // Recorded for every request attempt, whether it succeeds or fails.
                PrireRaStatsUtils.info_widget_api_req(result2.getError());
                InfoStreamListResponse response = result2.getData();
                if (result2.getError() == ErrorCodes.SUCCESS && response != null) {
                    List<InfoNewsApiBean> beanList = response.getData();
                    if (!CommonUtils2.isEmpty(beanList)) {
                        list = CommonUtils2.convertList(beanList, newsBean -> {
                            InfoStreamNewsBean newsBean2 = InfoNewsUtils.newInfoStreamNewsBean(newsBean, channelBean, false);
                            newsBean2.setCreateTime(time);
                            return new WidgetNewsBean(newsBean2);
                        });
                        // Once a channel has produced items, the remaining channels are not
                        // queried.
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns at once when a channel is already cached. Otherwise it waits up to 10000 ms for
     * getApiMultiChannel's callback and caches whatever the holder contains by then. On timeout
     * the holder is still null, so this returns false and the next call retries.
     */
    @WorkerThread
    private boolean checkApiMultiChannel() {
        if (mApiMultiChannel == null) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            final ResultHolder<MultiChannel> apiMultiChannel = new ResultHolder<>(null);
            String callScene = "callScene";
            getApiMultiChannel(callScene, new ArgRunnable<MultiChannel>() {
                @Override
                public void call(MultiChannel multiChannel) {
                    apiMultiChannel.set(multiChannel);
                    countDownLatch.countDown();
                }
            });

            try {
                // An interruption or a timeout both fall through to reading the holder. A callback
                // that arrives later writes only into this local holder, which is no longer read.
                countDownLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
            }
            mApiMultiChannel = apiMultiChannel.get();
        }
        return mApiMultiChannel != null;
    }

    /**
     * Returns the first channel in list order for which hasJiApiChannel is true. Returns null for
     * a null list, an empty list or no match.
     */
    private MultiChannel findApiMultiChannels(@Nullable List<MultiChannel> multiChannels) {
        if (!CommonUtils2.isEmpty(multiChannels)) {
            for (MultiChannel channel : multiChannels) {
                if (channel.hasJiApiChannel()) {
                    return channel;
                }
            }
        }
        return null;
    }

    /**
     * Loads the channels for the widget position id and passes the chosen channel to the callback.
     * The callback gets null when the position id is null or the loaded list is empty. Channels
     * are converted with cloneObject before sorting, so the sort works on the converted list.
     */
    private void getApiMultiChannel(String callScene, ArgRunnable<MultiChannel> callback) {
        String posId = PrireRaStream.getInfoGlobalSettings().getNewsWidgetPosId();
        if (posId == null) {
            ArgRunnable.call(callback, null);
        } else {
            InfoDataModel.getChannelModel().getChannels(posId, 10000, new ArgRunnable<List<MultiChannel>>() {
                @Override
                public void call(List<MultiChannel> multiChannelList) {
                    DebugLogUtil.d(TAG, "loadBaseChannels callScene[%s] <end>, 频道个数:%d", callScene, CommonUtils2.getListSize(multiChannelList));
                    if (CommonUtils2.isEmpty(multiChannelList)) {
                        ArgRunnable.call(callback, null);
                    } else {
                        List<MultiChannel> newChannelList = CommonUtils2.convertList(multiChannelList, MultiChannel::cloneObject);
                        ChannelUtils.sortMultiChannels(newChannelList);
                        MultiChannel multiChannel = findApiMultiChannels(newChannelList);
                        ArgRunnable.call(callback, multiChannel);
                    }
                }
            });
        }
    }

    /**
     * Linear search of getNewsData by news id. Returns null for a null id or when no item matches.
     */
    @Nullable
    private WidgetNewsBean findWidgetNewsBean(String id) {
        if (id != null) {
            List<WidgetNewsBean> newsData = getNewsData();
            for (int i = 0; i < newsData.size(); i++) {
                WidgetNewsBean widgetNewsBean = newsData.get(i);
                InfoStreamNewsBean newsBean = widgetNewsBean.getNewsBean();
                if (newsBean != null && id.equals(newsBean.getId())) {
                    return widgetNewsBean;
                }
            }
        }
        return null;
    }

    /**
     * The first pass only counts usable items, stopping once itemCount is reached. A fetch happens
     * when the last request is at least the configured timeout old, or when fewer than itemCount
     * items are usable. Example: itemCount 3, and a cache of 5 items with one clicked and one
     * excluded gives availableCount 3, so only the timeout can trigger a fetch. Returns null
     * unless a full set of itemCount items can be picked.
     */
    @Override
    @WorkerThread
    public List<WidgetNewsBean> getData(int appWidgetId, int itemCount, @Nullable List<String> exclusionNewsIds) {
        long time = TimeUtils.currentTimeMillis();
        List<WidgetNewsBean> list;
        int availableCount = 0;
        List<WidgetNewsBean> widgetNewsBeans = getNewsData();
        if (!CommonUtils2.isEmpty(widgetNewsBeans)) {
            for (int i = 0; i < widgetNewsBeans.size(); i++) {
                WidgetNewsBean widgetNewsBean = widgetNewsBeans.get(i);
                InfoStreamNewsBean newsBean = widgetNewsBean.getNewsBean();
                // Items with no news bean, and items already clicked, never count as usable.
                if (newsBean == null || widgetNewsBean.hasClicked()) continue;
                if ((exclusionNewsIds == null || !exclusionNewsIds.contains(newsBean.getId()))) {
                    availableCount++;
                    // The early stop means availableCount never exceeds itemCount.
                    if (availableCount >= itemCount) {
                        break;
                    }
                }
            }
        }
        // With nothing stored, the default 0 makes the elapsed time equal to the current time,
        // which in practice forces a fetch on the first call.
        long lase_req_news_time = NewsWidgetPrefs.get().getLong(CommonLibManager.getContext(), "lase_req_news_time", 0L);
        long newsWidgetContentTimeout = InfoConfigModel.getConfigBean().getNewsWidgetContentTimeout();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "getData appWidgetId[%d] [上次请求时间:%d] [当前时间:%d] [上次请求时间超过指定时间:%d], 可用数据个数:%d, 本次需要%d条数据, exclusionNewsIds:%s", appWidgetId, lase_req_news_time, time, newsWidgetContentTimeout, availableCount, itemCount, exclusionNewsIds);
        }
        if (time - lase_req_news_time >= newsWidgetContentTimeout || availableCount < itemCount) {
            list = reqNews();
            int size = CommonUtils2.getListSize(list);
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "getData appWidgetId[%d] [上一批数据超过指定时间了，重新请求一批数据], 数据条数:%d", appWidgetId, size);
            }
            // A batch of 3 items or fewer is discarded. The timestamp is not updated and the old
            // cache stays, so the next call fetches again.
            if (size > 3) {
                NewsWidgetPrefs.get().putLong(CommonLibManager.getContext(), "lase_req_news_time", time);
                setNewsData(list);
            }
        }

        List<WidgetNewsBean> newList = getNewsData();
        // Ascending by last use time, so items handed out longest ago come first.
        Collections.sort(newList, new Comparator<WidgetNewsBean>() {
            @Override
            public int compare(WidgetNewsBean o1, WidgetNewsBean o2) {
                return o1.getLastUseTime() < o2.getLastUseTime() ? -1 : 1;
            }
        });
        int newSize = CommonUtils2.getListSize(newList);
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "getData appWidgetId[%d] 数据条数:%d, [数据排序后] %s", appWidgetId, newSize, newList);
        }

        List<WidgetNewsBean> resultList = new ArrayList<>();
        // When the cache holds fewer than itemCount items, nothing is picked and the method ends
        // by returning null.
        if (newSize >= itemCount) {
            for (int i = 0; i < newSize; i++) {
                // After resultList is full, the remaining iterations do nothing. Before that, each
                // item examined is logged, including ones that are then skipped.
                if (resultList.size() < itemCount) {
                    WidgetNewsBean widgetNewsBean = newList.get(i);
                    InfoStreamNewsBean newsBean = widgetNewsBean.getNewsBean();
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "getData appWidgetId[%d] 返回数据：%s", appWidgetId, widgetNewsBean);
                    }
                    if (newsBean == null || widgetNewsBean.hasClicked()) continue;
                    if ((exclusionNewsIds == null || !exclusionNewsIds.contains(newsBean.getId()))) {
                        resultList.add(widgetNewsBean);
                    }
                }
            }
        }

        // Picked items are stamped with the current time, so the next sort ranks them last and
        // content rotates. Example: A(100), B(200), C(300), D(400) with itemCount 2 returns A and
        // B stamped with now, so the next call returns C and D. The sorted list, with its new
        // stamps, is saved back.
        if (resultList.size() >= itemCount) {
            for (int i = 0; i < resultList.size(); i++) {
                WidgetNewsBean widgetNewsBean = resultList.get(i);
                widgetNewsBean.setLastUseTime(time);
            }
            setNewsData(newList);
            return resultList;
        }
        // Reached when clicked, excluded or missing items leave fewer than itemCount picks, even
        // after a fetch.
        return null;
    }

    /**
     * The result, which may be null, is delivered to the callback through the main-thread handler.
     */
    @Override
    public void getDataAsync(String callScene, int appWidgetId, int itemCount, List<String> exclusionNewsIds, ArgRunnable<List<WidgetNewsBean>> callback) {
        DebugLogUtil.d(TAG, "getDataAsync callScene[%s]", callScene);
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                List<WidgetNewsBean> widgetNewsBeans = getData(appWidgetId, itemCount, exclusionNewsIds);
                ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, widgetNewsBeans);
            }
        });
    }

    @Override
    public boolean isSearchEnabled() {
        return SearchSdkManager.getInstance().isSearchEnabled();
    }

    /**
     * Turns getHotInfosAsync into a blocking call that waits up to 10000 ms. Returns null on
     * timeout or interruption, or when the callback delivered null. Must not run on the main
     * thread.
     */
    @Override
    @Nullable
    @WorkerThread
    public List<HotInfo> getHotInfos(String callScene, int count) {
        final ResultHolder<List<HotInfo>> finalHotInfos = new ResultHolder<>(null);
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        getHotInfosAsync(callScene, count, new ArgRunnable<List<HotInfo>>() {
            @Override
            public void call(List<HotInfo> hotInfoList) {
                finalHotInfos.set(hotInfoList);
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await(10000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getHotInfosAsync Exception");
        }
        return finalHotInfos.get();
    }

    /**
     * Delegates to the search SDK manager, passing only the callback.
     */
    @Override
    public void getHotInfosAsync(String callScene, int count, @NonNull ArgRunnable<List<HotInfo>> callback) {
        SearchSdkManager.getInstance().getHotInfosAsync(callback);
    }

    @Override
    public HotListAlertHelper getHotListAlertHelper() {
        return mHotListAlertHelper;
    }

    /**
     * Writes to widget prefs only when the value is true, so a false result never overwrites a
     * stored true.
     */
    @Override
    public boolean isUserAlreadyConfirm() {
        boolean userAlreadyConfirm = PrireRaStream.getInfoGlobalSettings().isUserAlreadyConfirm();
        if (userAlreadyConfirm) {
            NewsWidgetPrefs.get().putBoolean(CommonLibManager.getContext(), "user_already_confirm", userAlreadyConfirm);
        }
        return userAlreadyConfirm;
    }

    /**
     * Ignores calls with an index or widget id of -1, or with an empty widget name or news id.
     * Marks the matching cached item as clicked, then sends APPWIDGET_UPDATE_NEWS explicitly to
     * the named provider component with the four values as extras. Any exception is logged rather
     * than thrown.
     */
    @Override
    public void processWidgetNewsClicked(int appWidgetNewsIndex, String newsId, int appWidgetId, String appWidgetName) {
        DebugLogUtil.d(TAG, "processWidgetNewsClicked newsId:%s, appWidgetId:%d, appWidgetName:%s", newsId, appWidgetId, appWidgetName);
        if (appWidgetNewsIndex == -1 || appWidgetId == -1
                || TextUtils.isEmpty(appWidgetName) || TextUtils.isEmpty(newsId)) {
            return;
        }
        try {
            Context context = CommonLibManager.getContext();

            WidgetNewsBean widgetNewsBean = findWidgetNewsBean(newsId);
            if (widgetNewsBean != null) {
                widgetNewsBean.setHasClicked(true);
                // Saves the clicked flag so that later getData calls skip this item.
                setNewsData(mNewsData);
            }

            context.sendBroadcast(new Intent().setComponent(new ComponentName(context, appWidgetName))
                    .setAction("com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE_NEWS")
                    .setPackage(context.getPackageName()).putExtra("appWidgetNewsIndex", appWidgetNewsIndex).putExtra("appWidgetId", appWidgetId).putExtra("newsId", newsId).putExtra("appWidgetName", appWidgetName));
        } catch (Exception e) {
            LogUtils.error(TAG, "processWidgetNewsClicked error", e);
        }
    }

    /**
     * Sends APPWIDGET_UPDATE, carrying a one-element id array, to whichever of the three provider
     * classes matches appWidgetName by full class name. Any other name sends nothing.
     */
    @Override
    public void refreshWidget(int appWidgetId, String appWidgetName, boolean isUserAlreadyConfirm) {
        if (appWidgetId == -1 || appWidgetName == null) {
            return;
        }

        Context context = CommonLibManager.getContext();
        if (appWidgetName.equals(NewsWidgetProvider.class.getName())) {
            context.sendBroadcast(new Intent().setClass(context, NewsWidgetProvider.class).setAction("com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE").setPackage(context.getPackageName()).putExtra("isUserAlreadyConfirm", isUserAlreadyConfirm).putExtra("appWidgetIds", new int[]{appWidgetId}));
        } else if (appWidgetName.equals(NewsWidget4x3Provider.class.getName())) {
            context.sendBroadcast(new Intent().setClass(context, NewsWidget4x3Provider.class).setAction("com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE").setPackage(context.getPackageName()).putExtra("isUserAlreadyConfirm", isUserAlreadyConfirm).putExtra("appWidgetIds", new int[]{appWidgetId}));
        } else if (appWidgetName.equals(NewsWidget4x4Provider.class.getName())) {
            context.sendBroadcast(new Intent().setClass(context, NewsWidget4x4Provider.class).setAction("com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE").setPackage(context.getPackageName()).putExtra("isUserAlreadyConfirm", isUserAlreadyConfirm).putExtra("appWidgetIds", new int[]{appWidgetId}));
        }
    }

    /**
     * Checks these conditions in order: at least 2 list-page content clicks, support for directly
     * adding a widget, and the 4x4 provider not yet enabled. It then requires fewer than 3 earlier
     * alerts, no alert on the same formatted date, and at least 3 alive days since the last alert.
     * Returns true only when the dialog is shown.
     */
    @Override
    public boolean showNewsWidgetAlert(final Activity activity, final String from, Runnable cancelAction) {
        int clickCount = InfoStreamManager.getInstance().getListPageContentClickCount();
        if (clickCount < 2) {
            DebugLogUtil.d(TAG, "showNewsWidgetAlert 点击列表页内容[%d]小于2次", clickCount);
            return false;
        }
        if (!AppWidgetUtils.supportDirectlySetWidget()) {
            DebugLogUtil.d(TAG, "showNewsWidgetAlert 不支持直接添加");
            return false;
        }
        if (AppWidgetUtils.isEnabled(activity, NewsWidget4x4Provider.class)) {
            DebugLogUtil.d(TAG, "showNewsWidgetAlert 已经添加了");
            return false;
        }

        long curTime = TimeUtils.currentTimeMillis();
        int curAliveDays = DataManager.getAliveDaysModel().getAliveDays();
        String curDateStr = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(curTime));
        NewsWidgetAutoAlertParams autoAlertParams = NewsWidgetPrefs.get().getObject(activity, "last_news_alert_widget_dialog_time", NewsWidgetAutoAlertParams.class);
        // A fresh params object is used when nothing has been stored under the key.
        if (autoAlertParams == null) {
            autoAlertParams = new NewsWidgetAutoAlertParams();
        }
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "showNewsWidgetAlert autoAlertParams:%s, curDateStr:%s, curAliveDays:%d", autoAlertParams, curDateStr, curAliveDays);
        }
        if (autoAlertParams.alertCount >= 3) {
            DebugLogUtil.d(TAG, "showNewsWidgetAlert 提醒次数已经超过3次");
            return false;
        }
        // A lastAlertTime of zero or less means no earlier alert, so the same-date check is
        // skipped.
        if (autoAlertParams.lastAlertTime > 0) {
            String lastAlertDateStr = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(autoAlertParams.lastAlertTime));
            if (lastAlertDateStr.equals(curDateStr)) {
                DebugLogUtil.d(TAG, "showNewsWidgetAlert 今天已经提醒了");
                return false;
            }
        }
        // Example: last alert on alive day 5 and today is day 7 gives 2, which is less than 3, so
        // the prompt is refused; day 8 passes.
        if (curAliveDays - autoAlertParams.lastAlertAliveDays < 3) {
            DebugLogUtil.d(TAG, "showNewsWidgetAlert 距上次提醒时间小于3天");
            return false;
        }

        // The count and times are saved before the dialog appears, so a shown dialog counts toward
        // the limit of 3 even if the user declines it.
        autoAlertParams.alertCount += 1;
        autoAlertParams.lastAlertTime = curTime;
        autoAlertParams.lastAlertAliveDays = curAliveDays;
        NewsWidgetPrefs.get().putObject(activity, "last_news_alert_widget_dialog_time", autoAlertParams);

        // The positive button asks AppWidgetUtils to add the 4x4 provider. The negative button
        // runs cancelAction when one was given.
        NewsWidgetDialog.show(activity, from, "searchinfo4x4", R.drawable.smart_info_widget_preview4x4, new Size(ViewUtils3.dp2px(activity, 272), ViewUtils3.dp2px(activity, 272)), new SimpleDialogListener() {
            @Override
            public void onPositiveClick() {
                super.onPositiveClick();
                AppWidgetUtils.setWidget(activity, from, NewsWidget4x4Provider.class);
            }

            @Override
            public void onNegativeClick() {
                super.onNegativeClick();
                if (cancelAction != null) {
                    cancelAction.run();
                }
            }
        });
        return true;
    }

    /**
     * Missing extras become -1 and null, which the overload above rejects without sending
     * anything.
     */
    @Override
    public void refreshWidget(Intent intent, boolean isUserAlreadyConfirm) {
        if (intent != null) {
            int appWidgetId = intent.getIntExtra("appWidgetId", -1);
            String appWidgetName = intent.getStringExtra("appWidgetName");
            DebugLogUtil.d(TAG, "refreshWidget appWidgetId:%d, appWidgetName:%s", appWidgetId, appWidgetName);
            refreshWidget(appWidgetId, appWidgetName, isUserAlreadyConfirm);
        }
    }
}
