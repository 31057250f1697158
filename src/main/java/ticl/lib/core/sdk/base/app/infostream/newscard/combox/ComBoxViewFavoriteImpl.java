/*
 * Extends the base info bar with a favorite button whose label and icon reflect whether the item
 * is collected. It swaps in its own layout through getLayoutResId, finds its extra views in
 * setupViews after the base lookups, and adds the favorite button to the shared click wiring and
 * text-size updates.
 */
package ticl.lib.core.sdk.base.app.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.TextSize;
import ticl.lib.core.sdk.base.infostream.R;

public class ComBoxViewFavoriteImpl extends ComBoxViewImpl {

    /**
     * These fields have no initializers on purpose: setupViews assigns them while the superclass
     * constructor runs, and a field initializer such as = null would run afterwards and wipe them.
     */
    private View mBtnFav;
    private TextView mTvFavStatus;
    private View mIvFavStatus;

    public ComBoxViewFavoriteImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public View getBtnFavorite() {
        return mBtnFav;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_favorite;
    }

    @Override
    public void setChildViewClickListener(@Nullable View.OnClickListener listener) {
        super.setChildViewClickListener(listener);
        // The favorite button gets the same listener as the mislike view, so the listener has to
        // tell the two apart by the clicked view.
        mBtnFav.setOnClickListener(listener);
    }

    @Override
    public void setFavoriteStatus(boolean isCollected) {
        // Both branches set the text and the icon together, so the label and icon never disagree
        // after a call.
        if (isCollected) {
            mTvFavStatus.setText("已收藏");
            mIvFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collected);
        } else {
            mTvFavStatus.setText("收藏");
            mIvFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collect);
        }
    }

    @Override
    public void setTextSize(TextSize textSize) {
        super.setTextSize(textSize);
        CommonUtils.setTextSize(mTvFavStatus, textSize);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);
        // The favorite layout has already been inflated into parentView by the superclass call
        // above, so these ids resolve in that tree.
        mBtnFav = parentView.findViewById(R.id.btnFavorite);
        mTvFavStatus = (TextView) parentView.findViewById(R.id.tvFavorite);
        mIvFavStatus = parentView.findViewById(R.id.ivFavStatus);
    }

}
