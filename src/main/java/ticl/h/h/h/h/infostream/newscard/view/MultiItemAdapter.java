/*
 * Builds the view holder for each card type in the news list. The base adapter gets the first
 * chance, and only when it returns null does the switch inflate a type-specific row layout without
 * attaching it to the parent and wrap it in the matching holder. Every holder built here receives
 * the view type plus the page and channel kept by the base adapter, so all cards share one page
 * and channel context. A view type that the switch does not list leaves holder null, and that null
 * is what the method returns.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.sdk.smart.info.news.infostream.newscard.vh.AdPlaceHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.BaseViewHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.BigImageHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.HotWordHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.LeftImgRightTxtHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.PureImageHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.PureTextHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.ThreeImageHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.TwoImageHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.TxtImgHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.VideoHolder;
import ticl.smart.sdk.feed.core.infostream.ui.favorite.vh.FavDateViewHolder;

public class MultiItemAdapter extends BaseMultiItemAdapter {

    private static String TAG = MultiItemAdapter.class.getSimpleName();

    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage page,
                            MultiChannel channel) {
        super(context, recyclerView, page, channel);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types the base adapter already handles are returned as they are, so a type it builds
        // takes precedence over a matching case below.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);

        if (holder != null) {
            return holder;
        }

        View adapterView;
        switch (viewType) {
            // -21 is the only negative type handled here, and it builds the ad placeholder row.
            case -21:
                adapterView = layoutInflater.inflate(R$layout.smart_info_rv_item_adplace, parent, false);
                holder = new AdPlaceHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            case 1:
                adapterView = layoutInflater.inflate(R$layout.smart_info_rv_item_pure_txt, parent, false);
                holder = new PureTextHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            case 2:
                adapterView = layoutInflater.inflate(R$layout.smart_info_rv_item_big_img, parent, false);
                holder = new BigImageHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            case 3:
                adapterView = layoutInflater.inflate(R$layout.smart_info_rv_item_2_img, parent, false);
                holder = new TwoImageHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            case 4:
                adapterView = layoutInflater.inflate(R$layout.smart_info_rv_item_3_img, parent, false);
                holder = new ThreeImageHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            case 5:
                adapterView = layoutInflater.inflate(R$layout.smart_info_rv_item_pure_img, parent, false);
                holder = new PureImageHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            case 6:
                // Type 6 is the only case whose layout depends on the page: favorite pages inflate
                // the _fav variant of the text-and-image row and other pages the plain one, while
                // both use TxtImgHolder.
                adapterView = layoutInflater.inflate(mPage.isFavoritePage()?R$layout.smart_info_rv_item_txt_img_fav:R$layout.smart_info_rv_item_txt_img, parent, false);
                holder = new TxtImgHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            // Types 7 and 8 have no case, so they, like any other unlisted number, reach default
            // and leave holder null unless the base adapter built one.
            case 9:
                adapterView = layoutInflater.inflate(R$layout.smart_info_rv_item_video, parent, false);
                holder = new VideoHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            case 10:
                adapterView = layoutInflater.inflate(R$layout.smart_info_rv_item_hot_word, parent, false);
                holder = new HotWordHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            case 11:
                adapterView = layoutInflater.inflate(R$layout.smart_info_rv_item_left_img_right_txt, parent, false);
                holder = new LeftImgRightTxtHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            // Type 103 builds the favorite date row, using FavDateViewHolder from the favorite
            // package rather than the news card holders.
            case 103:
                adapterView = layoutInflater.inflate(R$layout.smart_info_rv_item_fav_date, parent, false);
                holder = new FavDateViewHolder(adapterView, viewType, mPage, mMultiChannel);
                break;
            default:
                break;
        }

        return holder;
    }
}
