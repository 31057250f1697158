/*
 * Gives typed access to the views of the inflated smart_info_news_2_img layout. inflate creates
 * the layout and passes its root to bind; bind finds five child views by ID, reports the first one
 * missing, and reuses the root as an extra field. The root must be an InfoLinearLayout, since both
 * getRoot and that field hold it.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.RatioRoundImageView;

public final class PrireRaNews2ImgBinding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final ImageView btnVideoStart;

  /**
   * Filled in by bind with the root itself, not with a child found by ID.
   */
  @NonNull
  public final InfoLinearLayout cardItemTitleTwoImageBackgroundLayout;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final RatioRoundImageView imageLeft;

  @NonNull
  public final RatioRoundImageView imageRight;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all five lookups return non-null; imageLeft and imageRight share a
   * type, so a swap there in bind would compile unnoticed.
   */
  private PrireRaNews2ImgBinding(@NonNull InfoLinearLayout rootView,
      @NonNull ImageView btnVideoStart,
      @NonNull InfoLinearLayout cardItemTitleTwoImageBackgroundLayout,
      @NonNull ComBoxViewStub comBox, @NonNull RatioRoundImageView imageLeft,
      @NonNull RatioRoundImageView imageRight, @NonNull TextView tvPlayDur,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnVideoStart = btnVideoStart;
    this.cardItemTitleTwoImageBackgroundLayout = cardItemTitleTwoImageBackgroundLayout;
    this.comBox = comBox;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.tvPlayDur = tvPlayDur;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNews2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNews2ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when attachToParent is true, which then requires a
    // non-null parent; parent still provides layout params when false.
    View root = inflater.inflate(R.layout.smart_info_news_2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs right after btnVideoStart resolves, so a missing btnVideoStart is reported
   * before a wrong root class is detected by ClassCastException. Each child is cast to its
   * declared class as it is found.
   */
  @NonNull
  public static PrireRaNews2ImgBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnVideoStart;
      ImageView btnVideoStart = rootView.findViewById(id);
      if (btnVideoStart == null) {
        break missingId;
      }

      InfoLinearLayout cardItemTitleTwoImageBackgroundLayout = (InfoLinearLayout) rootView;

      id = R.id.comBox;
      ComBoxViewStub comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      RatioRoundImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      RatioRoundImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.tvPlayDur;
      TextView tvPlayDur = rootView.findViewById(id);
      if (tvPlayDur == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaNews2ImgBinding((InfoLinearLayout) rootView, btnVideoStart,
          cardItemTitleTwoImageBackgroundLayout, comBox, imageLeft, imageRight, tvPlayDur, tvTitle);
    }
    // Reached only through a break; id still holds the failed ID, for example R.id.tvPlayDur when
    // only that child is absent, and getResourceName names it in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
