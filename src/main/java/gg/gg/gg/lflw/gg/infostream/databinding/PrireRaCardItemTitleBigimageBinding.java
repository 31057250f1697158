/*
 * Binds the smart_info_card_item_title_bigimage layout to typed fields. The layout has a title, an
 * image with its container, a count text and a comBox, plus an app name text, a bottom
 * RelativeLayout and a DownloadLayout. The inflate overloads create the view hierarchy and hand it
 * to bind, and bind can also wrap a hierarchy the caller inflated some other way. bind resolves
 * nine child views in a fixed order and throws on the first one it cannot find. Any instance that
 * exists therefore holds non-null references to all of them.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.download.DownloadLayout;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBackgroudLayout;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemImageView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

public final class PrireRaCardItemTitleBigimageBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. It is the same object passed to bind, cast to
   * CardsItemBackgroudLayout.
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
   * The constructor only stores its arguments, and bind is the sole caller, so null checks happen
   * in bind.
   */
  private PrireRaCardItemTitleBigimageBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout,
      @NonNull TextView cardsBigImageAppName, @NonNull RelativeLayout cardsBigImageBottomLayout,
      @NonNull DownloadLayout cardsBigImageDownloadLayout,
      @NonNull RelativeLayout cardsItemTitleBigImageContainerImage,
      @NonNull TextView cardsItemTitleBigImageCount, @NonNull CardsItemImageView cardsItemTitleBigImageImage,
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
    // Inflates without a parent and without attaching it. The caller must add getRoot() to a
    // container if the card should appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate layout params for the root
    // without attaching it. Attachment happens only when attachToParent is true, by the explicit
    // addView. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order of the fields. missingId is updated before each findViewById, so
    // after a break it holds the name of the view that returned null. If both the app name and the
    // download layout were absent, the message names only cardsBigImageAppName, because the lookup
    // stops at the first failure.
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
      // findViewById is generic, so a view under this ID of an unrelated type fails with
      // ClassCastException here rather than returning null.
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

      // The cast requires the layout's root to be a CardsItemBackgroudLayout. Any other root type
      // throws ClassCastException after all nine lookups succeed.
      return new PrireRaCardItemTitleBigimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsBigImageAppName, cardsBigImageBottomLayout,
          cardsBigImageDownloadLayout, cardsItemTitleBigImageContainerImage,
          cardsItemTitleBigImageCount, cardsItemTitleBigImageImage, cardsItemTitleBigImageTitle,
          comBox);
    }
    // Reached only through a break out of the labeled block. A NullPointerException carries the
    // missing field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
