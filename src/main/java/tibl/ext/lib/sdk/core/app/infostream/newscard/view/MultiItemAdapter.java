/*
 * Builds RecyclerView view holders for a news card list by mapping an integer view type to a
 * layout and a holder class. The base adapter is asked first. Only when it returns null does this
 * class inflate one of its own layouts with the inherited inflater and wrap it in the matching
 * holder. Each holder receives the view type together with the base class's page and channel
 * fields. A type code matched by neither the base adapter nor this switch yields null.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.AdPlaceHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.BaseViewHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.BigImageHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.HotWordHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.LeftImgRightTxtHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.PureImageHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.PureTextHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.ThreeImageHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.TwoImageHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.TxtImgHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.VideoHolder;
import tibl.sdk.news.feed.lib.core.infostream.ui.favorite.vh.FavDateViewHolder;
import tibl.sdk.news.feed.lib.infostream.R;

/**
 * Extends the base adapter only to add view types; the constructor just forwards all four
 * arguments.
 */
public class MultiItemAdapter extends BaseMultiItemAdapter {
    private static String TAG = "MultiItemAdapter";

    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(context, recyclerView, prireRaPage, multiChannel);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The base class gets the first chance, so any type it handles never reaches the switch
        // below, and a code handled there shadows the same code here.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(viewGroup, type);
        if (baseViewHolder != null) {
            return baseViewHolder;
        }
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = null;
        // Each case inflates without attaching to the parent, since RecyclerView adds the item
        // view itself; the codes are not in numeric order, so case order carries no meaning.
        switch (type) {
            case 1: {
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, viewGroup, false);
                viewHolder = new PureTextHolder(itemView, type, mPage, mMultiChannel);
            }
            break;

            case 2: {
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, viewGroup, false);
                viewHolder = new BigImageHolder(itemView, type, mPage, mMultiChannel);
            }
            break;
            case 9: {
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_video, viewGroup, false);
                viewHolder = new VideoHolder(itemView, type, mPage, mMultiChannel);
            }
            break;
            case 3: {
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, viewGroup, false);
                viewHolder = new TwoImageHolder(itemView, type, mPage, mMultiChannel);
            }
            break;
            case 4: {
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, viewGroup, false);
                viewHolder = new ThreeImageHolder(itemView, type, mPage, mMultiChannel);
            }
            break;
            case 5: {
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, viewGroup, false);
                viewHolder = new PureImageHolder(itemView, type, mPage, mMultiChannel);
            }
            break;
            case -21: {
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, viewGroup, false);
                viewHolder = new AdPlaceHolder(itemView, type, mPage, mMultiChannel);
            }

            break;
            case 6: {
                // The same holder class serves both kinds of page; only the layout changes when
                // the page reports it is a favorite page.
                itemView = layoutInflater.inflate(mPage.isFavoritePage() ?
                        R.layout.smart_info_rv_item_txt_img_fav : R.layout.smart_info_rv_item_txt_img, viewGroup, false);
                viewHolder = new TxtImgHolder(itemView, type, mPage, mMultiChannel);
            }

            break;
            case 10: {
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, viewGroup, false);
                viewHolder = new HotWordHolder(itemView, type, mPage, mMultiChannel);
            }
            break;
            case 11: {
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, viewGroup, false);
                viewHolder = new LeftImgRightTxtHolder(itemView, type, mPage, mMultiChannel);
            }
            break;
            case 103: {
                itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, viewGroup, false);
                viewHolder = new FavDateViewHolder(itemView, type, mPage, mMultiChannel);
            }
            break;
        }
        // If no case matched, viewHolder is still null and null is returned; the cast requires
        // every holder created above to be a BaseViewHolder.
        return (BaseViewHolder) viewHolder;
    }

}
