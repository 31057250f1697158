/*
 * Gives typed access to the children of a card layout with a title, two images and a ComBoxView,
 * so callers skip their own id lookups. Both inflate overloads build the view hierarchy and then
 * hand its root to bind, and a caller holding an already inflated view can call bind directly.
 * bind looks up each required child by id in a fixed order. It either returns a binding holding
 * all six children plus the root, or throws a NullPointerException naming the first child it could
 * not find. The root view must be a CardsItemBackgroudLayout, because bind casts it to that type.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBackgroudLayout;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemImageView;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;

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

  @NonNull
  public final ComBoxView comBox;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of a built
   * binding is null.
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

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that the inflater returns the layout root rather than the parent.
    // The parent, when given, only supplies layout params, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the single throw below, and falling
    // through to the return means every child was found.
    missingId: {
      missingId = "cardItemTitleTwoImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleTwoImageBackgroundLayout = rootView.findViewById(R.id.card_item_title_twoImage_background_layout);
      if (cardItemTitleTwoImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleTwoImageContentImageLayout";
      RelativeLayout cardsItemTitleTwoImageContentImageLayout = rootView.findViewById(R.id.cards_item_title_twoImage_contentImageLayout);
      if (cardsItemTitleTwoImageContentImageLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleTwoImageFirstImage";
      CardsItemImageView cardsItemTitleTwoImageFirstImage = rootView.findViewById(R.id.cards_item_title_twoImage_firstImage);
      if (cardsItemTitleTwoImageFirstImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleTwoImageSecondImage";
      CardsItemImageView cardsItemTitleTwoImageSecondImage = rootView.findViewById(R.id.cards_item_title_twoImage_secondImage);
      if (cardsItemTitleTwoImageSecondImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleTwoImageTitle";
      TextView cardsItemTitleTwoImageTitle = rootView.findViewById(R.id.cards_item_title_twoImage_title);
      if (cardsItemTitleTwoImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      return new PrireRaCardsItemTitleTwoimageBinding((CardsItemBackgroudLayout) rootView, cardItemTitleTwoImageBackgroundLayout, cardsItemTitleTwoImageContentImageLayout, cardsItemTitleTwoImageFirstImage, cardsItemTitleTwoImageSecondImage, cardsItemTitleTwoImageTitle, comBox);
    }
    // Reached only through a break, so missingId names the first absent child; for example, if the
    // second image is missing, the message ends in cardsItemTitleTwoImageSecondImage and the title
    // and comBox lookups are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
