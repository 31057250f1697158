/*
 * Receives a request's load lifecycle; each method gets the BitmapLoadHolder naming the view and
 * the image path the event concerns.
 */
package com.smart.system.infostream.listimageloader;

public interface BitmapLoadListener {
    public void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);

    public void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);

    public void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);

    public void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);

}
