/*
 * Wraps one inflated big-image card item and keeps direct references to its title, count, image,
 * app-name, bottom layout, download layout and comBox child views. Either inflate builds the view
 * tree from the layout resource and hands its root to bind, or a caller passes an existing tree to
 * bind directly. bind looks up each required child by ID in a fixed order and only then calls the
 * private constructor, so no public field is null once an instance exists. A missing child stops
 * binding with a NullPointerException that names the field.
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
import ticl.h.h.h.h.infostream.download.DownloadLayout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBackgroudLayout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemImageView;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

public final class PrireRaCardItemTitleBigimageBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;

  @NonNull
  public final TextView cardsBigImageAppName;

  @NonNull
  public final RelativeLayout cardsBigImageBottomLayout;

  @NonNull
  public final DownloadLayout cardsBigImageDownloadLayout;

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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PrireRaCardItemTitleBigimageBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout,
      @NonNull TextView cardsBigImageAppName, @NonNull RelativeLayout cardsBigImageBottomLayout,
      @NonNull DownloadLayout cardsBigImageDownloadLayout,
      @NonNull RelativeLayout cardsItemTitleBigImageContainerImage,
      @NonNull TextView cardsItemTitleBigImageCount,
      @NonNull CardsItemImageView cardsItemTitleBigImageImage,
      @NonNull TextView cardsItemTitleBigImageTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardItemTitleBigImageBackgroundLayout = cardItemTitleBigImageBackgroundLayout;
    this.cardsBigImageAppName = cardsBigImageAppName;
    this.cardsBigImageBottomLayout = cardsBigImageBottomLayout;
    this.cardsBigImageDownloadLayout = cardsBigImageDownloadLayout;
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
  public static PrireRaCardItemTitleBigimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without attaching, so attachment is left to the next step.
    View root = inflater.inflate(R$layout.smart_info_card_item_title_bigimage, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs even after the tree was attached, so a missing child throws while the tree is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out to the throw below, and a full pass returns from inside the
    // block, so the throw is reached only through a break.
    missingId: {
      // The lookups run in this order, so when several views are absent the message names the
      // first; e.g. with both the count text and comBox missing it reports
      // cardsItemTitleBigImageCount.
      missingId = "cardItemTitleBigImageBackgroundLayout";
      // The cast assumes the view with this ID is a CardsItemBackgroudLayout; a view of another
      // type throws ClassCastException rather than the missing-view error.
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = (CardsItemBackgroudLayout) rootView.findViewById(R$id.card_item_title_bigImage_background_layout);
      if (cardItemTitleBigImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsBigImageAppName";
      TextView cardsBigImageAppName = (TextView) rootView.findViewById(R$id.cards_bigImage_app_name);
      if (cardsBigImageAppName == null) {
        break missingId;
      }

      missingId = "cardsBigImageBottomLayout";
      RelativeLayout cardsBigImageBottomLayout = (RelativeLayout) rootView.findViewById(R$id.cards_bigImage_bottom_layout);
      if (cardsBigImageBottomLayout == null) {
        break missingId;
      }

      missingId = "cardsBigImageDownloadLayout";
      DownloadLayout cardsBigImageDownloadLayout = (DownloadLayout) rootView.findViewById(R$id.cards_bigImage_download_layout);
      if (cardsBigImageDownloadLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageContainerImage";
      RelativeLayout cardsItemTitleBigImageContainerImage = (RelativeLayout) rootView.findViewById(R$id.cards_item_title_bigImage_containerImage);
      if (cardsItemTitleBigImageContainerImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageCount";
      TextView cardsItemTitleBigImageCount = (TextView) rootView.findViewById(R$id.cards_item_title_bigImage_count);
      if (cardsItemTitleBigImageCount == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageImage";
      CardsItemImageView cardsItemTitleBigImageImage = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_bigImage_Image);
      if (cardsItemTitleBigImageImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageTitle";
      TextView cardsItemTitleBigImageTitle = (TextView) rootView.findViewById(R$id.cards_item_title_bigImage_Title);
      if (cardsItemTitleBigImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The root is cast as well, so bind accepts only a root of type CardsItemBackgroudLayout,
      // even when every child was found.
      return new PrireRaCardItemTitleBigimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsBigImageAppName, cardsBigImageBottomLayout,
          cardsBigImageDownloadLayout, cardsItemTitleBigImageContainerImage,
          cardsItemTitleBigImageCount, cardsItemTitleBigImageImage, cardsItemTitleBigImageTitle,
          comBox);
    }
    // The message carries the field name, not the resource ID name; e.g. a missing comBox yields
    // "Missing required view with ID: comBox".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
