package com.smart.system.infostream.ui.detail;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.ui.launchWidget.NewsWidgetManager;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

/**
 * Base of the news detail pages: measures how long the page is shown (resumed) and tells the news
 * widget which of its news was opened.
 */
public class BaseDetailActivity extends BaseActivity {
    protected final String TAG = getClass().getSimpleName();

    private long mResumedAt = -1;
    private long mStayDuration;

    @Override
    protected void onResume() {
        super.onResume();
        mResumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mResumedAt >= 0) {
            mStayDuration += SystemClock.elapsedRealtime() - mResumedAt;
            mResumedAt = -1;
        }
    }

    /** Time the page has been shown so far, in ms. */
    public long getSubtotalStayDuration() {
        long running = mResumedAt >= 0 ? SystemClock.elapsedRealtime() - mResumedAt : 0;
        return mStayDuration + running;
    }

    /** Opened from a news widget: the widget learns which news was clicked. */
    protected void refreshNewsWidget(@Nullable DetailActivityIntentParams params) {
        if (params == null || params.getAppWidgetId() == -1) {
            return;
        }
        NewsWidgetManager.getInstance().processWidgetNewsClicked(params.getAppWidgetNewsIndex(),
                params.getNewsId(), params.getAppWidgetId(), params.getAppWidgetName());
    }
}
