/*
 * Builds the view holders for a multi-type news list. Each request goes to the base adapter first,
 * and only a type it returns no holder for reaches the switch here. The switch maps each item type
 * constant to one layout, inflates it against the parent, and wraps it in the matching holder
 * class. Every holder built here gets the same page and channel held in mPage and mMultiChannel,
 * so all cards in one list share that context, and the favorite page swaps in its own layout for
 * the text-left, image-right card.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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
import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.bean.ItemViewType;

public class MultiItemAdapter extends BaseMultiItemAdapter {

    private static String TAG = "MultiItemAdapter";

    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage,
                            MultiChannel multiChannel) {
        super(context, recyclerView, prireRaPage, multiChannel);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base adapter gets the first pick, and a non-null holder from it is returned at once.
        // A type it handles therefore never reaches the switch below, even if a case here lists
        // that type too.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        if (baseViewHolder != null) {
            return baseViewHolder;
        }
        View view;
        switch (viewType) {
            case ItemViewType.ITEM_TYPE_FAV_DATE:
                // Inflating with the parent but attachToRoot false lets the layout params come
                // from the RecyclerView while leaving it to add the view itself. Every case below
                // follows the same pattern.
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
                // Each holder receives the view type it was built for plus the shared page and
                // channel, the same four arguments in every case.
                baseViewHolder = new FavDateViewHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_AD_PLACE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
                baseViewHolder = new AdPlaceHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_ONLY_TEXT:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
                baseViewHolder = new PureTextHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_TITLE_DOUBLE_IMAGE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
                baseViewHolder = new TwoImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_TITLE_THREE_IMAGE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
                baseViewHolder = new ThreeImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_ONLY_IMAGE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
                baseViewHolder = new PureImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_TITLE_BIG_IMAGE:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
                baseViewHolder = new BigImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_LEFT_IMG_RIGHT_TXT:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
                baseViewHolder = new LeftImgRightTxtHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_LEFT_TEX_RIGHT_IMG:
                // One item type has two layouts. On the favorite page the fav variant is inflated
                // and elsewhere the standard one, and both are bound by the same TxtImgHolder.
                int rvItemLayout = mPage.isFavoritePage() ? R.layout.smart_info_rv_item_txt_img_fav : R.layout.smart_info_rv_item_txt_img;
                view = layoutInflater.inflate(rvItemLayout, parent, false);
                baseViewHolder = new TxtImgHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_VIDEO:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
                baseViewHolder = new VideoHolder(view, viewType, mPage, mMultiChannel);
                break;
            case ItemViewType.ITEM_TYPE_HOT_WORD:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
                // Hot word items get their own holder here; NewsCardView also turns off
                // pull-to-refresh for hot word channels.
                baseViewHolder = new HotWordHolder(view, viewType, mPage, mMultiChannel);
                break;
            default:
        }

        return baseViewHolder;
    }

}
