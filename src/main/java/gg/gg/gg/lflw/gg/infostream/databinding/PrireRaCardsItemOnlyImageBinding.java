/*
 * Binds the smart_info_cards_item_only_image layout, which exposes an image view and a background
 * layout under the card root. The inflate overloads inflate the layout and call bind, and bind
 * finds both children by ID. bind throws naming the first one missing, or builds the instance
 * otherwise.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBackgroudLayout;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemImageView;

public final class PrireRaCardsItemOnlyImageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to CardsItemBackgroudLayout.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemOnlyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The root is attached only by the
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemOnlyImageBinding bind(@NonNull View rootView) {
    String missingId;
    // Only two lookups run. If the background layout is absent, the image is never searched, and
    // the message names cardItemOnlyImageBackgroundLayout.
    missingId: {
      missingId = "cardItemOnlyImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemOnlyImageBackgroundLayout = rootView.findViewById(R.id.card_item_only_Image_background_layout);
      if (cardItemOnlyImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleOnlyImage";
      CardsItemImageView cardsItemTitleOnlyImage = rootView.findViewById(R.id.cards_item_title_only_Image);
      if (cardsItemTitleOnlyImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a
      // CardsItemBackgroudLayout.
      return new PrireRaCardsItemOnlyImageBinding((CardsItemBackgroudLayout) rootView,
          cardItemOnlyImageBackgroundLayout, cardsItemTitleOnlyImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
