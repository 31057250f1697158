/*
 * Wraps an image-only card item, holding its root, a background layout child and a single image
 * view. inflate builds the tree from the layout resource, attaches it only when asked, and passes
 * its root to bind, which looks up the two children by ID and throws NullPointerException naming
 * the first one missing. It has no title text or comBox view, unlike the other item bindings in
 * this package.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBackgroudLayout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemImageView;

public final class PrireRaCardsItemOnlyImageBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemBackgroudLayout cardItemOnlyImageBackgroundLayout;

  @NonNull
  public final CardsItemImageView cardsItemTitleOnlyImage;

  private PrireRaCardsItemOnlyImageBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemOnlyImageBackgroundLayout,
      @NonNull CardsItemImageView cardsItemTitleOnlyImage) {
    this.rootView = rootView;
    this.cardItemOnlyImageBackgroundLayout = cardItemOnlyImageBackgroundLayout;
    this.cardsItemTitleOnlyImage = cardsItemTitleOnlyImage;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardsItemOnlyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemOnlyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_cards_item_only_image, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemOnlyImageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Either both lookups succeed and the block returns, or a break leads to the throw.
    missingId: {
      missingId = "cardItemOnlyImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemOnlyImageBackgroundLayout = (CardsItemBackgroudLayout) rootView.findViewById(R$id.card_item_only_Image_background_layout);
      if (cardItemOnlyImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleOnlyImage";
      CardsItemImageView cardsItemTitleOnlyImage = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_only_Image);
      if (cardsItemTitleOnlyImage == null) {
        break missingId;
      }

      return new PrireRaCardsItemOnlyImageBinding((CardsItemBackgroudLayout) rootView,
          cardItemOnlyImageBackgroundLayout, cardsItemTitleOnlyImage);
    }
    // If the background layout is missing, the image is never looked up and the message names
    // cardItemOnlyImageBackgroundLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
