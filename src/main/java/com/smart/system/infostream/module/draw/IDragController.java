/*
 * Drag gesture hooks: start with a news item, progress as a move range against a maximum, and end
 * with a callback.
 */
package com.smart.system.infostream.module.draw;

import com.smart.system.infostream.entity.IBaseNews;

public interface IDragController {
    void onDragStart(IBaseNews infoNews);

    void onDragging(float moveRange, float maxRange);

    void onDragEnd(float moveRange, float maxRange, Runnable callback);
}
