/*
 * Wraps one inflated title-with-two-images card so that callers reach its title, both images, the
 * image container, the background layout and the combo box through typed final fields instead of
 * repeated id lookups. Either inflate overload builds the view tree from the card layout and hands
 * its root to bind, which resolves each child and builds the holder. bind can also be called
 * directly on a tree that was built elsewhere. The root must be a CardsItemBackgroudLayout and
 * every listed child must be present, otherwise bind throws before any holder exists.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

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
   * Private so that instances come only from bind, which passes an argument here only after its
   * lookup returned non-null.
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
    // Creates a detached card with a null parent, so the root's own layout_ attributes are not
    // turned into layout params. The caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new root rather than the parent,
    // and a non-null parent only supplies layout params. When attachToParent is true, parent must
    // be non-null because it is then used directly to add the view.
    View root = inflater.inflate(R$layout.smart_info_cards_item_title_twoimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R$id.card_item_title_twoImage_background_layout;
      missingId = "cardItemTitleTwoImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleTwoImageBackgroundLayout = rootView.findViewById(id);
      if (cardItemTitleTwoImageBackgroundLayout == null) {
        break missingId;
      }

      id = R$id.cards_item_title_twoImage_contentImageLayout;
      missingId = "cardsItemTitleTwoImageContentImageLayout";
      RelativeLayout cardsItemTitleTwoImageContentImageLayout = rootView.findViewById(id);
      if (cardsItemTitleTwoImageContentImageLayout == null) {
        break missingId;
      }

      id = R$id.cards_item_title_twoImage_firstImage;
      missingId = "cardsItemTitleTwoImageFirstImage";
      CardsItemImageView cardsItemTitleTwoImageFirstImage = rootView.findViewById(id);
      if (cardsItemTitleTwoImageFirstImage == null) {
        break missingId;
      }

      id = R$id.cards_item_title_twoImage_secondImage;
      missingId = "cardsItemTitleTwoImageSecondImage";
      CardsItemImageView cardsItemTitleTwoImageSecondImage = rootView.findViewById(id);
      if (cardsItemTitleTwoImageSecondImage == null) {
        break missingId;
      }

      id = R$id.cards_item_title_twoImage_title;
      missingId = "cardsItemTitleTwoImageTitle";
      TextView cardsItemTitleTwoImageTitle = rootView.findViewById(id);
      if (cardsItemTitleTwoImageTitle == null) {
        break missingId;
      }

      id = R$id.comBox;
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      // Reaching this point means all six lookups succeeded. The cast assumes that the view passed
      // to bind is a CardsItemBackgroudLayout, and any other root type throws ClassCastException
      // here rather than the missing-view exception.
      return new PrireRaCardsItemTitleTwoimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, cardsItemTitleTwoImageContentImageLayout,
          cardsItemTitleTwoImageFirstImage, cardsItemTitleTwoImageSecondImage,
          cardsItemTitleTwoImageTitle, comBox);
    }
    // Reached only through a break, with missingId holding the field name of the lookup that
    // failed. For example, if only the second image is absent, the message ends in
    // cardsItemTitleTwoImageSecondImage, and the title and comBox lookups are never made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
