/*
 * Custom view that inflates the express banner layout into itself when built and, on onDestroy,
 * tears itself down by clearing its click listener, dropping its children and detaching from its
 * parent. The two- and three-argument constructors chain into the four-argument one with zero
 * style values, so inflation happens once whichever constructor is used.
 */
package ads.jj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.R;

import log.AdLog;

public class CommonExpressBannerView extends AdBaseView {
    private static final String tag = CommonExpressBannerView.class.getSimpleName();

    public CommonExpressBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDestroy() {
        AdLog.e(tag, "onDestroy");
        this.setOnClickListener(null);
        this.removeAllViews();
        // getParent() returning null or a non-ViewGroup parent fails this check, so an unattached
        // view skips the detach step.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public CommonExpressBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommonExpressBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // With attachToRoot true the layout's views become children of this view, and the returned
        // view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.common_express_banner_ad_view, this, true);
        FrameLayout expressContainer = (FrameLayout) view.findViewById(R.id.iv_listitem_express);
    }

}
