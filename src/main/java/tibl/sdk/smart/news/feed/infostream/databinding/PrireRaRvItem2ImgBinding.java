/*
 * Binds an inflated list-item layout that holds a title, two images and two box views into typed
 * final fields, so callers reach the children without repeated lookups. A caller either inflates
 * the layout resource through inflate, which ends in bind, or hands an existing root view straight
 * to bind. bind resolves each child by id once and throws if one is absent. A built instance
 * therefore holds six non-null children plus its LinearLayout root.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.d.d.d.d.infostream.R;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItem2ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardItemTitleTwoImageBackgroundLayout;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView imageLeft;

  @NonNull
  public final RoundImageView imageRight;

  @NonNull
  public final TextView tvTitle;

  private PrireRaRvItem2ImgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardItemTitleTwoImageBackgroundLayout, @NonNull ComBoxView comBox,
      @NonNull ComBoxDownload comBoxDownload, @NonNull RoundImageView imageLeft,
      @NonNull RoundImageView imageRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardItemTitleTwoImageBackgroundLayout = cardItemTitleTwoImageBackgroundLayout;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the view
    // detached so the only attachment is the addView below. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // A break leaves this labeled block and falls through to the throw; only a run with every
    // lookup found reaches the return.
    missingView: {
      missingId = "cardItemTitleTwoImageBackgroundLayout";
      LinearLayout cardItemTitleTwoImageBackgroundLayout =
          rootView.findViewById(R.id.card_item_title_twoImage_background_layout);
      if (cardItemTitleTwoImageBackgroundLayout == null) {
        break missingView;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingView;
      }

      missingId = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R.id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingView;
      }

      missingId = "imageLeft";
      RoundImageView imageLeft = rootView.findViewById(R.id.imageLeft);
      if (imageLeft == null) {
        break missingView;
      }

      missingId = "imageRight";
      RoundImageView imageRight = rootView.findViewById(R.id.imageRight);
      if (imageRight == null) {
        break missingView;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingView;
      }

      // The cast requires the layout's top view to be a LinearLayout, otherwise ClassCastException
      // is thrown here.
      return new PrireRaRvItem2ImgBinding((LinearLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, comBox, comBoxDownload, imageLeft, imageRight,
          tvTitle);
    }
    // Reached only by a break: with imageRight absent, the message reads "Missing required view
    // with ID: imageRight". When several are absent, the earliest in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
