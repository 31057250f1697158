/*
 * Glide RequestListener whose two callbacks both return false, so a subclass overrides only the
 * callback it needs.
 */
package com.smart.system.infostream.common.glide;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class RequestListenerAdapter<R> implements RequestListener<R> {
    /**
     * Returning false tells Glide the listener did not handle the event, so Glide still notifies
     * the target as usual.
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
