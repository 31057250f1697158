/*
 * Wraps the smart_info_cpu_hot_item layout as a ViewBinding whose root is a
 * CardsItemBackgroudLayout holding six child views. Both inflate overloads end in bind. bind looks
 * up each child under the root in a fixed order. It either returns a binding that holds every
 * child or throws, naming the first id it could not find. A finished binding therefore never has a
 * null field, and it holds nothing beyond those view references.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.item.CardsItemBackgroudLayout;
import com.smart.system.infostream.newscard.item.CardsItemImageView;

/**
 * Instances come only from bind, since the constructor is private, so each public field is a view
 * already checked to be present.
 */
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

  /**
   * The return type is narrowed to CardsItemBackgroudLayout so callers can use the root's own type
   * without a cast.
   */
  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container until a caller adds it
   * somewhere itself.
   */
  @NonNull
  public static PrireRaCpuHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can build the
    // root's LayoutParams from it, and any attaching is done by hand with addView just below.
    View root = inflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, not the parent, so the binding's root is this
    // layout's top view.
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id,
    // skipping the return and reaching the throw. For example, if item_icon is absent, the first
    // three lookups succeed, the message names item_icon, and item_rank and item_title are never
    // checked.
    missingId: {
      id = R.id.cards_item_leftText_rightImage_image;
      CardsItemImageView cardsItemLeftTextRightImageImage = rootView.findViewById(id);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      id = R.id.cards_item_leftText_rightImage_leftLayout;
      LinearLayout cardsItemLeftTextRightImageLeftLayout = rootView.findViewById(id);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      id = R.id.item_hotlevel;
      TextView itemHotlevel = rootView.findViewById(id);
      if (itemHotlevel == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_rank;
      TextView itemRank = rootView.findViewById(id);
      if (itemRank == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of another type fails here
      // with a ClassCastException rather than a missing-view message.
      return new PrireRaCpuHotItemBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout, itemHotlevel,
          itemIcon, itemRank, itemTitle);
    }
    // getResourceName turns the int id back into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
