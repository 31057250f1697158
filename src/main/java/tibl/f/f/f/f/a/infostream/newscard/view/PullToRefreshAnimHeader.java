/*
 * Pull-to-refresh header that lays out a Lottie animation and a text line in a centred horizontal
 * row, with the same background colour as the default header. show makes it visible and starts the
 * animation only when it is not already running, so repeated show calls during one pull do not
 * restart it. hide sets it to gone and cancels the animation, so the next show starts the
 * animation again.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.sdk.news.feed.module.infostream.R;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader{
    
    public LottieAnimationView animationView;
    public TextView textView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        
        setBackgroundColor(0x0D000000);
        
        // The layout must provide header_progressbar as a LottieAnimationView and header_text as a
        // TextView; the casts below fail otherwise.
        inflate(context, R.layout.smart_info_refresh_header_anim, this);
        animationView = (LottieAnimationView) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public View getView() {
        return this;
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

    @Override
    public void show() {
        setVisibility(VISIBLE);
        if(!animationView.isAnimating()){
            animationView.playAnimation();
        }

    }


}
