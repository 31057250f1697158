/*
 * A pull-to-refresh header: an animation view beside a text label in a centred horizontal row over
 * translucent black. show and hide switch visibility and drive the animation view; progress
 * visibility is ignored.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.app.sdk.feed.lib.infostream.R;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {

  public LottieAnimationView animationView;
  public TextView textView;

  public PullToRefreshAnimHeader(Context context) {
    super(context);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
    setBackgroundColor(0x0D000000);
    inflate(context, R.layout.smart_info_refresh_header_anim, this);
    animationView = findViewById(R.id.header_progressbar);
    textView = findViewById(R.id.header_text);
  }

  /**
   * Left empty; this header has no separate progress indicator to toggle.
   */
  @Override public void setProgressVisible(boolean visible) {
  }

  @Override public void setText(String text) {
    textView.setText(text);
  }

  @Override public void show() {
    setVisibility(VISIBLE);
    // s() is called only when l() returns false, so repeated show calls do not call it again.
    if (!animationView.l()) {
      animationView.s();
    }
  }

  @Override public View getView() {
    return this;
  }

  @Override public void hide() {
    setVisibility(GONE);
    // e() is called after the header is hidden, on every hide.
    animationView.e();
  }

}
