/*
 * Binds the smart_info_cpu_hot_item layout, whose root is a CardsItemBackgroudLayout, with six
 * child views (an image, a left column, hot-level, rank and title text, and an icon). Unlike
 * merge-style bindings, it inflates a standalone subtree and can attach it to a parent if asked.
 * bind requires each of the six ids and casts the root, so both a missing child and a root of
 * another type make it fail.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBackgroudLayout;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemImageView;

public final class PrireRaCpuHotItemBinding implements ViewBinding {
  /**
   * Narrowed to the layout's root class, so getRoot can return it without callers having to cast.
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

  private PrireRaCpuHotItemBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemImageView cardsItemLeftTextRightImageImage,
      @NonNull LinearLayout cardsItemLeftTextRightImageLeftLayout,
      @NonNull TextView itemHotlevel, @NonNull ImageView itemIcon, @NonNull TextView itemRank,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.cardsItemLeftTextRightImageImage = cardsItemLeftTextRightImageImage;
    this.cardsItemLeftTextRightImageLeftLayout = cardsItemLeftTextRightImageLeftLayout;
    this.itemHotlevel = itemHotlevel;
    this.itemIcon = itemIcon;
    this.itemRank = itemRank;
    this.itemTitle = itemTitle;
  }

  /**
   * Covariant override: the return type is narrower than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCpuHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no layout params from a parent, and
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; parent, if
    // given, is used only to create layout params for that root.
    View root = inflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
    // Attaching is done by hand after inflation, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run top to bottom; if itemIcon is absent, the first three succeed and the reported
    // name is "itemIcon", with itemRank and itemTitle never checked.
    missingId: {
      id = R.id.cards_item_leftText_rightImage_image;
      CardsItemImageView cardsItemLeftTextRightImageImage = rootView.findViewById(id);
      if (cardsItemLeftTextRightImageImage == null) {
        missingId = "cardsItemLeftTextRightImageImage";
        break missingId;
      }

      id = R.id.cards_item_leftText_rightImage_leftLayout;
      LinearLayout cardsItemLeftTextRightImageLeftLayout = rootView.findViewById(id);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        missingId = "cardsItemLeftTextRightImageLeftLayout";
        break missingId;
      }

      id = R.id.item_hotlevel;
      TextView itemHotlevel = rootView.findViewById(id);
      if (itemHotlevel == null) {
        missingId = "itemHotlevel";
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        missingId = "itemIcon";
        break missingId;
      }

      id = R.id.item_rank;
      TextView itemRank = rootView.findViewById(id);
      if (itemRank == null) {
        missingId = "itemRank";
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        missingId = "itemTitle";
        break missingId;
      }

      // The cast succeeds only if the view passed in is a CardsItemBackgroudLayout; any other root
      // throws ClassCastException after all the child lookups have passed.
      return new PrireRaCpuHotItemBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout, itemHotlevel,
          itemIcon, itemRank, itemTitle);
    }
    // Only a break leads here, so the message always carries the field name recorded at the
    // failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
