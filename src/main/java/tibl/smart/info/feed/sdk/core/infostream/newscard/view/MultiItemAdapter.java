/*
 * Creates the RecyclerView view holders for feed cards by mapping an integer view type to a layout
 * and a holder class. onCreateViewHolder asks the base adapter first. Only a null result from the
 * base falls through to the switch here, so a type the base handles never reaches these cases.
 * Each holder built here gets the inflated row view, its view type, and the page and channel that
 * the base adapter holds as mPage and mMultiChannel. A view type matched neither by the base nor
 * by this switch gives a null holder.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.AdPlaceHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.BaseViewHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.BigImageHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.HotWordHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.LeftImgRightTxtHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.PureImageHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.PureTextHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.ThreeImageHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.TwoImageHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.TxtImgHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.VideoHolder;
import tibl.g.g.g.g.a.infostream.ui.favorite.vh.FavDateViewHolder;
import tibl.news.feed.sdk.core.infostream.R$layout;

public class MultiItemAdapter extends BaseMultiItemAdapter {

    private static String TAG = MultiItemAdapter.class.getSimpleName();

    /**
     * All four arguments go straight to the base adapter; this class keeps no state of its own and
     * later reads the page and channel through the base fields.
     */
    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage,
                            MultiChannel channel) {
        super(context, recyclerView, prireRaPage, channel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A non-null holder from the base wins, so any view type the base already builds overrides
        // the matching case below.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (viewHolder != null) {
            return viewHolder;
        }

        View view;
        BaseViewHolder holder;
        // Case order is not numeric and has no effect on which branch runs. For example, viewType
        // 9 inflates the video row and binds it with VideoHolder.
        switch (viewType) {
            case 1: {
                // Passing attachToRoot false inflates against the parent's layout params but
                // leaves adding the row to the RecyclerView itself; every case follows this
                // pattern.
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_pure_txt, parent, false);
                holder = new PureTextHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case 2: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_big_img, parent, false);
                holder = new BigImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case 3: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_2_img, parent, false);
                holder = new TwoImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case 4: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_3_img, parent, false);
                holder = new ThreeImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case 5: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_pure_img, parent, false);
                holder = new PureImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case 9: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_video, parent, false);
                holder = new VideoHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case 6: {
                int rvItemLayoutId;
                // The same view type 6 uses two layouts. A favorite page inflates the favorites
                // variant and a normal page the standard one, and TxtImgHolder binds both, so the
                // two layouts need compatible view ids.
                if (mPage.isFavoritePage()) {
                    //收藏版样式
                    rvItemLayoutId = R$layout.smart_info_rv_item_txt_img_fav;
                } else {
                    rvItemLayoutId = R$layout.smart_info_rv_item_txt_img;
                }
                view = layoutInflater.inflate(rvItemLayoutId, parent, false);
                holder = new TxtImgHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            // The ad placeholder is the only negative view type in this switch.
            case -21: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_adplace, parent, false);
                holder = new AdPlaceHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case 11: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_left_img_right_txt, parent, false);
                holder = new LeftImgRightTxtHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case 10: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_hot_word, parent, false);
                holder = new HotWordHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case 103: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_fav_date, parent, false);
                holder = new FavDateViewHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            // Types with no case here, such as 7 or 8, leave holder null, and null is what the
            // method returns.
            default: {
                holder = null;
            }
        }
        return holder;
    }

}
