/*
 * Binds the views of one card layout, a title, two images, an image container and a ComBoxView, to
 * typed final fields, so callers reach each child without repeated lookups. Both inflate overloads
 * inflate the layout without attaching it, add it to a parent if asked, then pass the root to
 * bind. bind looks up each required child by id in a fixed order. It either builds the holder from
 * all six or throws on the first one absent. The holder only keeps references and changes no view
 * state.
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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class PrireRaCardsItemTitleTwoimageBinding implements ViewBinding {
  /**
   * This is the exact view given to bind, narrowed to the card background type; getRoot returns
   * it.
   */
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  /**
   * findViewById also tests the view it is called on, so when the ids match this can be the same
   * object as rootView.
   */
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

  @NonNull
  public final ComBoxView comBox;

  /**
   * Stores the references as given without checks, since bind has already rejected every null.
   */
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

  /**
   * Passes a null parent, so LayoutInflater ignores the layout_* attributes of the root element
   * and the caller must supply layout params when adding the view.
   */
  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while leaving
    // the add, if any, to the explicit addView below.
    View root = inflater.inflate(R$layout.smart_info_cards_item_title_twoimage, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child throws only after the view is
    // already in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the six ids, but the root itself must be a
   * CardsItemBackgroudLayout for the cast at the end to succeed.
   */
  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; a missing view breaks out
    // and is reported by that name.
    String missingId;
    missingId: {
      missingId = "cardItemTitleTwoImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleTwoImageBackgroundLayout = rootView.findViewById(R$id.card_item_title_twoImage_background_layout);
      if (cardItemTitleTwoImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleTwoImageContentImageLayout";
      RelativeLayout cardsItemTitleTwoImageContentImageLayout = rootView.findViewById(R$id.cards_item_title_twoImage_contentImageLayout);
      if (cardsItemTitleTwoImageContentImageLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleTwoImageFirstImage";
      CardsItemImageView cardsItemTitleTwoImageFirstImage = rootView.findViewById(R$id.cards_item_title_twoImage_firstImage);
      if (cardsItemTitleTwoImageFirstImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleTwoImageSecondImage";
      CardsItemImageView cardsItemTitleTwoImageSecondImage = rootView.findViewById(R$id.cards_item_title_twoImage_secondImage);
      if (cardsItemTitleTwoImageSecondImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleTwoImageTitle";
      TextView cardsItemTitleTwoImageTitle = rootView.findViewById(R$id.cards_item_title_twoImage_title);
      if (cardsItemTitleTwoImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The cast is checked only here, so a root of another type fails with ClassCastException
      // instead of the missing-view message, even when all six children were found.
      return new PrireRaCardsItemTitleTwoimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, cardsItemTitleTwoImageContentImageLayout,
          cardsItemTitleTwoImageFirstImage, cardsItemTitleTwoImageSecondImage,
          cardsItemTitleTwoImageTitle, comBox);
    }
    // For example, if only the second image is absent, missingId still holds
    // "cardsItemTitleTwoImageSecondImage" and the message ends with that name; the three views
    // already found are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
