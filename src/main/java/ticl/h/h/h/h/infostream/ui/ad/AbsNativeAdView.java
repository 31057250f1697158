/*
 * Abstract FrameLayout base for native ad views. It holds one listener that subclasses notify when
 * the ad is clicked and when it is removed by a click. All four constructors pass straight through
 * to FrameLayout.
 */
package ticl.h.h.h.h.infostream.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbsNativeAdView extends FrameLayout {
    protected AdViewEventListener mAdViewEventListener;
    /**
     * Final, so subclasses cannot replace it. mAdViewEventListener stays null until this is
     * called, so subclasses need a null check before notifying it.
     */
    public final void setAdViewEventListener(AdViewEventListener listener) {
        mAdViewEventListener = listener;
    }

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

    public interface AdViewEventListener {
        void onAdClick();
        void onClickRemoved();
    }

}
