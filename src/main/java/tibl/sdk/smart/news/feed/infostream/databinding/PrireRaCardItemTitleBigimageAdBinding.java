/*
 * Binds the big-image ad card layout: a CardsItemBackgroudLayout root holding a background layout,
 * an image container, a count text, the image view, a title text and a ComBoxView. inflate builds
 * the layout without attaching, adds it to parent when attachToParent is true, and passes the
 * result to bind. bind resolves the six children in field order, stops at the first ID not found
 * in rootView's subtree, and casts the root only once all six are present.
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

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

public final class PrireRaCardItemTitleBigimageAdBinding implements ViewBinding {
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;

  @NonNull
  public final RelativeLayout cardsItemTitleBigImageContainerImage;

  @NonNull
  public final TextView cardsItemTitleBigImageCount;

  @NonNull
  public final CardsItemImageView cardsItemTitleBigImageImage;

  @NonNull
  public final TextView cardsItemTitleBigImageTitle;

  @NonNull
  public final ComBoxView comBox;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private PrireRaCardItemTitleBigimageAdBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout,
      @NonNull RelativeLayout cardsItemTitleBigImageContainerImage,
      @NonNull TextView cardsItemTitleBigImageCount,
      @NonNull CardsItemImageView cardsItemTitleBigImageImage,
      @NonNull TextView cardsItemTitleBigImageTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardItemTitleBigImageBackgroundLayout = cardItemTitleBigImageBackgroundLayout;
    this.cardsItemTitleBigImageContainerImage = cardsItemTitleBigImageContainerImage;
    this.cardsItemTitleBigImageCount = cardsItemTitleBigImageCount;
    this.cardsItemTitleBigImageImage = cardsItemTitleBigImageImage;
    this.cardsItemTitleBigImageTitle = cardsItemTitleBigImageTitle;
    this.comBox = comBox;
  }

  @NonNull
  @Override
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the returned root is not in any
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the inflated root, which bind needs to cast; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageAdBinding bind(@NonNull View rootView) {
    // The field name of the first view that is not found is reported in the exception.
    int id;
    String missingId;
    missingId: {
      // findViewById checks rootView first, so if the root itself has this ID the field is the
      // root.
      id = R.id.card_item_title_bigImage_background_layout;
      missingId = "cardItemTitleBigImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = rootView.findViewById(id);
      if (cardItemTitleBigImageBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.cards_item_title_bigImage_containerImage;
      missingId = "cardsItemTitleBigImageContainerImage";
      RelativeLayout cardsItemTitleBigImageContainerImage = rootView.findViewById(id);
      if (cardsItemTitleBigImageContainerImage == null) {
        break missingId;
      }

      id = R.id.cards_item_title_bigImage_count;
      missingId = "cardsItemTitleBigImageCount";
      TextView cardsItemTitleBigImageCount = rootView.findViewById(id);
      if (cardsItemTitleBigImageCount == null) {
        break missingId;
      }

      id = R.id.cards_item_title_bigImage_Image;
      missingId = "cardsItemTitleBigImageImage";
      // A view with this ID that is not a CardsItemImageView fails the implicit cast with
      // ClassCastException rather than reaching the missing-view message.
      CardsItemImageView cardsItemTitleBigImageImage = rootView.findViewById(id);
      if (cardsItemTitleBigImageImage == null) {
        break missingId;
      }

      id = R.id.cards_item_title_bigImage_Title;
      missingId = "cardsItemTitleBigImageTitle";
      TextView cardsItemTitleBigImageTitle = rootView.findViewById(id);
      if (cardsItemTitleBigImageTitle == null) {
        break missingId;
      }

      // comBox is checked last, so its name appears only when the other five were all found;
      // missing both the count text and comBox gives "cardsItemTitleBigImageCount".
      id = R.id.comBox;
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      // A rootView of another class passes all six lookups and fails only at this cast with
      // ClassCastException.
      return new PrireRaCardItemTitleBigimageAdBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsItemTitleBigImageContainerImage,
          cardsItemTitleBigImageCount, cardsItemTitleBigImageImage, cardsItemTitleBigImageTitle,
          comBox);
    }
    // missingId holds the name set just before the failed lookup, since each name is assigned
    // before its findViewById.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
