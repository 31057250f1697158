/*
 * Variant of the video info bar that uses its own layout and adds a relation text view. It reuses
 * the parent's text and play-count logic, then shows the relation text only for non-ad items and
 * gives it the same text size as the other texts.
 */
package ticl.lib.core.sdk.base.app.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils3;

import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.TextSize;
import ticl.lib.core.sdk.base.infostream.R;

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
    public void setTextParams(String author, boolean showAdLogo, int playCount) {
        super.setTextParams(author, showAdLogo, playCount);
        // Runs after the superclass logic, so an ad item hides the relation text whatever author
        // or play count was passed.
        ViewUtils3.setVisibility(mTvRelation, showAdLogo ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTextSize(TextSize textSize) {
        super.setTextSize(textSize);
        CommonUtils.setTextSize(mTvRelation, textSize);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);
        mTvRelation = parentView.findViewById(R.id.tvRelation);
    }
}
