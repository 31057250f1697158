/*
 * Base FrameLayout for self-rendered ad views that report user actions to an outside listener. The
 * four constructors only forward to the matching FrameLayout constructors. A holder sets the
 * listener through the final setter, and subclasses call mAdViewEventListener when the ad is
 * closed or clicked.
 */
package tibl.lib.sdk.feed.core.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Description : 自渲染广告AdView抽象层，用于接收广告组件的传递的回调事件
 */
public abstract class AbsNativeAdView extends FrameLayout {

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
     * 广告组件的交互事件传递分发
     */
    protected AdViewEventListener mAdViewEventListener;

    /**
     * 提供给外部设置 AdViewEventListener接口
     */
    public final void setAdViewEventListener(AdViewEventListener listener) {
        // The listener stays null until this is called, so subclasses must check it before use; a
        // later call replaces the previous listener.
        this.mAdViewEventListener = listener;
    }

    /**
     * 广告组件的交互事件传递分发
     */
    public interface AdViewEventListener {

        /**
         * 关闭移除广告view
         */
        void onClickRemoved();

        /**
         * 广告view 被点击
         */
        void onAdClick();
    }
}
