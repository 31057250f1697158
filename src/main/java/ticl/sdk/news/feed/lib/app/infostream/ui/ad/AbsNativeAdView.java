/*
 * Abstract FrameLayout base for native ad views that holds one AdViewEventListener; subclasses
 * report ad clicks and user removals through mAdViewEventListener. That field stays null until
 * setAdViewEventListener is called.
 */
package ticl.sdk.news.feed.lib.app.infostream.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbsNativeAdView extends FrameLayout {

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
     * Declared final so subclasses cannot override registration; a later call replaces the earlier
     * listener.
     */
    public final void setAdViewEventListener(AdViewEventListener listener) {
        mAdViewEventListener = listener;
    }

    public interface AdViewEventListener {

        void onAdClick();

        void onClickRemoved();

    }

}
