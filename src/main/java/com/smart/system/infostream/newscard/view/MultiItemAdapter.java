/*
 * Creates the RecyclerView item holder for each news-card view type. The base adapter gets the
 * first chance to build a holder; only when it returns null does the switch here pick a layout and
 * holder class for the type. Every holder built here gets the same four inputs: the inflated view,
 * the view type, the page and the channel. The layout inflater, page and channel fields are
 * inherited from the base adapter, which the constructor fills from the same arguments.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.vh.AdPlaceHolder;
import com.smart.system.infostream.newscard.vh.BaseViewHolder;
import com.smart.system.infostream.newscard.vh.BigImageHolder;
import com.smart.system.infostream.newscard.vh.HotWordHolder;
import com.smart.system.infostream.newscard.vh.LeftImgRightTxtHolder;
import com.smart.system.infostream.newscard.vh.PureImageHolder;
import com.smart.system.infostream.newscard.vh.PureTextHolder;
import com.smart.system.infostream.newscard.vh.ThreeImageHolder;
import com.smart.system.infostream.newscard.vh.TwoImageHolder;
import com.smart.system.infostream.newscard.vh.TxtImgHolder;
import com.smart.system.infostream.newscard.vh.VideoHolder;
import com.smart.system.infostream.ui.favorite.vh.FavDateViewHolder;
import com.smart.system.infostream.newscard.bean.ItemViewType;

public class MultiItemAdapter extends BaseMultiItemAdapter {

    private static String TAG = "MultiItemAdapter";

    /**
     * All four arguments go straight to the base adapter, which owns them and exposes the page and
     * channel that the holders built below receive.
     */
    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage page, MultiChannel multiChannel) {
        super(context, recyclerView, page, multiChannel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base decides first, so a view type it handles is never reached by the switch below,
        // even if that type is also listed there.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if(viewHolder != null){
            return viewHolder;
        }
        // Each case sets this view and the holder together; the view is only used to build that
        // holder.
        View view;
        switch (viewType) {
            case ItemViewType.ITEM_TYPE_ONLY_TEXT:
                // The parent is passed so the item's root layout parameters are resolved against
                // the RecyclerView, while false leaves attaching the view to the RecyclerView
                // itself.
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
                viewHolder = new PureTextHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_TITLE_BIG_IMAGE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
                viewHolder = new BigImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_TITLE_DOUBLE_IMAGE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
                viewHolder = new TwoImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_TITLE_THREE_IMAGE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
                viewHolder = new ThreeImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_ONLY_IMAGE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
                viewHolder = new PureImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_LEFT_TEX_RIGHT_IMG:
                // On a favorite page the same type uses a separate favorite layout but still binds
                // through TxtImgHolder, so both layouts must provide the views that holder
                // expects.
                view = layoutInflater.inflate(mPage.isFavoritePage() ? R.layout.smart_info_rv_item_txt_img_fav : R.layout.smart_info_rv_item_txt_img, parent, false);
                viewHolder = new TxtImgHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_VIDEO:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
                viewHolder = new VideoHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_AD_PLACE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
                viewHolder = new AdPlaceHolder(view, viewType, mPage, mMultiChannel);
                break;
            // The date row holder comes from the favorite screen package but is built the same way
            // as the news holders.
            case ItemViewType.ITEM_TYPE_FAV_DATE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
                viewHolder = new FavDateViewHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_HOT_WORD:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
                viewHolder = new HotWordHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_LEFT_IMG_RIGHT_TXT:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
                viewHolder = new LeftImgRightTxtHolder(view, viewType, mPage, mMultiChannel);
                break;
            // An unlisted type leaves viewHolder as the null value returned by the base call.
            default:
                break;
        }
        return viewHolder;
    }
}
