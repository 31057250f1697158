/*
 * A video bar variant that adds a relation text view on top of the play-count handling in
 * ComBoxViewVideoImpl and uses its own layout. Each override calls super first and then applies
 * the same change to the extra view.
 */
package com.smart.system.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.TextSize;

public class ComBoxViewVideo2Impl extends ComBoxViewVideoImpl {
    /**
     * This field needs no initializer. It is assigned in setupViews while the base constructor
     * runs, and an initializer would overwrite it afterwards.
     */
    private TextView mTvRelation;

    public ComBoxViewVideo2Impl(Context context, ViewGroup parentView, PrireRaPage infoPage) {
        super(context, parentView, infoPage);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video2;
    }

    @Override
    public void setTextParams(String authorName, boolean isAd, int readCount) {
        super.setTextParams(authorName, isAd, readCount);
        // The relation text is shown for normal items and hidden for ads, after the parent has set
        // the second text.
        ViewUtils.setVisibility(mTvRelation, isAd ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTextSize(TextSize textSize) {
        super.setTextSize(textSize);
        CommonUtils.setTextSize(mTvRelation, textSize);
    }

    @Override
    protected void setupViews(Context ctx, ViewGroup parentView) {
        super.setupViews(ctx, parentView);
        mTvRelation = parentView.findViewById(R.id.tvRelation);
    }
}
