/*
 * Pull-to-refresh header that plays a Lottie animation beside a hint text. setupView selects it
 * when the refresh header style is 2. show and hide toggle the whole header along with the
 * animation, and setProgressVisible has no effect here.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * 下拉刷新动画效果
 */
public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {

    public LottieAnimationView animationView;
    public TextView textView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // A low-alpha black background, the same color the default header uses.
        setBackgroundColor(0x0D000000);
        inflate(context, R$layout.smart_info_refresh_header_anim, this);
        animationView = (LottieAnimationView) findViewById(R$id.header_progressbar);
        textView = (TextView) findViewById(R$id.header_text);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // Cancelling the animation on hide keeps it from running while the header is gone.
        animationView.cancelAnimation();
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // Checking isAnimating keeps repeated show calls from restarting an animation that is
        // already running.
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
