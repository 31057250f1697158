/*
 * Gives typed access to an item layout with a title, three RoundImageView images and ComBoxView
 * and ComBoxDownload children, rooted in a LinearLayout. Inflation, with or without a parent,
 * always hands the detached root to bind, which looks up the six children by ID and fails fast on
 * the first one missing. The result is immutable, so a binding is built once per inflated view and
 * its fields can be read without null checks.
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

public final class PrireRaRvItem3ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView imageLeft;

  @NonNull
  public final RoundImageView imageMid;

  @NonNull
  public final RoundImageView imageRight;

  @NonNull
  public final TextView tvTitle;

  private PrireRaRvItem3ImgBinding(@NonNull LinearLayout rootView, @NonNull ComBoxView comBox,
      @NonNull ComBoxDownload comBoxDownload, @NonNull RoundImageView imageLeft,
      @NonNull RoundImageView imageMid, @NonNull RoundImageView imageRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.imageLeft = imageLeft;
    this.imageMid = imageMid;
    this.imageRight = imageRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false even when the caller asks to attach, then
    // added by addView; with a null parent only the false flag is valid.
    View root = inflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups stop at the first null, so the exception names only one missing view even when
    // several are absent; adding that one back can expose the next.
    missingId: {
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

      RoundImageView imageMid = rootView.findViewById(R.id.imageMid);
      if (imageMid == null) {
        missingId = "imageMid";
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

      // The cast assumes the layout root is a LinearLayout, and getRoot exposes it with that type.
      return new PrireRaRvItem3ImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          imageLeft, imageMid, imageRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
