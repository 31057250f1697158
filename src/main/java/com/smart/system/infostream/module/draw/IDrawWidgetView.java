/*
 * Contract for the embedded draw widget view: lifecycle hooks, back handling, a view callback, and
 * the click and drag steps for entering from a current player view.
 */
package com.smart.system.infostream.module.draw;

import android.view.View;

import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.view.VideoPlayerView;

public interface IDrawWidgetView {
    View getView();

    boolean isShowing();

    boolean onBackPressed();

    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

    void processClickEnter(IBaseNews videoNews, VideoPlayerView currentPlayerView);

    /**
     * Takes the final drag offsets and a callback that DrawWidgetImpl passes through unchanged.
     */
    void processDragEnterEnd(float finalOffsetX, float finalOffsetY, Runnable callback);

    void processDragEnterStart(IBaseNews videoNews, VideoPlayerView currentPlayerView);

    void processEnterDragging(float moveRange, float maxRange);

    void setDrawWidgetViewCallback(DrawWidgetViewCallback callback);
}
