/*
 * Holds the pluggable pieces an image viewer is built from: a data provider, image loader,
 * overlay, transformer, holder customizer, callback and start position. Setters return this, so a
 * caller can chain them while building, and the adapter and view holders read the pieces back
 * through the getters. Only the data provider has a default; every other piece stays null until it
 * is set.
 */
package com.smart.system.infostream.ui.imageviewer.core;

import androidx.annotation.Nullable;

/**
 * ImageViewer的组件装配类
 */
public class Components {
    private DataProvider dataProvider;
    /**
     * Starts at 0, the first page, unless setDefaultPosition changes it.
     */
    private int mDefaultPosition = 0;
    private ImageLoader imageLoader;
    private OverlayCustomizer overlayCustomizer;
    private Transformer transformer;
    private VHCustomizer vhCustomizer;
    private ViewerCallback viewerCallback;

    /**
     * Creates a default DataProvider on the first call and keeps it, so later calls return the
     * same instance.
     */
    public DataProvider getDataProvider() {
        if (dataProvider == null) {
            dataProvider = new DataProvider();
        }
        return dataProvider;
    }

    @Nullable
    public int getDefaultPosition() {
        return mDefaultPosition;
    }

    @Nullable
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Nullable
    public OverlayCustomizer getOverlayCustomizer() {
        return overlayCustomizer;
    }

    @Nullable
    public Transformer getTransformer() {
        return transformer;
    }

    @Nullable
    public VHCustomizer getVHCustomizer() {
        return vhCustomizer;
    }

    @Nullable
    public ViewerCallback getViewerCallback() {
        return viewerCallback;
    }

    public Components setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        return this;
    }

    public Components setDefaultPosition(int defaultPosition) {
        mDefaultPosition = defaultPosition;
        return this;
    }

    public Components setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Components setOverlayCustomizer(OverlayCustomizer overlayCustomizer) {
        this.overlayCustomizer = overlayCustomizer;
        return this;
    }

    public Components setTransformer(Transformer transformer) {
        this.transformer = transformer;
        return this;
    }

    public Components setVHCustomizer(VHCustomizer vhCustomizer) {
        this.vhCustomizer = vhCustomizer;
        return this;
    }

    /**
     * Writes the same field as setVHCustomizer, so either spelling has the same effect.
     */
    public Components setVhCustomizer(VHCustomizer vhCustomizer) {
        this.vhCustomizer = vhCustomizer;
        return this;
    }

    public Components setViewerCallback(ViewerCallback viewerCallback) {
        this.viewerCallback = viewerCallback;
        return this;
    }
}
