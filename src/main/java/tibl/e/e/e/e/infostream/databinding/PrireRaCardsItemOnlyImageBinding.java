/*
 * Binds the image-only card layout. inflate builds the tree from the layout resource and hands its
 * root to bind, which needs just two child views and casts the root to CardsItemBackgroudLayout.
 * The instance is created only in bind, after both lookups succeed, so both public fields are
 * non-null.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.core.ui.feed.infostream.R$id;
import tibl.sdk.core.ui.feed.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;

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
    // Inflates without a parent, so the view comes back detached and its layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemOnlyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root itself, not parent.
    View root = inflater.inflate(R$layout.smart_info_cards_item_only_image, parent, false);
    // addView is called on parent directly, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemOnlyImageBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup, for the error message.
    String missingName;
    missingId: {
      missingName = "cardItemOnlyImageBackgroundLayout";
      // findViewById checks the root before its children, so this succeeds if the root itself
      // carries this ID.
      CardsItemBackgroudLayout cardItemOnlyImageBackgroundLayout =
          rootView.findViewById(R$id.card_item_only_Image_background_layout);
      if (cardItemOnlyImageBackgroundLayout == null) {
        break missingId;
      }

      missingName = "cardsItemTitleOnlyImage";
      CardsItemImageView cardsItemTitleOnlyImage = rootView.findViewById(R$id.cards_item_title_only_Image);
      if (cardsItemTitleOnlyImage == null) {
        break missingId;
      }

      // The cast needs the layout's root view to be a CardsItemBackgroudLayout; otherwise it
      // throws ClassCastException.
      return new PrireRaCardsItemOnlyImageBinding((CardsItemBackgroudLayout) rootView,
          cardItemOnlyImageBackgroundLayout, cardsItemTitleOnlyImage);
    }
    // Names the first missing field, e.g. cardsItemTitleOnlyImage when only the image is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
