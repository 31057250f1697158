/*
 * Refresh header for the pull-to-refresh list that shows a Lottie animation beside a text hint,
 * inflated into a horizontal, centered row. NewsCardView installs it when the refresh header style
 * is 2. show and hide toggle the row's visibility and drive the animation view, while setText
 * updates the hint.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {

    /**
     * Both views are looked up from the inflated layout in the constructor and are public, so
     * callers can reach them directly.
     */
    public TextView textView;
    public LottieAnimationView animationView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        inflate(context, R$layout.smart_info_refresh_header_anim, this);
        animationView = findViewById(R$id.header_progressbar);
        textView = findViewById(R$id.header_text);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
        animationView.e();
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
        if (!animationView.l()) {
            animationView.s();
        }
    }

    /**
     * This header has no separate progress control, so the request is ignored; the animation view
     * is driven only through show and hide.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        //do noting
    }

    @Override
    public View getView() {
        return this;
    }

}
