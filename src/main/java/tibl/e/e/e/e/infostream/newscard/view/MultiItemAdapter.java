/*
 * Builds the view holders for a multi-type news list in a RecyclerView. Holder creation is first
 * offered to the base adapter, and only when that returns null does this class map the integer
 * view type to one item layout and its holder class. Every holder built here gets the inflated
 * view, the view type, and the page and channel kept by the base adapter, so holders can read page
 * and channel state. The page's favorite flag changes which layout the text-and-image type uses.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.app.sdk.core.lib.infostream.R$layout;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.vh.AdPlaceHolder;
import tibl.e.e.e.e.infostream.newscard.vh.BaseViewHolder;
import tibl.e.e.e.e.infostream.newscard.vh.BigImageHolder;
import tibl.e.e.e.e.infostream.newscard.vh.HotWordHolder;
import tibl.e.e.e.e.infostream.newscard.vh.LeftImgRightTxtHolder;
import tibl.e.e.e.e.infostream.newscard.vh.PureImageHolder;
import tibl.e.e.e.e.infostream.newscard.vh.PureTextHolder;
import tibl.e.e.e.e.infostream.newscard.vh.ThreeImageHolder;
import tibl.e.e.e.e.infostream.newscard.vh.TwoImageHolder;
import tibl.e.e.e.e.infostream.newscard.vh.TxtImgHolder;
import tibl.e.e.e.e.infostream.newscard.vh.VideoHolder;
import tibl.e.e.e.e.infostream.ui.favorite.vh.FavDateViewHolder;

/**
 * Adds the standard news card item types to the ones BaseMultiItemAdapter already handles;
 * layoutInflater, mPage and mMultiChannel come from the base class.
 */
public class MultiItemAdapter extends BaseMultiItemAdapter {

    private static String TAG = "MultiItemAdapter";

    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(context, recyclerView, prireRaPage, multiChannel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base class gets first pick, so a view type it recognises never reaches the switch
        // below, even if a case here matches it.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        if(baseViewHolder != null){
            return baseViewHolder;
        }
        BaseViewHolder vh;
        View view;
        // Each case inflates with attachToRoot false, since RecyclerView attaches the item view
        // itself; for example, type 4 inflates the three-image layout and wraps it in
        // ThreeImageHolder.
        switch (viewType) {
            case 1: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_pure_txt, parent, false);
                vh = new PureTextHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 2: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_big_img, parent, false);
                vh = new BigImageHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 3: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_2_img, parent, false);
                vh = new TwoImageHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 4: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_3_img, parent, false);
                vh = new ThreeImageHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 5: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_pure_img, parent, false);
                vh = new PureImageHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 6: {
                // Type 6 uses TxtImgHolder on both pages but swaps in the favorite layout when the
                // page reports that it is the favorite page.
                view = layoutInflater.inflate(mPage.isFavoritePage() ? R$layout.smart_info_rv_item_txt_img_fav
                    : R$layout.smart_info_rv_item_txt_img, parent, false);
                vh = new TxtImgHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 11: {
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_left_img_right_txt, parent, false);
                vh = new LeftImgRightTxtHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 9:{
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_video, parent, false);
                vh = new VideoHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case 10:{
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_hot_word,parent,false);
                vh = new HotWordHolder(view,viewType,mPage,mMultiChannel);
                break;
            }
            // Type 103 builds a date row holder from the favorite screen package, and -21 builds
            // an ad placeholder.
            case 103:{
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_fav_date, parent, false);
                vh = new FavDateViewHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            case -21:{
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_adplace, parent, false);
                vh = new AdPlaceHolder(view, viewType, mPage, mMultiChannel);
                break;
            }
            // A view type that neither the base class nor any case here knows leaves vh null, and
            // null is returned.
            default:
                vh = null;
                break;
        }
        return vh;
    }
}
