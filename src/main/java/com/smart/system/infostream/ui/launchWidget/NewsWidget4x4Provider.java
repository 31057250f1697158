/*
 * Drives a 4x4 home-screen widget that shows three news items and, when search is enabled, a
 * search box whose hint is a hot word. Update requests arrive through onUpdate or a legacy
 * broadcast in onReceive. They reach processCustomOnUpdate, which asks NewsWidgetManager to bind
 * its service and then calls fetchDataFillRemoteView for each widget id on a worker thread. That
 * method shows a privacy layer until the user has confirmed. Otherwise it requests three items,
 * excluding those already shown, and picks the content, error or start-process layer from the
 * result and the binding state. Per-widget state lives in a NewsWidgetInfo held by
 * NewsWidgetManager: the news list, the current RemoteViews and the hot-word runnable.
 * refreshWidgetNews replaces one tapped item in that info and redraws it through fillRemoteView.
 */
package com.smart.system.infostream.ui.launchWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.util.message.MessageCenter;
import com.smart.system.commonlib.util.message.PendingMessage;
import com.smart.system.infostream.InfoBroadcastReceiver;
import com.smart.system.infostream.InfoBroadcastTransfer;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.search.data.HotInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 信息流小部件-4x4
 */

public class NewsWidget4x4Provider extends BaseAppWidgetProvider {
    /**
     * Reused as DEEPLINK_FROM, so it becomes the from tag on the search, hot-word and news click
     * intents built in this class.
     */
    public static final String SHORT_NAME = "searchinfo4x4";

    /**
     * The full class name identifies this widget type in NewsWidgetManager lookups, in intent
     * extras and in the hot-word schedule key, so renaming the class changes all of those keys.
     */
    public static final String APP_WIDGET_NAME = NewsWidget4x4Provider.class.getName();

    private static final String DEEPLINK_FROM = SHORT_NAME;

    /**
     * Runs on a worker thread for one widget id. Before privacy consent it renders only the
     * privacy layer and stops. After consent it loads the widget's NewsWidgetInfo, or creates one,
     * and asks for three items that exclude the ids already shown. The callback renders content
     * when at least three items arrive. With fewer it shows the start-process layer if the service
     * is not bound, otherwise the error layer, and both offer a retry tap. isManualRefresh is only
     * logged here.
     */
    @Override
    @WorkerThread
    protected void fetchDataFillRemoteView(final Context context, final int appWidgetId, final boolean isManualRefresh) {
        if (!NewsWidgetManager.getInstance().isUserAlreadyConfirm()) {
            DebugLogUtil.d(TAG, "fetchDataFillRemoteView %d [用户没有同意隐私政策]", appWidgetId);
            RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.smart_info_widget_news_4x4);
            // All five layers are set explicitly so that only the privacy layer shows, whatever
            // visibility the layout declares by default.
            remoteView.setViewVisibility(R.id.layerSkeleton, View.GONE);
            remoteView.setViewVisibility(R.id.layerError, View.GONE);
            remoteView.setViewVisibility(R.id.layerContent, View.GONE);
            remoteView.setViewVisibility(R.id.layerPrivacy, View.VISIBLE);
            remoteView.setViewVisibility(R.id.layerStartMainProcess, View.GONE);

            remoteView.setTextViewText(R.id.appName, context.getApplicationInfo().loadLabel(context.getPackageManager()));
            // The apply button opens the app's launcher activity and passes this widget's id and
            // class name to it as extras.
            Intent activityIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            activityIntent.putExtra("appWidgetId", appWidgetId);
            activityIntent.putExtra("appWidgetName", APP_WIDGET_NAME);
            // A fresh view id serves as the request code, so each PendingIntent is distinct and is
            // not matched to an existing one that holds older extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, View.generateViewId(), activityIntent, PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R.id.btnApply, pendingIntent);

            // The last argument is false for the full renders in this class; updateSearchHintText
            // passes true when it pushes a hint change.
            updateAppWidget(appWidgetId, remoteView, false);
            return;
        }

        // The time is captured before the asynchronous request, so the stored last-update time
        // marks when the fetch started, not when the data arrived.
        long lastUpdateTime = TimeUtils.currentTimeMillis();

        NewsWidgetInfo widgetInfo = NewsWidgetManager.getInstance().getWidgetInfo(appWidgetId, APP_WIDGET_NAME);
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "fetchDataFillRemoteView appWidgetId[%d], forceRefresh[%s] lastWidgetInfo:%s", appWidgetId, isManualRefresh, widgetInfo);
        }
        // A new info object is not stored at this point; it is saved only through updateWidgetInfo
        // on the success path below.
        if (widgetInfo == null) {
            widgetInfo = new NewsWidgetInfo(appWidgetId, APP_WIDGET_NAME);
        }

        // An effectively final copy is needed so the anonymous callback can capture it.
        final NewsWidgetInfo newsWidgetInfo = widgetInfo;
        List<String> exclusionNewsIds = newsWidgetInfo.getNewsIds();
        DebugLogUtil.d(TAG, "fetchDataFillRemoteView 开始请求... [排出资讯内容]:%s", exclusionNewsIds);
        // Requests exactly the three slots the layout holds. The ids currently shown are passed as
        // exclusions so that each refresh brings different items.
        NewsWidgetManager.getInstance().getDataAsync(APP_WIDGET_NAME + "fetchDataFillRemoteView", appWidgetId, 3, exclusionNewsIds, new ArgRunnable<List<WidgetNewsBean>>() {
            @Override
            public void call(List<WidgetNewsBean> newsBeans) {
                DebugLogUtil.d(TAG, "fetchDataFillRemoteView [请求完成] size[%d]", CommonUtils2.getListSize(newsBeans));
                // fillNewsViews reads items 0 to 2, and the search layout reads the third one
                // without a null check. So a null list or fewer than three items goes to the error
                // branches instead.
                if (CommonUtils2.getListSize(newsBeans) >= 3) {
                    final boolean isSearchWidgetEnabled = NewsWidgetManager.getInstance().isSearchEnabled();
                    // The layout is chosen on every render from the current search setting, so
                    // changing that setting takes effect at the next refresh.
                    final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), isSearchWidgetEnabled ? R.layout.smart_info_widget_news_4x4_search : R.layout.smart_info_widget_news_4x4);
                    newsWidgetInfo.setRemoteViews(remoteViews);
                    remoteViews.setOnClickPendingIntent(R.id.btnRefreshAll, newRefreshPendingIntent(context, APP_WIDGET_NAME, appWidgetId));
                    remoteViews.setViewVisibility(R.id.layerSkeleton, View.GONE);
                    remoteViews.setViewVisibility(R.id.layerError, View.GONE);
                    remoteViews.setViewVisibility(R.id.layerContent, View.VISIBLE);
                    // getLayoutId reflects the choice made above, so this branch runs exactly when
                    // search is disabled.
                    if (remoteViews.getLayoutId() == R.layout.smart_info_widget_news_4x4) {
                        remoteViews.setViewVisibility(R.id.layerStartMainProcess, View.GONE);
                        remoteViews.setViewVisibility(R.id.layerPrivacy, View.GONE);
                    }
                    if (isSearchWidgetEnabled) {
                        remoteViews.setOnClickPendingIntent(R.id.searchBox, newSearchBoxClickPendingIntent(context, DEEPLINK_FROM));
                        // The hot-word fetch is asynchronous and pushes its own update after
                        // changing this same RemoteViews, so it may land before or after the full
                        // update at the end of this callback.
                        updateSearchHintText("init", remoteViews, appWidgetId);
                        // The runnable is created only once per NewsWidgetInfo, with the
                        // RemoteViews of that first render; later renders keep the existing
                        // runnable.
                        if (newsWidgetInfo.getChangeHotWordRunnable() == null) {
                            newsWidgetInfo.setChangeHotWordRunnable(new HotWordRefreshRunnable(appWidgetId, APP_WIDGET_NAME, remoteViews));
                        }
                        // This is an absolute due time one hour ahead, not a delay: 1000 * 60 * 60
                        // = 3,600,000 ms added to the current time.
                        long delayInMillis = TimeUtils.currentTimeMillis() + 1000 * 60 * 60;
                        // There is one key per widget, made of the class name followed by the id.
                        // Widget 7, for example, gets the class name with "7" appended.
                        String requestKey = APP_WIDGET_NAME + appWidgetId;
                        // The pending message under this key is cancelled before a new one is
                        // scheduled, so repeated refreshes do not pile up rotations for the same
                        // widget.
                        MessageCenter.getInstance().cancel(requestKey);
                        MessageCenter.getInstance().schedule(new PendingMessage(requestKey, delayInMillis), newsWidgetInfo.getChangeHotWordRunnable().getRunnable());
                    }
                    // Only this success path stores the info. A failed fetch therefore leaves the
                    // previous data, timestamp and exclusion ids untouched.
                    newsWidgetInfo.setLastUpdateTime(lastUpdateTime);
                    newsWidgetInfo.setData(newsBeans);
                    NewsWidgetManager.getInstance().updateWidgetInfo(newsWidgetInfo, true);

                    fillNewsViews(context, appWidgetId, remoteViews, newsBeans, isSearchWidgetEnabled);
                    updateAppWidget(appWidgetId, remoteViews, false);
                } else {
                    // With fewer than three items, the service state decides what shows. If the
                    // service is not bound, the start-process layer appears and a tap anywhere on
                    // the background retries. Otherwise the error layer appears and is itself the
                    // retry target.
                    if (!NewsWidgetManager.getInstance().isBindServiceSuccess()) {
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.smart_info_widget_news_4x4);
                        remoteViews.setViewVisibility(R.id.layerSkeleton, View.GONE);
                        remoteViews.setViewVisibility(R.id.layerError, View.GONE);
                        remoteViews.setViewVisibility(R.id.layerContent, View.GONE);
                        remoteViews.setViewVisibility(R.id.layerPrivacy, View.GONE);
                        remoteViews.setViewVisibility(R.id.layerStartMainProcess, View.VISIBLE);
                        remoteViews.setOnClickPendingIntent(android.R.id.background, getFailureRetryPendingIntent(context, APP_WIDGET_NAME, appWidgetId));
                        updateAppWidget(appWidgetId, remoteViews, false);
                    } else {
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.smart_info_widget_news_4x4);
                        remoteViews.setViewVisibility(R.id.layerSkeleton, View.GONE);
                        remoteViews.setViewVisibility(R.id.layerError, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.layerContent, View.GONE);
                        remoteViews.setViewVisibility(R.id.layerPrivacy, View.GONE);
                        remoteViews.setViewVisibility(R.id.layerStartMainProcess, View.GONE);
                        remoteViews.setOnClickPendingIntent(R.id.layerError, getFailureRetryPendingIntent(context, APP_WIDGET_NAME, appWidgetId));
                        updateAppWidget(appWidgetId, remoteViews, false);
                    }
                }
            }
        });
    }

    /**
     * Re-renders a widget from data already held in its NewsWidgetInfo, as refreshWidgetNews does
     * after replacing one item. It follows the success branch of fetchDataFillRemoteView, but
     * builds the refresh and search intents inline. It neither saves the info nor touches the
     * timestamp. With a null list or fewer than three items it does nothing, and the widget keeps
     * what it already shows.
     */
    @WorkerThread
    private void fillRemoteView(String logI, final Context context, final int appWidgetId, @NonNull final NewsWidgetInfo newsWidgetInfo, List<WidgetNewsBean> newsBeanList) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "updateAppWidget[%s] newsBeans.size[%d]", logI, CommonUtils2.getListSize(newsBeanList));
        }
        if (newsBeanList != null && newsBeanList.size() >= 3) {
            final boolean isSearchWidgetEnabled = NewsWidgetManager.getInstance().isSearchEnabled();
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), isSearchWidgetEnabled ? R.layout.smart_info_widget_news_4x4_search : R.layout.smart_info_widget_news_4x4);
            newsWidgetInfo.setRemoteViews(remoteViews);
            remoteViews.setViewVisibility(R.id.layerSkeleton, View.GONE);
            remoteViews.setViewVisibility(R.id.layerError, View.GONE);
            remoteViews.setViewVisibility(R.id.layerContent, View.VISIBLE);
            if (remoteViews.getLayoutId() == R.layout.smart_info_widget_news_4x4) {
                remoteViews.setViewVisibility(R.id.layerStartMainProcess, View.GONE);
                remoteViews.setViewVisibility(R.id.layerPrivacy, View.GONE);
            }

            // The refresh button goes through InfoBroadcastReceiver's transfer intent. It carries
            // this class's custom update action aimed at this provider, with only this widget's id
            // in EXTRA_APPWIDGET_IDS.
            InfoBroadcastTransfer broadcastTransfer = new InfoBroadcastTransfer();
            broadcastTransfer.setType("broadcast");
            broadcastTransfer.setClassName(APP_WIDGET_NAME);
            broadcastTransfer.setAction("com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE");
            broadcastTransfer.setPackageName(context.getPackageName());
            Bundle bundle = new Bundle();
            bundle.putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
            broadcastTransfer.setExtras(bundle);
            PendingIntent pendingIntent = InfoBroadcastReceiver.buildTransferPendingIntent(context, broadcastTransfer);
            remoteViews.setOnClickPendingIntent(R.id.btnRefreshAll, pendingIntent);
            if (isSearchWidgetEnabled) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(PrireRaStream.getInfoGlobalSettings().getAppScheme() + "://internal/search?from=" + DEEPLINK_FROM + "&from2=searchBox"));
                PendingIntent searchPendingIntent = PendingIntent.getActivity(context, View.generateViewId(), intent, PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.searchBox, searchPendingIntent);
                updateSearchHintText("init", remoteViews, appWidgetId);
                if (newsWidgetInfo.getChangeHotWordRunnable() == null) {
                    newsWidgetInfo.setChangeHotWordRunnable(new HotWordRefreshRunnable(appWidgetId, APP_WIDGET_NAME, remoteViews));
                }
                // Uses the same one-hour, per-widget-key scheduling as fetchDataFillRemoteView, so
                // the two paths replace each other's pending rotation.
                long delayInMillis = TimeUtils.currentTimeMillis() + 1000 * 60 * 60;
                String requestKey = APP_WIDGET_NAME + appWidgetId;
                MessageCenter.getInstance().cancel(requestKey);
                MessageCenter.getInstance().schedule(new PendingMessage(requestKey, delayInMillis), newsWidgetInfo.getChangeHotWordRunnable().getRunnable());
            }
            fillNewsViews(context, appWidgetId, remoteViews, newsBeanList, isSearchWidgetEnabled);
            updateAppWidget(appWidgetId, remoteViews, false);
        }
    }

    /**
     * 填充widget的新闻数据
     */
    private void fillNewsViews(Context context, int appWidgetId, RemoteViews remoteViews, List<WidgetNewsBean> newsBeanList, boolean isSearchWidgetEnabled) {
        // The slots are fixed: items 0, 1 and 2 fill slots 1 to 3, and each passes its index on to
        // the click intent it gets.
        WidgetNewsBean newsBean1 = CommonUtils2.getListItem(newsBeanList, 0);
        WidgetNewsBean newsBean2 = CommonUtils2.getListItem(newsBeanList, 1);
        WidgetNewsBean newsBean3 = CommonUtils2.getListItem(newsBeanList, 2);
        // With search enabled, the third slot holds only a title and a click target. It is set
        // directly instead of through fillNewsView with image and play views.
        if (isSearchWidgetEnabled) {
            RemoteNewsView remoteNewsView1 = new RemoteNewsView(R.id.content1, R.id.text1, R.id.image1, R.id.play1);
            fillNewsView(remoteViews, appWidgetId, newsBean1, remoteNewsView1, 0, APP_WIDGET_NAME, DEEPLINK_FROM);

            RemoteNewsView remoteNewsView2 = new RemoteNewsView(R.id.content2, R.id.text2, R.id.image2, R.id.play2);
            fillNewsView(remoteViews, appWidgetId, newsBean2, remoteNewsView2, 1, APP_WIDGET_NAME, DEEPLINK_FROM);

            // newsBean3 is used without a null check, so callers must pass at least three items;
            // both callers check for this first.
            remoteViews.setTextViewText(R.id.text3, newsBean3.getNewsBean().getTitle());
            PendingIntent clickPendingIntent = buildNewsClickPendingIntent(context, newsBean3, appWidgetId, 2, APP_WIDGET_NAME, DEEPLINK_FROM);
            remoteViews.setOnClickPendingIntent(R.id.content3, clickPendingIntent);
        } else {
            RemoteNewsView remoteNewsView1 = new RemoteNewsView(R.id.content1, R.id.text1, R.id.image1, R.id.play1);
            fillNewsView(remoteViews, appWidgetId, newsBean1, remoteNewsView1, 0, APP_WIDGET_NAME, DEEPLINK_FROM);

            RemoteNewsView remoteNewsView2 = new RemoteNewsView(R.id.content2, R.id.text2, R.id.image2, R.id.play2);
            fillNewsView(remoteViews, appWidgetId, newsBean2, remoteNewsView2, 1, APP_WIDGET_NAME, DEEPLINK_FROM);

            RemoteNewsView remoteNewsView3 = new RemoteNewsView(R.id.content3, R.id.text3, R.id.image3, R.id.play3);
            fillNewsView(remoteViews, appWidgetId, newsBean3, remoteNewsView3, 2, APP_WIDGET_NAME, DEEPLINK_FROM);
        }
    }

    /**
     * Fetches hot words for the widget and writes one into the search hint, then pushes an update
     * with the flag set to true. With no hot words it shows a fixed prompt and clears the search
     * button's click. Otherwise a randomly picked word becomes both the hint and the search
     * button's target. It changes the given RemoteViews in place, so anything else holding that
     * object sees the change too.
     */
    private void updateSearchHintText(String logI, final RemoteViews remoteViews, final int appWidgetId) {
        NewsWidgetManager.getInstance().getHotInfosAsync(logI, appWidgetId, new ArgRunnable<List<HotInfo>>() {
            @Override
            public void call(List<HotInfo> hotInfos) {
                if (CommonUtils2.isEmpty(hotInfos)) {
                    remoteViews.setTextViewText(R.id.tvSearchHint, "搜索感兴趣的内容");
                    remoteViews.setOnClickPendingIntent(R.id.btnSearch, null);
                    updateAppWidget(appWidgetId, remoteViews, true);
                    DebugLogUtil.d(TAG, "updateHintText[%s] appWidgetId[%d], 没有热词", logI, appWidgetId);
                } else {
                    int size = hotInfos.size();
                    // The modulo keeps the index in 0..size-1 for any non-negative value randomInt
                    // returns. For example, a draw of 5 with size 5 gives index 0.
                    int index = CommonUtils2.randomInt(0, size) % size;
                    HotInfo hotInfo = hotInfos.get(index);
                    remoteViews.setTextViewText(R.id.tvSearchHint, hotInfo.getTitle());
                    DebugLogUtil.d(TAG, "updateHintText[%s] appWidgetId[%d], 显示热词:%s", logI, appWidgetId, hotInfo.getTitle());
                    remoteViews.setOnClickPendingIntent(R.id.btnSearch, newHotWordClickPendingIntent(hotInfo.getTitle(), DEEPLINK_FROM));
                    updateAppWidget(appWidgetId, remoteViews, true);
                }
            }
        });
    }

    /**
     * 该方法用于过渡miui老的广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DebugLogUtil.d(TAG, "onReceive action:%s", action);
        // Only the legacy action is handled here: onUpdate is called with the ids from the
        // "appWidgetIds" extra. Every other action, including the app's own update action, goes to
        // the base class.
        if ("miui.appwidget.action.APPWIDGET_UPDATE".equals(action)) {
            int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
            onUpdate(context, mAppWidgetManager, appWidgetIds);
        } else {
            super.onReceive(context, intent);
        }
    }

    /**
     * Lets the base class run first, then starts a non-manual refresh for the given ids and
     * records an activity stat for this widget type.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "onUpdate %s", Arrays.toString(appWidgetIds));
        }
        processCustomOnUpdate(context, appWidgetIds, false);
        NewsWidgetManager.getInstance().statsWidgetActive(APP_WIDGET_NAME);
    }

    /**
     * Does nothing for null or empty ids. Otherwise it binds the service, and in the callback,
     * whether binding succeeded or not, it hands the per-widget fetches to ThreadUtils2.execute,
     * because fetchDataFillRemoteView must run on a worker thread. A failed bind is not treated as
     * fatal: the fetch then shows the start-process layer if too few items come back.
     */
    @Override
    protected void processCustomOnUpdate(Context context, int[] appWidgetIds, final boolean isManualRefresh) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processCustomOnUpdate %s, forceRefresh:%s", Arrays.toString(appWidgetIds), isManualRefresh);
        }

        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }

        NewsWidgetManager.getInstance().bindService(new ArgRunnable<Boolean>() {
            private void fetchDataForEachWidget(int[] appWidgetIds, Context context, boolean isManualRefresh) {
                for (int appWidgetId : appWidgetIds) {
                    DebugLogUtil.d(TAG, "processCustomOnUpdate %d", appWidgetId);
                    fetchDataFillRemoteView(context, appWidgetId, isManualRefresh);
                }
            }

            @Override
            public void call(Boolean start) {
                DebugLogUtil.d(TAG, "processCustomOnUpdate 启动主进程service %s", start ? "成功" : "失败");
                ThreadUtils2.execute(() -> fetchDataForEachWidget(appWidgetIds, context, isManualRefresh));
            }
        });
    }

    /**
     * Requests a redraw of one widget by sending the app's custom update action explicitly to this
     * provider class. The id goes in the "appWidgetIds" extra along with the consent flag. An id
     * of -1 or a null name sends nothing. Beyond that null check the name is unused, so the
     * broadcast always targets this class.
     */
    public void refreshWidget(int appWidgetId, String appWidgetName, boolean isUserAlreadyConfirm) {
        if (appWidgetId != -1 && appWidgetName != null) {
            Context context = CommonLibManager.getContext();
            context.sendBroadcast(new Intent().setClass(context, NewsWidget4x4Provider.class)
                    .setAction("com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE").setPackage(context.getPackageName())
                    .putExtra("isUserAlreadyConfirm", isUserAlreadyConfirm)
                    .putExtra("appWidgetIds", new int[]{appWidgetId}));
        }
    }

    /**
     * Handles a tap on a news item. With valid arguments and stored data, it fetches one new item,
     * excluding the ids already shown, puts it into the tapped slot, saves the info and redraws
     * through fillRemoteView. A negative clickIndex, or missing info or data, falls back to a full
     * refresh through refreshWidget. An id of -1, an empty name or an empty newsId is only logged.
     * Beyond that check, newsId is not used.
     */
    @Override
    public void refreshWidgetNews(int clickIndex, String newsId, int appWidgetId, String appWidgetName) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "refreshWidget appWidgetId:%d, appWidgetName:%s, newsId:%s, appWidgetNewsIndex:%d", appWidgetId, appWidgetName, newsId, clickIndex);
        }
        if (appWidgetId != -1 && !TextUtils.isEmpty(appWidgetName) && !TextUtils.isEmpty(newsId)) {
            NewsWidgetInfo widgetInfo = NewsWidgetManager.getInstance().getWidgetInfo(appWidgetId, appWidgetName);
            DebugLogUtil.d(TAG, "refreshWidget widgetInfo:%s", widgetInfo);
            if (widgetInfo != null && !CommonUtils2.isEmpty(widgetInfo.getData())) {
                if (clickIndex < 0) {
                    DebugLogUtil.d(TAG, "refreshWidget %s", "clickIndex < 0 &刷新所有资讯");
                    refreshWidget(appWidgetId, appWidgetName, true);
                } else {
                    List<String> exclusionNewsIds = widgetInfo.getNewsIds();
                    DebugLogUtil.d(TAG, "refreshWidget exclusionNewsIds:%s", exclusionNewsIds);
                    NewsWidgetManager.getInstance().getDataAsync(null, appWidgetId, 1, exclusionNewsIds, new ArgRunnable<List<WidgetNewsBean>>() {
                        @Override
                        public void call(List<WidgetNewsBean> newsBeans) {
                            DebugLogUtil.d(TAG, "refreshWidget appWidgetId:%d, list:%s", appWidgetId, newsBeans);
                            // Only the first returned item is used. If none comes back, the widget
                            // keeps its current content.
                            WidgetNewsBean newWidgetNewsBean = CommonUtils2.getListItem(newsBeans, 0);
                            Context context = CommonLibManager.getContext();
                            if (newWidgetNewsBean != null) {
                                widgetInfo.setNewsId(clickIndex, newWidgetNewsBean);
                                // The updated info is stored before fillRemoteView redraws from
                                // widgetInfo.getData(), so the next exclusion list already
                                // includes the replacement.
                                NewsWidgetManager.getInstance().updateWidgetInfo(widgetInfo, true);
                                fillRemoteView("点击刷新", context, appWidgetId, widgetInfo, widgetInfo.getData());
                            }
                        }
                    });
                }
            } else {
                DebugLogUtil.d(TAG, "refreshWidget %s", "widgetInfo为空 &刷新所有资讯");
                refreshWidget(appWidgetId, appWidgetName, true);
            }
        } else {
            DebugLogUtil.d(TAG, "refreshWidget %s", "参数错误 &return");
        }
    }
}
