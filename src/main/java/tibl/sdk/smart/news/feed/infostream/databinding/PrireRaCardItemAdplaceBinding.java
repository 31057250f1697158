/*
 * Binds the ad-place card layout, whose root must be a CardsItemBackgroudLayout, together with a
 * background layout of the same type and an AdContainer. inflate creates the layout unattached,
 * adds it to parent only when asked, and hands it to bind. bind looks both children up, then casts
 * the root while building the binding.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.newscard.item.AdContainer;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBackgroudLayout;

public final class PrireRaCardItemAdplaceBinding implements ViewBinding {
  /**
   * Typed as the layout class, so getRoot returns a CardsItemBackgroudLayout without a cast at the
   * call site.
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

  @NonNull
  @Override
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
    // attachToParent true with a null parent throws at addView; with a parent, its layout
    // parameters are applied to root even when not attached.
    View root = inflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemAdplaceBinding bind(@NonNull View rootView) {
    // The field name of the first view that is not found is reported in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.card_item_title_bigImage_background_layout;
      missingId = "cardItemTitleBigImageBackgroundLayout";
      // findViewById also tests rootView itself, so this field may be the root if the root carries
      // this ID.
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = rootView.findViewById(id);
      if (cardItemTitleBigImageBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.cards_item_adplace_container;
      missingId = "cardsItemAdplaceContainer";
      AdContainer cardsItemAdplaceContainer = rootView.findViewById(id);
      if (cardsItemAdplaceContainer == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type causes a ClassCastException.
      return new PrireRaCardItemAdplaceBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
