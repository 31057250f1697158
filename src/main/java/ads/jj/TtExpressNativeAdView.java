/*
 * Custom view for feed ads that inflates the express native ad layout into itself when built. On
 * onDestroy it clears its click listener, removes its children and detaches from its parent. All
 * three constructors funnel into the four-argument one with zero style values, so the layout is
 * inflated exactly once per instance.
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

/**
 * 信息流广告展示View
 */

public class TtExpressNativeAdView extends AdBaseView {
    private static final String tag = TtExpressNativeAdView.class.getSimpleName();

    public TtExpressNativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDestroy() {
        AdLog.e(tag, "onDestroy");
        this.setOnClickListener(null);
        this.removeAllViews();
        // A null or non-ViewGroup parent fails this check, so a view that is not attached skips
        // the detach.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public TtExpressNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TtExpressNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // With attachToRoot true the inflated views become children of this view, and the returned
        // view is this view.
        View view = LayoutInflater.from(context).inflate(R.layout.tt_express_native_ad_view, this, true);
        FrameLayout expressContainer = (FrameLayout) view.findViewById(R.id.iv_listitem_express);
    }

}
