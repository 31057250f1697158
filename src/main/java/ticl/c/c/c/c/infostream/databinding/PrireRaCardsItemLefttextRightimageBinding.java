/*
 * Binds the smart_info_cards_item_lefttext_rightimage card item layout to typed references for
 * four of its child views. inflate creates the layout and passes the root to bind. bind finds each
 * child by id in a fixed order and returns a fully filled binding, or throws on the first child it
 * cannot find. The root view must be a CardsItemBackgroudLayout, because bind casts it once all
 * lookups succeed.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBackgroudLayout;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemImageView;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemLefttextRightimageBinding implements ViewBinding {
  /**
   * Holds the same view that was given to bind; getRoot returns it.
   */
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
    // With no parent, the root gets no layout parameters from a parent and is not attached; the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the inflated root and any
    // attaching happens in the check below.
    View root = inflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Each failed lookup jumps to the throw after this block; only the return leaves the method
    // normally.
    missingId: {
      missingId = "cardsItemLeftTextRightImageImage";
      CardsItemImageView cardsItemLeftTextRightImageImage = rootView.findViewById(R.id.cards_item_leftText_rightImage_image);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      missingId = "cardsItemLeftTextRightImageLeftLayout";
      RelativeLayout cardsItemLeftTextRightImageLeftLayout = rootView.findViewById(R.id.cards_item_leftText_rightImage_leftLayout);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      missingId = "cardsItemLeftTextRightImageTitle";
      TextView cardsItemLeftTextRightImageTitle = rootView.findViewById(R.id.cards_item_leftText_rightImage_title);
      if (cardsItemLeftTextRightImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      // R.id.comBox is the same id the other card item bindings look up, and findViewById returns
      // the first match it finds in this root's subtree.
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root of another type ends with a
      // ClassCastException here.
      return new PrireRaCardsItemLefttextRightimageBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout,
          cardsItemLeftTextRightImageTitle, comBox);
    }
    // Reports the first absent field by name, for example "Missing required view with ID: comBox"
    // when every view except the ComBoxView is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
