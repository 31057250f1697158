/*
 * Binds the card layout that has a title and three images to typed view references. inflate builds
 * the tree from the layout resource and hands it to bind. bind looks up seven views by ID in a
 * fixed order, stops at the first one that is absent, and passes the rest with the root to the
 * private constructor. The finished object holds only final references, so callers reach the
 * title, the three image views, their layout and the combo box without further lookups.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBackgroudLayout;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemImageView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemTitleThreeimageBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  /**
   * Found by its own ID, separately from the root, even though it has the same type as the root.
   */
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
   * Every argument has passed a null check in bind, so the constructor itself checks nothing.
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
    // A null parent leaves the root detached, and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only provides layout parameters.
    // Attaching happens through addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup and reported if it is missing.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw after it. That jump
    // skips the remaining lookups and the constructor.
    missingId: {
      missingId = "cardItemTitleThreeImageBackgroundLayout";
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the ID.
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

      // The cast runs only after all seven lookups succeed. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new PrireRaCardsItemTitleThreeimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleThreeImageBackgroundLayout, cardsItemTitleThreeImageContentImageLayout,
          cardsItemTitleThreeImageFirstImage, cardsItemTitleThreeImageSecondImage,
          cardsItemTitleThreeImageThreeImage, cardsItemTitleThreeImageTitle, comBox);
    }
    // Lookup order decides the message. For example, a layout missing both the second image and
    // the title yields "Missing required view with ID: cardsItemTitleThreeImageSecondImage",
    // because the second image is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
