/*
 * Supplies the pages of the image viewer to a RecyclerView. Every position reports the PHOTO view
 * type, so every page is a PhotoViewHolder built over an inflated photo binding. The Components
 * given to the constructor are handed to each holder, which reads its image loader from them when
 * a page is bound.
 */
package com.smart.system.infostream.ui.imageviewer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaImageviewerPhotoBinding;
import com.smart.system.infostream.ui.imageviewer.ImageViewerAdapterListener;
import com.smart.system.infostream.ui.imageviewer.core.Components;
import com.smart.system.infostream.ui.imageviewer.viewholders.PhotoViewHolder;

/**
 * 图片浏览器Adapter
 */
public class ImageViewerAdapter extends BaseMultiItemAdapter {
    private ImageViewerAdapterListener mAdapterListener;

    private Components mComponents;

    /**
     * The components must carry an ImageLoader before any page is bound, because PhotoViewHolder
     * calls it without checking for null.
     */
    public ImageViewerAdapter(Context context, Components components) {
        super(context);
        this.mComponents = components;
    }

    private long key;

    @Override
    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> viewHolder, Object object, int position) {
        super.onItemBindViewHolder(viewHolder, object, position);
    }

    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ItemType.PHOTO) {
            // Passing false lets RecyclerView attach the inflated root itself.
            return new PhotoViewHolder(mContext, mComponents,
                    PrireRaImageviewerPhotoBinding.inflate(layoutInflater, viewGroup, false));
        }
        // Any other view type falls back to the base adapter's handling.
        return super.onItemCreateViewHolder(viewGroup, viewType);
    }

    public void setAdapterListener(ImageViewerAdapterListener adapterListener) {
        mAdapterListener = adapterListener;
    }

    @Override
    protected int getViewType(int position) {
        // The position is ignored, so UNKNOWN, SUBSAMPLING and VIDEO holders are never requested
        // here.
        return ItemType.PHOTO;
    }
}
