/*
 * Pull-to-refresh header that shows a Lottie animation next to a text label. show makes the header
 * visible and starts the animation only if it is not already running, so repeated calls do not
 * restart it. hide removes the header from layout and cancels the animation. Progress display is
 * tied to show and hide, so setProgressVisible does nothing.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.sdk.news.feed.lib.infostream.R;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {
    public  TextView textView;

    public  LottieAnimationView animationView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        // The inflated layout must provide header_progressbar as a LottieAnimationView and
        // header_text as a TextView, both looked up right after.
        inflate(context, R.layout.smart_info_refresh_header_anim, this);
        animationView = findViewById(R.id.header_progressbar);
        textView = findViewById(R.id.header_text);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        animationView.cancelAnimation();
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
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
