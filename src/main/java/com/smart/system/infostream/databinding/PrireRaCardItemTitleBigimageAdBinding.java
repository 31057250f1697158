/*
 * Binds the big-image ad card item: a CardsItemBackgroudLayout root containing an image container,
 * a count label, an image view, a title and a ComBoxView. inflate builds the view detached, can
 * add it to a parent, and passes it to bind. bind casts the root, then looks up five children by
 * id in a fixed order. It returns the binding only when every one is present; otherwise it throws
 * a NullPointerException whose message names the first absent id. The root is exposed both through
 * getRoot and as cardItemTitleBigImageBackgroundLayout.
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

/**
 * All six public fields are final and set once in the private constructor, so a binding always
 * refers to the views found at bind time. Re-inflating means creating a new binding.
 */
public final class PrireRaCardItemTitleBigimageAdBinding implements ViewBinding {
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

  private PrireRaCardItemTitleBigimageAdBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout,
      @NonNull RelativeLayout cardsItemTitleBigImageContainerImage,
      @NonNull TextView cardsItemTitleBigImageCount,
      @NonNull CardsItemImageView cardsItemTitleBigImageImage,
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. When attachToParent is true,
    // addView appends the view after the parent's existing children.
    View root = inflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageAdBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = (CardsItemBackgroudLayout) rootView;

    // The lookup order sets which id gets reported. For example, if both the count label and the
    // title are absent, the break happens at R.id.cards_item_title_bigImage_count, so only that
    // name appears in the message.
    int id;
    missingId: {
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

      // The title and the count are both plain TextViews, so swapping their ids in the layout
      // would bind them to the wrong fields without any error.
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

      return new PrireRaCardItemTitleBigimageAdBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsItemTitleBigImageContainerImage,
          cardsItemTitleBigImageCount, cardsItemTitleBigImageImage, cardsItemTitleBigImageTitle,
          comBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
