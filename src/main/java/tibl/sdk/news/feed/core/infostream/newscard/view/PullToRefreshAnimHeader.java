/*
 * A pull-to-refresh header that shows an animation next to a hint text, in a centered horizontal
 * row. show makes the header visible and starts the animation only if it is not already running,
 * so repeated show calls during a pull do not restart it. hide sets the header gone and cancels
 * the animation. setProgressVisible has no effect on this header.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.f.f.f.f.infostream.R;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {

    public TextView textView;
    public LottieAnimationView animationView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        inflate(context, R.layout.smart_info_refresh_header_anim, this);
        // In this layout, the header_progressbar id refers to the animation view, not a progress
        // bar.
        animationView = (LottieAnimationView) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // The animation is cancelled on hide so it does not keep running while the header is gone.
        animationView.cancelAnimation();
    }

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
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
