/*
 * Maps a photo id to an ImageView; the default returns null for every id.
 */
package com.smart.system.infostream.ui.imageviewer.core;

import android.widget.ImageView;

public interface Transformer {
    default ImageView getView(long photoId) {
        return null;
    }
}
