/*
 * Wraps a card item with a title text, three image views, a relative layout, a background layout
 * and a comBox view, keeping typed references to all seven children. inflate builds the tree from
 * the layout resource, attaches it to a parent only when asked, and hands the root to bind. bind
 * looks up each child by ID in a fixed order and stops at the first absent one with a
 * NullPointerException naming its field. Otherwise it builds the binding through the private
 * constructor, so no public field is null.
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

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBackgroudLayout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemImageView;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemTitleThreeimageBinding implements ViewBinding {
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
   * Private: bind is its only caller, and bind has already checked that all eight arguments are
   * non-null.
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
    // With no parent the tree is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the tree detached, so the optional addView below is the only
    // attachment.
    View root = inflater.inflate(R$layout.smart_info_cards_item_title_threeimage, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs even after the tree was attached, so a missing child throws while the tree is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Each null check breaks out to the throw below; control cannot run off the end of the block
    // because the block ends in a return.
    missingId: {
      missingId = "cardItemTitleThreeImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleThreeImageBackgroundLayout = (CardsItemBackgroudLayout) rootView.findViewById(R$id.card_item_title_threeImage_background_layout);
      if (cardItemTitleThreeImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleThreeImageContentImageLayout";
      RelativeLayout cardsItemTitleThreeImageContentImageLayout = (RelativeLayout) rootView.findViewById(R$id.cards_item_title_threeImage_contentImageLayout);
      if (cardsItemTitleThreeImageContentImageLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleThreeImageFirstImage";
      // The image lookups run first, second, third; if the second and third are both missing, the
      // error names cardsItemTitleThreeImageSecondImage.
      CardsItemImageView cardsItemTitleThreeImageFirstImage = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_threeImage_firstImage);
      if (cardsItemTitleThreeImageFirstImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleThreeImageSecondImage";
      CardsItemImageView cardsItemTitleThreeImageSecondImage = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_threeImage_secondImage);
      if (cardsItemTitleThreeImageSecondImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleThreeImageThreeImage";
      CardsItemImageView cardsItemTitleThreeImageThreeImage = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_threeImage_threeImage);
      if (cardsItemTitleThreeImageThreeImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleThreeImageTitle";
      TextView cardsItemTitleThreeImageTitle = (TextView) rootView.findViewById(R$id.cards_item_title_threeImage_title);
      if (cardsItemTitleThreeImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new PrireRaCardsItemTitleThreeimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleThreeImageBackgroundLayout, cardsItemTitleThreeImageContentImageLayout,
          cardsItemTitleThreeImageFirstImage, cardsItemTitleThreeImageSecondImage,
          cardsItemTitleThreeImageThreeImage, cardsItemTitleThreeImageTitle, comBox);
    }
    // missingId holds the name assigned just before the failing lookup; e.g. with only the title
    // absent this reads "Missing required view with ID: cardsItemTitleThreeImageTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
