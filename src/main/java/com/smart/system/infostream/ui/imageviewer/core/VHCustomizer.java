/*
 * Hooks for adjusting a view holder when it is set up and when a photo is bound to it; both do
 * nothing by default.
 */
package com.smart.system.infostream.ui.imageviewer.core;

import androidx.recyclerview.widget.RecyclerView;

public interface VHCustomizer {
    default void initialize(int itemType, RecyclerView.ViewHolder vh) {
    }

    default void bind(int itemType, Photo Photo, RecyclerView.ViewHolder vh) {
    }
}
