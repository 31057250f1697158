/*
 * A video bottom-row variant that adds a relation text view. That view is hidden for ads, shown
 * otherwise and resized with the other texts. Everything else comes from the video variant.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.infostream.R;

public class ComBoxViewVideo2Impl extends ComBoxViewVideoImpl {

    private TextView mTvRelation;

    public ComBoxViewVideo2Impl(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);
        // This runs inside the base constructor, before this class's constructor body. A field
        // initializer on mTvRelation would overwrite the value found here.
        mTvRelation = (TextView) parentView.findViewById(R.id.tvRelation);
    }

    @Override
    protected int getLayoutResId() {
        // Inflates the video2 layout, which must contain tvRelation and the base and video ids for
        // their views to be non-null.
        return R.layout.smart_info_combox_for_video2;
    }

    @Override
    public void setTextParams(String updateTime, boolean showAdLogo, int playCount) {
        super.setTextParams(updateTime, showAdLogo, playCount);
        // Runs after the parent has set the second text, so only the relation view's visibility is
        // decided here.
        ViewUtils.setVisibility(mTvRelation, showAdLogo ? View.GONE : View.VISIBLE);

    }

    @Override
    public void setTextSize(TextSize size) {
        super.setTextSize(size);
        CommonUtils.setTextSize(mTvRelation, size);
    }
}
