/*
 * Adapts the draw widget interface to an optional embedded view. When the params ask for the view
 * implementation, the constructor builds a DrawWidgetViewImpl and creates it, and every lifecycle,
 * back press and enter-gesture call is passed on to that view. Without the view, these methods do
 * nothing and return false, and getView returns null. startActivity is the other path: it opens
 * DrawVideoActivity and hands the params over through a key-value cache instead of the intent.
 */
package com.smart.system.infostream.module.draw;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.KeyValueCache;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.view.VideoPlayerView;

public class DrawWidgetImpl implements IDrawWidget {

    private final Context mContext;
    private final DrawWidgetParams mDrawWidgetParams;
    /**
     * Null when the params turn off the view implementation; each method below checks it first or
     * returns it as is.
     */
    private final DrawWidgetViewImpl mDrawWidgetView;

    public DrawWidgetImpl(Context context, DrawWidgetParams drawWidgetParams) {
        mContext = context;
        mDrawWidgetParams = drawWidgetParams;
        // The view's onCreate runs here, so the view is ready as soon as the widget is
        // constructed.
        if (drawWidgetParams.isUseViewImpl()) {
            mDrawWidgetView = new DrawWidgetViewImpl(mContext, drawWidgetParams);
            mDrawWidgetView.onCreate();
        } else {
            mDrawWidgetView = null;
        }
    }

    @Override
    public void create() {
        if (mDrawWidgetView != null) {
            mDrawWidgetView.onCreate();
        }
    }

    @Override
    public void destroy() {
        if (mDrawWidgetView != null) {
            mDrawWidgetView.onDestroy();
        }
    }

    @Override
    public View getView() {
        // Returns null when no view implementation was built.
        return mDrawWidgetView;
    }

    @Override
    public boolean isShowing() {
        if (mDrawWidgetView != null) {
            return mDrawWidgetView.isShowing();
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        if (mDrawWidgetView != null) {
            return mDrawWidgetView.onBackPressed();
        }
        return false;
    }

    @Override
    public void pause() {
        if (mDrawWidgetView != null) {
            mDrawWidgetView.onPause();
        }
    }

    @Override
    public void processClickEnter(IBaseNews videoNews, VideoPlayerView currentPlayerView) {
        if (mDrawWidgetView != null) {
            mDrawWidgetView.processClickEnter(videoNews, currentPlayerView);
        }
    }

    @Override
    public void processDragEnterEnd(float finalOffsetX, float finalOffsetY, Runnable callback) {
        if (mDrawWidgetView != null) {
            mDrawWidgetView.processDragEnterEnd(finalOffsetX, finalOffsetY, callback);
        }
    }

    @Override
    public void processDragEnterStart(IBaseNews videoNews, VideoPlayerView currentPlayerView) {
        if (mDrawWidgetView != null) {
            mDrawWidgetView.processDragEnterStart(videoNews, currentPlayerView);
        }
    }

    @Override
    public void processEnterDragging(float moveRange, float maxRange) {
        if (mDrawWidgetView != null) {
            mDrawWidgetView.processEnterDragging(moveRange, maxRange);
        }
    }

    @Override
    public void resume() {
        if (mDrawWidgetView != null) {
            mDrawWidgetView.onResume();
        }
    }

    @Override
    public void setDrawWidgetViewCallback(DrawWidgetViewCallback callback) {
        if (mDrawWidgetView != null) {
            mDrawWidgetView.setDrawWidgetViewCallback(callback);
        }
    }

    @Override
    public boolean startActivity() {
        Intent intent = new Intent(mContext, DrawVideoActivity.class);
        //参数对象放入缓存，通过key传给页面
        String drawWidgetParamsKey = "draw_widget_params_" + SystemClock.elapsedRealtime();
        // The params object is not put into the intent. It is cached under a key that is unique
        // per call, and only the key string goes into the extras. Example: at an elapsed realtime
        // of 123456 ms the key is "draw_widget_params_123456".
        KeyValueCache.getInstance().put(drawWidgetParamsKey, mDrawWidgetParams);
        intent.putExtra("draw_widget_params_key", drawWidgetParamsKey);

        // getDrawWidgetConfigBean builds a default bean when none was set, so this call always
        // gets a bean.
        DrawWidgetConfigBean drawWidgetConfigBean = mDrawWidgetParams.getDrawWidgetConfigBean();
        intent.putExtra("from", drawWidgetConfigBean.getFrom());
        intent.putExtra("userActionPath", mDrawWidgetParams.getUserActionPath());

        String activityIntentData = mDrawWidgetParams.getActivityIntentData();
        // The data URI is set only when one was given; otherwise the intent carries no data.
        if (activityIntentData != null) {
            intent.setData(Uri.parse(activityIntentData));
        }
        CommonUtils2.startActivity(mContext, intent);
        // Returns true every time CommonUtils2.startActivity returns.
        return true;
    }
}
