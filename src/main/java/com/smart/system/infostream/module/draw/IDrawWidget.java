/*
 * Contract for the draw video widget: lifecycle calls, back handling and the click or drag steps
 * for entering from a current player view, plus startActivity to show the content in its own
 * activity.
 */
package com.smart.system.infostream.module.draw;

import android.view.View;

import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.view.VideoPlayerView;

public interface IDrawWidget {
    void create();

    void destroy();

    View getView();

    boolean isShowing();

    boolean onBackPressed();

    void pause();

    void processClickEnter(IBaseNews videoNews, VideoPlayerView currentPlayerView);

    void processDragEnterEnd(float finalOffsetX, float finalOffsetY, Runnable callback);

    void processDragEnterStart(IBaseNews videoNews, VideoPlayerView currentPlayerView);

    void processEnterDragging(float moveRange, float maxRange);

    void resume();

    void setDrawWidgetViewCallback(DrawWidgetViewCallback callback);

    /**
     * DrawWidgetImpl returns true once the launch has been requested.
     */
    boolean startActivity();
}
