/*
 * Pull-to-refresh header that inflates a text label and a Lottie animation view into itself, laid
 * out horizontally and centred. show and hide switch its visibility and drive the animation view,
 * and setText changes the label.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.app.sdk.core.lib.infostream.R$id;
import tibl.app.sdk.core.lib.infostream.R$layout;

public class PullToRefreshAnimHeader extends LinearLayout implements IPullToRefreshHeader {

    public TextView textView;
    public LottieAnimationView animationView;

    public PullToRefreshAnimHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        LinearLayout.inflate(context, R$layout.smart_info_refresh_header_anim, this);
        animationView = findViewById(R$id.header_progressbar);
        textView = findViewById(R$id.header_text);
    }

    @Override
    public void hide() {
        // Hiding uses GONE, so the header takes no space in the list view while hidden.
        setVisibility(GONE);
        animationView.e();
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // 动画
        if(!animationView.l()){
            animationView.s();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Left empty, so progress visibility requests have no effect; this header is shown and hidden
     * only through show and hide.
     */
    @Override
    public void setProgressVisible(boolean isVisible) {
    }
}
