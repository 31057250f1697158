package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import ticl.sdk.lib.core.base.infostream.R;

/**
 * Pull-to-refresh header that shows a Lottie animation beside a hint text on a faint translucent
 * background. The animation is started by show() and cancelled by hide(), so it runs only while
 * the header is visible.
 */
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
    public void hide() {
        setVisibility(GONE);
        animationView.cancelAnimation();
    }

    /**
     * Left empty because the animation's visibility follows show() and hide() instead.
     */
    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void setText(String str) {
        textView.setText(str);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // The animation is only started when it is not already running, so repeated show() calls
        // do not restart it.
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
