/*
 * Binds the no-padding variant of the ad-slot card item layout, with the same fields, lookups and
 * root type as the padded ad-slot binding but inflating a different layout resource. Inflate
 * builds the tree, adds it to a parent only on request, and passes the layout root to bind. Bind
 * finds a CardsItemBackgroudLayout and an AdContainer by ID, casts the root, and throws a
 * NullPointerException naming the first absent field.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.item.AdContainer;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBackgroudLayout;

public final class PrireRaCardItemAdplaceNopaddingBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;

  @NonNull
  public final AdContainer cardsItemAdplaceContainer;

  private PrireRaCardItemAdplaceNopaddingBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout,
      @NonNull AdContainer cardsItemAdplaceContainer) {
    this.rootView = rootView;
    this.cardItemTitleBigImageBackgroundLayout = cardItemTitleBigImageBackgroundLayout;
    this.cardsItemAdplaceContainer = cardsItemAdplaceContainer;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the returned root is detached, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "cardItemTitleBigImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = rootView.findViewById(R.id.card_item_title_bigImage_background_layout);
      if (cardItemTitleBigImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemAdplaceContainer";
      AdContainer cardsItemAdplaceContainer = rootView.findViewById(R.id.cards_item_adplace_container);
      if (cardsItemAdplaceContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a
      // CardsItemBackgroudLayout, even when both child lookups succeeded.
      return new PrireRaCardItemAdplaceNopaddingBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
