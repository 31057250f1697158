/*
 * Binds the hot-item card layout to typed references. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up six child views by ID and stores them, with
 * the root, in a holder whose fields are all final. Callers either inflate a fresh tree or call
 * bind on a tree they already have. Both paths end in bind, so a layout missing any of the six IDs
 * fails the same way either way. The root must be a CardsItemBackgroudLayout, because bind casts
 * to it.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemImageView;

/**
 * A viewbinding class for the view [R.layout.smart_info_cpu_hot_item]
 */
public final class PrireRaCpuHotItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the layout type itself rather than
   * plain View.
   */
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemImageView cardsItemLeftTextRightImageImage;

  @NonNull
  public final LinearLayout cardsItemLeftTextRightImageLeftLayout;

  @NonNull
  public final TextView itemHotlevel;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemRank;

  @NonNull
  public final TextView itemTitle;

  /**
   * Private, so instances come only from bind, after it has checked that every child view was
   * found.
   */
  private PrireRaCpuHotItemBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemImageView cardsItemLeftTextRightImageImage, @NonNull
      LinearLayout cardsItemLeftTextRightImageLeftLayout, @NonNull TextView itemHotlevel, @NonNull
      ImageView itemIcon, @NonNull TextView itemRank, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.cardsItemLeftTextRightImageImage = cardsItemLeftTextRightImageImage;
    this.cardsItemLeftTextRightImageLeftLayout = cardsItemLeftTextRightImageLeftLayout;
    this.itemHotlevel = itemHotlevel;
    this.itemIcon = itemIcon;
    this.itemRank = itemRank;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCpuHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // Always inflates with attachToRoot false. A given parent only supplies LayoutParams, and the
    // returned View is the item root rather than parent, which bind needs for its cast. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R$layout.smart_info_cpu_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // Each lookup sets missingView before searching, and a null result breaks out of this block
    // past the return to the throw. Only the first absent view in this order is named: if
    // item_hotlevel and item_title are both absent, the message ends in itemHotlevel.
    missingId: {
      missingView = "cardsItemLeftTextRightImageImage";
      CardsItemImageView cardsItemLeftTextRightImageImage = rootView.findViewById(R$id.cards_item_leftText_rightImage_image);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      missingView = "cardsItemLeftTextRightImageLeftLayout";
      LinearLayout cardsItemLeftTextRightImageLeftLayout = rootView.findViewById(R$id.cards_item_leftText_rightImage_leftLayout);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      missingView = "itemHotlevel";
      TextView itemHotlevel = rootView.findViewById(R$id.item_hotlevel);
      if (itemHotlevel == null) {
        break missingId;
      }

      missingView = "itemIcon";
      ImageView itemIcon = rootView.findViewById(R$id.item_icon);
      if (itemIcon == null) {
        break missingId;
      }

      missingView = "itemRank";
      TextView itemRank = rootView.findViewById(R$id.item_rank);
      if (itemRank == null) {
        break missingId;
      }

      missingView = "itemTitle";
      TextView itemTitle = rootView.findViewById(R$id.item_title);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a CardsItemBackgroudLayout. Any other root type
      // throws ClassCastException here, even after every child was found.
      return new PrireRaCpuHotItemBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout, itemHotlevel,
          itemIcon, itemRank, itemTitle);
    }
    // Reached only through a break. The message carries the field name held in missingView, not
    // the resource name of the ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
