/*
 * Gives typed access to the four views of the left-text, right-image card layout: an image view, a
 * relative layout, a text view and the comBox view. inflate builds
 * R$layout.smart_info_cards_item_lefttext_rightimage and passes its top view to bind. bind
 * resolves all four views by id before creating the binding, whose fields are final.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemLefttextRightimageBinding implements ViewBinding {

  /**
   * Typed as the custom background layout because bind casts the root to it; exposed only through
   * getRoot.
   */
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
    // Passes a null parent and false, so nothing is attached and the root has no parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params and the layout's top
    // view comes back for binding.
    View root = inflater.inflate(R$layout.smart_info_cards_item_lefttext_rightimage, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemLefttextRightimageBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view for the exception message.
    String missingId;
    // Worked case: if the title text view is missing, the image and the left layout are found,
    // missingId becomes cardsItemLeftTextRightImageTitle, and the break skips the comBox lookup.
    missingId: {
      missingId = "cardsItemLeftTextRightImageImage";
      CardsItemImageView cardsItemLeftTextRightImageImage = 
          rootView.findViewById(R$id.cards_item_leftText_rightImage_image);
      if (cardsItemLeftTextRightImageImage == null) {
        break missingId;
      }

      missingId = "cardsItemLeftTextRightImageLeftLayout";
      RelativeLayout cardsItemLeftTextRightImageLeftLayout = 
          rootView.findViewById(R$id.cards_item_leftText_rightImage_leftLayout);
      if (cardsItemLeftTextRightImageLeftLayout == null) {
        break missingId;
      }

      missingId = "cardsItemLeftTextRightImageTitle";
      TextView cardsItemLeftTextRightImageTitle = 
          rootView.findViewById(R$id.cards_item_leftText_rightImage_title);
      if (cardsItemLeftTextRightImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // A root that is not a CardsItemBackgroudLayout fails this cast with ClassCastException.
      return new PrireRaCardsItemLefttextRightimageBinding((CardsItemBackgroudLayout) rootView,
          cardsItemLeftTextRightImageImage, cardsItemLeftTextRightImageLeftLayout,
          cardsItemLeftTextRightImageTitle, comBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
