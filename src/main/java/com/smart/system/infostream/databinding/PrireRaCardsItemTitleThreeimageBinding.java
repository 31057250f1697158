/*
 * Holds typed references to the views of the three-image card item: a title, a content layout,
 * three CardsItemImageViews and the comBox view. Either inflate overload builds
 * R.layout.smart_info_cards_item_title_threeimage and passes the root to bind. bind looks up six
 * children by id in a fixed order and throws a NullPointerException naming the first one absent.
 * On success the root, which must be a CardsItemBackgroudLayout, is stored both privately for
 * getRoot and in a public field.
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
import com.smart.system.infostream.newscard.item.CardsItemBackgroudLayout;
import com.smart.system.infostream.newscard.item.CardsItemImageView;
import com.smart.system.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemTitleThreeimageBinding implements ViewBinding {
  /**
   * This shares its object with cardItemTitleThreeImageBackgroundLayout.
   */
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  /**
   * This is not a child lookup: bind assigns the root view itself here.
   */
  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleThreeImageBackgroundLayout;

  @NonNull
  public final RelativeLayout cardsItemTitleThreeImageContentImageLayout;

  /**
   * The three image fields are distinct views, each found by its own id, and none of them is
   * optional.
   */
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
   * The constructor is private, so only bind can create an instance, after every lookup has
   * passed; every field is therefore non-null.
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
    // No parent is given, so the inflated root gets no container-derived layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout parameters, while
    // the add is left to the check below.
    View root = inflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleThreeimageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if the second and third images are both absent, control leaves the block at the
    // secondImage lookup and only that id is reported.
    missingId: {
      id = R.id.cards_item_title_threeImage_contentImageLayout;
      RelativeLayout cardsItemTitleThreeImageContentImageLayout = rootView.findViewById(id);
      if (cardsItemTitleThreeImageContentImageLayout == null) {
        break missingId;
      }

      id = R.id.cards_item_title_threeImage_firstImage;
      CardsItemImageView cardsItemTitleThreeImageFirstImage = rootView.findViewById(id);
      if (cardsItemTitleThreeImageFirstImage == null) {
        break missingId;
      }

      id = R.id.cards_item_title_threeImage_secondImage;
      CardsItemImageView cardsItemTitleThreeImageSecondImage = rootView.findViewById(id);
      if (cardsItemTitleThreeImageSecondImage == null) {
        break missingId;
      }

      id = R.id.cards_item_title_threeImage_threeImage;
      CardsItemImageView cardsItemTitleThreeImageThreeImage = rootView.findViewById(id);
      if (cardsItemTitleThreeImageThreeImage == null) {
        break missingId;
      }

      id = R.id.cards_item_title_threeImage_title;
      TextView cardsItemTitleThreeImageTitle = rootView.findViewById(id);
      if (cardsItemTitleThreeImageTitle == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a missing child is reported before a root of the
      // wrong class raises a ClassCastException.
      CardsItemBackgroudLayout cardItemTitleThreeImageBackgroundLayout = (CardsItemBackgroudLayout) rootView;

      return new PrireRaCardsItemTitleThreeimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleThreeImageBackgroundLayout, cardsItemTitleThreeImageContentImageLayout,
          cardsItemTitleThreeImageFirstImage, cardsItemTitleThreeImageSecondImage,
          cardsItemTitleThreeImageThreeImage, cardsItemTitleThreeImageTitle, comBox);
    }
    // getResourceName maps the stored id to its package:type/entry name, which the
    // NullPointerException below carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
