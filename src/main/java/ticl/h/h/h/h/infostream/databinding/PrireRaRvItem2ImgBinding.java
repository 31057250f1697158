/*
 * Gives typed access to an item layout with a title, two RoundImageView images, a background
 * LinearLayout and ComBoxView and ComBoxDownload children. Callers inflate it detached or into a
 * parent, or pass an existing root to bind; every path finishes in bind, which resolves all six
 * children by ID in field order and builds the holder only when each is found. The root must be a
 * LinearLayout, and the first missing child aborts with a NullPointerException that names it.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.host.sdk.feed.core.infostream.R;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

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
    // With no parent the root gets no container layout params and stays unattached, so the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; attaching happens by addView below so bind
    // always receives the layout's own root, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup sets missingId and breaks out of the block, skipping the remaining
    // lookups; for example, if comBox and tvTitle are both absent, the message reads Missing
    // required view with ID: comBox.
    missingId: {
      LinearLayout cardItemTitleTwoImageBackgroundLayout =
          rootView.findViewById(R.id.card_item_title_twoImage_background_layout);
      if (cardItemTitleTwoImageBackgroundLayout == null) {
        missingId = "cardItemTitleTwoImageBackgroundLayout";
        break missingId;
      }

      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        missingId = "comBox";
        break missingId;
      }

      ComBoxDownload comBoxDownload = rootView.findViewById(R.id.comBoxDownload);
      if (comBoxDownload == null) {
        missingId = "comBoxDownload";
        break missingId;
      }

      RoundImageView imageLeft = rootView.findViewById(R.id.imageLeft);
      if (imageLeft == null) {
        missingId = "imageLeft";
        break missingId;
      }

      RoundImageView imageRight = rootView.findViewById(R.id.imageRight);
      if (imageRight == null) {
        missingId = "imageRight";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new PrireRaRvItem2ImgBinding((LinearLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, comBox, comBoxDownload, imageLeft, imageRight,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
