/*
 * Base FrameLayout for native ad views, holding one event listener through which subclasses report
 * ad clicks and user removal.
 */
package tibl.d.d.d.d.a.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 广告SDK的Native View封装
 */
public abstract class AbsNativeAdView extends FrameLayout {

    /**
     * This stays null until setAdViewEventListener is called, so subclasses see null if the host
     * never sets one.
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
     * Declared final so subclasses cannot change how the listener is stored.
     */
    public final void setAdViewEventListener(AdViewEventListener listener) {
        mAdViewEventListener = listener;
    }

    public interface AdViewEventListener {
        void onClickRemoved();

        void onAdClick();
    }
}
