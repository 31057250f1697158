/*
 * Wraps an inflated hot-item card view tree whose root is a CardsItemBackgroudLayout, and keeps
 * direct references to six of its children so callers need no lookups of their own. Both inflate
 * overloads inflate the same layout detached, optionally add it to the parent, and pass the root
 * to bind, which also serves a view tree that already exists. bind looks up each child by ID in a
 * fixed order and either builds the binding or throws naming the first child it could not find.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.sdk.smart.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemImageView;

public final class PrireRaCpuHotItemBinding implements ViewBinding {
  /**
   * The root is typed as the custom layout rather than View, so getRoot returns it without a cast;
   * bind performs that cast on the view it receives.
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
    // With a null parent, the root's layout attributes in XML have no parent to build LayoutParams
    // from, so whoever later adds the view to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is returned rather than the parent;
    // a non-null parent only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuHotItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "cardsItemLeftTextRightImageImage";
      // findViewById searches rootView and all its descendants; a view with this ID of another
      // class makes the cast throw ClassCastException instead of being reported missing.
      CardsItemImageView cardsItemLeftTextRightImageImage = (CardsItemImageView) rootView.findViewById(R.id.cards_item_leftText_rightImage_image);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      missingId = "cardsItemLeftTextRightImageLeftLayout";
      LinearLayout cardsItemLeftTextRightImageLeftLayout = (LinearLayout) rootView.findViewById(R.id.cards_item_leftText_rightImage_leftLayout);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      missingId = "itemHotlevel";
      TextView itemHotlevel = (TextView) rootView.findViewById(R.id.item_hotlevel);
      if (itemHotlevel == null) {
        break missingId;
      }

      missingId = "itemIcon";
      ImageView itemIcon = (ImageView) rootView.findViewById(R.id.item_icon);
      if (itemIcon == null) {
        break missingId;
      }

      missingId = "itemRank";
      TextView itemRank = (TextView) rootView.findViewById(R.id.item_rank);
      if (itemRank == null) {
        break missingId;
      }

      missingId = "itemTitle";
      TextView itemTitle = (TextView) rootView.findViewById(R.id.item_title);
      if (itemTitle == null) {
        break missingId;
      }

      // If bind is handed a view that is not a CardsItemBackgroudLayout, this root cast throws
      // ClassCastException even when all six children were found.
      return new PrireRaCpuHotItemBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout, itemHotlevel,
          itemIcon, itemRank, itemTitle);
    }
    // Example: if the image and the left layout are found but item_hotlevel is not, missingId
    // still holds itemHotlevel at the break, so the message ends with that field name rather than
    // the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
