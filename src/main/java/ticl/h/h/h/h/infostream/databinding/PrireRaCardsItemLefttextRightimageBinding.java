/*
 * Wraps a card item made of an image view, a relative layout, a title text and a comBox view, and
 * keeps direct references to those four children. inflate builds the tree from the layout
 * resource, adds it to a parent only when asked, then passes the root to bind. bind resolves the
 * children by ID in a fixed order, casts the root to CardsItemBackgroudLayout, and throws
 * NullPointerException naming the first child it cannot find.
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
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBackgroudLayout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemImageView;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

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
    // With no parent the inflater cannot supply container layout params, and the new tree stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment happens only in the separate addView step that
    // attachToParent controls.
    View root = inflater.inflate(R$layout.smart_info_cards_item_lefttext_rightimage, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // A null lookup breaks out to the throw below; the return inside the block is the only other
    // exit.
    missingId: {
      missingId = "cardsItemLeftTextRightImageImage";
      CardsItemImageView cardsItemLeftTextRightImageImage = (CardsItemImageView) rootView.findViewById(R$id.cards_item_leftText_rightImage_image);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      missingId = "cardsItemLeftTextRightImageLeftLayout";
      RelativeLayout cardsItemLeftTextRightImageLeftLayout = (RelativeLayout) rootView.findViewById(R$id.cards_item_leftText_rightImage_leftLayout);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      missingId = "cardsItemLeftTextRightImageTitle";
      TextView cardsItemLeftTextRightImageTitle = (TextView) rootView.findViewById(R$id.cards_item_leftText_rightImage_title);
      if (cardsItemLeftTextRightImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      // The comBox ID is also looked up by other item bindings in this package; the search is
      // limited to rootView's tree, so each item finds its own.
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // This root cast throws ClassCastException if bind is given a root of another type, even
      // when all four children were found.
      return new PrireRaCardsItemLefttextRightimageBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout,
          cardsItemLeftTextRightImageTitle, comBox);
    }
    // E.g. a missing title text gives "Missing required view with ID:
    // cardsItemLeftTextRightImageTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
