/*
 * Wraps one card layout that holds a title, two images and a combined box view, and gives typed,
 * non-null references to each child. Both inflate methods build the layout from resources and end
 * in bind, and bind can also take a view that was inflated elsewhere. bind looks up every child by
 * id in a fixed order and builds the binding only when all five are found; otherwise it throws,
 * naming the first id that was absent. The root view and the background layout field are the same
 * object.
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
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build the root's layout params from parent, while
    // the call still returns the inflated root rather than parent. Attaching is done on the next
    // lines instead. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind needs the inflated root itself, not its parent, because it searches beneath the root
    // and casts the root.
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The root is cast before any lookup. A root of another type therefore fails with
      // ClassCastException, not with the missing-view message.
      CardsItemBackgroudLayout cardItemTitleTwoImageBackgroundLayout = (CardsItemBackgroudLayout) rootView;
      id = R.id.cards_item_title_twoImage_contentImageLayout;
      // findViewById searches the root and its descendants and returns null when no view has the
      // id. The typed assignment throws ClassCastException if the found view is of another class.
      RelativeLayout cardsItemTitleTwoImageContentImageLayout = rootView.findViewById(id);
      if (cardsItemTitleTwoImageContentImageLayout == null) {
        break missingId;
      }

      id = R.id.cards_item_title_twoImage_firstImage;
      CardsItemImageView cardsItemTitleTwoImageFirstImage = rootView.findViewById(id);
      if (cardsItemTitleTwoImageFirstImage == null) {
        break missingId;
      }

      id = R.id.cards_item_title_twoImage_secondImage;
      CardsItemImageView cardsItemTitleTwoImageSecondImage = rootView.findViewById(id);
      if (cardsItemTitleTwoImageSecondImage == null) {
        break missingId;
      }

      id = R.id.cards_item_title_twoImage_title;
      TextView cardsItemTitleTwoImageTitle = rootView.findViewById(id);
      if (cardsItemTitleTwoImageTitle == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      return new PrireRaCardsItemTitleTwoimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, cardsItemTitleTwoImageContentImageLayout,
          cardsItemTitleTwoImageFirstImage, cardsItemTitleTwoImageSecondImage,
          cardsItemTitleTwoImageTitle, comBox);
    }
    // This line is reached only through a break, so id still holds the id that was absent. For
    // example, if only the title is missing, both images and the content layout were found, the
    // comBox lookup never ran, and the message names the title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
