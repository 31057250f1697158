/*
 * Basic photo backed by an image URL. It always reports the PHOTO item type and carries a mutable
 * counter that the class only stores and returns.
 */
package com.smart.system.infostream.ui.imageviewer.core;

import com.smart.system.infostream.ui.imageviewer.adapter.ItemType;

public class PhotoImpl implements Photo {
    private String imageUrl;

    private int expCounter = 0;

    public PhotoImpl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getExpCounter() {
        return expCounter;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setExpCounter(int expCounter) {
        this.expCounter = expCounter;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public long id() {
        // Returns a constant, so all PhotoImpl instances report the id 0.
        return 0;
    }

    @Override
    public int itemType() {
        return ItemType.PHOTO;
    }
}
