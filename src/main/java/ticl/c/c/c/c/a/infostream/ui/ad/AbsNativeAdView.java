/*
 * Abstract FrameLayout base for native ad views. The four constructors forward to FrameLayout
 * unchanged. The view holds one AdViewEventListener, which subclasses notify when the ad is
 * clicked and when it is removed by a click. The setter is final, so the listener is always stored
 * in mAdViewEventListener.
 */
package ticl.c.c.c.c.a.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbsNativeAdView extends FrameLayout {

    /**
     * Stays null until setAdViewEventListener is called.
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

    public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
        mAdViewEventListener = adViewEventListener;
    }

    public interface AdViewEventListener {
        void onAdClick();
        void onClickRemoved();
    }
}
