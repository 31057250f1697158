/*
 * Binds the left-text/right-image card item: a title, an image, the layout holding the text side
 * and a ComBoxView. The inflate overloads create the item view and pass it to bind. bind looks up
 * the four children by ID and builds the binding only when all of them are present; otherwise it
 * throws a NullPointerException naming the first field not found. The root must be a
 * CardsItemBackgroudLayout because bind casts it before calling the private constructor.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

public final class PrireRaCardsItemLefttextRightimageBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, stored with its card-background type for getRoot.
   */
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemImageView cardsItemLeftTextRightImageImage;

  @NonNull
  public final RelativeLayout cardsItemLeftTextRightImageLeftLayout;

  @NonNull
  public final TextView cardsItemLeftTextRightImageTitle;

  @NonNull
  public final ComBoxView comBox;

  /**
   * Private, so every instance comes from bind with non-null references in all four public fields.
   */
  private PrireRaCardsItemLefttextRightimageBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemImageView cardsItemLeftTextRightImageImage,
      @NonNull RelativeLayout cardsItemLeftTextRightImageLeftLayout,
      @NonNull TextView cardsItemLeftTextRightImageTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardsItemLeftTextRightImageImage = cardsItemLeftTextRightImageImage;
    this.cardsItemLeftTextRightImageLeftLayout = cardsItemLeftTextRightImageLeftLayout;
    this.cardsItemLeftTextRightImageTitle = cardsItemLeftTextRightImageTitle;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view comes back unattached and without layout
   * params derived from a parent.
   */
  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so any attach happens through a separate addView. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R$layout.smart_info_cards_item_lefttext_rightimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      // Lookups run in field order and stop at the first absence. If both the image and the title
      // were missing, only "cardsItemLeftTextRightImageImage" would be reported.
      missingId = "cardsItemLeftTextRightImageImage";
      CardsItemImageView cardsItemLeftTextRightImageImage = rootView.findViewById(R$id.cards_item_leftText_rightImage_image);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      missingId = "cardsItemLeftTextRightImageLeftLayout";
      RelativeLayout cardsItemLeftTextRightImageLeftLayout = rootView.findViewById(R$id.cards_item_leftText_rightImage_leftLayout);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      missingId = "cardsItemLeftTextRightImageTitle";
      TextView cardsItemLeftTextRightImageTitle = rootView.findViewById(R$id.cards_item_leftText_rightImage_title);
      if (cardsItemLeftTextRightImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if a view with another root type reaches bind, even
      // when all four children were found.
      return new PrireRaCardsItemLefttextRightimageBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout,
          cardsItemLeftTextRightImageTitle, comBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
