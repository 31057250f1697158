/*
 * Binds the big-image card layout to typed view references. inflate builds the view tree from the
 * layout resource, optionally attaches it to a parent, and passes the root to bind. bind finds
 * nine required child views by ID and builds the binding from them. The private constructor is
 * reached only from bind, so every public field of a returned binding is non-null. The root itself
 * must be a CardsItemBackgroudLayout, since bind casts it and getRoot returns that type. If any
 * child is absent, bind throws a NullPointerException that names the first field whose view was
 * not found.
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
import tibl.e.e.e.e.infostream.download.DownloadLayout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

public final class PrireRaCardItemTitleBigimageBinding implements ViewBinding {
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

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the layout root's
    // own layout_ attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. That way parent only supplies
    // LayoutParams, and the returned view is the layout's own root rather than parent. bind casts
    // and searches that root.
    View root = inflater.inflate(R$layout.smart_info_card_item_title_bigimage, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardItemTitleBigimageBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup, for the error message.
    String missingName;
    // Labeled block: a failed lookup breaks out past the return, so control reaches the throw
    // while missingName still holds the field whose lookup just failed. Lookups run in field
    // order, so when several views are missing only the first one is reported. For example, if
    // both cardsBigImageAppName and comBox are absent, the message ends in cardsBigImageAppName.
    missingId: {
      missingName = "cardItemTitleBigImageBackgroundLayout";
      // findViewById also tests the view it is called on, so this lookup is satisfied by the root
      // itself if the root carries this ID.
      CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout =
          rootView.findViewById(R$id.card_item_title_bigImage_background_layout);
      if (cardItemTitleBigImageBackgroundLayout == null) {
        break missingId;
      }

      missingName = "cardsBigImageAppName";
      TextView cardsBigImageAppName = rootView.findViewById(R$id.cards_bigImage_app_name);
      if (cardsBigImageAppName == null) {
        break missingId;
      }

      missingName = "cardsBigImageBottomLayout";
      RelativeLayout cardsBigImageBottomLayout = rootView.findViewById(R$id.cards_bigImage_bottom_layout);
      if (cardsBigImageBottomLayout == null) {
        break missingId;
      }

      missingName = "cardsBigImageDownloadLayout";
      DownloadLayout cardsBigImageDownloadLayout = rootView.findViewById(R$id.cards_bigImage_download_layout);
      if (cardsBigImageDownloadLayout == null) {
        break missingId;
      }

      missingName = "cardsItemTitleBigImageContainerImage";
      RelativeLayout cardsItemTitleBigImageContainerImage =
          rootView.findViewById(R$id.cards_item_title_bigImage_containerImage);
      if (cardsItemTitleBigImageContainerImage == null) {
        break missingId;
      }

      missingName = "cardsItemTitleBigImageCount";
      TextView cardsItemTitleBigImageCount = rootView.findViewById(R$id.cards_item_title_bigImage_count);
      if (cardsItemTitleBigImageCount == null) {
        break missingId;
      }

      missingName = "cardsItemTitleBigImageImage";
      CardsItemImageView cardsItemTitleBigImageImage = rootView.findViewById(R$id.cards_item_title_bigImage_Image);
      if (cardsItemTitleBigImageImage == null) {
        break missingId;
      }

      missingName = "cardsItemTitleBigImageTitle";
      TextView cardsItemTitleBigImageTitle = rootView.findViewById(R$id.cards_item_title_bigImage_Title);
      if (cardsItemTitleBigImageTitle == null) {
        break missingId;
      }

      missingName = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed. If the root is another view type, it
      // throws ClassCastException rather than the NullPointerException below.
      return new PrireRaCardItemTitleBigimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleBigImageBackgroundLayout, cardsBigImageAppName, cardsBigImageBottomLayout,
          cardsBigImageDownloadLayout, cardsItemTitleBigImageContainerImage,
          cardsItemTitleBigImageCount, cardsItemTitleBigImageImage, cardsItemTitleBigImageTitle,
          comBox);
    }
    // The message holds the Java field name, not the resource ID name, e.g. "Missing required view
    // with ID: comBox".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
