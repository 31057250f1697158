/*
 * Extends the base bottom bar with a favorite button plus a status text and icon, and swaps in the
 * favorite layout. The base constructor calls setupViews, which this class overrides to look up
 * the extra views once the base has inflated the layout and found its own children.
 */
package tibl.smart.info.sdk.core.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import tibl.smart.info.sdk.core.infostream.R;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.TextSize;

public class ComBoxViewFavoriteImpl extends ComBoxViewImpl {

    /**
     * These fields are assigned from setupViews while the superclass constructor is still running,
     * so they must keep no initializers, which would run afterwards and reset them to null.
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
        // The same listener also goes to the mislike view through super, so it must tell the two
        // clicks apart by the view it receives.
        mBtnFav.setOnClickListener(listener);
    }

    @Override
    public void setFavoriteStatus(boolean favorite) {
        // True shows the favorited text with the collected drawable; false restores the plain text
        // and the uncollected drawable.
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
        // The base call resizes the shared texts; the status text belongs only to this layout, so
        // it is resized here.
        CommonUtils.setTextSize(mTvFavStatus, textSize);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);

        mBtnFav = parentView.findViewById(R.id.btnFavorite);
        mTvFavStatus = parentView.findViewById(R.id.tvFavorite);
        mIvFavStatus = parentView.findViewById(R.id.ivFavStatus);
    }
}
