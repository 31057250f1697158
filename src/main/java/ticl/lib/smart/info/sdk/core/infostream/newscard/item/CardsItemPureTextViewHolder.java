/*
 * Binds a news item to a text-only card. The constructor finds the title view and sets its font.
 * setNewsBean writes the title, fills the shared extra views and colours the title by read state
 * using the stored dark-mode flag.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.R$id;

public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {

	private boolean mDarkMode = false;

	public CardsItemPureTextViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage page) {
		super(context, itemView, bitmapDisplayManager, darkMode, page);
		mDarkMode = darkMode;
		mTitleTextView = (TextView)itemView.findViewById(R$id.cards_item_puretext_title);
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

		// Type code 1 identifies this text-only layout.
		mType = 1;
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> allImageViews) {
	}

	@Override
    public void setNewsBean(NewsCardItem citem, int position){
		super.setNewsBean(citem, position);
        // Each bound item must be an InfoStreamNewsBean, or the cast throws ClassCastException.
        InfoStreamNewsBean item = (InfoStreamNewsBean)citem;

        mTitleTextView.setText(item.getTitle());

		fillComBoxView(item);
		setImageViews();

        if(item.isRead()){
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        }else{
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}
}
