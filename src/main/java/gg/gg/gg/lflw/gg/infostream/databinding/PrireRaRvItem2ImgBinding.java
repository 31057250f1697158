/*
 * Binds a list item layout rooted at a LinearLayout, with a title, two RoundImageViews, a
 * ComBoxView and a ComBoxDownload. The single-argument inflate gives a detached item. The
 * three-argument inflate uses parent for layout parameters and adds the item only when
 * attachToParent is true. bind checks six ids in field order, stops at the first missing one and
 * throws a NullPointerException naming it. Otherwise it casts the root to LinearLayout and fills
 * every field through the private constructor, so a binding that is built never holds a null
 * field.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

/**
 * 资讯列表item view 2图布局
 */
public final class PrireRaRvItem2ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first lookup in bind, so a layout missing several ids reports this one before the
   * rest.
   */
  @NonNull
  public final LinearLayout cardItemTitleTwoImageBackgroundLayout;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  /**
   * imageLeft and imageRight have the same type and differ only by id, so swapping the two ids in
   * the layout swaps which image each field controls, and no error is raised.
   */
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
    // parent may be null here for a detached item; only the attachToParent branch needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name assigned to missingId matches the field it guards, so the exception text points
    // straight at the field whose view is missing.
    missingId: {
      missingId = "cardItemTitleTwoImageBackgroundLayout";
      LinearLayout cardItemTitleTwoImageBackgroundLayout = rootView.findViewById(R.id.card_item_title_twoImage_background_layout);
      if (cardItemTitleTwoImageBackgroundLayout == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R.id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingId = "imageLeft";
      RoundImageView imageLeft = rootView.findViewById(R.id.imageLeft);
      if (imageLeft == null) {
        break missingId;
      }

      missingId = "imageRight";
      RoundImageView imageRight = rootView.findViewById(R.id.imageRight);
      if (imageRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaRvItem2ImgBinding((LinearLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, comBox, comBoxDownload, imageLeft, imageRight,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
