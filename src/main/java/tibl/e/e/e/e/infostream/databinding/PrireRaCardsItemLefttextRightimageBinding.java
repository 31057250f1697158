/*
 * Binds the card layout with a title on the left and an image on the right to typed references.
 * The flow runs from inflate, which builds the tree from the layout resource, to bind, which finds
 * four required child views by ID. bind then passes them, with the root cast to
 * CardsItemBackgroudLayout, to the private constructor. Every public field of a returned binding
 * is therefore non-null. A missing child ends in a NullPointerException naming the first absent
 * field.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.core.ui.feed.infostream.R$id;
import tibl.sdk.core.ui.feed.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemLefttextRightimageBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemImageView cardsItemLeftTextRightImageImage;

  @NonNull
  public final RelativeLayout cardsItemLeftTextRightImageLeftLayout;

  @NonNull
  public final TextView cardsItemLeftTextRightImageTitle;

  @NonNull
  public final ComBoxView comBox;

  private PrireRaCardsItemLefttextRightimageBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemImageView cardsItemLeftTextRightImageImage,
      @NonNull RelativeLayout cardsItemLeftTextRightImageLeftLayout,
      @NonNull TextView cardsItemLeftTextRightImageTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardsItemLeftTextRightImageImage = cardsItemLeftTextRightImageImage;
    this.cardsItemLeftTextRightImageLeftLayout = cardsItemLeftTextRightImageLeftLayout;
    this.cardsItemLeftTextRightImageTitle = cardsItemLeftTextRightImageTitle;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the view returned is the layout root bind
    // expects, and parent only supplies its LayoutParams.
    View root = inflater.inflate(R$layout.smart_info_cards_item_lefttext_rightimage, parent, false);
    // Attaching calls addView on parent directly, so this path requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup, for the error message.
    String missingName;
    // A break skips the return and falls through to the throw. The view type is not checked beyond
    // the assignment: findViewById's generic return makes a wrong type fail with
    // ClassCastException at the assignment, not here.
    missingId: {
      missingName = "cardsItemLeftTextRightImageImage";
      CardsItemImageView cardsItemLeftTextRightImageImage =
          rootView.findViewById(R$id.cards_item_leftText_rightImage_image);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      missingName = "cardsItemLeftTextRightImageLeftLayout";
      RelativeLayout cardsItemLeftTextRightImageLeftLayout =
          rootView.findViewById(R$id.cards_item_leftText_rightImage_leftLayout);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      missingName = "cardsItemLeftTextRightImageTitle";
      TextView cardsItemLeftTextRightImageTitle =
          rootView.findViewById(R$id.cards_item_leftText_rightImage_title);
      if (cardsItemLeftTextRightImageTitle == null) {
        break missingId;
      }

      missingName = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The cast is reached only when all four lookups succeed. A root of any other type then
      // fails with ClassCastException.
      return new PrireRaCardsItemLefttextRightimageBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout,
          cardsItemLeftTextRightImageTitle, comBox);
    }
    // missingName is the last name assigned before the break. For example, if the title and comBox
    // are both absent, the message ends in cardsItemLeftTextRightImageTitle, because the title is
    // looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
