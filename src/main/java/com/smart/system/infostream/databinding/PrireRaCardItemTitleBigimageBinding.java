/*
 * Holds typed references to the views of the big-image card item, so callers can reach them
 * without repeated lookups. Either inflate overload builds
 * R.layout.smart_info_card_item_title_bigimage and passes the root to bind. bind looks up eight
 * child views by id, fails with a NullPointerException naming the first one absent, and otherwise
 * builds the holder. The root must be a CardsItemBackgroudLayout, and it is exposed both through
 * getRoot and through a public field.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.download.DownloadLayout;
import com.smart.system.infostream.newscard.item.CardsItemBackgroudLayout;
import com.smart.system.infostream.newscard.item.CardsItemImageView;
import com.smart.system.infostream.newscard.view.ComBoxView;

/**
 * The constructor is private, so only bind creates instances, and it does so only after every
 * lookup has succeeded; every field is therefore non-null on any instance.
 */
public final class PrireRaCardItemTitleBigimageBinding implements ViewBinding {
  /**
   * This is the same object as cardItemTitleBigImageBackgroundLayout; it is kept private and
   * reached through getRoot.
   */
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so changes made through
   * this field and through getRoot affect the same view.
   */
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

  /**
   * It is found by R.id.comBox, an id the other card item holders also look up, so each holder
   * searches only inside its own root.
   */
  @NonNull
  public final ComBoxView comBox;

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
    // With no parent, the inflated root gets no layout parameters derived from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout parameters, while
    // the add is left to the check below.
    View root = inflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, which skips construction, and id still
    // holds the id that failed. For example, if only the title is absent, id equals
    // R.id.cards_item_title_bigImage_Title when control reaches the throw.
    missingId: {
      id = R.id.cards_bigImage_app_name;
      TextView cardsBigImageAppName = rootView.findViewById(id);
      if (cardsBigImageAppName == null) {
        break missingId;
      }

      id = R.id.cards_bigImage_bottom_layout;
      RelativeLayout cardsBigImageBottomLayout = rootView.findViewById(id);
      if (cardsBigImageBottomLayout == null) {
        break missingId;
      }

      id = R.id.cards_bigImage_download_layout;
      DownloadLayout cardsBigImageDownloadLayout = rootView.findViewById(id);
      if (cardsBigImageDownloadLayout == null) {
        break missingId;
      }

      id = R.id.cards_item_title_bigImage_containerImage;
      RelativeLayout cardsItemTitleBigImageContainerImage = rootView.findViewById(id);
      if (cardsItemTitleBigImageContainerImage == null) {
        break missingId;
      }

      id = R.id.cards_item_title_bigImage_count;
      TextView cardsItemTitleBigImageCount = rootView.findViewById(id);
      if (cardsItemTitleBigImageCount == null) {
        break missingId;
      }

      id = R.id.cards_item_title_bigImage_Image;
      CardsItemImageView cardsItemTitleBigImageImage = rootView.findViewById(id);
      if (cardsItemTitleBigImageImage == null) {
        break missingId;
      }

      id = R.id.cards_item_title_bigImage_Title;
      TextView cardsItemTitleBigImageTitle = rootView.findViewById(id);
      if (cardsItemTitleBigImageTitle == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found, so an absent child is reported
      // before a root of the wrong class, which would raise a ClassCastException here.
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = (CardsItemBackgroudLayout) rootView;

      return new PrireRaCardItemTitleBigimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsBigImageAppName, cardsBigImageBottomLayout,
          cardsBigImageDownloadLayout, cardsItemTitleBigImageContainerImage,
          cardsItemTitleBigImageCount, cardsItemTitleBigImageImage, cardsItemTitleBigImageTitle,
          comBox);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
