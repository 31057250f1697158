/*
 * Pull-to-refresh header showing a Lottie animation next to a text label. The list view drives it
 * through IPullToRefreshHeader: show makes it visible and calls s() unless l() returns true, hide
 * makes it gone and calls e(), and setText updates the label.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.sdk.feed.news.core.infostream.R;

/**
 * 动画文案下拉刷新view
 */

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {
    public LottieAnimationView animationView;
    public TextView textView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // ARGB value: alpha 0x0d, 13 of 255, over black, a faint gray tint.
        setBackgroundColor(0x0d000000);
        inflate(context, R.layout.smart_info_refresh_header_anim, this);
        animationView = (LottieAnimationView) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public void setProgressVisible(boolean show) {

    }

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
        // s() is called only while l() returns false, so repeated show calls don't call it again.
        if (!animationView.l()) {
            animationView.s();
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        animationView.e();
    }
}
