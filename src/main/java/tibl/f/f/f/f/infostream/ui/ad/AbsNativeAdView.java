/*
 * Abstract FrameLayout base for views that display a native ad. It holds one listener through
 * which subclasses report ad clicks and user removal. All four constructors pass their arguments
 * straight to FrameLayout.
 */
package tibl.f.f.f.f.infostream.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 广告展现控件的抽象基类
 * <p>
 * Abstract base class for native ads view.
 */
public abstract class AbsNativeAdView extends FrameLayout {
    /**
     * Callbacks that subclasses fire for user actions on the ad.
     */
    public interface AdViewEventListener {

        /**
         * 点击
         * <p>
         * On ad clicked.
         * */
        void onAdClick();

        /**
         * 用户点击移除
         * <p>
         * Clicked on remove.
         * */
        void onClickRemoved() ;
    }
    /**
     * Null until setAdViewEventListener is called, so subclasses must check it before invoking
     * callbacks.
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
     * 调用此方法以设置 AdViewEventListener
     * <p>
     * Call to set AdViewEventListener.
     * */
    public final void setAdViewEventListener(AdViewEventListener listener) {
        // Replaces any previous listener; passing null clears it. Being final, subclasses cannot
        // override it.
        this.mAdViewEventListener = listener;
    }
}
