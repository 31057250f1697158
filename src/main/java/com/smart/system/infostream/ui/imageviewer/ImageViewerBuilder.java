package com.smart.system.infostream.ui.imageviewer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.smart.system.infostream.ui.imageviewer.adapter.ImageViewerAdapter;
import com.smart.system.infostream.ui.imageviewer.core.Components;
import com.smart.system.infostream.ui.imageviewer.core.DataProvider;
import com.smart.system.infostream.ui.imageviewer.core.ImageLoader;
import com.smart.system.infostream.ui.imageviewer.core.OverlayCustomizer;
import com.smart.system.infostream.ui.imageviewer.core.Transformer;
import com.smart.system.infostream.ui.imageviewer.core.VHCustomizer;
import com.smart.system.infostream.ui.imageviewer.core.ViewerCallback;

/**
 * Puts an image viewer together (photos, loader, overlay, callbacks) and shows it over a
 * container: a black page with one photo per page of a ViewPager2, and the overlay on top.
 */
public class ImageViewerBuilder {
    private final Context mContext;
    private final Components mComponents = new Components();

    public ImageViewerBuilder(Context context, ImageLoader imageLoader, DataProvider dataProvider, @Nullable Transformer transformer) {
        mContext = context;
        mComponents.setImageLoader(imageLoader).setDataProvider(dataProvider).setTransformer(transformer);
    }

    public ImageViewerBuilder setDefaultPosition(int position) {
        mComponents.setDefaultPosition(position);
        return this;
    }

    public ImageViewerBuilder setViewerCallback(ViewerCallback viewerCallback) {
        mComponents.setViewerCallback(viewerCallback);
        return this;
    }

    public ImageViewerBuilder setOverlayCustomizer(OverlayCustomizer overlayCustomizer) {
        mComponents.setOverlayCustomizer(overlayCustomizer);
        return this;
    }

    public ImageViewerBuilder setVHCustomizer(VHCustomizer vhCustomizer) {
        mComponents.setVHCustomizer(vhCustomizer);
        return this;
    }

    /** Adds the viewer to the container, on the default photo. */
    public IImageViewerWidget show(@NonNull ViewGroup container) {
        final FrameLayout root = new FrameLayout(mContext);
        // The page is opaque and clickable, so the viewer hides what is under it and touches do
        // not reach views below it in the container.
        root.setBackgroundColor(0xFF000000);
        root.setClickable(true);
        final ViewPager2 viewPager = new ViewPager2(mContext);
        ImageViewerAdapter adapter = new ImageViewerAdapter(mContext, mComponents);
        // The callback is read once here, so one set after show does not reach this viewer. It
        // also serves as the adapter listener.
        final ViewerCallback callback = mComponents.getViewerCallback();
        if (callback != null) {
            adapter.setAdapterListener(callback);
        }
        // Data goes in before the position is set. ViewPager2 clamps the default position to the
        // item range and ignores it when there are no items.
        adapter.setData(mComponents.getDataProvider().loadInitial());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mComponents.getDefaultPosition(), false);
        // Registered after the first position is set, so that initial jump is not reported to the
        // callback.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (callback != null) {
                    callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (callback != null) {
                    callback.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (callback != null) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        OverlayCustomizer overlayCustomizer = mComponents.getOverlayCustomizer();
        if (overlayCustomizer != null) {
            View overlay = overlayCustomizer.provideView(root);
            if (overlay != null) {
                // A view that still has a parent cannot be added again, because addView would
                // throw. It is detached first.
                if (overlay.getParent() instanceof ViewGroup) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
                // Added after the pager, so it draws on top.
                root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Plain LayoutParams, so any container type can take the viewer.
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new IImageViewerWidget() {
            @Override
            public int getCurrentPosition() {
                return viewPager.getCurrentItem();
            }

            @Override
            public View getView() {
                return root;
            }

            @Override
            public void close() {
                // Does nothing once the viewer is removed, so calling close twice is harmless.
                if (root.getParent() instanceof ViewGroup) {
                    ((ViewGroup) root.getParent()).removeView(root);
                }
            }
        };
    }
}
