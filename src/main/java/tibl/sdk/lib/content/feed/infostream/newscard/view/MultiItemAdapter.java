/*
 * Builds the row holders for a multi-type news feed list. The superclass gets the first try, and
 * only when it returns null does the switch here pick a layout and holder class from the numeric
 * view type. Each new holder receives the inflated view, its own type code, and the page and
 * channel the adapter was built with, so every row shares that page and channel state.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import prirera.sdk.core.lib.module.infostream.newscard.vh.AdPlaceHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.BaseViewHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.BigImageHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.HotWordHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.LeftImgRightTxtHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.PureImageHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.PureTextHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.ThreeImageHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.TwoImageHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.TxtImgHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.VideoHolder;
import tibl.d.d.d.d.infostream.ui.favorite.vh.FavDateViewHolder;

public class MultiItemAdapter extends BaseMultiItemAdapter {
    private static String TAG = MultiItemAdapter.class.getSimpleName();

    /**
     * All four arguments go straight to the superclass; the layoutInflater, mPage and
     * mMultiChannel fields read in onCreateViewHolder are not assigned in this class.
     */
    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(context, recyclerView, prireRaPage, multiChannel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view;
        // The superclass sees every type first, so a type it handles never reaches the switch
        // below, even when a case here matches it.
        BaseViewHolder holder = super.onCreateViewHolder(parent, type);
        if (holder != null) {
            return holder;
        }
        // Each type code maps to exactly one layout and holder; for example, type 3 inflates
        // smart_info_rv_item_2_img into a TwoImageHolder. Every view is inflated with attachToRoot
        // false, because the RecyclerView attaches item views itself.
        switch (type) {
            case 1:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_pure_txt, parent, false);
                holder = new PureTextHolder(view, type, mPage, mMultiChannel);
                break;
            case 5:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_pure_img, parent, false);
                holder = new PureImageHolder(view, type, mPage, mMultiChannel);
                break;
            case 3:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_2_img, parent, false);
                holder = new TwoImageHolder(view, type, mPage, mMultiChannel);
                break;
            case 4:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_3_img, parent, false);
                holder = new ThreeImageHolder(view, type, mPage, mMultiChannel);
                break;
            case 2:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_big_img, parent, false);
                holder = new BigImageHolder(view, type, mPage, mMultiChannel);
                break;
            // Type 103 uses the holder class from the favorites package.
            case 103:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_fav_date, parent, false);
                holder = new FavDateViewHolder(view, type, mPage, mMultiChannel);
                break;
            case 6:
                // Type 6 is the only case whose layout depends on the page: a favorite page gets
                // smart_info_rv_item_txt_img_fav and any other page gets the plain layout, while
                // both get a TxtImgHolder.
                int layoutId = mPage.isFavoritePage() ? R$layout.smart_info_rv_item_txt_img_fav : R$layout.smart_info_rv_item_txt_img;
                view = layoutInflater.inflate(layoutId, parent, false);
                holder = new TxtImgHolder(view, type, mPage, mMultiChannel);
                break;
            case -21:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_adplace, parent, false);
                holder = new AdPlaceHolder(view, type, mPage, mMultiChannel);
                break;
            case 9:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_video, parent, false);
                holder = new VideoHolder(view, type, mPage, mMultiChannel);
                break;
            case 10:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_hot_word, parent, false);
                holder = new HotWordHolder(view, type, mPage, mMultiChannel);
                break;
            case 11:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_left_img_right_txt, parent, false);
                holder = new LeftImgRightTxtHolder(view, type, mPage, mMultiChannel);
                break;
        }
        // A type that neither the superclass nor any case handles leaves holder at the null
        // returned by super, and that null is returned.
        return holder;
    }
}
