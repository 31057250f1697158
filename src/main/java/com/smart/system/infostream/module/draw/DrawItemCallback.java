package com.smart.system.infostream.module.draw;

import com.smart.system.infostream.entity.IBaseNews;

/**
 * Events of one video page of the draw widget.
 */
public interface DrawItemCallback {

    /** The "related videos" entry of the page was clicked. */
    void onClickRelated(IBaseNews baseNews);
}
