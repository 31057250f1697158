/*
 * Runs a 4x3 home-screen widget that shows two news items and, when search is on, a search box
 * whose hint cycles through hot words. Until the user accepts the privacy policy,
 * fetchDataFillRemoteView shows only a consent layer. After that it asks NewsWidgetManager for two
 * items, skipping ones already shown, and draws either the content layer or an error layer.
 * refreshWidgetNews swaps out one item by its index, then redraws through fillRemoteView. These
 * paths share the per-widget NewsWidgetInfo, looked up by widget id and provider name, which holds
 * the latest RemoteViews, the news data and the hot-word runnable.
 */
package com.smart.system.infostream.ui.launchWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.message.MessageCenter;
import com.smart.system.commonlib.util.message.PendingMessage;
import com.smart.system.infostream.InfoBroadcastReceiver;
import com.smart.system.infostream.InfoBroadcastTransfer;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.search.data.HotInfo;
import com.smart.system.infostream.search.data.SearchSdkManager;

import java.util.List;

public class NewsWidget4x3Provider extends BaseAppWidgetProvider {

    /**
     * The fully qualified class name serves three roles: the target class of the refresh
     * broadcast, half of the NewsWidgetManager lookup key, and the prefix of the MessageCenter tag
     * for hot-word changes.
     */
    public static final String APP_WIDGET_NAME = NewsWidget4x3Provider.class.getName();
    /**
     * Sent as the "from" value in the search deep link and to the news and hot-word click intents,
     * so opens from this widget can be told apart.
     */
    private static final String DEEPLINK_FROM = "searchinfo4x3";

    /**
     * Binds the first two list items to the two fixed slots, passing each item's position (0 or 1)
     * with that slot's container, text, image and play view ids.
     */
    private void fillNewsViews(Context context, int appWidgetId, RemoteViews remoteViews, List<WidgetNewsBean> list, boolean isShowSearch) {
        WidgetNewsBean firstNews = CommonUtils2.getListItem(list, 0);
        WidgetNewsBean secondNews = CommonUtils2.getListItem(list, 1);
        RemoteNewsView rmView1 = new RemoteNewsView(R.id.content1, R.id.text1, R.id.image1, R.id.play1);
        fillNewsView(remoteViews, appWidgetId, firstNews, rmView1, 0, APP_WIDGET_NAME, DEEPLINK_FROM);
        RemoteNewsView rmView2 = new RemoteNewsView(R.id.content2, R.id.text2, R.id.image2, R.id.play2);
        fillNewsView(remoteViews, appWidgetId, secondNews, rmView2, 1, APP_WIDGET_NAME, DEEPLINK_FROM);
    }

    /**
     * Rebuilds the whole widget from newsBeans that already exist, without fetching. With fewer
     * than two items it returns before building anything, so the widget keeps whatever it showed
     * last. After refreshWidgetNews replaces one of two stored items, the list still has two
     * entries and the redraw goes ahead.
     */
    private void fillRemoteView(String from, Context context, int appWidgetId, NewsWidgetInfo lastWidgetInfo, List<WidgetNewsBean> newsBeans) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "fillRemoteView[%s] newsBeans.size[%d]", from, CommonUtils2.getListSize(newsBeans));
        }
        if (newsBeans == null || newsBeans.size() < 2) {
            return;
        }
        // Here the search choice comes from NewsWidgetManager, while fetchDataFillRemoteView reads
        // it from SearchSdkManager.
        boolean isShowSearch = NewsWidgetManager.getInstance().isSearchEnabled();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), isShowSearch ? R.layout.smart_info_widget_news_4x3_search : R.layout.smart_info_widget_news_4x3);
        // Stored on the shared widget info before it is filled, so the info references the views
        // that this call pushes.
        lastWidgetInfo.setRemoteViews(remoteViews);
        remoteViews.setViewVisibility(R.id.layerSkeleton, View.GONE);
        remoteViews.setViewVisibility(R.id.layerError, View.GONE);
        remoteViews.setViewVisibility(R.id.layerContent, View.VISIBLE);
        // The privacy layer is only touched when the plain layout is in use; the search layout is
        // never asked to hide it.
        if(remoteViews.getLayoutId() == R.layout.smart_info_widget_news_4x3) {
            remoteViews.setViewVisibility(R.id.layerPrivacy, View.GONE);
        }
        //点击刷新
        InfoBroadcastTransfer actionRefresh = new InfoBroadcastTransfer();
        // The refresh button fires a broadcast through InfoBroadcastReceiver. It names this
        // provider's class and the update action, and carries only this widget's id under
        // "appWidgetIds".
        actionRefresh.setType("broadcast");
        actionRefresh.setClassName(APP_WIDGET_NAME);
        actionRefresh.setAction("com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE");
        actionRefresh.setPackageName(context.getPackageName());
        final Bundle extras = new Bundle();
        final int[] appWidgetIds = new int[]{appWidgetId};
        extras.putIntArray("appWidgetIds", appWidgetIds);
        actionRefresh.setExtras(extras);
        PendingIntent pendingIntent = InfoBroadcastReceiver.buildTransferPendingIntent(context, actionRefresh);
        remoteViews.setOnClickPendingIntent(R.id.btnRefreshAll, pendingIntent);

        if(isShowSearch) {
            //搜索
            Intent searchIntent = new Intent();
            // With an app scheme "<scheme>" this gives
            // <scheme>://internal/search?from=searchinfo4x3&from2=searchBox.
            Uri uri = Uri.parse(PrireRaStream.getInfoGlobalSettings().getAppScheme() + "://internal/search?from=" + DEEPLINK_FROM + "&from2=searchBox");
            searchIntent.setData(uri);
            // A freshly generated request code keeps this PendingIntent from matching, and so
            // reusing, another one built from an equal Intent.
            PendingIntent searchPendingIntent = PendingIntent.getActivity(context, View.generateViewId(), searchIntent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.searchBox, searchPendingIntent);
            // The hint is filled in asynchronously; the callback changes this same remoteViews
            // object and pushes it to the widget again.
            updateSearchHintText("init", remoteViews, appWidgetId);
            // The runnable is made only once per widget info and then reused, so it keeps the
            // RemoteViews it was given when created.
            if(lastWidgetInfo.getChangeHotWordRunnable() == null) {
                lastWidgetInfo.setChangeHotWordRunnable(new HotWordRefreshRunnable(appWidgetId, APP_WIDGET_NAME, remoteViews));
            }
            // switch the hot word again in one hour
            long nextTime = TimeUtils.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS;
            String tag = APP_WIDGET_NAME + appWidgetId;
            // Any message already queued under this widget's tag is cancelled before the next
            // hot-word change is scheduled one hour out.
            MessageCenter.getInstance().cancel(tag);
            MessageCenter.getInstance().schedule(new PendingMessage(tag, nextTime), lastWidgetInfo.getChangeHotWordRunnable().getRunnable());
        }

        fillNewsViews(context, appWidgetId, remoteViews, newsBeans, isShowSearch);
        updateAppWidget(appWidgetId, remoteViews, false);
    }

    /**
     * Loads hot words for the widget and sets the search hint. An empty or null result shows the
     * default hint and removes the btnSearch click. Otherwise one word is picked at random, and
     * clicking btnSearch searches for that word. Both branches push the updated views themselves.
     */
    private void updateSearchHintText(String scene, RemoteViews remoteViews, int appWidgetId) {
        NewsWidgetManager.getInstance().getHotInfosAsync(scene, appWidgetId, new ArgRunnable<List<HotInfo>>() {
            @Override
            public void call(List<HotInfo> list) {
                if(CommonUtils2.isEmpty(list)) {
                    remoteViews.setTextViewText(R.id.tvSearchHint, "搜索感兴趣的内容");
                    remoteViews.setOnClickPendingIntent(R.id.btnSearch, null);
                    updateAppWidget(appWidgetId, remoteViews, true);
                    DebugLogUtil.d(NewsWidget4x3Provider.this.TAG, "updateHintText[%s] appWidgetId[%d], 没有热词", scene, appWidgetId);
                } else {
                    int size = list.size();
                    // The modulo keeps the index below size. For example, with 5 hot words a
                    // result of 5 would wrap to index 0.
                    int index = CommonUtils2.randomInt(0, size) % size;
                    HotInfo hotInfo = list.get(index);
                    remoteViews.setTextViewText(R.id.tvSearchHint, hotInfo.getTitle());
                    DebugLogUtil.d(NewsWidget4x3Provider.this.TAG, "updateHintText[%s] appWidgetId[%d], 显示热词:%s", scene, appWidgetId, hotInfo.getTitle());

                    remoteViews.setOnClickPendingIntent(R.id.btnSearch, newHotWordClickPendingIntent(hotInfo.getTitle(), DEEPLINK_FROM));
                    updateAppWidget(appWidgetId, remoteViews, true);
                }
            }
        });
    }

    @Override
    protected void fetchDataFillRemoteView(Context context, int appWidgetId, boolean isUserAlreadyConfirm) {
        if (!PrireRaStream.getInfoGlobalSettings().isUserAlreadyConfirm()) {
            DebugLogUtil.d(TAG, "updateAppWidget %d [用户没有同意隐私政策]", appWidgetId);
            // The consent screen always uses the plain layout, with the skeleton, error and
            // content layers hidden.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.smart_info_widget_news_4x3);
            remoteViews.setViewVisibility(R.id.layerSkeleton, View.GONE);
            remoteViews.setViewVisibility(R.id.layerError, View.GONE);
            remoteViews.setViewVisibility(R.id.layerContent, View.GONE);
            remoteViews.setViewVisibility(R.id.layerPrivacy, View.VISIBLE);

            remoteViews.setTextViewText(R.id.appName, context.getApplicationInfo().loadLabel(context.getPackageManager()));
            // Tapping apply starts the app's launch activity, with this widget's id and provider
            // name as extras.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra("appWidgetName", APP_WIDGET_NAME);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, View.generateViewId(), intent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.btnApply, pendingIntent);
            updateAppWidget(appWidgetId, remoteViews, false);
            return;
        }
        boolean isSearchEnabled = SearchSdkManager.getInstance().isSearchEnabled();
        final long curTime = TimeUtils.currentTimeMillis();
        NewsWidgetInfo lastWidgetInfo = NewsWidgetManager.getInstance().getWidgetInfo(appWidgetId, APP_WIDGET_NAME);
        if(DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "updateAppWidget appWidgetId[%d], isSearchEnabled[%s] lastWidgetInfo:%s", appWidgetId, isSearchEnabled, lastWidgetInfo);
        }
        // When no info is stored for this widget, a new NewsWidgetInfo is created, but it is
        // persisted only after a successful fetch.
        final NewsWidgetInfo newsWidgetInfo = (lastWidgetInfo == null) ? new NewsWidgetInfo(appWidgetId, APP_WIDGET_NAME) : lastWidgetInfo;
        // Ids of items already on the widget are sent as exclusions so the next fetch brings
        // different news.
        List<String> exclusionNewsIds = newsWidgetInfo.getNewsIds();
        DebugLogUtil.d(TAG, "updateAppWidget 开始请求... [排出资讯内容]:%s", exclusionNewsIds);
        // Asks for two items, one for each slot, and builds brand-new RemoteViews in the callback.
        NewsWidgetManager.getInstance().getDataAsync(APP_WIDGET_NAME + "fetchDataFillRemoteView", appWidgetId, 2, exclusionNewsIds, new ArgRunnable<List<WidgetNewsBean>>() {

            @Override
            public void call(List<WidgetNewsBean> list) {
                DebugLogUtil.d(TAG, "updateAppWidget [请求完成] size[%d]", CommonUtils2.getListSize(list));
                // isSearchEnabled was read before the request, so the layout matches the value
                // seen when the fetch started.
                final int layoutId = isSearchEnabled ? R.layout.smart_info_widget_news_4x3_search : R.layout.smart_info_widget_news_4x3;
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
                newsWidgetInfo.setRemoteViews(remoteViews);
                remoteViews.setOnClickPendingIntent(R.id.btnRefreshAll, newRefreshPendingIntent(context, APP_WIDGET_NAME, appWidgetId));
                // With fewer than two items the error layer is shown, and tapping it sends an
                // app-widget update PendingIntent for this widget id alone.
                if(list == null || list.size() < 2) {
                    remoteViews.setViewVisibility(R.id.layerSkeleton, View.GONE);
                    remoteViews.setViewVisibility(R.id.layerError, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.layerContent, View.GONE);
                    if(remoteViews.getLayoutId() == R.layout.smart_info_widget_news_4x3) {
                        remoteViews.setViewVisibility(R.id.layerPrivacy, View.GONE);
                    }
                    remoteViews.setOnClickPendingIntent(R.id.layerError, getAppWidgetUpdatePendingIntent(context, APP_WIDGET_NAME, new int[]{appWidgetId} ));
                } else {
                    if(isSearchEnabled) {
                        remoteViews.setOnClickPendingIntent(R.id.searchBox, newSearchBoxClickPendingIntent(context, DEEPLINK_FROM));
                        updateSearchHintText("init", remoteViews, appWidgetId);
                        if(newsWidgetInfo.getChangeHotWordRunnable() == null) {
                            newsWidgetInfo.setChangeHotWordRunnable(new HotWordRefreshRunnable(appWidgetId, APP_WIDGET_NAME, remoteViews));
                        }
                        // Unlike fillRemoteView, no cancel is issued for this tag here before
                        // scheduling.
                        long nextTime = TimeUtils.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS;
                        MessageCenter.getInstance().schedule(new PendingMessage(APP_WIDGET_NAME + appWidgetId, nextTime), newsWidgetInfo.getChangeHotWordRunnable().getRunnable());
                    }

                    remoteViews.setViewVisibility(R.id.layerSkeleton, View.GONE);
                    remoteViews.setViewVisibility(R.id.layerError, View.GONE);
                    remoteViews.setViewVisibility(R.id.layerContent, View.VISIBLE);
                    if(remoteViews.getLayoutId() == R.layout.smart_info_widget_news_4x3) {
                        remoteViews.setViewVisibility(R.id.layerPrivacy, View.GONE);
                    }
                    // curTime was taken before the request, so the saved update time is when the
                    // fetch began, not when it finished.
                    newsWidgetInfo.setLastUpdateTime(curTime);
                    newsWidgetInfo.setData(list);
                    // Data and time are persisted before the slots are filled, so later
                    // single-item refreshes find these items and their ids.
                    NewsWidgetManager.getInstance().updateWidgetInfo(newsWidgetInfo, true);

                    fillNewsViews(context, appWidgetId, remoteViews, list, isSearchEnabled);
                }
                // Runs for both the error branch and the content branch, so every fetch result
                // reaches the widget.
                updateAppWidget(appWidgetId, remoteViews, false);
            }
        });
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            DebugLogUtil.d(TAG, "onUpdate %d", appWidgetId);
            fetchDataFillRemoteView(context, appWidgetId, false);
        }
        NewsWidgetManager.getInstance().statsWidgetActive(APP_WIDGET_NAME);
    }

    /**
     * Sends an explicit broadcast to this provider with the update action, the confirm flag and a
     * one-element EXTRA_APPWIDGET_IDS. The call does nothing when the id is -1 or the name is
     * null, and the name is not used beyond that check.
     */
    public void refreshWidget(int appWidgetId, String appWidgetName, boolean isUserAlreadyConfirm) {
        if(appWidgetId != -1 && appWidgetName != null) {
            Context context = CommonLibManager.getContext();
            Intent intent = new Intent()
                    .setClass(context, NewsWidget4x3Provider.class)
                    .setAction("com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE")
                    .setPackage(context.getPackageName())
                    .putExtra("isUserAlreadyConfirm", isUserAlreadyConfirm)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void refreshWidgetNews(final int appWidgetNewsIndex, final String newsId, final int appWidgetId, String appWidgetName) {
        DebugLogUtil.d(TAG, "refreshWidget appWidgetId:%d, appWidgetName:%s, newsId:%s, appWidgetNewsIndex:%d", appWidgetId, appWidgetName, newsId, appWidgetNewsIndex);
        if(appWidgetId == -1 || TextUtils.isEmpty(appWidgetName) || TextUtils.isEmpty(newsId)) {
            DebugLogUtil.d(TAG, "refreshWidget 参数错误 &return");
            return;
        }
        final NewsWidgetInfo widgetInfo = NewsWidgetManager.getInstance().getWidgetInfo(appWidgetId, appWidgetName);
        DebugLogUtil.d(TAG, "refreshWidget widgetInfo:%s", widgetInfo);
        if(widgetInfo == null || CommonUtils2.isEmpty(widgetInfo.getData())) {
            DebugLogUtil.d(TAG, "refreshWidget widgetInfo为空 &刷新所有资讯");
            refreshWidget(appWidgetId, appWidgetName, true);
            return;
        }
        if(appWidgetNewsIndex < 0) {
            DebugLogUtil.d(TAG, "refreshWidget clickIndex < 0 &刷新所有资讯");
            refreshWidget(appWidgetId, appWidgetName, true);
            return;
        }
        List<String> exclusionNewsIds = widgetInfo.getNewsIds();
        DebugLogUtil.d(TAG, "refreshWidget exclusionNewsIds:%s", exclusionNewsIds);
        NewsWidgetManager.getInstance().getDataAsync(null, appWidgetId, 1, exclusionNewsIds, new ArgRunnable<List<WidgetNewsBean>>() {
            @Override
            public void call(List<WidgetNewsBean> list) {
                DebugLogUtil.d(TAG, "refreshWidget appWidgetId:%d, list:%s", appWidgetId, list);
                final WidgetNewsBean newsBean = CommonUtils2.getListItem(list, 0);
                // The callback gets no Context, so it takes the library's global one for the
                // redraw.
                final Context context = CommonLibManager.getContext();
                // If nothing comes back, the stored info and the widget are left as they were.
                if(newsBean == null) {
                    return;
                }
                widgetInfo.setNewsId(appWidgetNewsIndex, newsBean);
                NewsWidgetManager.getInstance().updateWidgetInfo(widgetInfo, true);
                fillRemoteView("点击刷新", context, appWidgetId, widgetInfo, widgetInfo.getData());
            }
        });
    }
}
