/*
 * Turns the smart_info_card_item_title_bigimage layout into one object whose final fields hold
 * nine of its child views, so callers can read those views without repeated lookups. Both inflate
 * overloads end in bind, which does every lookup once. The one-argument inflate is the
 * three-argument one with a null parent and no attach. bind either returns a binding with every
 * field set or throws before any object exists, so a binding never has a null field. The root the
 * layout yields must be a CardsItemBackgroudLayout, since bind casts it to that type.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.download.DownloadLayout;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemImageView;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;

public final class PrireRaCardItemTitleBigimageBinding implements ViewBinding {
  /**
   * The inflated or bound root, kept as its concrete type so getRoot can return it as a
   * CardsItemBackgroudLayout without a cast by the caller.
   */
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;

  @NonNull
  public final TextView cardsBigImageAppName;

  @NonNull
  public final RelativeLayout cardsBigImageBottomLayout;

  @NonNull
  public final DownloadLayout cardsBigImageDownloadLayout;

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
   * Private, so instances only come from bind, which checks each view for null before passing it
   * here.
   */
  private PrireRaCardItemTitleBigimageBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout,
      @NonNull TextView cardsBigImageAppName, @NonNull RelativeLayout cardsBigImageBottomLayout,
      @NonNull DownloadLayout cardsBigImageDownloadLayout,
      @NonNull RelativeLayout cardsItemTitleBigImageContainerImage,
      @NonNull TextView cardsItemTitleBigImageCount,
      @NonNull CardsItemImageView cardsItemTitleBigImageImage,
      @NonNull TextView cardsItemTitleBigImageTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardItemTitleBigImageBackgroundLayout = cardItemTitleBigImageBackgroundLayout;
    this.cardsBigImageAppName = cardsBigImageAppName;
    this.cardsBigImageBottomLayout = cardsBigImageBottomLayout;
    this.cardsBigImageDownloadLayout = cardsBigImageDownloadLayout;
    this.cardsItemTitleBigImageContainerImage = cardsItemTitleBigImageContainerImage;
    this.cardsItemTitleBigImageCount = cardsItemTitleBigImageCount;
    this.cardsItemTitleBigImageImage = cardsItemTitleBigImageImage;
    this.cardsItemTitleBigImageTitle = cardsItemTitleBigImageTitle;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while still returning the card root itself rather than parent; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on root's own subtree, so adding root to parent first does not change what
    // bind finds.
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId first, then breaks out of this labeled block on null, which skips
    // the return and reaches the throw; the checks run in field order and stop at the first
    // missing view.
    missingId: {
      missingId = "cardItemTitleBigImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = rootView.findViewById(R.id.card_item_title_bigImage_background_layout);
      if (cardItemTitleBigImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsBigImageAppName";
      TextView cardsBigImageAppName = rootView.findViewById(R.id.cards_bigImage_app_name);
      if (cardsBigImageAppName == null) {
        break missingId;
      }

      missingId = "cardsBigImageBottomLayout";
      RelativeLayout cardsBigImageBottomLayout = rootView.findViewById(R.id.cards_bigImage_bottom_layout);
      if (cardsBigImageBottomLayout == null) {
        break missingId;
      }

      missingId = "cardsBigImageDownloadLayout";
      DownloadLayout cardsBigImageDownloadLayout = rootView.findViewById(R.id.cards_bigImage_download_layout);
      if (cardsBigImageDownloadLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageContainerImage";
      RelativeLayout cardsItemTitleBigImageContainerImage = rootView.findViewById(R.id.cards_item_title_bigImage_containerImage);
      if (cardsItemTitleBigImageContainerImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageCount";
      TextView cardsItemTitleBigImageCount = rootView.findViewById(R.id.cards_item_title_bigImage_count);
      if (cardsItemTitleBigImageCount == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageImage";
      CardsItemImageView cardsItemTitleBigImageImage = rootView.findViewById(R.id.cards_item_title_bigImage_Image);
      if (cardsItemTitleBigImageImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageTitle";
      TextView cardsItemTitleBigImageTitle = rootView.findViewById(R.id.cards_item_title_bigImage_Title);
      if (cardsItemTitleBigImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if
      // rootView is not a CardsItemBackgroudLayout, even though every child was found.
      return new PrireRaCardItemTitleBigimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsBigImageAppName, cardsBigImageBottomLayout,
          cardsBigImageDownloadLayout, cardsItemTitleBigImageContainerImage,
          cardsItemTitleBigImageCount, cardsItemTitleBigImageImage, cardsItemTitleBigImageTitle,
          comBox);
    }
    // The message carries the Java field name, not the resource ID name: if the lookup of
    // R.id.cards_bigImage_app_name returns null, missingId is "cardsBigImageAppName" and the
    // message ends in that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
