/*
 * Builds the RecyclerView item holders for the info stream, picking a layout and holder class from
 * the integer view type. BaseMultiItemAdapter gets the first chance through
 * super.onCreateViewHolder, and only when it returns null does the switch here choose one of the
 * local card layouts. Every holder built here gets the same page and channel objects the adapter
 * was constructed with.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ticl.sdk.lib.core.base.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.newscard.vh.AdPlaceHolder;
import ticl.c.c.c.c.infostream.newscard.vh.BaseViewHolder;
import ticl.c.c.c.c.infostream.newscard.vh.BigImageHolder;
import ticl.c.c.c.c.infostream.newscard.vh.HotWordHolder;
import ticl.c.c.c.c.infostream.newscard.vh.LeftImgRightTxtHolder;
import ticl.c.c.c.c.infostream.newscard.vh.PureImageHolder;
import ticl.c.c.c.c.infostream.newscard.vh.PureTextHolder;
import ticl.c.c.c.c.infostream.newscard.vh.ThreeImageHolder;
import ticl.c.c.c.c.infostream.newscard.vh.TwoImageHolder;
import ticl.c.c.c.c.infostream.newscard.vh.TxtImgHolder;
import ticl.c.c.c.c.infostream.newscard.vh.VideoHolder;
import ticl.sdk.lib.core.base.infostream.ui.favorite.vh.FavDateViewHolder;

/**
 * 信息流多布局Adapter
 */
public class MultiItemAdapter extends BaseMultiItemAdapter {
    private static String TAG = MultiItemAdapter.class.getSimpleName();


    /**
     * Takes no state of its own; the context, list, page and channel all go to the base adapter,
     * which exposes them as layoutInflater, mPage and mMultiChannel for the switch below.
     */
    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage page, MultiChannel multiChannel) {
        super(context, recyclerView, page, multiChannel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A non-null holder from the base class wins, so a view type handled there is never
        // rebuilt here even if it also appears in this switch.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (viewHolder != null) {
            return viewHolder;
        }
        // Each case inflates with attachToRoot false, so the RecyclerView adds the view itself,
        // and the holder gets the same viewType it was created for.
        View layoutView = null;
        switch (viewType) {
            case 103:
                layoutView = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
                viewHolder = new FavDateViewHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            case 10:
                layoutView = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
                viewHolder = new HotWordHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            case 11:
                layoutView = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
                viewHolder = new LeftImgRightTxtHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            // Type 6 is the only case that depends on the page: a favorite page gets the fav
            // variant of the text-image layout, and every other page gets the plain one, both
            // bound to TxtImgHolder.
            case 6:
                layoutView = layoutInflater.inflate(
                        mPage.isFavoritePage() ?
                                R.layout.smart_info_rv_item_txt_img_fav : R.layout.smart_info_rv_item_txt_img, parent, false);
                viewHolder = new TxtImgHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            case 1:
                layoutView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
                viewHolder = new PureTextHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            case 2:
                layoutView = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
                viewHolder = new BigImageHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            case 3:
                layoutView = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
                viewHolder = new TwoImageHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            case 4:
                layoutView = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
                viewHolder = new ThreeImageHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            case 5:
                layoutView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
                viewHolder = new PureImageHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            case 9:
                layoutView = layoutInflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
                viewHolder = new VideoHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            case -21:
                layoutView = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
                viewHolder = new AdPlaceHolder(layoutView, viewType, mPage, mMultiChannel);
                break;
            // Any other type leaves viewHolder null, and that value is what gets returned.
            default:
                break;
        }
        return viewHolder;
    }

}
