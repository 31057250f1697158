/*
 * Inflates the smart_info_cards_item_title_threeimage layout and binds seven of its views, three
 * of them CardsItemImageView fields, into final fields beside the CardsItemBackgroudLayout root.
 * The one-argument inflate is the three-argument one with a null parent and no attach, and both
 * finish in bind. bind looks each view up by ID in field order. It either returns a binding whose
 * fields are all non-null or throws with the name of the first view it could not find. Holders of
 * the binding reach these views through its fields without searching the tree again.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemImageView;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemTitleThreeimageBinding implements ViewBinding {
  /**
   * The card root in its concrete type, so getRoot returns a CardsItemBackgroudLayout rather than
   * a plain View.
   */
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleThreeImageBackgroundLayout;

  @NonNull
  public final RelativeLayout cardsItemTitleThreeImageContentImageLayout;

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

  /**
   * Private, so every instance comes through bind after its null checks; the arguments arrive in
   * the same order as the fields.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply layout params from parent
    // while still returning the card root; the optional attach is done below.
    View root = inflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the card root's own subtree, so the result is the same whether or not the
    // root was just added to parent.
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step stores the field name in missingId and then breaks out of this labeled block on a
    // null lookup, skipping the return; the seven checks stop at the first missing view.
    missingId: {
      missingId = "cardItemTitleThreeImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleThreeImageBackgroundLayout = rootView.findViewById(R.id.card_item_title_threeImage_background_layout);
      if (cardItemTitleThreeImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleThreeImageContentImageLayout";
      RelativeLayout cardsItemTitleThreeImageContentImageLayout = rootView.findViewById(R.id.cards_item_title_threeImage_contentImageLayout);
      if (cardsItemTitleThreeImageContentImageLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleThreeImageFirstImage";
      CardsItemImageView cardsItemTitleThreeImageFirstImage = rootView.findViewById(R.id.cards_item_title_threeImage_firstImage);
      if (cardsItemTitleThreeImageFirstImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleThreeImageSecondImage";
      CardsItemImageView cardsItemTitleThreeImageSecondImage = rootView.findViewById(R.id.cards_item_title_threeImage_secondImage);
      if (cardsItemTitleThreeImageSecondImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleThreeImageThreeImage";
      CardsItemImageView cardsItemTitleThreeImageThreeImage = rootView.findViewById(R.id.cards_item_title_threeImage_threeImage);
      if (cardsItemTitleThreeImageThreeImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleThreeImageTitle";
      TextView cardsItemTitleThreeImageTitle = rootView.findViewById(R.id.cards_item_title_threeImage_title);
      if (cardsItemTitleThreeImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // Reached only when all seven lookups found views; the cast still throws ClassCastException
      // if rootView is not a CardsItemBackgroudLayout.
      return new PrireRaCardsItemTitleThreeimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleThreeImageBackgroundLayout, cardsItemTitleThreeImageContentImageLayout,
          cardsItemTitleThreeImageFirstImage, cardsItemTitleThreeImageSecondImage,
          cardsItemTitleThreeImageThreeImage, cardsItemTitleThreeImageTitle, comBox);
    }
    // The name reported is the field name: a missing R.id.cards_item_title_threeImage_threeImage,
    // for example, yields "Missing required view with ID: cardsItemTitleThreeImageThreeImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
