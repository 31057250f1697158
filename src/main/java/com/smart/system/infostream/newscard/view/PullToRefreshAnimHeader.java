/*
 * A refresh header for the pull-to-refresh list that plays a Lottie animation beside a text label
 * in one horizontal row, on a faint translucent background. Its height and the pull distance
 * needed to trigger a refresh come from dimension resources read once in the constructor. show
 * starts the animation only if it is not already running, and hide makes the view gone and cancels
 * it.
 */
package com.smart.system.infostream.newscard.view;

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
    private int mHeadHeight;
    private int mReleaseRefreshDistance;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 0x0d000000 is black with alpha 13 of 255, about 5 percent opaque.
        setBackgroundColor(0x0d000000);
        LinearLayout.inflate(context, R.layout.smart_info_refresh_header_anim, this);
        animationView = findViewById(R.id.header_progressbar);
        textView = findViewById(R.id.header_text);
        mHeadHeight = getResources().getDimensionPixelSize(R.dimen.smart_info_header_hight);
        mReleaseRefreshDistance = getResources().getDimensionPixelSize(R.dimen.smart_info_release_refresh_distance);
    }

    @Override
    public int getHeadHeight() {
        return mHeadHeight;
    }

    @Override
    public int getReleaseRefreshDistance() {
        return mReleaseRefreshDistance;
    }

    /**
     * Cancelling on hide stops the animation from running while the header is gone.
     */
    @Override
    public void hide() {
        setVisibility(GONE);
        animationView.cancelAnimation();
    }

    @Override
    public void setText(String txt) {
        textView.setText(txt);
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // The isAnimating check keeps repeated show calls from restarting the animation from its
        // first frame.
        if(!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public View getView() {
        return this;
    }


}
