/*
 * Inflates the smart_info_cards_item_only_image layout and binds two of its views, a background
 * layout and an image view, into final fields beside the CardsItemBackgroudLayout root. Both
 * inflate paths end in bind. bind checks each lookup and throws with the name of the first missing
 * field, so every returned binding has both fields set.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemImageView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemOnlyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the card root itself; attaching, if asked for,
    // is done below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemOnlyImageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // A null lookup breaks out of this labeled block, skipping the return, and reaches the throw
    // with missingId naming the view just sought.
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

      // rootView must be a CardsItemBackgroudLayout, or this cast throws ClassCastException after
      // both lookups pass.
      return new PrireRaCardsItemOnlyImageBinding((CardsItemBackgroudLayout) rootView,
          cardItemOnlyImageBackgroundLayout, cardsItemTitleOnlyImage);
    }
    // The name reported is the Java field name, not the resource ID: a missing
    // R.id.cards_item_title_only_Image is reported as cardsItemTitleOnlyImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
