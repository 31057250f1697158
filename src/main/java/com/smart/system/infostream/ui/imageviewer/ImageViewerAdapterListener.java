package com.smart.system.infostream.ui.imageviewer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Events of the photo pages of the image viewer: a page was set up, or its photo is being dragged
 * (to close), released, or put back.
 */
public interface ImageViewerAdapterListener {

    /**
     * vh is the photo page's holder, and dataPosition is that photo's index in the viewer's data.
     */
    void onInit(RecyclerView.ViewHolder vh, int dataPosition);

    void onDrag(RecyclerView.ViewHolder holder, View view, float progress);

    void onRelease(RecyclerView.ViewHolder holder, View view);

    void onRestore(RecyclerView.ViewHolder holder, View view, float progress);
}
