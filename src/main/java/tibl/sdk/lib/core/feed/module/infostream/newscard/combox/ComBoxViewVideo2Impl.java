/*
 * Video card bottom bar with an extra relation text view. It uses its own layout, shows the
 * relation view for non-ad items and hides it for ads, and scales its text along with the
 * inherited views.
 */
package tibl.sdk.lib.core.feed.module.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils3;

import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.TextSize;
import tibl.sdk.lib.core.feed.infostream.R;

public class ComBoxViewVideo2Impl extends ComBoxViewVideoImpl {
    private TextView mTvRelation;

    public ComBoxViewVideo2Impl(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video2;
    }

    @Override
    public void setTextParams(String source, boolean isAd, int playCount) {
        super.setTextParams(source, isAd, playCount);
        // Runs after the parent's text and play-count handling, so only the relation view's
        // visibility changes here; for example, isAd true hides it whatever the source.
        ViewUtils3.setVisibility(mTvRelation, isAd ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTextSize(TextSize textSize) {
        super.setTextSize(textSize);
        CommonUtils.setTextSize(mTvRelation, textSize);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);
        // This runs inside the base constructor, so mTvRelation is set before any setter can be
        // called.
        mTvRelation = parentView.findViewById(R.id.tvRelation);
    }
}
