/*
 * Pull-to-refresh header that plays a Lottie animation beside a line of text. NewsCardView uses it
 * when the refresh header style is 2. show() starts the animation and hide() stops it, so it only
 * runs while the header is visible.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import ticl.c.c.c.c.infostream.R;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {
  public LottieAnimationView animationView;
  public TextView textView;

  public PullToRefreshAnimHeader(Context context) {
    super(context);
    this.setOrientation(LinearLayout.HORIZONTAL);
    this.setGravity(Gravity.CENTER);
    // ARGB 0x0d000000 is black at alpha 13 of 255, about 5% opacity, giving a faint grey strip.
    setBackgroundColor(0x0d000000);
    inflate(context, R.layout.smart_info_refresh_header_anim, this);
    animationView = (LottieAnimationView) findViewById(R.id.header_progressbar);
    textView = (TextView) findViewById(R.id.header_text);
  }

  @Override
  public void hide() {
    this.setVisibility(GONE);
    // Cancelling on hide stops the animation from running while the header is gone.
    animationView.cancelAnimation();
  }

  @Override
  public void setProgressVisible(boolean v) {

  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void setText(String text) {
    textView.setText(text);
  }

  @Override
  public void show() {
    this.setVisibility(VISIBLE);

    // Repeated show calls do not restart an animation that is already playing.
    if (!animationView.isAnimating()) {
      animationView.playAnimation();
    }
  }

}
