/*
 * Mirrors PrireRaCardItemAdplaceBinding but inflates a different layout resource: a
 * CardsItemBackgroudLayout root holding an AdContainer. The caller reaches the root either through
 * getRoot or through cardItemTitleBigImageBackgroundLayout, which are one object. inflate can
 * build the view detached or add it to a parent. bind fails with a ClassCastException if the root
 * is another type, or with a NullPointerException naming the container id if that child cannot be
 * found.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.item.AdContainer;
import com.smart.system.infostream.newscard.item.CardsItemBackgroudLayout;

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
    // With no parent, the view is inflated without parent layout params and is not attached, so
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = (CardsItemBackgroudLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type fails first, before the
    // container's id is ever checked.
    int id;
    missingId: {
      id = R.id.cards_item_adplace_container;
      AdContainer cardsItemAdplaceContainer = rootView.findViewById(id);
      if (cardsItemAdplaceContainer == null) {
        break missingId;
      }

      return new PrireRaCardItemAdplaceNopaddingBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
