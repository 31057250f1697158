/*
 * Gives native info-stream ad views a FrameLayout base that holds one AdViewEventListener, through
 * which subclasses report a user removal or a click; each constructor only passes its arguments on
 * to FrameLayout.
 */
package tibl.sdk.smart.system.lib.infostream.ui.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 信息流原生广告View基类
 */
public abstract class AbsNativeAdView extends FrameLayout {

  /**
   * Null until setAdViewEventListener runs, so a subclass has to check it before reporting an
   * event.
   */
  protected AdViewEventListener mAdViewEventListener;

  public AbsNativeAdView(@NonNull Context context) {
    super(context);
  }

  /**
   * Final, so subclasses cannot change how the listener is stored; a later call replaces the
   * earlier listener.
   */
  public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
    mAdViewEventListener = adViewEventListener;
  }

  public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The four-argument FrameLayout constructor exists only from API level 21.
   */
  public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * 广告View事件监听
   */
  public interface AdViewEventListener {

    /**
     * 原生广告-移除
     */
    void onClickRemoved();

    /**
     * 原生广告-点击
     */
    void onAdClick();
  }

}
