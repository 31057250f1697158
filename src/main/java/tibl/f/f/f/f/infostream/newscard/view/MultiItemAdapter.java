/*
 * Maps the integer view types of a multi-type feed list to inflated row layouts and the view
 * holders that bind them. onCreateViewHolder first asks BaseMultiItemAdapter, and the local switch
 * runs only when the base returns null, so the base class can claim any type, including ones
 * listed here. Every holder built here gets the inflated view, its own view type, and the mPage
 * and mMultiChannel fields held by the base class. A type matched by no case yields null.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.newscard.vh.AdPlaceHolder;
import tibl.f.f.f.f.infostream.newscard.vh.BaseViewHolder;
import tibl.f.f.f.f.infostream.newscard.vh.BigImageHolder;
import tibl.f.f.f.f.infostream.newscard.vh.HotWordHolder;
import tibl.f.f.f.f.infostream.newscard.vh.LeftImgRightTxtHolder;
import tibl.f.f.f.f.infostream.newscard.vh.PureImageHolder;
import tibl.f.f.f.f.infostream.newscard.vh.PureTextHolder;
import tibl.f.f.f.f.infostream.newscard.vh.ThreeImageHolder;
import tibl.f.f.f.f.infostream.newscard.vh.TwoImageHolder;
import tibl.f.f.f.f.infostream.newscard.vh.TxtImgHolder;
import tibl.f.f.f.f.infostream.newscard.vh.VideoHolder;
import tibl.f.f.f.f.infostream.ui.favorite.vh.FavDateViewHolder;

/**
 * Adds the concrete card layouts on top of BaseMultiItemAdapter; the constructor only hands its
 * four arguments to the base, which keeps the inflater, page and channel used below.
 */
public class MultiItemAdapter extends BaseMultiItemAdapter {
    private static String TAG = "MultiItemAdapter";

    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage page,
                            MultiChannel channel) {
        super(context, recyclerView, page, channel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflateView;
        BaseViewHolder viewHolder;

        // Delegation order matters: a non-null holder from the base wins, so a type handled in
        // both places never reaches the switch below.
        viewHolder = super.onCreateViewHolder(parent, viewType);
        if (null != viewHolder) {
            return viewHolder;
        }

        // Type numbers are not contiguous: 7 and 8 have no case, and -21 and 103 sit outside the 1
        // to 11 run; for example viewType 7 falls to default and returns null.
        switch (viewType) {
            case 1:
                // attachToRoot is false so the RecyclerView attaches the row itself, while the
                // inflated root still gets layout params from parent.
                inflateView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
                viewHolder = new PureTextHolder(inflateView, viewType, mPage, mMultiChannel);
                break;

            case 2:
                inflateView = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
                viewHolder = new BigImageHolder(inflateView, viewType, mPage, mMultiChannel);
                break;
            case 3:
                inflateView = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
                viewHolder = new TwoImageHolder(inflateView, viewType, mPage, mMultiChannel);
                break;
            case 4:
                inflateView = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
                viewHolder = new ThreeImageHolder(inflateView, viewType, mPage, mMultiChannel);
                break;

            case 5:
                inflateView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
                viewHolder = new PureImageHolder(inflateView, viewType, mPage, mMultiChannel);
                break;
            case 6:
                // Text-plus-image rows pick their layout by page: when isFavoritePage is true the
                // _fav variant is inflated, otherwise the plain one, and TxtImgHolder binds both.
                int mRes = R.layout.smart_info_rv_item_txt_img;
                if (mPage.isFavoritePage()) {
                    mRes = R.layout.smart_info_rv_item_txt_img_fav;
                }
                inflateView = layoutInflater.inflate(mRes, parent, false);
                viewHolder = new TxtImgHolder(inflateView, viewType, mPage, mMultiChannel);
                break;
            case 9:
                inflateView = layoutInflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
                viewHolder = new VideoHolder(inflateView, viewType, mPage, mMultiChannel);
                break;
            case 10:
                inflateView = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
                viewHolder = new HotWordHolder(inflateView, viewType, mPage, mMultiChannel);
                break;
            case -21:
                inflateView = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
                viewHolder = new AdPlaceHolder(inflateView, viewType, mPage, mMultiChannel);
                break;
            case 11:
                inflateView = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
                viewHolder = new LeftImgRightTxtHolder(inflateView, viewType, mPage, mMultiChannel);
                break;
            case 103:
                inflateView = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
                // Type 103 builds a holder from the favourite UI package, passing the same
                // constructor arguments as the feed holders.
                viewHolder = new FavDateViewHolder(inflateView, viewType, mPage, mMultiChannel);
                break;
            default:
                return null;
        }
        return viewHolder;
    }
}
