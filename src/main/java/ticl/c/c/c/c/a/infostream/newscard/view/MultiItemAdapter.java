/*
 * Builds the view holder for each item type in the news list. The base adapter gets the first
 * chance at every type, and only when it returns null does a switch on the view-type code pick a
 * layout and holder class. Every holder gets the view, its type code, and the page and channel
 * inherited from the base adapter, so binding can consult them. A code the switch does not list
 * leaves the holder null, and that null is returned.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.AdPlaceHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.BaseViewHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.BigImageHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.HotWordHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.LeftImgRightTxtHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.PureImageHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.PureTextHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.ThreeImageHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.TwoImageHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.TxtImgHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.VideoHolder;
import ticl.c.c.c.c.a.infostream.ui.favorite.vh.FavDateViewHolder;
import ticl.c.c.c.c.infostream.R;

public class MultiItemAdapter extends BaseMultiItemAdapter {

  private static String TAG = "MultiItemAdapter";

  /**
   * Page and channel go to the base adapter, which exposes them as the mPage and mMultiChannel
   * fields handed to each holder below.
   */
  public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage mPage,
      MultiChannel mMultiChannel) {
    super(context, recyclerView, mPage, mMultiChannel);
  }

  @Override
  @NonNull
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    // Types the base adapter handles win here, so the switch only covers the codes the base leaves
    // as null.
    BaseViewHolder base = super.onCreateViewHolder(parent, viewType);
    if (base != null) {
      return base;
    }

    // Stays null for any code without a case, so an unmatched type, for example 7 or 8, returns
    // null.
    BaseViewHolder holder = null;
    View view;
    switch (viewType) {
      //纯文本类型
      case 1:
        // Each case inflates with attachToRoot false, because RecyclerView attaches item views
        // itself.
        view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
        holder = new PureTextHolder(view, viewType, mPage, mMultiChannel);
        break;
      //广告视图
      case -21:
        // The only negative code in this switch; it builds the ad placeholder slot.
        view = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
        holder = new AdPlaceHolder(view, viewType, mPage, mMultiChannel);
        break;
      case 2:
        view = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
        holder = new BigImageHolder(view, viewType, mPage, mMultiChannel);
        break;
      case 3:
        view = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
        holder = new TwoImageHolder(view, viewType, mPage, mMultiChannel);
        break;
      case 4:
        view = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
        holder = new ThreeImageHolder(view, viewType, mPage, mMultiChannel);
        break;
      case 5:
        view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
        holder = new PureImageHolder(view, viewType, mPage, mMultiChannel);
        break;
      case 6:
        // Type 6 is the only case whose layout depends on the page: the favorite page gets its own
        // text-and-image layout, but the holder class is the same TxtImgHolder either way.
        view = layoutInflater.inflate(mPage.isFavoritePage() ? R.layout.smart_info_rv_item_txt_img_fav : R.layout.smart_info_rv_item_txt_img, parent, false);
        holder = new TxtImgHolder(view, viewType, mPage, mMultiChannel);
        break;
      case 9:
        view = layoutInflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
        holder = new VideoHolder(view, viewType, mPage, mMultiChannel);
        break;
      case 10:
        view = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
        holder = new HotWordHolder(view, viewType, mPage, mMultiChannel);
        break;
      case 11:
        view = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
        holder = new LeftImgRightTxtHolder(view, viewType, mPage, mMultiChannel);
        break;
      // Code 103 builds the date header row from the favorites package, using the same constructor
      // shape as the news holders.
      case 103:
        view = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
        holder = new FavDateViewHolder(view, viewType, mPage, mMultiChannel);
        break;
      default:
        break;

    }
    return holder;
  }


}
