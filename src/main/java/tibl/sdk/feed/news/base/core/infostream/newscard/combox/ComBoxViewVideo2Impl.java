/*
 * Video bottom bar with an extra relation text. It uses its own layout, runs all of the video
 * bar's text logic first, then hides the relation text for ads and shows it otherwise, and sizes
 * it along with the other texts.
 */
package tibl.sdk.feed.news.base.core.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils3;

import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.TextSize;
import tibl.sdk.feed.news.base.infostream.R;

/**
 * 底部：视频
 */
public class ComBoxViewVideo2Impl extends ComBoxViewVideoImpl {
    private TextView mTvRelation;

    public ComBoxViewVideo2Impl(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video2;
    }

    @Override
    public void setTextParams(String time, boolean isAd, int playCount) {
        super.setTextParams(time, isAd, playCount);
        ViewUtils3.setVisibility(mTvRelation, isAd ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTextSize(TextSize textSize) {
        super.setTextSize(textSize);
        CommonUtils.setTextSize(mTvRelation, textSize);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parent) {
        super.setupViews(context, parent);
        // Found after the parent lookups, from within the base constructor, so no field
        // initializer may be added that would reset it.
        mTvRelation = parent.findViewById(R.id.tvRelation);
    }
}
