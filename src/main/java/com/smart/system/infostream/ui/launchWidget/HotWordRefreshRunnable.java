package com.smart.system.infostream.ui.launchWidget;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.message.PendingMessage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.search.data.HotInfo;

import java.util.List;

/**
 * Switches the hot word in the search box of one widget: a random hot word becomes the hint, and
 * the search button searches it. The widget's RemoteViews are updated partially.
 */
public class HotWordRefreshRunnable implements IHotWordRefreshRunnable {
    private static final String TAG = "HotWordRefreshRunnable";
    private final int mAppWidgetId;
    private final String mAppWidgetName;
    private final RemoteViews mRemoteViews;
    /**
     * One instance for the object's lifetime; getRunnable always returns this same job.
     */
    private final ArgRunnable<PendingMessage> mRunnable = new ArgRunnable<PendingMessage>() {
        @Override
        public void call(PendingMessage message) {
            refresh();
        }
    };

    public HotWordRefreshRunnable(int appWidgetId, String appWidgetName, RemoteViews remoteViews) {
        mAppWidgetId = appWidgetId;
        mAppWidgetName = appWidgetName;
        mRemoteViews = remoteViews;
    }

    @Override
    public ArgRunnable<PendingMessage> getRunnable() {
        return mRunnable;
    }

    private void refresh() {
        NewsWidgetManager.getInstance().getHotInfosAsync("refreshHotWord", mAppWidgetId, new ArgRunnable<List<HotInfo>>() {
            @Override
            public void call(List<HotInfo> list) {
                // With no hot words the hint and search button keep what they showed.
                if (CommonUtils2.isEmpty(list)) {
                    DebugLogUtil.d(TAG, "refresh appWidgetId[%d] %s, 没有热词", mAppWidgetId, mAppWidgetName);
                    return;
                }
                int size = list.size();
                // The % size keeps the index in 0..size-1 whichever bound randomInt includes; with
                // size 5, a 5 becomes 0.
                HotInfo hotInfo = list.get(CommonUtils2.randomInt(0, size) % size);
                mRemoteViews.setTextViewText(R.id.tvSearchHint, hotInfo.getTitle());
                mRemoteViews.setOnClickPendingIntent(R.id.btnSearch,
                        BaseAppWidgetProvider.newHotWordClickPendingIntent(hotInfo.getTitle(), mAppWidgetName));
                try {
                    // A partial update changes only the hint and the search button; a failure is
                    // logged and the widget keeps its views.
                    AppWidgetManager.getInstance(PrireRaStream.getAppCtx()).partiallyUpdateAppWidget(mAppWidgetId, mRemoteViews);
                } catch (Exception e) {
                    DebugLogUtil.e(TAG, "refresh", e);
                }
            }
        });
    }
}
