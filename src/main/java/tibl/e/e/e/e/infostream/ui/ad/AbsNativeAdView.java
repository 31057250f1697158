/*
 * Abstract FrameLayout base for native ad views that stores one listener for ad clicks and removal
 * requests and passes all four standard view constructors through to FrameLayout.
 */
package tibl.e.e.e.e.infostream.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Native广告View抽象类
 */
public abstract class AbsNativeAdView extends FrameLayout {
    /**
     * Protected so subclasses can raise the callbacks. It stays null until setAdViewEventListener
     * is called, so subclasses must check it before use.
     */
    protected AdViewEventListener mAdViewEventListener;

    /**
     * 设置点击回调事件
     */
    public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
        // Final, so subclasses cannot change how the listener is stored. A later call replaces the
        // earlier listener.
        this.mAdViewEventListener = adViewEventListener;
    }

    /**
     * 广告View事件回调
     */
    public interface AdViewEventListener {
        /**
         * 广告被点击后的回调
         */
        void onAdClick();

        /**
         * 移除广告回调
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
