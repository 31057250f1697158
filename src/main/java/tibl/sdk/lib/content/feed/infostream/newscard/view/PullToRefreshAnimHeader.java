/*
 * Pull-to-refresh header that shows a Lottie animation and a text label in a centred horizontal
 * row, built from smart_info_refresh_header_anim. show and hide control both the header's
 * visibility and the animation.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader{
    public LottieAnimationView animationView;
    public TextView textView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        // The layout is inflated into this view before the child lookups, which find the animation
        // and the text by id inside it.
        LinearLayout.inflate(context, R$layout.smart_info_refresh_header_anim, this);
        animationView = (LottieAnimationView) findViewById(R$id.header_progressbar);
        textView = (TextView) findViewById(R$id.header_text);
    }


    @Override
    public void hide() {
        setVisibility(GONE);
        animationView.cancelAnimation();
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * The animation starts only if it is not already running, so repeated show calls during a pull
     * do not restart it; hide cancels it.
     */
    @Override
    public void show() {
        setVisibility(VISIBLE);
        if(!animationView.isAnimating()){
            animationView.playAnimation();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
