/*
 * Binds a big-image ad card with a title over one large image. The constructor looks up the title,
 * image and count views, sets the Roboto Light font on the title and count, and sizes the image
 * once in initImages. setNewsBean assigns the first image path, fills the shared bottom box, calls
 * setImageViews, then sets the title and its read-state color. No download bar or touch routing is
 * bound here, unlike the non-ad big-image holder.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.smart.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.app.smart.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.sdk.core.lib.base.infostream.common.util.FontCacheUtil;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;

/**
 * 大图ad
 */
public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    private TextView mCount;

    /**
     * Final copy of the dark-mode flag, read when choosing the title's read or unread color.
     */
    private final boolean mDarkMode;

    public CardsItemTitleBigImageADHolder(Context context, View root,
                                        BitmapDisplayManager imageLoader, boolean darkMode,
                                        PrireRaPage infoPage) {
        super(context, root, imageLoader, darkMode, infoPage);
        mDarkMode = darkMode;
        mTitleTextView = (TextView) root
                .findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) root
                .findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = (TextView) root.findViewById(R.id.cards_item_title_bigImage_count);

        mType = -10;
        FontCacheUtil.setTextAppearance(mTitleTextView ,"fonts/Roboto-Light.ttf",context);
        FontCacheUtil.setTextAppearance(mCount ,"fonts/Roboto-Light.ttf",context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView
                .getLayoutParams();
        // The image takes the child width less 1 dp, with a height ratio of 0.557047: a 721 px
        // child width at 1 dp = 1 px gives 720 wide and (int)(720 * 0.557047) = 401 high.
        layoutParams.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext,1);
        layoutParams.height = (int) (layoutParams.width * 0.557047f);

        mImageView.setLayoutParams(layoutParams);
        // The computed size goes only to the layout params; the view's fixed width and height are
        // passed zero.
        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);
        mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image","TitleBigImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image","TitleBigImage_width =  " + String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;

        // set image
        mImageView.setImagePath(infoStreamNewsBean.getImages().get(0));
        fillComBoxView(infoStreamNewsBean);
        // The path is assigned before setImageViews runs, so that call sees this item's image; the
        // images list needs at least one entry or get(0) throws.
        setImageViews();
        // set title
        mTitleTextView.setText(infoStreamNewsBean.getTitle());
        if (infoStreamNewsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);

        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
