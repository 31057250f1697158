/*
 * Pull-to-refresh header that plays a Lottie animation beside a text label in a centered
 * horizontal row; the list shows or hides it and sets its text.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import gg.gg.gg.lflw.gg.infostream.R;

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

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
        // Skips playAnimation while the animation is already running, so repeated show calls don't
        // restart it.
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public void hide() {
        // Cancelling on hide keeps the animation from running while the header is gone; the next
        // show starts it again.
        setVisibility(View.GONE);
        animationView.cancelAnimation();
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }
}
