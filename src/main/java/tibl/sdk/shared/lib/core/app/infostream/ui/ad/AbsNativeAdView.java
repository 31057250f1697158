/*
 * Abstract FrameLayout base for native ad views. It offers the four standard view constructors and
 * one listener slot through which subclasses report user removal and ad clicks.
 */
package tibl.sdk.shared.lib.core.app.infostream.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract public class AbsNativeAdView extends FrameLayout {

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
        //用户主动点击移除
        void onClickRemoved();
        //用户点击广告
        void onAdClick();
    }

    /**
     * Holds one listener; each set replaces the previous one, and it stays null until set.
     */
    protected AdViewEventListener mAdViewEventListener;
    /**
     * Final, so subclasses cannot change how the listener is stored.
     */
    public final void setAdViewEventListener(AdViewEventListener listener) {
        mAdViewEventListener = listener;
    }


}
