/*
 * Base FrameLayout for native ad views. Its four constructors mirror FrameLayout's, and its only
 * state is a listener that subclasses can notify of an ad click or a removal by click.
 */
package gg.gg.gg.lflw.gg.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbsNativeAdView extends FrameLayout {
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

	/**
	 * This FrameLayout constructor exists only from API level 21.
	 */
	public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Final, so subclasses cannot intercept it; each call replaces the earlier listener, and null
	 * clears it.
	 */
	public final void setAdViewEventListener(AdViewEventListener listener) {
		mAdViewEventListener = listener;
	}

	public interface AdViewEventListener {
		void onAdClick();

		void onClickRemoved();
	}
}
