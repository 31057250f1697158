/*
 * Binds the ad-slot card item layout, whose root is a CardsItemBackgroudLayout holding an
 * AdContainer. Inflate creates the tree detached, optionally adds it to a parent, and passes the
 * new root to bind, which looks up two views by ID and casts the root. A missing view stops bind
 * with a NullPointerException naming the field.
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

public final class PrireRaCardItemAdplaceBinding implements ViewBinding {
  /**
   * Typed as CardsItemBackgroudLayout because bind casts the root to that class, and getRoot
   * returns it with that type.
   */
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
    // The parent only supplies layout parameters here; adding happens below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemAdplaceBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "cardItemTitleBigImageBackgroundLayout";
      // findViewById also checks the view it is called on, so this field may be the root object
      // itself if the root carries this ID.
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = rootView.findViewById(R.id.card_item_title_bigImage_background_layout);
      if (cardItemTitleBigImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemAdplaceContainer";
      AdContainer cardsItemAdplaceContainer = rootView.findViewById(R.id.cards_item_adplace_container);
      if (cardsItemAdplaceContainer == null) {
        break missingId;
      }

      return new PrireRaCardItemAdplaceBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
    }
    // The message uses the field name, for example cardItemTitleBigImageBackgroundLayout rather
    // than the resource ID card_item_title_bigImage_background_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
