/*
 * Holds direct references to the views of the smart_info_cpu_hot_item layout, so callers can fill
 * in an item without repeated lookups. Callers get an instance only through inflate or bind.
 * inflate builds the view tree and hands its root to bind, which looks up each required child by
 * id in a fixed order and either builds the binding or throws when one is absent. The root must be
 * a CardsItemBackgroudLayout, and every field is final, so a binding stays tied to the one tree it
 * was built from.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemImageView;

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
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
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

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCpuHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not turned into layout
    // params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps it detached. Attaching is done by hand below, so bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding bind(@NonNull View rootView) {
    // missingName holds the field name of the view currently being looked up
    int id;
    String missingName;
    // A labelled block: any failed lookup breaks out to the throw below, so only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.cards_item_leftText_rightImage_image;
      missingName = "cardsItemLeftTextRightImageImage";
      CardsItemImageView cardsItemLeftTextRightImageImage = rootView.findViewById(id);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      id = R.id.cards_item_leftText_rightImage_leftLayout;
      missingName = "cardsItemLeftTextRightImageLeftLayout";
      LinearLayout cardsItemLeftTextRightImageLeftLayout = rootView.findViewById(id);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      id = R.id.item_hotlevel;
      missingName = "itemHotlevel";
      TextView itemHotlevel = rootView.findViewById(id);
      if (itemHotlevel == null) {
        break missingId;
      }

      id = R.id.item_icon;
      missingName = "itemIcon";
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_rank;
      missingName = "itemRank";
      TextView itemRank = rootView.findViewById(id);
      if (itemRank == null) {
        break missingId;
      }

      id = R.id.item_title;
      missingName = "itemTitle";
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root of another type fails here with a
      // ClassCastException even when every child was found.
      return new PrireRaCpuHotItemBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout, itemHotlevel,
          itemIcon, itemRank, itemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
