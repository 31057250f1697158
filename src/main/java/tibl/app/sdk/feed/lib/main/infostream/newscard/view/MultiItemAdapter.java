/*
 * Builds the view holders for the feed list. Each request first goes to the base adapter, and only
 * when that returns nothing does a switch on the view type inflate a layout and wrap it in the
 * matching holder. Every holder gets the inflated view, its type code, and the page and channel
 * kept by the base, so all card kinds share the same context. Type 6 picks its layout from the
 * page's favorites flag but always uses the same holder class.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.AdPlaceHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.BaseViewHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.BigImageHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.HotWordHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.LeftImgRightTxtHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.PureImageHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.PureTextHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.ThreeImageHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.TwoImageHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.TxtImgHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.VideoHolder;
import tibl.sdk.core.base.lib.app.infostream.ui.favorite.vh.FavDateViewHolder;
import tibl.app.sdk.feed.lib.infostream.R;

public class MultiItemAdapter extends BaseMultiItemAdapter {

  private static String TAG = "MultiItemAdapter";

  public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage page,
                          MultiChannel multiChannel) {
    super(context, recyclerView, page, multiChannel);
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The base gets the first chance at every type. So a type it handles is never built by the
    // switch below, even if a case for it exists here.
    BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);

    // 基类有初始化的话，就直接返回基类的
    if (baseViewHolder != null) {
      return baseViewHolder;
    }

    View itemView = null;
    // Each case maps one type code to one layout and holder pair. A code is tied to its holder
    // class only through this switch, so adding a card kind means adding a case here.
    switch (viewType) {
      case -21:
        // Inflating with attachToRoot false gives the view the parent's layout params without
        // adding it. The RecyclerView attaches holder views itself.
        itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
        baseViewHolder = new AdPlaceHolder(itemView, viewType, mPage, mMultiChannel);
        break;

      case 103:
        itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
        baseViewHolder = new FavDateViewHolder(itemView, viewType, mPage, mMultiChannel);
        break;

      case 1:
        itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
        baseViewHolder = new PureTextHolder(itemView, viewType, mPage, mMultiChannel);
        break;

      case 2:
        itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
        baseViewHolder = new BigImageHolder(itemView, viewType, mPage, mMultiChannel);
        break;

      case 3:
        itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
        baseViewHolder = new TwoImageHolder(itemView, viewType, mPage, mMultiChannel);
        break;

      case 4:
        itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
        baseViewHolder = new ThreeImageHolder(itemView, viewType, mPage, mMultiChannel);
        break;

      // Favorites and normal pages share TxtImgHolder, so both layouts must provide the views that
      // holder expects.
      case 6:
          // 判断是否是收藏夹
          if(mPage.isFavoritePage()) {
              itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_txt_img_fav, parent, false);
          } else {
              itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_txt_img, parent, false);
          }
          baseViewHolder = new TxtImgHolder(itemView, viewType, mPage, mMultiChannel);
          break;
      case 5:
        itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
        baseViewHolder = new PureImageHolder(itemView, viewType, mPage, mMultiChannel);
        break;

      case 9:
        itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
        baseViewHolder = new VideoHolder(itemView, viewType, mPage, mMultiChannel);
        break;

      case 10:
        itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
        baseViewHolder = new HotWordHolder(itemView, viewType, mPage, mMultiChannel);
        break;

      case 11:
        itemView = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
        baseViewHolder = new LeftImgRightTxtHolder(itemView, viewType, mPage, mMultiChannel);
        break;

    }

    // The result is whichever holder the matching case built.
    return baseViewHolder;

  }



}
