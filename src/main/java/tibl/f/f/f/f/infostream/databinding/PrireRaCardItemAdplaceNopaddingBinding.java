/*
 * Binds the no-padding ad-place card layout: a CardsItemBackgroudLayout root, an inner background
 * layout and an AdContainer. It follows the same steps as the padded ad-place binding but inflates
 * a different layout resource. inflate creates the tree detached and adds it to parent only when
 * asked, and bind checks the two ids in order before casting the root.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.item.AdContainer;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBackgroudLayout;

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

  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the root can still be sized from parent; adding it
    // is left to the next step.
    View root = inflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
    // Callers must pass a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding bind(@NonNull View rootView) {
    // Name of the view looked up last, reported when it is missing.
    String missingId;
    // Missing ids are checked in declaration order; e.g. when both views are absent, the message
    // names cardItemTitleBigImageBackgroundLayout, since the first break skips the second lookup.
    missingId: {
      missingId = "cardItemTitleBigImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout =
          rootView.findViewById(R.id.card_item_title_bigImage_background_layout);
      if (cardItemTitleBigImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemAdplaceContainer";
      AdContainer cardsItemAdplaceContainer = rootView.findViewById(R.id.cards_item_adplace_container);
      if (cardsItemAdplaceContainer == null) {
        break missingId;
      }

      // Passing a root that is not a CardsItemBackgroudLayout throws ClassCastException here after
      // both lookups succeed.
      return new PrireRaCardItemAdplaceNopaddingBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
