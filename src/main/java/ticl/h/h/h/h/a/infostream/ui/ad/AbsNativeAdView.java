/*
 * A FrameLayout base for native ad views that holds one AdViewEventListener, so subclasses can
 * tell whoever set it that the ad was clicked or removed by a click. The four constructors only
 * pass their arguments to FrameLayout.
 */
package ticl.h.h.h.h.a.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbsNativeAdView extends FrameLayout {

    public interface AdViewEventListener {
        void onAdClick();
        void onClickRemoved();
    }
    protected AdViewEventListener mAdViewEventListener;

    public AbsNativeAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener and stores null as given, so subclasses must check
     * mAdViewEventListener before calling it; being final, subclasses cannot change how it is
     * stored.
     */
    public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
        this.mAdViewEventListener = adViewEventListener;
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
}
