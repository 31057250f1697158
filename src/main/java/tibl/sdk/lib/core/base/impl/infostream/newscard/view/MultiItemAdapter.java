/*
 * Creates the view holder for each card type in the info-stream list. The base adapter is tried
 * first, and only when it returns null does the switch below inflate a layout chosen by the view
 * type and wrap it in the matching holder. Every holder gets the same page and channel objects
 * that were passed to the constructor. This lets a holder read page-level settings, and the
 * favorite-page check here picks between two layouts.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.AdPlaceHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.BaseViewHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.BigImageHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.HotWordHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.LeftImgRightTxtHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.PureImageHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.PureTextHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.ThreeImageHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.TwoImageHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.TxtImgHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.VideoHolder;
import tibl.e.e.e.e.a.infostream.ui.favorite.vh.FavDateViewHolder;
import tibl.sdk.lib.core.base.infostream.R;

/**
 * 模版引擎
 *
 */
public class MultiItemAdapter extends BaseMultiItemAdapter {

    private static String TAG = "MultiItemAdapter";

    /**
     * The base class keeps these values. onCreateViewHolder reads them back through the inherited
     * layoutInflater, mPage and mMultiChannel fields.
     */
    public MultiItemAdapter(Context mContext, RecyclerView recyclerView, PrireRaPage mPage, MultiChannel mMultiChannel) {
        super(mContext, recyclerView, mPage, mMultiChannel);
    }

    @NonNull
	@Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The base class gets first choice. Any non-null holder it returns is used as is, so a
		// type it handles never reaches the switch below, even if a case here has the same number.
		BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
		if (viewHolder != null) {
			return viewHolder;
		}
        // Each layout is inflated with attachToRoot false because RecyclerView attaches item views
        // itself. A type that matches neither the base adapter nor any case here (7 or 8, for
        // example) leaves viewHolder null, and that null is returned.
        switch (viewType) {
            case 1: {
                View itemView = this.layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
                viewHolder = new PureTextHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            }
            case 2: {
                View itemView = this.layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
                viewHolder = new BigImageHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            }
            case 3: {
                View itemView = this.layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
                viewHolder = new TwoImageHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            }
            case 4: {
                View itemView = this.layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
                viewHolder = new ThreeImageHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            }
            case 5: {
                View itemView = this.layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
                viewHolder = new PureImageHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            }
            case 6: {
                // This is the only type whose layout depends on the page. A favorite page gets the
                // fav variant and other pages get the plain one. The same TxtImgHolder class binds
                // both, so the two layouts need the view ids that holder looks up.
                View itemView = this.layoutInflater.inflate(mPage.isFavoritePage() ? R.layout.smart_info_rv_item_txt_img_fav : R.layout.smart_info_rv_item_txt_img, parent, false);
                viewHolder = new TxtImgHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            }
            case 9: {
                View itemView = this.layoutInflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
                viewHolder = new VideoHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            }
            case 10: {
                View itemView = this.layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
                viewHolder = new HotWordHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            }
            case 11: {
                View itemView = this.layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
                viewHolder = new LeftImgRightTxtHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            }
            case -21: {
                View itemView = this.layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
                viewHolder = new AdPlaceHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            }
			case 103: {
				// Type 103 uses a holder from the favorite UI package, built with the same four
				// constructor arguments as the news-card holders.
				View itemView = this.layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
				viewHolder = new FavDateViewHolder(itemView, viewType, mPage, mMultiChannel);
				break;
			}
        }
        return viewHolder;
    }
}
