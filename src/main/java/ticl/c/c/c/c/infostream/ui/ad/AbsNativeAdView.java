/*
 * Base for native ad views: a FrameLayout that holds one AdViewEventListener, through which
 * subclasses report an ad click or a press on the remove button to whoever set it.
 */
package ticl.c.c.c.c.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbsNativeAdView extends FrameLayout {
    /**
     * Null until setAdViewEventListener is called, so a subclass has to check it before calling
     * back.
     */
    protected AdViewEventListener mAdViewEventListener;

    public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
        mAdViewEventListener = adViewEventListener;
    }

    /**
     * Neither callback carries an argument, so a listener instance belongs to the one view it was
     * set on.
     */
    public interface AdViewEventListener {

        /**
         * 广告点击了
         */
        void onAdClick();

        /**
         * 点击了移除按钮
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
}
