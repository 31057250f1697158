package com.smart.system.infostream.ui.launchWidget;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.module.appwidget.HotListAlertHelper;
import com.smart.system.infostream.search.data.HotInfo;

import java.util.List;

/**
 * What the news widgets ask of the feed: news and hot words to show, the saved state of each
 * widget, and refreshes. In the main process it works on the feed's data directly; in a widget
 * process it goes through the main process's service.
 */
public interface INewsWidgetManager {

    HotListAlertHelper getHotListAlertHelper();

    /**
     * The saved state of one widget, found by its id and provider name.
     */
    NewsWidgetInfo getWidgetInfo(int appWidgetId, @NonNull String appWidgetProvider);

    void setUserAlreadyConfirm(boolean confirm);

    boolean isUserAlreadyConfirm();

    void statsWidgetActive(String appWidgetName);

    /**
     * store decides whether the new state is also saved, not only kept.
     */
    void updateWidgetInfo(NewsWidgetInfo newInfo, boolean store);

    boolean showNewsWidgetAlert(Activity activity, String widgetName, Runnable positiveRunnable);

    @Nullable
    List<WidgetNewsBean> getData(int appWidgetId, int itemCount, @Nullable List<String> exclusionNewsIds);

    /**
     * The async form of getData; the result arrives through callback.
     */
    void getDataAsync(String callScene, int appWidgetId, int itemCount, List<String> exclusionNewsIds, ArgRunnable<List<WidgetNewsBean>> callback);

    List<HotInfo> getHotInfos(String callScene, int count);

    /**
     * The async form of getHotInfos; callback must not be null.
     */
    void getHotInfosAsync(String callScene, int count, @NonNull ArgRunnable<List<HotInfo>> callback);

    boolean isSearchEnabled();

    void refreshWidget(Intent intent, boolean newsChanged);

    void refreshWidget(int appWidgetId, String appWidgetName, boolean newsChanged);

    /**
     * Called when the news at appWidgetNewsIndex was opened from the widget.
     */
    void processWidgetNewsClicked(int appWidgetNewsIndex, String newsId, int appWidgetId, String appWidgetName);

    /**
     * Two forms: the callback reports whether binding worked, the boolean form returns it;
     * isBindServiceSuccess tells the current state.
     */
    void bindService(ArgRunnable<Boolean> callback);

    boolean bindService();

    boolean isBindServiceSuccess();
}
