/*
 * Holds typed references to the views of the smart_info_card_item_title_bigimage_ad layout, so
 * callers do not have to look them up again. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which finds
 * six child views by ID and fails on the first one that is absent. Every reference is final and
 * set once by the private constructor, so an instance never changes after creation.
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

public final class PrireRaCardItemTitleBigimageAdBinding implements ViewBinding {
  /**
   * This is the card's root. bind casts the given view to CardsItemBackgroudLayout, so only a root
   * of that type can produce an instance.
   */
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;

  @NonNull
  public final RelativeLayout cardsItemTitleBigImageContainerImage;

  @NonNull
  public final TextView cardsItemTitleBigImageCount;

  @NonNull
  public final CardsItemImageView cardsItemTitleBigImageImage;

  @NonNull
  public final TextView cardsItemTitleBigImageTitle;

  @NonNull
  public final ComBoxView comBox;

  /**
   * The constructor is private so that bind is the only way to build an instance, and bind checks
   * every view for null first.
   */
  private PrireRaCardItemTitleBigimageAdBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout,
      @NonNull RelativeLayout cardsItemTitleBigImageContainerImage,
      @NonNull TextView cardsItemTitleBigImageCount, @NonNull CardsItemImageView cardsItemTitleBigImageImage,
      @NonNull TextView cardsItemTitleBigImageTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardItemTitleBigImageBackgroundLayout = cardItemTitleBigImageBackgroundLayout;
    this.cardsItemTitleBigImageContainerImage = cardsItemTitleBigImageContainerImage;
    this.cardsItemTitleBigImageCount = cardsItemTitleBigImageCount;
    this.cardsItemTitleBigImageImage = cardsItemTitleBigImageImage;
    this.cardsItemTitleBigImageTitle = cardsItemTitleBigImageTitle;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here,
    // and the addView call below attaches the root. If attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageAdBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw. missingId is set
    // before every lookup, so it names the first view not found. For example, a layout lacking
    // only comBox gives "Missing required view with ID: comBox".
    missingId: {
      missingId = "cardItemTitleBigImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = rootView.findViewById(R.id.card_item_title_bigImage_background_layout);
      if (cardItemTitleBigImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageContainerImage";
      RelativeLayout cardsItemTitleBigImageContainerImage = rootView.findViewById(R.id.cards_item_title_bigImage_containerImage);
      if (cardsItemTitleBigImageContainerImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageCount";
      TextView cardsItemTitleBigImageCount = rootView.findViewById(R.id.cards_item_title_bigImage_count);
      if (cardsItemTitleBigImageCount == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageImage";
      CardsItemImageView cardsItemTitleBigImageImage = rootView.findViewById(R.id.cards_item_title_bigImage_Image);
      if (cardsItemTitleBigImageImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageTitle";
      TextView cardsItemTitleBigImageTitle = rootView.findViewById(R.id.cards_item_title_bigImage_Title);
      if (cardsItemTitleBigImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardsItemBackgroudLayout, even when every
      // child view was found.
      return new PrireRaCardItemTitleBigimageAdBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsItemTitleBigImageContainerImage,
          cardsItemTitleBigImageCount, cardsItemTitleBigImageImage, cardsItemTitleBigImageTitle,
          comBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
