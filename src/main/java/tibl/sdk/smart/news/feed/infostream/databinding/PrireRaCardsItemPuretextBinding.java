/*
 * Binds the text-only card layout, exposing its title text view and the comBox view. inflate
 * builds R$layout.smart_info_cards_item_puretext and passes its top view to bind. bind resolves
 * both views by id and casts the root before creating the binding.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemPuretextBinding implements ViewBinding {

  /**
   * Private; callers reach it through getRoot, and it is typed as CardsItemBackgroudLayout to
   * match the cast in bind.
   */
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
    // With a parent given, LayoutInflater uses it only for layout params because attachToRoot is
    // false. Attachment happens below if requested and needs a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_cards_item_puretext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemPuretextBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view for the exception message.
    String missingId;
    // The title is checked first, then comBox; a missing title throws with cardsItemPuretextTitle,
    // and comBox is never looked up.
    missingId: {
      missingId = "cardsItemPuretextTitle";
      TextView cardsItemPuretextTitle = rootView.findViewById(R$id.cards_item_puretext_title);
      if (cardsItemPuretextTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The root must be a CardsItemBackgroudLayout, or this cast throws ClassCastException.
      return new PrireRaCardsItemPuretextBinding((CardsItemBackgroudLayout) rootView,
          cardsItemPuretextTitle, comBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
