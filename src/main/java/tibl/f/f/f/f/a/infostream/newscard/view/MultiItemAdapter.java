/*
 * Builds the view holder for each feed row. The base adapter is asked first, and only when it
 * returns null does this class inflate a layout chosen by the integer view type and wrap it in the
 * matching holder. Every holder made here receives its view type plus the inherited page and
 * channel, so holders can read page-level settings such as the favorite flag. A view type that
 * neither the base nor this switch handles yields null.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.vh.AdPlaceHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.BaseViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.BigImageHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.HotWordHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.LeftImgRightTxtHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.PureImageHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.PureTextHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.ThreeImageHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.TwoImageHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.TxtImgHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.VideoHolder;
import tibl.sdk.news.feed.module.core.infostream.ui.favorite.vh.FavDateViewHolder;
import tibl.sdk.news.feed.module.infostream.R;

public class MultiItemAdapter extends BaseMultiItemAdapter {

	private static String TAG = "MultiItemAdapter";

	/**
	 * All four arguments go straight to the base class; layoutInflater, mPage and mMultiChannel
	 * used below are not declared here, so they come from BaseMultiItemAdapter.
	 */
	public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage,
			MultiChannel multiChannel) {
		super(context, recyclerView, prireRaPage, multiChannel);
	}

	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// A non-null result from the base ends the call here, so a case added below for a type the
		// base already handles would never run.
		BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
		if (baseViewHolder != null) {
			return baseViewHolder;
		}

		View newView;
		switch (viewType) {
		case 103:
			// Each layout is inflated against parent so it gets matching layout params, but it is
			// not attached, because RecyclerView attaches holder views itself.
			newView = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
			baseViewHolder = new FavDateViewHolder(newView, viewType, mPage, mMultiChannel);
			break;
		case 1:
			newView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
			baseViewHolder = new PureTextHolder(newView, viewType, mPage, mMultiChannel);
			break;
		case 2:
			newView = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
			baseViewHolder = new BigImageHolder(newView, viewType, mPage, mMultiChannel);
			break;
		case 3:
			newView = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
			baseViewHolder = new TwoImageHolder(newView, viewType, mPage, mMultiChannel);
			break;
		case 4:
			newView = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
			baseViewHolder = new ThreeImageHolder(newView, viewType, mPage, mMultiChannel);
			break;
		case 5:
			newView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
			baseViewHolder = new PureImageHolder(newView, viewType, mPage, mMultiChannel);
			break;
		case 6:
			// Type 6 picks one of two layouts depending on whether this is the favorite page, yet
			// both get a TxtImgHolder, so that holder binds whichever layout was inflated.
			newView = layoutInflater.inflate(
					mPage.isFavoritePage() ? R.layout.smart_info_rv_item_txt_img_fav : R.layout.smart_info_rv_item_txt_img,
					parent, false);
			baseViewHolder = new TxtImgHolder(newView, viewType, mPage, mMultiChannel);
			break;
		case -21:
			newView = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
			baseViewHolder = new AdPlaceHolder(newView, viewType, mPage, mMultiChannel);
			break;
		case 9:
			newView = layoutInflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
			baseViewHolder = new VideoHolder(newView, viewType, mPage, mMultiChannel);
			break;
		case 10:
			newView = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
			baseViewHolder = new HotWordHolder(newView, viewType, mPage, mMultiChannel);
			break;
		case 11:
			newView = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
			baseViewHolder = new LeftImgRightTxtHolder(newView, viewType, mPage, mMultiChannel);
			break;
		// An unmatched type leaves baseViewHolder as the null returned by the base call, and that
		// null is what gets returned.
		default:
			break;
		}
		return baseViewHolder;
	}
}
