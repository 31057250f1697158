/*
 * Base FrameLayout for native ad views that holds a listener to be told about ad clicks and
 * removals. The four constructors forward unchanged to FrameLayout's, covering creation from code
 * and from XML layouts. Subclasses read the listener field to report events; it is null until a
 * listener is set.
 */
package tibl.sdk.feed.news.base.app.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbsNativeAdView extends FrameLayout {
    protected AdViewEventListener mAdViewEventListener;

    public interface AdViewEventListener {
        void onAdClick();
        void onClickRemoved();
    }

    /**
     * Final so subclasses cannot change how the listener is stored; passing null clears it.
     */
    public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
        mAdViewEventListener = adViewEventListener;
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
