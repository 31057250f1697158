/*
 * Wraps the views of the smart_info_cards_item_title_twoimage layout, a card with a title, two
 * images and a ComBoxView, in one object with a typed field for each view. Both inflate overloads
 * end in bind. bind looks up every required child under the root, then either builds the binding
 * or throws an exception naming the first view it could not find. The fields are final and set
 * once in the private constructor, so callers read the views directly and getRoot returns the top
 * view.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBackgroudLayout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemImageView;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

/**
 * Instances come only from bind, directly or through inflate, so no field is ever left null. The
 * root is typed as CardsItemBackgroudLayout rather than a generic View.
 */
public final class PrireRaCardsItemTitleTwoimageBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleTwoImageBackgroundLayout;

  @NonNull
  public final RelativeLayout cardsItemTitleTwoImageContentImageLayout;

  @NonNull
  public final CardsItemImageView cardsItemTitleTwoImageFirstImage;

  @NonNull
  public final CardsItemImageView cardsItemTitleTwoImageSecondImage;

  @NonNull
  public final TextView cardsItemTitleTwoImageTitle;

  /**
   * The other card bindings in this package look up the same comBox id, so this strip view is
   * reached the same way on each card type.
   */
  @NonNull
  public final ComBoxView comBox;

  private PrireRaCardsItemTitleTwoimageBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemTitleTwoImageBackgroundLayout,
      @NonNull RelativeLayout cardsItemTitleTwoImageContentImageLayout,
      @NonNull CardsItemImageView cardsItemTitleTwoImageFirstImage,
      @NonNull CardsItemImageView cardsItemTitleTwoImageSecondImage,
      @NonNull TextView cardsItemTitleTwoImageTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardItemTitleTwoImageBackgroundLayout = cardItemTitleTwoImageBackgroundLayout;
    this.cardsItemTitleTwoImageContentImageLayout = cardsItemTitleTwoImageContentImageLayout;
    this.cardsItemTitleTwoImageFirstImage = cardsItemTitleTwoImageFirstImage;
    this.cardsItemTitleTwoImageSecondImage = cardsItemTitleTwoImageSecondImage;
    this.cardsItemTitleTwoImageTitle = cardsItemTitleTwoImageTitle;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is left
    // unattached; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given. The parent then
    // only supplies layout params, and the call returns the inflated card rather than the parent,
    // which bind needs as its root.
    View root = inflater.inflate(R$layout.smart_info_cards_item_title_twoimage, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly; the card
    // is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a child is missing the exception is thrown after the
    // card has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Each lookup sets missingId before searching, so a break leaves it naming the view that
    // failed. For example, if the first image is found but the second is not, the message reads
    // "Missing required view with ID: cardsItemTitleTwoImageSecondImage".
    missingId: {
      id = R$id.card_item_title_twoImage_background_layout;
      missingId = "cardItemTitleTwoImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleTwoImageBackgroundLayout = rootView.findViewById(id);
      if (cardItemTitleTwoImageBackgroundLayout == null) {
        break missingId;
      }

      id = R$id.cards_item_title_twoImage_contentImageLayout;
      missingId = "cardsItemTitleTwoImageContentImageLayout";
      RelativeLayout cardsItemTitleTwoImageContentImageLayout = rootView.findViewById(id);
      if (cardsItemTitleTwoImageContentImageLayout == null) {
        break missingId;
      }

      id = R$id.cards_item_title_twoImage_firstImage;
      missingId = "cardsItemTitleTwoImageFirstImage";
      CardsItemImageView cardsItemTitleTwoImageFirstImage = rootView.findViewById(id);
      if (cardsItemTitleTwoImageFirstImage == null) {
        break missingId;
      }

      id = R$id.cards_item_title_twoImage_secondImage;
      missingId = "cardsItemTitleTwoImageSecondImage";
      CardsItemImageView cardsItemTitleTwoImageSecondImage = rootView.findViewById(id);
      if (cardsItemTitleTwoImageSecondImage == null) {
        break missingId;
      }

      id = R$id.cards_item_title_twoImage_title;
      missingId = "cardsItemTitleTwoImageTitle";
      TextView cardsItemTitleTwoImageTitle = rootView.findViewById(id);
      if (cardsItemTitleTwoImageTitle == null) {
        break missingId;
      }

      id = R$id.comBox;
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed. The cast requires the root to be a
      // CardsItemBackgroudLayout; any other root type throws ClassCastException instead of the
      // missing-view error.
      return new PrireRaCardsItemTitleTwoimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, cardsItemTitleTwoImageContentImageLayout,
          cardsItemTitleTwoImageFirstImage, cardsItemTitleTwoImageSecondImage,
          cardsItemTitleTwoImageTitle, comBox);
    }
    // This line is reached only through a break. The message carries the field name, not the
    // numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
