/*
 * Binds the text-only card layout, which holds a title view and a ComBoxView. inflate builds the
 * tree from the layout resource and passes its root to bind, which looks up both children and
 * casts the root to CardsItemBackgroudLayout. Either child missing makes bind throw a
 * NullPointerException naming that field.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.core.ui.feed.infostream.R$id;
import tibl.sdk.core.ui.feed.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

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
    // Inflates with no parent, so the view is detached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemPuretextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R$layout.smart_info_cards_item_puretext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemPuretextBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup, for the error message.
    String missingName;
    // On a failed lookup, break skips the return and reaches the throw with missingName set to
    // that view. If both views are missing, only cardsItemPuretextTitle is named, because it is
    // checked first.
    missingId: {
      missingName = "cardsItemPuretextTitle";
      TextView cardsItemPuretextTitle = rootView.findViewById(R$id.cards_item_puretext_title);
      if (cardsItemPuretextTitle == null) {
        break missingId;
      }

      missingName = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardsItemBackgroudLayout.
      return new PrireRaCardsItemPuretextBinding((CardsItemBackgroudLayout) rootView,
          cardsItemPuretextTitle, comBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
