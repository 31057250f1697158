/*
 * Binds the text-only card item to a holder with its title TextView and its comBox view. inflate
 * builds R.layout.smart_info_cards_item_puretext, optionally adds it to a parent, and calls bind.
 * bind looks up the title and then the comBox, throws a NullPointerException naming the first id
 * absent, and casts the root to CardsItemBackgroudLayout.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.item.CardsItemBackgroudLayout;
import com.smart.system.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemPuretextBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final TextView cardsItemPuretextTitle;

  @NonNull
  public final ComBoxView comBox;

  private PrireRaCardsItemPuretextBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull TextView cardsItemPuretextTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardsItemPuretextTitle = cardsItemPuretextTitle;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardsItemPuretextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container from which to derive layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemPuretextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemPuretextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the title is found but the comBox is not, id is R.id.comBox when control leaves the
    // block.
    missingId: {
      id = R.id.cards_item_puretext_title;
      TextView cardsItemPuretextTitle = rootView.findViewById(id);
      if (cardsItemPuretextTitle == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      // The cast is unchecked, so a root of another class throws a ClassCastException after both
      // lookups succeed.
      return new PrireRaCardsItemPuretextBinding((CardsItemBackgroudLayout) rootView,
          cardsItemPuretextTitle, comBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
