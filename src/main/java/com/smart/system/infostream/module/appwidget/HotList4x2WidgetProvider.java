/*
 * App widget that shows three hot-search titles in a 4x2 layout holding four stacked layers:
 * skeleton, error, content and privacy. onUpdate hands each widget id to fetchDataFillRemoteView
 * and then reports activation, while fetchDataFillRemoteView decides which single layer is
 * visible. Without privacy consent it shows the privacy layer, and if search or the hot list is
 * off it hides every layer. Otherwise it requests hot items asynchronously and shows either the
 * content layer, filled by fillHotListViews, or a tappable error layer. Per-widget state is read
 * and saved through NewsWidgetManager, keyed by widget id plus APP_WIDGET_NAME.
 */
package com.smart.system.infostream.module.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.search.data.HotInfo;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.infostream.ui.launchWidget.BaseAppWidgetProvider;
import com.smart.system.infostream.ui.launchWidget.NewsWidgetInfo;
import com.smart.system.infostream.ui.launchWidget.NewsWidgetManager;

import java.util.List;

public class HotList4x2WidgetProvider extends BaseAppWidgetProvider {
    /**
     * Short tag passed to the click intents and to the add-widget dialog so they can tell which
     * widget produced them.
     */
    public static final String SHORT_NAME = "hotList4x2";
    /**
     * Full class name; together with the widget id it keys the stored NewsWidgetInfo, the stats
     * call and the hot-info request.
     */
    public static final String APP_WIDGET_NAME = HotList4x2WidgetProvider.class.getName();

    /**
     * Pairs one item slot's clickable container with the TextView that shows its title.
     */
    private static class RemoteNewsView {
        @IdRes
        final int containerId;
        @IdRes
        final int titleTextViewId;

        public RemoteNewsView(int containerId, int titleTextViewId) {
            this.containerId = containerId;
            this.titleTextViewId = titleTextViewId;
        }
    }

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The base class runs its own update handling first, before each widget is refreshed.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            DebugLogUtil.d(TAG, "onUpdate %d", appWidgetId);
            // Each id is refreshed on its own; because the fetch is asynchronous, onUpdate returns
            // before any view is filled.
            fetchDataFillRemoteView(context, appWidgetId, false);
        }

        //统计小部件激活数
        NewsWidgetManager.getInstance().statsWidgetActive(APP_WIDGET_NAME);
    }

    /**
     * The only caller runs this after confirming at least three items, which matters because
     * fillHotView dereferences hotInfo without a null check.
     */
    private void fillHotListViews(Context context, int appWidgetId, RemoteViews rv, List<HotInfo> hotInfoList) {
        HotInfo hotInfo0 = CommonUtils2.getListItem(hotInfoList, 0);
        HotInfo hotInfo1 = CommonUtils2.getListItem(hotInfoList, 1);
        HotInfo hotInfo2 = CommonUtils2.getListItem(hotInfoList, 2);
        fillHotView(rv, appWidgetId, hotInfo0,
                new RemoteNewsView(R.id.content1, R.id.text1));
        fillHotView(rv, appWidgetId, hotInfo1,
                new RemoteNewsView(R.id.content2, R.id.text2));
        fillHotView(rv, appWidgetId, hotInfo2,
                new RemoteNewsView(R.id.content3, R.id.text3));

        // Besides the three item clicks, a tap on the content layer itself opens the search box,
        // tagged with SHORT_NAME.
        rv.setOnClickPendingIntent(R.id.layerContent, newSearchBoxClickPendingIntent(context, SHORT_NAME));
    }

    private void fillHotView(RemoteViews rv, int appWidgetId, HotInfo hotInfo, RemoteNewsView remoteNewsView) {
        rv.setTextViewText(remoteNewsView.titleTextViewId, hotInfo.getTitle());
        // The same title serves both as the shown text and as the hot word carried by the click
        // intent.
        rv.setOnClickPendingIntent(remoteNewsView.containerId, newHotWordClickPendingIntent(hotInfo.getTitle(), SHORT_NAME));
    }

    @Override
    protected void fetchDataFillRemoteView(final Context context, final int appWidgetId, boolean fetchNewData) {
        // The consent check comes first, so nothing is requested or stored until the user agrees;
        // the widget then shows the app name and a button that opens the app's launch activity.
        if (!PrireRaStream.getInfoGlobalSettings().isUserAlreadyConfirm()) {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "updateAppWidget %d [用户没有同意隐私政策]", appWidgetId);
            }
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.smart_info_widget_hotlist_4x2);
            rv.setViewVisibility(R.id.layerSkeleton, View.GONE);
            rv.setViewVisibility(R.id.layerError, View.GONE);
            rv.setViewVisibility(R.id.layerContent, View.GONE);
            rv.setViewVisibility(R.id.layerPrivacy, View.VISIBLE);
            rv.setTextViewText(R.id.appName, context.getApplicationInfo().loadLabel(context.getPackageManager()));
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Widget id and widget name ride along as extras so the launched activity can tell
            // which widget sent the user.
            launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            launchIntent.putExtra("appWidgetName", APP_WIDGET_NAME);
            // A fresh generated id serves as the request code, so PendingIntents for different
            // widgets stay distinct instead of matching one another and reusing the first widget's
            // extras.
            PendingIntent pi = PendingIntent.getActivity(context,
                    View.generateViewId(), launchIntent, PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.btnApply, pi);
            this.updateAppWidget(appWidgetId, rv, false);
            return;
        }

        // The hot list is shown only when search and the hot list are both enabled.
        boolean isSearchEnabled = SearchSdkManager.getInstance().isSearchEnabled() && SearchSdkManager.getInstance().isHotListEnabled();
        if (!isSearchEnabled) {
            // When disabled, all four layers are hidden, leaving a blank widget; no request is
            // made and no widget info is saved.
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.smart_info_widget_hotlist_4x2);
            rv.setViewVisibility(R.id.layerSkeleton, View.GONE);
            rv.setViewVisibility(R.id.layerError, View.GONE);
            rv.setViewVisibility(R.id.layerContent, View.GONE);
            rv.setViewVisibility(R.id.layerPrivacy, View.GONE);
            this.updateAppWidget(appWidgetId, rv, false);
            return;
        }
        // Captured before the async request, so the saved update time marks when the fetch
        // started, not when it finished.
        final long curTime = TimeUtils.currentTimeMillis();
        final NewsWidgetInfo preInfo = NewsWidgetManager.getInstance().getWidgetInfo(appWidgetId, APP_WIDGET_NAME);
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "updateAppWidget appWidgetId[%d], isSearchEnabled[%s] lastWidgetInfo:%s", appWidgetId, isSearchEnabled, preInfo);
        }

        // Reuses the stored record when present; otherwise a new one is created, so a widget's
        // first successful load also creates its record.
        final NewsWidgetInfo newsWidgetInfo = preInfo != null ? preInfo : new NewsWidgetInfo(appWidgetId, APP_WIDGET_NAME);

        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "updateAppWidget appWidgetId[%d], 开始请求...", appWidgetId);
        }
        // The callback builds and pushes a fresh view once the request completes.
        NewsWidgetManager.getInstance().getHotInfosAsync(APP_WIDGET_NAME + "fetchDataFillRemoteView", appWidgetId, new ArgRunnable<List<HotInfo>>() {
            @Override
            public void call(List<HotInfo> hotInfo) {
                if (DebugLogUtil.DEBUG) {
                    DebugLogUtil.d(TAG, "updateAppWidget appWidgetId[%d] [请求完成] %s", appWidgetId, hotInfo);
                }
                // A new RemoteViews is built on every result and attached to the widget info
                // before its layers are set.
                RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.smart_info_widget_hotlist_4x2);
                newsWidgetInfo.setRemoteViews(rv);
                // Fewer than three items counts as failure; for example, two returned items show
                // the error layer instead of a partial list.
                if (CommonUtils2.getListSize(hotInfo) >= 3) {
                    rv.setViewVisibility(R.id.layerSkeleton, View.GONE);
                    rv.setViewVisibility(R.id.layerError, View.GONE);
                    rv.setViewVisibility(R.id.layerContent, View.VISIBLE);
                    rv.setViewVisibility(R.id.layerPrivacy, View.GONE);
                    // Only a successful load updates the last update time and saves the widget
                    // info.
                    newsWidgetInfo.setLastUpdateTime(curTime);
                    NewsWidgetManager.getInstance().updateWidgetInfo(newsWidgetInfo, true);
                    fillHotListViews(context, appWidgetId, rv, hotInfo);
                } else {
                    rv.setViewVisibility(R.id.layerSkeleton, View.GONE);
                    rv.setViewVisibility(R.id.layerError, View.VISIBLE);
                    rv.setViewVisibility(R.id.layerContent, View.GONE);
                    rv.setViewVisibility(R.id.layerPrivacy, View.GONE);
                    // Tapping the error layer sends an update for just this widget id, which runs
                    // this fetch again.
                    rv.setOnClickPendingIntent(R.id.layerError,
                            getAppWidgetUpdatePendingIntent(context, APP_WIDGET_NAME, new int[]{appWidgetId}));
                }
                // Both branches end here, so the skeleton layer is hidden once any result arrives.
                updateAppWidget(appWidgetId, rv, false);
            }
        });
    }
}
