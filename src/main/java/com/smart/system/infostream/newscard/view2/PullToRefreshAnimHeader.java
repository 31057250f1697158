/*
 * Pull-to-refresh header that plays a Lottie animation beside a hint text, laid out as a centered
 * horizontal row over a translucent background. NewsCardView uses it when the refresh header style
 * is 2.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import com.smart.system.infostream.R;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {

    public LottieAnimationView animationView;
    public TextView textView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        inflate(context, R.layout.smart_info_refresh_header_anim, this);
        animationView = (LottieAnimationView) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // Hiding cancels the animation so that it doesn't keep running while the header is gone.
        animationView.cancelAnimation();
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void setProgressVisible(boolean show) {

    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // The isAnimating check means repeated show calls while the animation is running don't
        // call playAnimation again.
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }
}
