/*
 * Abstract frame-layout base for native ad views. It offers the four standard view constructors
 * and holds one event listener that subclasses can call to report an ad click or a user's request
 * to remove the ad.
 */
package bundled.vendor.lib.core.feed.main.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbsNativeAdView extends FrameLayout {
    /**
     * Null until setAdViewEventListener is called, so a subclass that reports events through it
     * must allow for no listener being set.
     */
    protected AdViewEventListener mAdViewEventListener;

    public AbsNativeAdView(@NonNull Context context) {
        super(context);
    }

    public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
        mAdViewEventListener = adViewEventListener;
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
     * 广告事件监听
     */
    public interface AdViewEventListener {
        /**
         * 广告点击的回调
         */
        void onAdClick();

        /**
         * 用户点击移除广告
         */
        void onClickRemoved();
    }
}
