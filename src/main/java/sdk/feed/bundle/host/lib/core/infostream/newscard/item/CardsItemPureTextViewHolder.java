/*
 * Binds a text-only news item. The constructor finds the title view and sets its font and type
 * code. setNewsBean fills the title and combo box and colors the title by read state and dark
 * mode. addImageViews registers nothing, so this card contributes no image views.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.FontCacheUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.a.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

/**
 * 只有文字的新闻
 *
 */
public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {

	private boolean mDarkMode;

	public CardsItemPureTextViewHolder(Context context, View itemView, BitmapDisplayManager imageManager, boolean darkMode, PrireRaPage channelPage) {
		super(context, itemView, imageManager, darkMode, channelPage);
		mDarkMode = darkMode;

		mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_puretext_title);

		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

		super.mType = 1;
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean, int posistion) {

		// Base binding runs before this holder sets its title.
		super.setNewsBean(newsBean, posistion);

		InfoStreamNewsBean newsItem = (InfoStreamNewsBean) newsBean;

		mTitleTextView.setText(newsItem.getTitle());

		fillComBoxView(newsItem);

		// Still called for the base handling, though addImageViews adds nothing here.
		setImageViews();

		// Read items get the read color; the dark mode flag picks the palette in both cases.
		if (newsItem.isRead()) {
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
		}
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> images) {
	}

	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}
}
