/*
 * Abstract FrameLayout base for template-style native ad views that only holds an optional
 * AdViewEventListener. Subclasses read the protected mAdViewEventListener to report ad clicks and
 * removal by the user.
 */
package com.smart.system.infostream.ui.ad2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 模版信息流广告View
 */
public abstract class AbsNativeAdView extends FrameLayout {
    /**
     * Null until setAdViewEventListener is called, so subclasses must check it before calling
     * back.
     */
    protected AdViewEventListener mAdViewEventListener;

    public AbsNativeAdView(@NonNull Context context) {
        super(context);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Final so subclasses cannot replace how the listener is stored; passing null clears it.
     */
    public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
        mAdViewEventListener = adViewEventListener;
    }

    public interface AdViewEventListener {
        void onAdClick();

        void onClickRemoved();
    }
}
