/*
 * Binds the card layout that has a title and two images to typed view references. inflate creates
 * the view tree and passes it to bind. bind finds six views by ID in a fixed order and aborts on
 * the first missing one, then builds the binding with the root. Every public field is final and
 * set once, so holders of the binding can use each view without null checks.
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

public final class PrireRaCardsItemTitleTwoimageBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  /**
   * Looked up by its own ID, as a separate view from the root, though both share a type.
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
   * Called only from bind, after each argument has been checked as non-null.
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
    // With no parent the root stays detached, and its layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent is used only for layout parameters. The addView
    // below does the attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup and reported if it is missing.
    String missingId;
    // break jumps to the throw below, so the constructor runs only when all six lookups succeed.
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

      // The root is cast after the lookups. A root that is not a CardsItemBackgroudLayout throws
      // ClassCastException.
      return new PrireRaCardsItemTitleTwoimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, cardsItemTitleTwoImageContentImageLayout,
          cardsItemTitleTwoImageFirstImage, cardsItemTitleTwoImageSecondImage,
          cardsItemTitleTwoImageTitle, comBox);
    }
    // Only the first missing name appears. A layout lacking the first image and comBox reports
    // "cardsItemTitleTwoImageFirstImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
