/*
 * Base FrameLayout for native ad views. It holds one optional listener that subclasses use to
 * report an ad click or a removal by the user. The four constructors only pass their arguments
 * through to FrameLayout, so subclasses can be created in code or inflated from layout XML.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbsNativeAdView extends FrameLayout {

    public interface AdViewEventListener {
        void onClickRemoved();

        void onAdClick();
    }

    /**
     * Null until setAdViewEventListener is called, so subclasses have to check it before reporting
     * events.
     */
    protected AdViewEventListener mAdViewEventListener;

    /**
     * Final, so subclasses cannot replace how the listener is stored; passing null clears it.
     */
    public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
        this.mAdViewEventListener = adViewEventListener;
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
}
