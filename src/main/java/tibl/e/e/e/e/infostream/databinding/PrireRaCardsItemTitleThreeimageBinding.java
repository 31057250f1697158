/*
 * Binds the card layout with a title and three images to typed references. inflate builds the view
 * tree from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * finds seven required children by ID in a fixed order, stopping at the first one that is missing.
 * The private constructor is reached only once all seven are found, so every public field of a
 * returned binding is non-null. The root must be a CardsItemBackgroudLayout, since bind casts it
 * and getRoot returns that type.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.core.ui.feed.infostream.R$id;
import tibl.sdk.core.ui.feed.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemTitleThreeimageBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleThreeImageBackgroundLayout;

  @NonNull
  public final RelativeLayout cardsItemTitleThreeImageContentImageLayout;

  /**
   * The first, second and third images each come from a separate ID, so callers address each slot
   * by its own field rather than by index.
   */
  @NonNull
  public final CardsItemImageView cardsItemTitleThreeImageFirstImage;

  @NonNull
  public final CardsItemImageView cardsItemTitleThreeImageSecondImage;

  @NonNull
  public final CardsItemImageView cardsItemTitleThreeImageThreeImage;

  @NonNull
  public final TextView cardsItemTitleThreeImageTitle;

  @NonNull
  public final ComBoxView comBox;

  private PrireRaCardsItemTitleThreeimageBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemTitleThreeImageBackgroundLayout,
      @NonNull RelativeLayout cardsItemTitleThreeImageContentImageLayout,
      @NonNull CardsItemImageView cardsItemTitleThreeImageFirstImage,
      @NonNull CardsItemImageView cardsItemTitleThreeImageSecondImage,
      @NonNull CardsItemImageView cardsItemTitleThreeImageThreeImage,
      @NonNull TextView cardsItemTitleThreeImageTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardItemTitleThreeImageBackgroundLayout = cardItemTitleThreeImageBackgroundLayout;
    this.cardsItemTitleThreeImageContentImageLayout = cardsItemTitleThreeImageContentImageLayout;
    this.cardsItemTitleThreeImageFirstImage = cardsItemTitleThreeImageFirstImage;
    this.cardsItemTitleThreeImageSecondImage = cardsItemTitleThreeImageSecondImage;
    this.cardsItemTitleThreeImageThreeImage = cardsItemTitleThreeImageThreeImage;
    this.cardsItemTitleThreeImageTitle = cardsItemTitleThreeImageTitle;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the returned view
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies LayoutParams and bind
    // receives the layout root. That root is what the cast below expects.
    View root = inflater.inflate(R$layout.smart_info_cards_item_title_threeimage, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup, for the error message.
    String missingName;
    // A failed lookup breaks out past the return, and missingName holds the field just tried. For
    // example, if only the second image is absent, lookups stop after three successes and the
    // message ends in cardsItemTitleThreeImageSecondImage. The title and comBox are then never
    // looked up.
    missingId: {
      missingName = "cardItemTitleThreeImageBackgroundLayout";
      // findViewById tests the root first, so this succeeds if the root itself has this ID.
      CardsItemBackgroudLayout cardItemTitleThreeImageBackgroundLayout =
          rootView.findViewById(R$id.card_item_title_threeImage_background_layout);
      if (cardItemTitleThreeImageBackgroundLayout == null) {
        break missingId;
      }

      missingName = "cardsItemTitleThreeImageContentImageLayout";
      RelativeLayout cardsItemTitleThreeImageContentImageLayout =
          rootView.findViewById(R$id.cards_item_title_threeImage_contentImageLayout);
      if (cardsItemTitleThreeImageContentImageLayout == null) {
        break missingId;
      }

      missingName = "cardsItemTitleThreeImageFirstImage";
      CardsItemImageView cardsItemTitleThreeImageFirstImage =
          rootView.findViewById(R$id.cards_item_title_threeImage_firstImage);
      if (cardsItemTitleThreeImageFirstImage == null) {
        break missingId;
      }

      missingName = "cardsItemTitleThreeImageSecondImage";
      CardsItemImageView cardsItemTitleThreeImageSecondImage =
          rootView.findViewById(R$id.cards_item_title_threeImage_secondImage);
      if (cardsItemTitleThreeImageSecondImage == null) {
        break missingId;
      }

      missingName = "cardsItemTitleThreeImageThreeImage";
      CardsItemImageView cardsItemTitleThreeImageThreeImage =
          rootView.findViewById(R$id.cards_item_title_threeImage_threeImage);
      if (cardsItemTitleThreeImageThreeImage == null) {
        break missingId;
      }

      missingName = "cardsItemTitleThreeImageTitle";
      TextView cardsItemTitleThreeImageTitle = rootView.findViewById(R$id.cards_item_title_threeImage_title);
      if (cardsItemTitleThreeImageTitle == null) {
        break missingId;
      }

      missingName = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root of another type throws
      // ClassCastException rather than the NullPointerException below.
      return new PrireRaCardsItemTitleThreeimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleThreeImageBackgroundLayout, cardsItemTitleThreeImageContentImageLayout,
          cardsItemTitleThreeImageFirstImage, cardsItemTitleThreeImageSecondImage,
          cardsItemTitleThreeImageThreeImage, cardsItemTitleThreeImageTitle, comBox);
    }
    // The message carries the Java field name, not the resource ID name, e.g. "Missing required
    // view with ID: comBox".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
