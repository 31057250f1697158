/*
 * Pull-to-refresh header that shows a Lottie animation next to a hint text in a centered
 * horizontal row; NewsCardView installs it when the refresh header style is 2. show and hide
 * switch visibility and call methods on the animation view, setText updates the hint, and getView
 * returns the header itself.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import ticl.smart.news.feed.sdk.infostream.R;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {
    public LottieAnimationView animationView;
    public TextView textView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        inflate(context, R.layout.smart_info_refresh_header_anim, this);
        animationView = (LottieAnimationView) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
        // The header is hidden first, then e() is called on the animation view.
        animationView.e();
    }

    @Override
    public void setText(String hint) {
        textView.setText(hint);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
        // s() is called only when l() returns false, so repeated show calls do not call s() again
        // while l() is true.
        if (!animationView.l()) {
            animationView.s();
        }
    }

    @Override
    public View getView() {
        // Returns this LinearLayout so the list can place the header itself.
        return this;
    }
}
