/*
 * Base view for native ad widgets that holds two values set from outside for subclasses to read:
 * an optional event listener and optional page parameters.
 */
package com.smart.system.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smart.system.infostream.PrireRaPage;

public abstract class AbsNativeAdView extends com.smart.system.infostream.ui.ad.view.AbsNativeAdView { // so AdSdkNativeAd takes it

    /**
     * Callbacks a subclass raises toward its host: one when the ad is clicked, one when the user
     * removes it with a click.
     */
    public interface AdViewEventListener {
        void onAdClick();

        void onClickRemoved();
    }

    /**
     * Null until setAdViewEventListener is called; BarrageAdView checks for null before each call.
     */
    protected AdViewEventListener mAdViewEventListener;

    @Nullable
    protected PrireRaPage mNewsCardParams;

    public AbsNativeAdView(@NonNull Context context) {
        super(context);
    }

    public AbsNativeAdView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsNativeAdView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbsNativeAdView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Final, so subclasses cannot change how the listener is stored; passing null makes
     * BarrageAdView stop forwarding events.
     */
    public final void setAdViewEventListener(AdViewEventListener adBackgroundViewEventListener) {
        this.mAdViewEventListener = adBackgroundViewEventListener;
    }

    public void setNewsCardParams(@Nullable PrireRaPage newsCardParams) {
        this.mNewsCardParams = newsCardParams;
    }
}
