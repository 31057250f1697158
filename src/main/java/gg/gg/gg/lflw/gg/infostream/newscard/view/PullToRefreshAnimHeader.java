/*
 * Pull-to-refresh header showing a Lottie animation beside a text label. The header plays the
 * animation when it is shown and cancels it when it is hidden.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import gg.gg.gg.lflw.gg.infostream.R;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader  {
    public LottieAnimationView animationView;
    public TextView textView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // ARGB color: black at alpha 0x0d, a faint translucent band, the same as the default
        // header.
        setBackgroundColor(0x0d000000);
        inflate(context, R.layout.smart_info_refresh_header_anim, this);
        animationView = (LottieAnimationView) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // Skips playAnimation while the animation is already running, so repeated show calls do
        // not restart it from the first frame.
        if(!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // Cancelled on hide so the animation stops rather than running while the header is gone.
        animationView.cancelAnimation();

    }

    @Override
    public void setText(String txt) {
        textView.setText(txt);
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }
}
