/*
 * Pull-to-refresh header that plays a Lottie animation while shown and cancels it when hidden.
 * NewsCardView selects it when the refresh header style is 2.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * 下拉刷新View
 */
public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader  {
    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        // Attaches the layout to this view, so the id lookups below find the animation and text
        // children.
        inflate(context, R$layout.smart_info_refresh_header_anim, this);
        animationView = (LottieAnimationView) findViewById(R$id.header_progressbar);
        textView = (TextView) findViewById(R$id.header_text);
    }

    /**
     * Has no effect in this header, because animation visibility follows show and hide instead.
     */
    @Override
    public void setProgressVisible(boolean visible) {

    }


    public LottieAnimationView animationView;
    public TextView textView;

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // The isAnimating check keeps repeated show calls from restarting an animation that is
        // already running.
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // Cancelling on hide means the next show starts the animation again.
        animationView.cancelAnimation();
    }
}
