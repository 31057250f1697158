/*
 * Swaps in the favorite variant of the bottom-bar layout and adds a favorite button whose label
 * and icon follow a favorite flag. It reuses the base class's inflation path, extending
 * setupViews, click wiring and text sizing so the extra views go through the same calls as the
 * inherited ones.
 */
package tibl.sdk.lib.core.feed.module.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.TextSize;
import tibl.sdk.lib.core.feed.infostream.R;

public class ComBoxViewFavoriteImpl extends ComBoxViewImpl {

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
        // The favorite button gets the same listener as the inherited mislike view, so one
        // listener handles both.
        mBtnFav.setOnClickListener(listener);
    }

    @Override
    public void setFavoriteStatus(boolean favorite) {
        // True shows the favorited label with the collected icon; false restores the plain label
        // with the uncollected icon.
        if (favorite) {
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
        // This runs inside the base constructor, before this class's constructor body, so these
        // fields must keep having no initializers, which in Java run after super returns and would
        // reset them.
        mBtnFav = parentView.findViewById(R.id.btnFavorite);
        mTvFavStatus = parentView.findViewById(R.id.tvFavorite);
        mIvFavStatus = parentView.findViewById(R.id.ivFavStatus);
    }
}
