/*
 * Holds typed references to the views of the big-image card item layout, so callers can fill those
 * views without repeated lookups. Either inflate overload builds
 * R$layout.smart_info_card_item_title_bigimage and passes its top view to bind. bind can also be
 * called directly on a view inflated elsewhere; it finds nine child views by id and only then
 * calls the private constructor. Instances do not change after construction and expose the root
 * through getRoot, as the ViewBinding contract requires.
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
import tibl.d.d.d.d.infostream.download.DownloadLayout;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

/**
 * Every public field is final and non-null once an instance exists, because bind refuses to build
 * one when any lookup returns null.
 */
public final class PrireRaCardItemTitleBigimageBinding implements ViewBinding {

  /**
   * This is the layout's own top view, typed as the custom background layout because bind casts
   * the root to that type; it is reached only through getRoot.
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

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static PrireRaCardItemTitleBigimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater uses it only to build layout
    // params for the root; the returned view is then the layout's top view rather than the parent.
    View root = inflater.inflate(R$layout.smart_info_card_item_title_bigimage, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view for the exception message.
    String missingId;
    // Each lookup sets missingId first and leaves the labeled block on a null result, so checks
    // run in field order and stop at the first absent view; for example, a layout lacking only
    // comBox passes eight checks and throws with a message ending in comBox.
    missingId: {
      missingId = "cardItemTitleBigImageBackgroundLayout";
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = 
          rootView.findViewById(R$id.card_item_title_bigImage_background_layout);
      if (cardItemTitleBigImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsBigImageAppName";
      TextView cardsBigImageAppName = rootView.findViewById(R$id.cards_bigImage_app_name);
      if (cardsBigImageAppName == null) {
        break missingId;
      }

      missingId = "cardsBigImageBottomLayout";
      RelativeLayout cardsBigImageBottomLayout = 
          rootView.findViewById(R$id.cards_bigImage_bottom_layout);
      if (cardsBigImageBottomLayout == null) {
        break missingId;
      }

      missingId = "cardsBigImageDownloadLayout";
      DownloadLayout cardsBigImageDownloadLayout = 
          rootView.findViewById(R$id.cards_bigImage_download_layout);
      if (cardsBigImageDownloadLayout == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageContainerImage";
      RelativeLayout cardsItemTitleBigImageContainerImage = 
          rootView.findViewById(R$id.cards_item_title_bigImage_containerImage);
      if (cardsItemTitleBigImageContainerImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageCount";
      TextView cardsItemTitleBigImageCount = rootView.findViewById(R$id.cards_item_title_bigImage_count);
      if (cardsItemTitleBigImageCount == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageImage";
      CardsItemImageView cardsItemTitleBigImageImage = rootView.findViewById(R$id.cards_item_title_bigImage_Image);
      if (cardsItemTitleBigImageImage == null) {
        break missingId;
      }

      missingId = "cardsItemTitleBigImageTitle";
      TextView cardsItemTitleBigImageTitle = rootView.findViewById(R$id.cards_item_title_bigImage_Title);
      if (cardsItemTitleBigImageTitle == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The root passed to bind must be a CardsItemBackgroudLayout; any other view type fails here
      // with ClassCastException, after all nine lookups have succeeded.
      return new PrireRaCardItemTitleBigimageBinding((CardsItemBackgroudLayout) rootView, cardItemTitleBigImageBackgroundLayout,
          cardsBigImageAppName, cardsBigImageBottomLayout, cardsBigImageDownloadLayout,
          cardsItemTitleBigImageContainerImage, cardsItemTitleBigImageCount, cardsItemTitleBigImageImage,
          cardsItemTitleBigImageTitle, comBox);
    }
    // Reached only through a break, so it never runs when every view was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
