/*
 * Inflates the smart_info_cards_item_puretext layout and binds its title TextView and comBox into
 * final fields beside the CardsItemBackgroudLayout root. Both inflate overloads end in bind, which
 * looks the two views up in order and throws with the name of the first missing one, so a returned
 * binding never holds a null.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;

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
    // Inflates against parent without attaching so the card root itself comes back; addView below
    // then attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemPuretextBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // A null lookup breaks past the return to the throw; if the title is found but comBox is not,
    // the message ends in "comBox".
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

      // Throws ClassCastException if rootView is not a CardsItemBackgroudLayout, after both
      // lookups have passed.
      return new PrireRaCardsItemPuretextBinding((CardsItemBackgroudLayout) rootView,
          cardsItemPuretextTitle, comBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
