/*
 * Item contract for the viewer: an id, an ItemType view type, and extra data that defaults to the
 * photo itself.
 */
package com.smart.system.infostream.ui.imageviewer.core;

import com.smart.system.infostream.ui.imageviewer.adapter.ItemType;

public interface Photo {
    long id();

    @ItemType
    int itemType();

    default Object extra() {
        return this;
    }
}
