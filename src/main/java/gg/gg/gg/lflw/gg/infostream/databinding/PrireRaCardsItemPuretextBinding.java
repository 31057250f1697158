/*
 * Binds the pure-text card layout to typed view references. inflate builds the view tree, and bind
 * finds the title text and the combo box view and wraps them with the root. The private
 * constructor sets each field once, so a binding exists only when every view was found.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBackgroudLayout;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemPuretextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The parent only supplies layout parameters for the
    // root, and the addView below attaches it when asked. With attachToParent true the parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemPuretextBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup and reported if it is missing.
    String missingId;
    missingId: {
      missingId = "cardsItemPuretextTitle";
      TextView cardsItemPuretextTitle = rootView.findViewById(R.id.cards_item_puretext_title);
      if (cardsItemPuretextTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a
      // CardsItemBackgroudLayout throws ClassCastException rather than the missing-view error.
      return new PrireRaCardsItemPuretextBinding((CardsItemBackgroudLayout) rootView,
          cardsItemPuretextTitle, comBox);
    }
    // Only the first missing view is named. If the title is absent, the message ends with
    // "cardsItemPuretextTitle" even when comBox is missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
