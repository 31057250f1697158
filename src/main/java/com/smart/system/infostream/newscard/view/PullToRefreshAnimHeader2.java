/*
 * The same Lottie refresh header with the animation and text stacked vertically, but sized by
 * measuring itself instead of by resources. The constructor measures the inflated layout with no
 * size limit, and both the header height and the release distance return that measured height. So
 * the pull needed to trigger a refresh equals the header's own height.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.infostream.R;

public class PullToRefreshAnimHeader2 extends LinearLayout implements IPullToRefreshHeader {
    public LottieAnimationView animationView;
    public TextView textView;

    public PullToRefreshAnimHeader2(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0d000000);
        LinearLayout.inflate(context, R.layout.smart_info_refresh_header_anim2, this);
        animationView = findViewById(R.id.header_progressbar);
        textView = findViewById(R.id.header_text);

        // (1 << 30) - 1 is the largest size a MeasureSpec holds, and with UNSPECIFIED the children
        // take their natural size; the same spec is used for both width and height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.UNSPECIFIED);
        measure(widthSpec, widthSpec);
    }

    @Override
    public int getHeadHeight() {
        // This value comes from the constructor's measure pass, and a later measure by a parent
        // can change it.
        return getMeasuredHeight();
    }

    @Override
    public int getReleaseRefreshDistance() {
        return getMeasuredHeight();
    }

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
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public View getView() {
        return this;
    }


}
