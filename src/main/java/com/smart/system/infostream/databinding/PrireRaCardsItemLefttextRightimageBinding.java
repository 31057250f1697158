/*
 * Wraps the left-text, right-image card item in a holder of typed view references. The inflate
 * overloads build R.layout.smart_info_cards_item_lefttext_rightimage, optionally add it to a
 * parent, and pass the root to bind. bind finds the image, the left layout, the title and the
 * comBox view by id in that order. It throws a NullPointerException naming the first one absent
 * and requires the root to be a CardsItemBackgroudLayout.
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
 * Unlike the big-image and three-image holders, no public field here repeats the root; it is
 * reached only through getRoot.
 */
public final class PrireRaCardsItemLefttextRightimageBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemImageView cardsItemLeftTextRightImageImage;

  @NonNull
  public final RelativeLayout cardsItemLeftTextRightImageLeftLayout;

  @NonNull
  public final TextView cardsItemLeftTextRightImageTitle;

  @NonNull
  public final ComBoxView comBox;

  private PrireRaCardsItemLefttextRightimageBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemImageView cardsItemLeftTextRightImageImage,
      @NonNull RelativeLayout cardsItemLeftTextRightImageLeftLayout,
      @NonNull TextView cardsItemLeftTextRightImageTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardsItemLeftTextRightImageImage = cardsItemLeftTextRightImageImage;
    this.cardsItemLeftTextRightImageLeftLayout = cardsItemLeftTextRightImageLeftLayout;
    this.cardsItemLeftTextRightImageTitle = cardsItemLeftTextRightImageTitle;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root keeps no layout parameters derived from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in field order, so when both the image and the title are absent, only the image's
    // id is reported.
    missingId: {
      id = R.id.cards_item_leftText_rightImage_image;
      CardsItemImageView cardsItemLeftTextRightImageImage = rootView.findViewById(id);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      id = R.id.cards_item_leftText_rightImage_leftLayout;
      RelativeLayout cardsItemLeftTextRightImageLeftLayout = rootView.findViewById(id);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      id = R.id.cards_item_leftText_rightImage_title;
      TextView cardsItemLeftTextRightImageTitle = rootView.findViewById(id);
      if (cardsItemLeftTextRightImageTitle == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root of another class throws a
      // ClassCastException, but only after all four lookups have succeeded.
      return new PrireRaCardsItemLefttextRightimageBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout,
          cardsItemLeftTextRightImageTitle, comBox);
    }
    // The last id assigned before the break names the missing view, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
