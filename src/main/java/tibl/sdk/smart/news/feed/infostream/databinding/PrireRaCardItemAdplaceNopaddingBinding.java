/*
 * Binds the no-padding ad-place card layout: its root must be a CardsItemBackgroudLayout and must
 * contain a background layout and an AdContainer. The three-argument inflate is the path that
 * creates views; the one-argument form delegates to it with a null parent and no attach. bind only
 * finds and wraps views that already exist.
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

  @NonNull
  @Override
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // own layout_width and layout_height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the inflated layout root itself,
    // which bind then casts; attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemAdplaceNopaddingBinding bind(@NonNull View rootView) {
    // The field name of the first view that is not found is reported in the exception.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order, so if both children are absent the message names
      // cardItemTitleBigImageBackgroundLayout.
      id = R.id.card_item_title_bigImage_background_layout;
      missingId = "cardItemTitleBigImageBackgroundLayout";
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

      // A root that is not a CardsItemBackgroudLayout passes both lookups and fails only here with
      // ClassCastException.
      return new PrireRaCardItemAdplaceNopaddingBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
