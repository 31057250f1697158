/*
 * Shows a news item as a single large image with no title. The constructor sizes the image view
 * once from the layout width and a fixed height-to-width ratio. setNewsBean only sets the first
 * image path before the base class handles images.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

/**
 * 只有大图的新闻
 *
 */
public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {
	private CardsItemImageView mImageView;

	public CardsItemOnlyImageHolder(Context context, View itemView, BitmapDisplayManager imageManager, boolean darkMode, PrireRaPage channelPage) {
		super(context, itemView, imageManager, darkMode, channelPage);
		mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_only_Image);

		mType = 5;

		initImages();
	}

	//仅图片模式下，图片固定比例调整
	private void initImages() {
		// Height is width times this ratio. For example, a 1080 px layout width minus a 3 px
		// one-dp step gives width 1077 and height (int) 599.94 = 599.
		float i_h_w_ratio = 0.557047f;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mImageView.getLayoutParams();
		params.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
		params.height = (int) (i_h_w_ratio*params.width);
		mImageView.setLayoutParams(params);
		// The loader gets the same size as the laid-out view.
		mImageView.setFixdWidth(params.width);
		mImageView.setFixdHeight(params.height);
		mImageView.setCornerRadius(mImageCornerRadius);

		DebugLogUtil.d("Card_image", "OnlyImage_height =  " + String.valueOf(params.height));
		DebugLogUtil.d("Card_image", "OnlyImage_width =  " + String.valueOf(params.width));
	}


	@Override
	protected boolean supportLabel() {
		return false;
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean, int posistion) {
		super.setNewsBean(newsBean, posistion);

		InfoStreamNewsBean newsItem = (InfoStreamNewsBean) newsBean;

		// Needs a non-empty image list; get(0) throws on an empty one.
		mImageView.setImagePath(newsItem.getImages().get(0));

		setImageViews();
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> images) {
		images.add(mImageView);
	}

	@Override
	public void setTitleColor(int color) {

	}

}
