/*
 * Page holder for a single photo. It keeps the inflated binding and the shared Components, and on
 * each bind passes the binding's photoView, the photo and itself to the configured ImageLoader.
 */
package com.smart.system.infostream.ui.imageviewer.viewholders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaImageviewerPhotoBinding;
import com.smart.system.infostream.ui.imageviewer.core.Components;
import com.smart.system.infostream.ui.imageviewer.core.Photo;

public class PhotoViewHolder extends BaseViewHolder<Photo> {
    private final PrireRaImageviewerPhotoBinding mBinding;

    private Components mComponents;

    public PhotoViewHolder(Context context, Components components, @NonNull PrireRaImageviewerPhotoBinding binding) {
        super(context, binding.getRoot());
        this.mBinding = binding;
        this.mComponents = components;
    }

    @Override
    public void onBindViewHolder(Photo data, int position) {
        super.onBindViewHolder(data, position);
        // getImageLoader can return null, so a loader must be set on the Components before any
        // bind.
        mComponents.getImageLoader().load(mBinding.photoView, data, this);
    }
}
