/*
 * An abstract FrameLayout base for native ad views that only holds one event listener; concrete
 * subclasses build the ad layout and report clicks and removals through it.
 */
package tibl.lib.sdk.news.feed.core.infostream.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbsNativeAdView extends FrameLayout
{
    /**
     * Null until setAdViewEventListener is called, so subclasses must null-check before notifying;
     * it holds one listener at a time.
     */
    protected AdViewEventListener mAdViewEventListener;

    /**
     * Callbacks a subclass fires when the user taps the ad, or taps to remove it.
     */
    public interface AdViewEventListener
    {
        /**
         * 点击
         */
        void onAdClick();

        /**
         * 点击移除
         */
        void onClickRemoved();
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

    /**
     * Final so subclasses can't change how the listener is stored; a later call replaces the
     * earlier listener, and passing null clears it.
     */
    public final void setAdViewEventListener(AdViewEventListener adViewEventListener)
    {
        this.mAdViewEventListener = adViewEventListener;
    }
}
