package com.smart.system.infostream.ui.launchWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.smart.system.infostream.InfoBroadcastReceiver;
import com.smart.system.infostream.InfoBroadcastTransfer;
import com.smart.system.infostream.PrireRaStream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Base of the feed's home-screen widgets. Besides the system's update broadcast, a widget is
 * refreshed by the custom action ACTION_APPWIDGET_UPDATE (the refresh button and retry), which
 * counts as a manual refresh. The helpers build the PendingIntents the widgets' buttons use.
 */
public abstract class BaseAppWidgetProvider extends AppWidgetProvider {
    /**
     * Handled in onReceive before super, so AppWidgetProvider never sees it; the widget ids travel
     * in EXTRA_APP_WIDGET_IDS.
     */
    public static final String ACTION_APPWIDGET_UPDATE = "com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE";
    public static final String ACTION_APPWIDGET_UPDATE_NEWS = "com.smart.system.infostream.appwidget.action.APPWIDGET_UPDATE_NEWS";
    public static final String EXTRA_APP_WIDGET_IDS = "appWidgetIds";

    /**
     * Takes the runtime subclass name, so logs name the concrete widget, not this base class.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set on every onReceive and onUpdate; updateAppWidget falls back to
     * AppWidgetManager.getInstance while it is null.
     */
    protected AppWidgetManager mAppWidgetManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set before dispatch so updates pushed while handling this broadcast reuse the same
        // manager.
        mAppWidgetManager = AppWidgetManager.getInstance(context);
        String action = intent.getAction();
        if (ACTION_APPWIDGET_UPDATE.equals(action)) {
            int[] appWidgetIds = intent.getIntArrayExtra(EXTRA_APP_WIDGET_IDS);
            DebugLogUtil.d(TAG, "onReceive %s %s", action, Arrays.toString(appWidgetIds));
            // This action always counts as a manual refresh; with no ids extra nothing is
            // refreshed.
            processCustomOnUpdate(context, appWidgetIds, true);
            return;
        }
        if (ACTION_APPWIDGET_UPDATE_NEWS.equals(action)) {
            // Sent by the widget manager when a news of this widget was opened.
            refreshWidgetNews(intent.getIntExtra("appWidgetNewsIndex", -1), intent.getStringExtra("newsId"),
                    intent.getIntExtra("appWidgetId", -1), intent.getStringExtra("appWidgetName"));
            // Returning here keeps the custom actions away from AppWidgetProvider, which only
            // dispatches the system's widget actions.
            return;
        }
        // System actions, such as the update broadcast, reach onUpdate and the other callbacks
        // through the base class.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // AppWidgetProvider.onUpdate does nothing, so nothing is fetched here; a subclass that
        // wants content on the system update must do it itself.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        mAppWidgetManager = appWidgetManager;
    }

    /** A refresh asked for by the app or the user: every widget id is fetched again. */
    protected void processCustomOnUpdate(Context context, int[] appWidgetIds, boolean isManualRefresh) {
        // A missing ids extra ends here; an empty array loops zero times.
        if (appWidgetIds == null) {
            return;
        }
        for (int appWidgetId : appWidgetIds) {
            fetchDataFillRemoteView(context, appWidgetId, isManualRefresh);
        }
    }

    /** Fetches the widget's content and pushes its RemoteViews. */
    protected abstract void fetchDataFillRemoteView(Context context, int appWidgetId, boolean isManualRefresh);

    /** The news at appWidgetNewsIndex (newsId) was opened; the widget may replace it. */
    public void refreshWidgetNews(int appWidgetNewsIndex, String newsId, int appWidgetId, String appWidgetName) {
    }

    /** Pushes the views to the widget; partially only merges them into the shown ones. */
    protected void updateAppWidget(int appWidgetId, RemoteViews remoteViews, boolean partially) {
        // The app context is used so this works without the receiver's context.
        Context context = PrireRaStream.getAppCtx();
        AppWidgetManager manager = mAppWidgetManager != null ? mAppWidgetManager : AppWidgetManager.getInstance(context);
        // A failed push is logged and swallowed; the widget keeps the views it showed before.
        try {
            if (partially) {
                // A partial update merges these actions into the views the host already shows
                // instead of replacing them.
                manager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
            } else {
                manager.updateAppWidget(appWidgetId, remoteViews);
            }
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "updateAppWidget " + appWidgetId, e);
        }
    }

    /** Broadcast of ACTION_APPWIDGET_UPDATE to the provider class for the given ids. */
    protected static PendingIntent getAppWidgetUpdatePendingIntent(Context context, String providerClassName, int[] appWidgetIds) {
        // The provider class name and the package address the broadcast to one provider;
        // InfoBroadcastReceiver wraps the description into the PendingIntent.
        InfoBroadcastTransfer transfer = new InfoBroadcastTransfer();
        transfer.setType(InfoBroadcastTransfer.TYPE_BROADCAST);
        transfer.setClassName(providerClassName);
        transfer.setAction(ACTION_APPWIDGET_UPDATE);
        transfer.setPackageName(context.getPackageName());
        Bundle extras = new Bundle();
        extras.putIntArray(EXTRA_APP_WIDGET_IDS, appWidgetIds);
        transfer.setExtras(extras);
        return InfoBroadcastReceiver.buildTransferPendingIntent(context, transfer);
    }

    /** The refresh button of one widget. */
    protected static PendingIntent newRefreshPendingIntent(Context context, String providerClassName, int appWidgetId) {
        return getAppWidgetUpdatePendingIntent(context, providerClassName, new int[]{appWidgetId});
    }

    /** Tap on the error layer of one widget: fetch again. */
    protected static PendingIntent getFailureRetryPendingIntent(Context context, String providerClassName, int appWidgetId) {
        // Same intent as the refresh button: a retry is a manual refresh of this one widget.
        return getAppWidgetUpdatePendingIntent(context, providerClassName, new int[]{appWidgetId});
    }

    /** Opens the app's search page ("<scheme>://internal/search"). */
    protected static PendingIntent newSearchBoxClickPendingIntent(Context context, String from) {
        // "from2" tells the search page which entry opened it: "searchBox" here, "hotWord" for a
        // hot word.
        Uri uri = Uri.parse(PrireRaStream.getInfoGlobalSettings().getAppScheme() + "://internal/search").buildUpon()
                .appendQueryParameter("from", from)
                .appendQueryParameter("from2", "searchBox")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The package keeps this implicit VIEW intent inside this app.
        intent.setPackage(context.getPackageName());
        // NEW_TASK because the page starts from the home screen, outside any activity of the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // generateViewId gives a new request code on each call, so PendingIntents that differ only
        // in extras are not merged into one by FLAG_UPDATE_CURRENT.
        return PendingIntent.getActivity(context, View.generateViewId(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Opens the app's search page and searches hotWord at once. */
    protected static PendingIntent newHotWordClickPendingIntent(String hotWord, String from) {
        // Takes the app context because callers such as HotWordRefreshRunnable have no context of
        // their own.
        Context context = PrireRaStream.getAppCtx();
        Uri uri = Uri.parse(PrireRaStream.getInfoGlobalSettings().getAppScheme() + "://internal/search").buildUpon()
                .appendQueryParameter("from", from)
                .appendQueryParameter("from2", "hotWord")
                .appendQueryParameter("hotWord", hotWord)
                .appendQueryParameter("execSearch", "true")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, View.generateViewId(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fills one news slot: title, thumbnail (video news also show the play mark) and the tap that
     * opens the news.
     */
    protected void fillNewsView(RemoteViews rv, int appWidgetId, @Nullable WidgetNewsBean widgetNewsBean,
                                RemoteNewsView views, int index, String appWidgetName, String from) {
        // An empty slot is made INVISIBLE, not GONE, so it keeps its space and the other slots
        // stay in place.
        if (widgetNewsBean == null || widgetNewsBean.getNewsBean() == null) {
            rv.setViewVisibility(views.containerId, View.INVISIBLE);
            return;
        }
        Context context = PrireRaStream.getAppCtx();
        InfoStreamNewsBean news = widgetNewsBean.getNewsBean();
        rv.setViewVisibility(views.containerId, View.VISIBLE);
        rv.setTextViewText(views.titleTextViewId, news.getTitle());
        // A news counts as video when its video url is not empty; only then is the play mark
        // shown.
        boolean isVideo = !android.text.TextUtils.isEmpty(news.getVideoUrl());
        rv.setViewVisibility(views.playViewId, isVideo ? View.VISIBLE : View.GONE);
        // Image order: the video thumbnail for video news, else the first image url; with neither,
        // the image view is GONE.
        String imageUrl = isVideo ? news.getVThumbUrl() : null;
        if (android.text.TextUtils.isEmpty(imageUrl) && news.getImageUrls() != null && !news.getImageUrls().isEmpty()) {
            imageUrl = news.getImageUrls().get(0);
        }
        if (!android.text.TextUtils.isEmpty(imageUrl)) {
            rv.setViewVisibility(views.imageViewId, View.VISIBLE);
            try {
                // Glide loads in the background and AppWidgetTarget pushes the bitmap into this
                // widget id when it arrives, so the image may show after the rest. A failure only
                // loses the image; title and tap are still set.
                Glide.with(context).asBitmap().load(imageUrl)
                        .into(new AppWidgetTarget(context, views.imageViewId, rv, appWidgetId));
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "fillNewsView image " + imageUrl, e);
            }
        } else {
            rv.setViewVisibility(views.imageViewId, View.GONE);
        }
        // The PendingIntent is null when InfoNewsUtils gives no open intent for the news.
        rv.setOnClickPendingIntent(views.containerId,
                buildNewsClickPendingIntent(context, widgetNewsBean, appWidgetId, index, appWidgetName, from));
    }

    /**
     * Opens the news (its detail page link, see InfoNewsUtils.getNewsWidgetOpenIntent) with the
     * widget id, name and slot index, so the widget can replace the opened news.
     */
    @Nullable
    protected PendingIntent buildNewsClickPendingIntent(Context context, WidgetNewsBean widgetNewsBean, int appWidgetId,
                                                        int index, String appWidgetName, String from) {
        // Expects a bean that holds a news; fillNewsView checks this before calling.
        InfoStreamNewsBean news = widgetNewsBean.getNewsBean();
        Intent intent = InfoNewsUtils.getNewsWidgetOpenIntent(news, appWidgetId, appWidgetName, from, "appWidget");
        if (intent == null) {
            return null;
        }
        // The action and package are set over whatever the open intent carried, so the link opens
        // inside this app.
        intent.setAction(Intent.ACTION_VIEW);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The slot index travels with the news so the widget knows which slot to replace.
        intent.putExtra(DetailActivityIntentParams.KEY_WIDGET_NEWS_INDEX, index);
        DetailActivityIntentParams.putExtra(intent, news);
        // A new request code per slot, so every slot's intent keeps its own news and index.
        return PendingIntent.getActivity(context, View.generateViewId(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
