/*
 * No-op implementation of ImageViewerAdapterListener that also declares methods for page scroll
 * state, page scrolling and page selection. Every method body is empty, so a subclass overrides
 * only the events it needs, such as holder init or the drag, release and restore steps with their
 * progress values.
 */
package com.smart.system.infostream.ui.imageviewer.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream.ui.imageviewer.ImageViewerAdapterListener;

public class ViewerCallback implements ImageViewerAdapterListener {

    @Override
    public void onInit(RecyclerView.ViewHolder vh, int dataPosition) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    @Override
    public void onDrag(RecyclerView.ViewHolder holder, View view, float progress) {
    }

    @Override
    public void onRelease(RecyclerView.ViewHolder holder, View view) {
    }

    @Override
    public void onRestore(RecyclerView.ViewHolder holder, View view, float progress) {
    }
}
