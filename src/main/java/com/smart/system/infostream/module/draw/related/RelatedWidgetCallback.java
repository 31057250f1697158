/*
 * Callback with back and start-draw-video handlers that do nothing unless overridden.
 */
package com.smart.system.infostream.module.draw.related;

import com.smart.system.infostream.entity.IBaseNews;

public class RelatedWidgetCallback {
    public void onClickBack(IBaseNews data) {

    }

    public void onClickStartDrawVideo(IBaseNews data) {

    }
}
