/*
 * No-op hook that puts a photo into an ImageView; subclasses do the actual loading.
 */
package com.smart.system.infostream.ui.imageviewer.core;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageLoader {

    public void load(ImageView photoView, Photo photo, RecyclerView.ViewHolder vh) {
    }
}
