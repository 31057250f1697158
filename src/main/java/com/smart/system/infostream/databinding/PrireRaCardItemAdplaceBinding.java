/*
 * Binds the ad-place card item layout, whose root is a CardsItemBackgroudLayout holding an
 * AdContainer. inflate builds the view detached, can add it to a parent, and passes it to bind.
 * bind casts the root and looks up the container by id, throwing with the id's resource name if
 * the container is absent. The root appears twice in the binding, once as the private root and
 * once as cardItemTitleBigImageBackgroundLayout, and both are the same object.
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

/**
 * Both CardsItemBackgroudLayout fields refer to the inflated root, so a change made through either
 * one is seen through getRoot.
 */
public final class PrireRaCardItemAdplaceBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;

  @NonNull
  public final AdContainer cardsItemAdplaceContainer;

  private PrireRaCardItemAdplaceBinding(@NonNull CardsItemBackgroudLayout rootView,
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
  public static PrireRaCardItemAdplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemAdplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it supply layout params without attaching the
    // view. Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemAdplaceBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = (CardsItemBackgroudLayout) rootView;

    int id;
    missingId: {
      id = R.id.cards_item_adplace_container;
      // The container may sit anywhere below the root, since findViewById searches the whole
      // subtree, the root included.
      AdContainer cardsItemAdplaceContainer = rootView.findViewById(id);
      if (cardsItemAdplaceContainer == null) {
        break missingId;
      }

      return new PrireRaCardItemAdplaceBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
