/*
 * Drives a 4x2 home-screen news widget that shows a single news item. fetchDataFillRemoteView
 * first checks the privacy confirmation and, if it is missing, shows a consent layer whose button
 * opens the app; otherwise it asks NewsWidgetManager asynchronously for news, excluding the ids
 * already stored for that widget, and shows either the content layer or a clickable error layer.
 * refreshWidgetNews swaps one stored slot for a fresh item and redraws through fillRemoteView, or
 * falls back to refreshWidget, which broadcasts an update action back to this provider. Per-widget
 * state lives in the NewsWidgetInfo that NewsWidgetManager keys by widget id and APP_WIDGET_NAME.
 */
package com.smart.system.infostream.ui.launchWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.InfoBroadcastReceiver;
import com.smart.system.infostream.InfoBroadcastTransfer;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.search.data.SearchSdkManager;

import java.util.List;

public class NewsWidgetProvider extends BaseAppWidgetProvider  {
    /**
     * Fully qualified class name, used together with the widget id as the key for NewsWidgetInfo
     * in NewsWidgetManager and as the target class in refresh intents.
     */
    public static final String APP_WIDGET_NAME = NewsWidgetProvider.class.getName();

    /**
     * Passed to fillNewsView with every filled slot as the deep-link source tag for this widget
     * size.
     */
    private static final String DEEPLINK_FROM = "info4x2";


    /**
     * Only slot 0 is bound, so a longer list still shows just its first bean; the ids come from
     * the 4x2 layout's first content block.
     */
    private void fillNewsViews(Context context, int appWidgetId, RemoteViews widgetView, List<WidgetNewsBean> newsBeans){
        //0号位置新闻
        RemoteNewsView remoteNewsView1 = new RemoteNewsView(R.id.content1, R.id.text1, R.id.image1, R.id.play1);
        fillNewsView(widgetView, appWidgetId, CommonUtils2.getListItem(newsBeans, 0), remoteNewsView1,0, APP_WIDGET_NAME, DEEPLINK_FROM);
    }

    /**
     * 填充RemoteViews
     */
    private void fillRemoteView(String currentThreadName, Context context, int appWidgetId, NewsWidgetInfo widgetInfo, List<WidgetNewsBean> newsBeans) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "updateAppWidget[%s] newsBeans.size[%d]", currentThreadName, CommonUtils2.getListSize(newsBeans));
        }
        // With no beans nothing is built or pushed, and the widget keeps whatever it
        // showed before.
        if (newsBeans == null || newsBeans.size() < 1) {
            return;
        }
        // A fresh RemoteViews is built each time and stored on widgetInfo, so the info always
        // holds the views last pushed for this widget.
        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.smart_info_widget_news_4x2);
        widgetInfo.setRemoteViews(widgetView);

        widgetView.setViewVisibility(R.id.layerSkeleton, View.GONE);
        widgetView.setViewVisibility(R.id.layerError, View.GONE);
        widgetView.setViewVisibility(R.id.layerContent, View.VISIBLE);


        {
            //点击刷新按钮
            InfoBroadcastTransfer infoBroadcastTransfer = new InfoBroadcastTransfer();
            infoBroadcastTransfer.setType("broadcast");
            infoBroadcastTransfer.setClassName(APP_WIDGET_NAME);
            infoBroadcastTransfer.setAction("com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE");
            infoBroadcastTransfer.setPackageName(context.getPackageName());

            Bundle extras = new Bundle();
            extras.putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
            infoBroadcastTransfer.setExtras(extras);
            // The click goes through InfoBroadcastReceiver's transfer PendingIntent, carrying this
            // provider's class name, the update action and an id array holding only this widget,
            // so a tap refreshes just this instance.
            PendingIntent refreshButtonPI = InfoBroadcastReceiver.buildTransferPendingIntent(context, infoBroadcastTransfer);

            widgetView.setOnClickPendingIntent(R.id.btnRefreshAll, refreshButtonPI);
        }


        fillNewsViews(context, appWidgetId, widgetView, newsBeans);

        // Pushed only after the refresh button and the news slot are bound, so the widget never
        // shows a half-filled view from this path.
        updateAppWidget(appWidgetId, widgetView, false);
    }



    @Override
    protected void fetchDataFillRemoteView(Context context, int appWidgetId, boolean showLoading) {
        // Until the user has confirmed the privacy policy no news is requested; the widget shows
        // only the privacy layer with the app name.
        if (!PrireRaStream.getInfoGlobalSettings().isUserAlreadyConfirm()) {
            DebugLogUtil.d(TAG, "updateAppWidget %d [用户没有同意隐私政策]", appWidgetId);

            RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.smart_info_widget_news_4x2);
            widgetView.setViewVisibility(R.id.layerSkeleton, View.GONE);
            widgetView.setViewVisibility(R.id.layerError, View.GONE);
            widgetView.setViewVisibility(R.id.layerContent, View.GONE);
            widgetView.setViewVisibility(R.id.layerPrivacy, View.VISIBLE);
            widgetView.setTextViewText(R.id.appName, context.getApplicationInfo().loadLabel(context.getPackageManager()));

            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            launchIntent.putExtra("appWidgetName", APP_WIDGET_NAME);
            // View.generateViewId supplies a new request code on each call, so this PendingIntent
            // is not merged with an earlier one that carries different extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, View.generateViewId(), launchIntent, PendingIntent.FLAG_IMMUTABLE);
            widgetView.setOnClickPendingIntent(R.id.btnApply, pendingIntent);

            updateAppWidget(appWidgetId, widgetView, false);
            return;
        }
        final boolean isSearchEnabled = SearchSdkManager.getInstance().isSearchEnabled();
        final long curTime = TimeUtils.currentTimeMillis();

        // Null when this widget id has no stored info yet, for example on its first update.
        final NewsWidgetInfo lastWidgetInfo = NewsWidgetManager.getInstance().getWidgetInfo(appWidgetId, APP_WIDGET_NAME);

        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "updateAppWidget appWidgetId[%d], isSearchEnabled[%s] lastWidgetInfo:%s", appWidgetId, isSearchEnabled, lastWidgetInfo);
        }

        // Reusing the stored info carries over its shown ids and data; a new info starts with
        // whatever getNewsIds returns for an empty record.
        final NewsWidgetInfo newsWidgetInfo = lastWidgetInfo != null ? lastWidgetInfo : new NewsWidgetInfo(appWidgetId, APP_WIDGET_NAME);

        List<String> exclusionNewsIds = newsWidgetInfo.getNewsIds();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "updateAppWidget 开始请求... [排出资讯内容]:%s", exclusionNewsIds);
        }

        // The ids currently held for this widget go in as the exclusion list, so the request asks
        // for items other than those already shown.
        NewsWidgetManager.getInstance().getDataAsync(APP_WIDGET_NAME + "updateAppWidget", appWidgetId, 1, exclusionNewsIds, new ArgRunnable<List<WidgetNewsBean>>() {
            @Override
            public void call(List<WidgetNewsBean> newsBeans) {
                DebugLogUtil.d(NewsWidgetProvider.this.TAG, "updateAppWidget [请求完成] size[%d]", CommonUtils2.getListSize(newsBeans));
                RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.smart_info_widget_news_4x2);
                newsWidgetInfo.setRemoteViews(widgetView);
                // Bound before branching so the refresh button works after both a successful load
                // and an error.
                widgetView.setOnClickPendingIntent(R.id.btnRefreshAll, newRefreshPendingIntent(context, APP_WIDGET_NAME, appWidgetId));
                if (newsBeans != null && newsBeans.size() >= 1) {
                    widgetView.setViewVisibility(R.id.layerSkeleton, View.GONE);
                    widgetView.setViewVisibility(R.id.layerError, View.GONE);
                    widgetView.setViewVisibility(R.id.layerContent, View.VISIBLE);
                    widgetView.setViewVisibility(R.id.layerPrivacy, View.GONE);
                    // curTime was read before the request, so the stored update time marks when
                    // the fetch started, not when it finished.
                    newsWidgetInfo.setLastUpdateTime(curTime);
                    newsWidgetInfo.setData(newsBeans);

                    // The info is saved before the views are filled, so the stored data and the
                    // next exclusion list match what this update shows.
                    NewsWidgetManager.getInstance().updateWidgetInfo(newsWidgetInfo, true);
                    fillNewsViews(context, appWidgetId, widgetView, newsBeans);
                } else {
                    // On a null or empty result the stored info is left unchanged and only the
                    // error layer is shown.
                    widgetView.setViewVisibility(R.id.layerSkeleton, View.GONE);
                    widgetView.setViewVisibility(R.id.layerError, View.VISIBLE);
                    widgetView.setViewVisibility(R.id.layerContent, View.GONE);
                    widgetView.setViewVisibility(R.id.layerPrivacy, View.GONE);

                    // The whole error layer is clickable and fires the base class's retry
                    // PendingIntent for this widget.
                    widgetView.setOnClickPendingIntent(R.id.layerError, getFailureRetryPendingIntent(context, APP_WIDGET_NAME, appWidgetId));
                }

                updateAppWidget(appWidgetId, widgetView, false);
            }


        });
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id gets its own fetch with showLoading false, and the activity stat is sent once
        // per onUpdate call, not once per id.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            DebugLogUtil.d(TAG, "onUpdate appWidgetId:%d", appWidgetId);
            fetchDataFillRemoteView(context, appWidgetId, false);
        }

        //统计
        NewsWidgetManager.getInstance().statsWidgetActive(APP_WIDGET_NAME);
    }


    /**
     * 点击刷新，刷新所有资讯
     */
    public void refreshWidget(int appWidgetId, String appWidgetName, boolean showLoading) {
        // -1 is treated as an invalid widget id; with it or a null name no broadcast is sent.
        if (appWidgetId == -1 || appWidgetName == null) {
            return;
        }
        Context context = CommonLibManager.getContext();
        // An explicit broadcast to this provider with the update action and a one-id array, so it
        // reaches the provider's update handling for that single widget; showLoading travels under
        // the extra name "isUserAlreadyConfirm".
        Intent refreshIntent = new Intent().setClass(context, NewsWidgetProvider.class)
                .setAction("com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE")
                .setPackage(context.getPackageName())
                .putExtra("isUserAlreadyConfirm", showLoading)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        context.sendBroadcast(refreshIntent);
    }

    @Override
    public void refreshWidgetNews(int appWidgetNewsIndex, String newsId, int appWidgetId, String appWidgetName) {
        DebugLogUtil.d(TAG, "refreshWidget appWidgetId:%d, appWidgetName:%s, newsId:%s, appWidgetNewsIndex:%d", appWidgetId, appWidgetName, newsId, appWidgetNewsIndex);

        // Requires a real widget id, a name and the id of the tapped item; otherwise the tap is
        // ignored.
        if (appWidgetId == -1 || TextUtils.isEmpty(appWidgetName) || TextUtils.isEmpty(newsId)) {
            DebugLogUtil.d(TAG, "refreshWidget 参数错误 &return");
            return;
        }


        final NewsWidgetInfo widgetInfo = NewsWidgetManager.getInstance().getWidgetInfo(appWidgetId, appWidgetName);
        DebugLogUtil.d(TAG, "refreshWidget widgetInfo:%s", widgetInfo);
        // With no stored data there is no slot to replace, so the whole widget is reloaded
        // instead.
        if (widgetInfo == null || CommonUtils2.isEmpty(widgetInfo.getData())) {
            DebugLogUtil.d(TAG, "refreshWidget widgetInfo为空 &刷新所有资讯");
            refreshWidget(appWidgetId, appWidgetName, true);
            return;
        }

        // A negative index cannot name a slot, so it also falls back to a full reload.
        if (appWidgetNewsIndex < 0) {
            DebugLogUtil.d(TAG, "refreshWidget clickIndex < 0 &刷新所有资讯");
            refreshWidget(appWidgetId, appWidgetName, true);
            return;
        }

        final List<String> exclusionNewsIds = widgetInfo.getNewsIds();
        DebugLogUtil.d(TAG, "refreshWidget exclusionNewsIds:%s", exclusionNewsIds);

        // A fresh item excluding those shown is requested; the callback is given the tapped slot
        // index through the outer method's parameter.
        NewsWidgetManager.getInstance().getDataAsync(null, appWidgetId, 1, exclusionNewsIds, new ArgRunnable<List<WidgetNewsBean>>() {
            @Override
            public void call(List<WidgetNewsBean> list) {
                DebugLogUtil.d(NewsWidgetProvider.this.TAG, "refreshWidget appWidgetId:%d, list:%s", appWidgetId, list);
                // The callback uses the library's global Context because this method receives
                // none.
                WidgetNewsBean newBean = CommonUtils2.getListItem(list, 0);
                Context context = CommonLibManager.getContext();
                // When no bean comes back, nothing is saved or redrawn and the widget keeps its
                // current item.
                if (newBean != null) {
                    // Replaces only the tapped slot, then saves the info and redraws from its full
                    // data list, so the other slots keep their items.
                    widgetInfo.setNewsId(appWidgetNewsIndex, newBean);
                    NewsWidgetManager.getInstance().updateWidgetInfo(widgetInfo, true);

                    //更新RemoteViews
                    fillRemoteView("点击刷新", context, appWidgetId, widgetInfo, widgetInfo.getData());
                }
            }
        });
    }
}
