/*
 * Binds the views of a card layout holding a title and two images to typed fields, so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up six views by id in a fixed order. It then returns an instance
 * holding all of them, or throws an exception naming the first one that is absent. The constructor
 * is private, so only bind builds instances and every field is non-null.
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
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemImageView;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;

public final class PrireRaCardsItemTitleTwoimageBinding implements ViewBinding {
  /**
   * This is the same object that bind received and that getRoot returns. bind casts it to this
   * type, so passing a root of any other class makes bind throw ClassCastException.
   */
  @NonNull
  private final CardsItemBackgroudLayout rootView;

  /**
   * If the root view itself carries the background id, this field and rootView hold the same
   * object, because findViewById matches the view it is called on as well as its descendants.
   */
  @NonNull
  public final CardsItemBackgroudLayout cardItemTitleTwoImageBackgroundLayout;

  @NonNull
  public final RelativeLayout cardsItemTitleTwoImageContentImageLayout;

  @NonNull
  public final CardsItemImageView cardsItemTitleTwoImageFirstImage;

  @NonNull
  public final CardsItemImageView cardsItemTitleTwoImageSecondImage;

  @NonNull
  public final TextView cardsItemTitleTwoImageTitle;

  @NonNull
  public final ComBoxView comBox;

  /**
   * Every argument reaching this constructor has already passed its null check in bind, which is
   * why each field can be marked non-null.
   */
  private PrireRaCardsItemTitleTwoimageBinding(@NonNull CardsItemBackgroudLayout rootView,
      @NonNull CardsItemBackgroudLayout cardItemTitleTwoImageBackgroundLayout,
      @NonNull RelativeLayout cardsItemTitleTwoImageContentImageLayout,
      @NonNull CardsItemImageView cardsItemTitleTwoImageFirstImage,
      @NonNull CardsItemImageView cardsItemTitleTwoImageSecondImage,
      @NonNull TextView cardsItemTitleTwoImageTitle, @NonNull ComBoxView comBox) {
    this.rootView = rootView;
    this.cardItemTitleTwoImageBackgroundLayout = cardItemTitleTwoImageBackgroundLayout;
    this.cardsItemTitleTwoImageContentImageLayout = cardsItemTitleTwoImageContentImageLayout;
    this.cardsItemTitleTwoImageFirstImage = cardsItemTitleTwoImageFirstImage;
    this.cardsItemTitleTwoImageSecondImage = cardsItemTitleTwoImageSecondImage;
    this.cardsItemTitleTwoImageTitle = cardsItemTitleTwoImageTitle;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public CardsItemBackgroudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so the view is inflated without parent layout
    // params and left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked to attach. The parent
    // here only supplies layout params, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
    // When attachToParent is true the parent must be non-null; with a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemTitleTwoimageBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup below sets id, searches rootView and its descendants, and on a null result
    // records the field name and breaks out of this labeled block. Views after the first missing
    // one are never looked up, and only a full pass reaches the return.
    missingId: {
      id = R.id.card_item_title_twoImage_background_layout;
      CardsItemBackgroudLayout cardItemTitleTwoImageBackgroundLayout = rootView.findViewById(id);
      if (cardItemTitleTwoImageBackgroundLayout == null) {
        missingName = "cardItemTitleTwoImageBackgroundLayout";
        break missingId;
      }

      id = R.id.cards_item_title_twoImage_contentImageLayout;
      RelativeLayout cardsItemTitleTwoImageContentImageLayout = rootView.findViewById(id);
      if (cardsItemTitleTwoImageContentImageLayout == null) {
        missingName = "cardsItemTitleTwoImageContentImageLayout";
        break missingId;
      }

      id = R.id.cards_item_title_twoImage_firstImage;
      CardsItemImageView cardsItemTitleTwoImageFirstImage = rootView.findViewById(id);
      if (cardsItemTitleTwoImageFirstImage == null) {
        missingName = "cardsItemTitleTwoImageFirstImage";
        break missingId;
      }

      id = R.id.cards_item_title_twoImage_secondImage;
      CardsItemImageView cardsItemTitleTwoImageSecondImage = rootView.findViewById(id);
      if (cardsItemTitleTwoImageSecondImage == null) {
        missingName = "cardsItemTitleTwoImageSecondImage";
        break missingId;
      }

      id = R.id.cards_item_title_twoImage_title;
      TextView cardsItemTitleTwoImageTitle = rootView.findViewById(id);
      if (cardsItemTitleTwoImageTitle == null) {
        missingName = "cardsItemTitleTwoImageTitle";
        break missingId;
      }

      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        missingName = "comBox";
        break missingId;
      }

      // The cast requires the root to be a CardsItemBackgroudLayout; any other view type fails
      // here with ClassCastException, after all six lookups have succeeded.
      return new PrireRaCardsItemTitleTwoimageBinding((CardsItemBackgroudLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, cardsItemTitleTwoImageContentImageLayout,
          cardsItemTitleTwoImageFirstImage, cardsItemTitleTwoImageSecondImage,
          cardsItemTitleTwoImageTitle, comBox);
    }
    // Reached only through a break, so missingName is always set. For example, a layout without
    // the comBox view yields "Missing required view with ID: comBox".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
