/*
 * Builds the row view holders for a feed list that mixes several card layouts. Each request goes
 * first to the base adapter. Only if it returns null does a switch on the view type inflate the
 * matching layout and wrap it in the holder class for that type. Every holder gets the same page
 * and channel objects, which are held by the base class, so holders can read the page mode and
 * channel without their own lookups.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.app.sdk.feed.core.infostream.newscard.vh.AdPlaceHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.BaseViewHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.BigImageHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.HotWordHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.LeftImgRightTxtHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.PureImageHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.PureTextHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.ThreeImageHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.TwoImageHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.TxtImgHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.VideoHolder;
import tibl.f.f.f.f.infostream.ui.favorite.vh.FavDateViewHolder;

/**
 * Relies on the inherited layoutInflater, mPage and mMultiChannel, which the base constructor sets
 * up from the arguments passed through below.
 */
public class MultiItemAdapter extends BaseMultiItemAdapter {

    private static String TAG = "MultiItemAdapter";

    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel channel) {
        super(context, recyclerView, prireRaPage, channel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base adapter is asked first, so for any view type it already handles, the switch
        // below is never reached. Adding a case here for such a type changes nothing.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        if (baseViewHolder != null) {
            return baseViewHolder;
        }
        View view;
        switch (viewType) {
            // Type 6 is the only type whose layout depends on the page: a favorites page gets the
            // favorite variant of the text-image layout. The holder class is TxtImgHolder either
            // way.
            case 6:
                if (mPage.isFavoritePage()) {
                    // Inflating with attachToRoot false lets the parent supply layout params while
                    // leaving the attaching to the RecyclerView.
                    view = layoutInflater.inflate(R.layout.smart_info_rv_item_txt_img_fav, parent, false);
                } else {
                    view = layoutInflater.inflate(R.layout.smart_info_rv_item_txt_img, parent, false);
                }
                baseViewHolder = new TxtImgHolder(view, viewType, mPage, mMultiChannel);
                break;
            case 1:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
                baseViewHolder = new PureTextHolder(view, viewType, mPage, mMultiChannel);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
                baseViewHolder = new BigImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case 3:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
                baseViewHolder = new TwoImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case 5:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
                baseViewHolder = new PureImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case 4:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
                baseViewHolder = new ThreeImageHolder(view, viewType, mPage, mMultiChannel);
                break;
            case 9:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
                baseViewHolder = new VideoHolder(view, viewType, mPage, mMultiChannel);
                break;
            // Ad placeholders use a negative type value. Case order in the switch has no effect,
            // so new types can be added anywhere.
            case -21:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
                baseViewHolder = new AdPlaceHolder(view, viewType, mPage, mMultiChannel);
                break;
            case 10:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
                baseViewHolder = new HotWordHolder(view, viewType, mPage, mMultiChannel);
                break;
            case 11:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
                baseViewHolder = new LeftImgRightTxtHolder(view, viewType, mPage, mMultiChannel);
                break;
            // Type 103 reuses a holder from the favorites UI package, with the same constructor
            // arguments as the feed holders.
            case 103:
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
                baseViewHolder = new FavDateViewHolder(view, viewType, mPage, mMultiChannel);
                break;
            // An unmatched type leaves baseViewHolder as the null that came back from the base
            // class, and that null is what gets returned.
            default:
                break;
        }

        return baseViewHolder;
    }
}
