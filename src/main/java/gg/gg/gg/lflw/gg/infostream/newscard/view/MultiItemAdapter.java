/*
 * Picks a card layout and view holder for each numeric item view type in the news feed list. It
 * asks the parent adapter's factory first and uses its own switch only when the parent returns
 * null. Each branch inflates one item layout and wraps it in a holder that also receives the view
 * type, the page and the channel inherited from the parent adapter.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.AdPlaceHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.BaseViewHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.BigImageHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.HotWordHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.LeftImgRightTxtHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.PureImageHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.PureTextHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.ThreeImageHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.TwoImageHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.TxtImgHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.VideoHolder;
import gg.gg.gg.lflw.gg.infostream.ui.favorite.vh.FavDateViewHolder;

public class MultiItemAdapter extends BaseMultiItemAdapter {
    private static String TAG = "MultiItemAdapter";

    /**
     * All arguments go to the parent; layoutInflater, mPage and mMultiChannel, used in
     * onCreateViewHolder, are inherited from it.
     */
    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel channel) {
        super(context, recyclerView, prireRaPage, channel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // A type the parent already builds wins here, so a code handled both there and below
        // always gets the parent's holder; only a null result reaches the switch.
        BaseViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);
        if (viewHolder != null) {
            return viewHolder;
        }
        View itemView;
        // A code with no case here, for example 7 or 8, matches nothing, leaves viewHolder null
        // and that null is what the method returns.
        switch (viewType) {
            case 1:
                // Each inflate passes attachToRoot false so the parent group only supplies layout
                // params and RecyclerView adds the row itself.
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, viewGroup, false);
                viewHolder = new PureTextHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            case 6:
                // Type 6 is the only case that chooses between two layouts: favorite pages get the
                // fav variant, other pages the plain text-image layout, and both are bound by
                // TxtImgHolder.
                itemView = layoutInflater.inflate(mPage.isFavoritePage() ? R.layout.smart_info_rv_item_txt_img_fav : R.layout.smart_info_rv_item_txt_img, viewGroup, false);
                viewHolder = new TxtImgHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            case 2:
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, viewGroup, false);
                viewHolder = new BigImageHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            case 3:
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, viewGroup, false);
                viewHolder = new TwoImageHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            case 4:
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, viewGroup, false);
                viewHolder = new ThreeImageHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            case 5:
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, viewGroup, false);
                viewHolder = new PureImageHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            case 9:
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_video, viewGroup, false);
                viewHolder = new VideoHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            case 10:
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, viewGroup, false);
                viewHolder = new HotWordHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            case 11:
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, viewGroup, false);
                viewHolder = new LeftImgRightTxtHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            // The one negative code maps to the ad placeholder row; like every other case it still
            // receives the page and channel.
            case -21:
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, viewGroup, false);
                viewHolder = new AdPlaceHolder(itemView, viewType, mPage, mMultiChannel);
                break;
            case 103:
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, viewGroup, false);
                // Type 103 builds its date row with a holder from the favorites UI package, using
                // the same constructor arguments as the news holders.
                viewHolder = new FavDateViewHolder(itemView, viewType, mPage, mMultiChannel);
                break;
        }
        return viewHolder;
    }
}
