/*
 * Video card bottom bar that uses its own layout and adds a relation text which is shown for
 * normal items and hidden for ads, on top of the play-count handling it inherits.
 */
package tibl.smart.info.sdk.core.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils3;

import tibl.smart.info.sdk.core.infostream.R;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.TextSize;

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
    public void setTextParams(String commentCountString, boolean isAd, int playCount) {
        super.setTextParams(commentCountString, isAd, playCount);
        // Runs after the parent has set the second text and the ad logo, so the relation text is
        // shown exactly when the ad logo is hidden.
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

        // Assigned while the base constructor is still running, which is why the field has no
        // initializer.
        mTvRelation = parentView.findViewById(R.id.tvRelation);
    }
}
