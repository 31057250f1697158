/*
 * Binds the two-image list item layout: it inflates the layout resource, looks up six required
 * child views by ID in a fixed order, and keeps them in public final fields along with the
 * LinearLayout root. Callers either use one of the two inflate overloads, which both end in bind,
 * or pass an already inflated view straight to bind. bind returns a binding only when every lookup
 * succeeds; otherwise it throws before any instance exists, so a binding you hold never has a null
 * field.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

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

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null.
   */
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
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the parent without
    // adding the view; the adding happens below, and only when asked.
    View root = inflater.inflate(R$layout.smart_info_rv_item_2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // Each lookup records its name first and then breaks out of this block on null; for example,
    // if comBox is absent, the thrown message ends in comBox and the later views are never
    // searched.
    missingId: {
      missingId = "cardItemTitleTwoImageBackgroundLayout";
      LinearLayout cardItemTitleTwoImageBackgroundLayout =
          rootView.findViewById(R$id.card_item_title_twoImage_background_layout);
      if (cardItemTitleTwoImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingId = "imageLeft";
      RoundImageView imageLeft = rootView.findViewById(R$id.imageLeft);
      if (imageLeft == null) {
        break missingId;
      }

      missingId = "imageRight";
      RoundImageView imageRight = rootView.findViewById(R$id.imageRight);
      if (imageRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here even when all the
      // children exist.
      return new PrireRaRvItem2ImgBinding((LinearLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, comBox, comBoxDownload, imageLeft, imageRight,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
