/*
 * A pull-to-refresh header that shows an animation view and a hint text side by side on a tinted
 * horizontal bar, inflated from its own layout. NewsCardView uses it when the stream's refresh
 * header style is 2. show and hide switch the whole header's visibility and also call into the
 * animation view, and show does so only after checking the animation view's state.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.sdk.lib.core.base.infostream.R;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {
    public LottieAnimationView animationView;
    public TextView textView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setBackgroundColor(Color.parseColor("#0D000000"));
        inflate(context, R.layout.smart_info_refresh_header_anim, this);
        animationView = (LottieAnimationView) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public void setProgressVisible(boolean visiable) {
    }

    @Override
    public void hide() {
        this.setVisibility(View.GONE);
        animationView.e();
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
        if (!animationView.l()) {
            animationView.s();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
