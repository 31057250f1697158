/*
 * A video footer that swaps in a second video layout and adds a relation text view. That view is
 * shown for normal items and hidden for ads. Each override calls the parent first and then handles
 * the extra view.
 */
package tibl.e.e.e.e.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils3;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.TextSize;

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
        // This runs after super, so the source, play count and ad-logo handling is already done.
        // The relation view's visibility depends only on isAd.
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
        mTvRelation = parentView.findViewById(R.id.tvRelation);
    }
}
