/*
 * Picks the view holder and row layout for each view type in a multi-item news feed list.
 * onCreateViewHolder first asks BaseMultiItemAdapter; only when the base returns null does the
 * switch here map the type to a layout and a holder class. Each holder receives its view type
 * together with the page and channel given to the constructor. The favorite flag on the page
 * changes the layout for one type.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.AdPlaceHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.BaseViewHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.BigImageHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.HotWordHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.LeftImgRightTxtHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.PureImageHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.PureTextHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.ThreeImageHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.TwoImageHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.TxtImgHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.VideoHolder;
import ticl.h.h.h.h.a.infostream.ui.favorite.vh.FavDateViewHolder;
import ticl.smart.news.feed.sdk.infostream.R;

public class MultiItemAdapter extends BaseMultiItemAdapter {
    private static String TAG = MultiItemAdapter.class.getSimpleName();

    /**
     * All four arguments go to the base class; the layoutInflater, mPage and mMultiChannel used in
     * onCreateViewHolder are not declared here, so they come from that base class.
     */
    public MultiItemAdapter(
            Context context, RecyclerView recyclerView, PrireRaPage page, MultiChannel multiChannel) {
        super(context, recyclerView, page, multiChannel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base adapter gets the first chance at every type, so a type it already handles never
        // reaches the switch below and cannot be changed here.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        if (baseViewHolder != null) {
            return baseViewHolder;
        }
        View view;
        BaseViewHolder vh;
        // Each case inflates with attachToRoot false because RecyclerView attaches holder views
        // itself; every holder is built with the same viewType, mPage and mMultiChannel, so the
        // holder knows which type it was created for.
        switch (viewType) {
            case 103:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
                vh = new FavDateViewHolder(view,viewType, mPage, mMultiChannel);
                break;
            case -21:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
                vh = new AdPlaceHolder(view,viewType, mPage, mMultiChannel);
                break;
            case 10:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
                vh = new HotWordHolder(view,viewType, mPage, mMultiChannel);
                break;
            case 9:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
                vh = new VideoHolder(view,viewType, mPage, mMultiChannel);
                break;
            case 5:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
                vh = new PureImageHolder(view,viewType, mPage, mMultiChannel);
                break;
            case 11:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
                vh = new LeftImgRightTxtHolder(view, viewType, mPage, mMultiChannel);
                break;
            case 4:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
                vh = new ThreeImageHolder(view,viewType, mPage, mMultiChannel);
                break;
            case 3:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
                vh = new TwoImageHolder(view,viewType, mPage, mMultiChannel);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
                vh = new BigImageHolder(view,viewType, mPage, mMultiChannel);
                break;
            case 6:
                // Type 6 is the only case whose layout depends on the page: a favorite page gets
                // the fav variant of the text-image row, while the holder class stays
                // TxtImgHolder.
                view = layoutInflater.inflate(mPage.isFavoritePage() ? R.layout.smart_info_rv_item_txt_img_fav : R.layout.smart_info_rv_item_txt_img, parent, false);
                vh = new TxtImgHolder(view,viewType, mPage, mMultiChannel);
                break;
            case 1:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
                vh = new PureTextHolder(view,viewType, mPage, mMultiChannel);
                break;
            // A type that neither the base adapter nor any case here matches gives a null holder.
            default:
                vh = null;
                break;
        }
        return vh;
    }
}
