/*
 * Keeps direct references to the views of one inflated hot-item layout so callers skip repeated
 * lookups. Both inflate overloads build the tree from that layout and pass its root to bind, which
 * finds six child views by id, stops at the first one absent, and otherwise builds the binding
 * through the private constructor. The root has to be a CardsItemBackgroudLayout, because bind
 * casts it to that type and getRoot hands it back as that type. All fields are final and set once,
 * so a binding stays tied to the tree it was made from.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBackgroudLayout;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemImageView;

public final class PrireRaCpuHotItemBinding implements ViewBinding {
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
   * Private, so every instance comes from bind, which has already rejected any null view.
   */
  private PrireRaCpuHotItemBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemImageView cardsItemLeftTextRightImageImage,
      @NonNull LinearLayout cardsItemLeftTextRightImageLeftLayout, @NonNull TextView itemHotlevel,
      @NonNull ImageView itemIcon, @NonNull TextView itemRank, @NonNull TextView itemTitle) {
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
    // Passes no parent and no attachment; the caller places the returned root into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not parent;
    // parent only supplies layout params for that root. Attaching is done separately below.
    View root = inflater.inflate(R$layout.smart_info_cpu_hot_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported.
    String missingId;
    // Each failed lookup breaks out to the throw below, with missingId set to the name assigned
    // just before it. A complete set returns from inside the block instead. For example, if
    // item_icon is absent, the first three lookups succeed, missingId is "itemIcon", and the
    // message ends with that name.
    missingId: {
      missingId = "cardsItemLeftTextRightImageImage";
      CardsItemImageView cardsItemLeftTextRightImageImage = rootView.findViewById(R$id.cards_item_leftText_rightImage_image);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      missingId = "cardsItemLeftTextRightImageLeftLayout";
      LinearLayout cardsItemLeftTextRightImageLeftLayout = rootView.findViewById(R$id.cards_item_leftText_rightImage_leftLayout);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      missingId = "itemHotlevel";
      TextView itemHotlevel = rootView.findViewById(R$id.item_hotlevel);
      if (itemHotlevel == null) {
        break missingId;
      }

      missingId = "itemIcon";
      ImageView itemIcon = rootView.findViewById(R$id.item_icon);
      if (itemIcon == null) {
        break missingId;
      }

      missingId = "itemRank";
      TextView itemRank = rootView.findViewById(R$id.item_rank);
      if (itemRank == null) {
        break missingId;
      }

      missingId = "itemTitle";
      TextView itemTitle = rootView.findViewById(R$id.item_title);
      if (itemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardsItemBackgroudLayout, even when all six
      // children were found.
      return new PrireRaCpuHotItemBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout, itemHotlevel,
          itemIcon, itemRank, itemTitle);
    }
    // Reached only through a break, so missingId always names the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
