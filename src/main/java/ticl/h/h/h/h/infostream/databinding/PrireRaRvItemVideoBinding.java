/*
 * Binds the views of the smart_info_rv_item_video layout, whose root is a LinearLayout, to typed
 * final fields. inflate inflates the layout and passes its root to bind. bind looks up six child
 * views by ID in a fixed order: comBox, comBoxDownload, flTitle, tvTitle, videoPlayer and
 * vpBottomAd. It builds the binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first ID it could not find.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.SmartVideoView;

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;
import ticl.h.h.h.h.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaRvItemVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the SmartVideoView found under the videoPlayer ID; bind never leaves it null.
   */
  @NonNull
  public final SmartVideoView videoPlayer;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views that were
   * found.
   */
  private PrireRaRvItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ComBoxView comBox,
      @NonNull ComBoxDownload comBoxDownload, @NonNull FrameLayout flTitle,
      @NonNull TextView tvTitle, @NonNull SmartVideoView videoPlayer,
      @NonNull VideoBottomAdFrameLayout vpBottomAd) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.flTitle = flTitle;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    this.vpBottomAd = vpBottomAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent but not attached, so the root gets parent's layout
   * parameters and is itself returned. It is added to parent only when attachToParent is true, and
   * that case calls addView on parent, so parent must then be non-null.
   */
  @NonNull
  public static PrireRaRvItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_rv_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemVideoBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // findViewById searches rootView and all of its descendants, so the six views may sit at any
    // depth. missingId is updated before each lookup, so if, say, only vpBottomAd is absent, the
    // exception reads "Missing required view with ID: vpBottomAd".
    missingId: {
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

      missingId = "flTitle";
      FrameLayout flTitle = rootView.findViewById(R$id.flTitle);
      if (flTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "videoPlayer";
      SmartVideoView videoPlayer = rootView.findViewById(R$id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      missingId = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(R$id.vpBottomAd);
      if (vpBottomAd == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast fails with ClassCastException
      // if rootView is not a LinearLayout.
      return new PrireRaRvItemVideoBinding((LinearLayout) rootView, comBox, comBoxDownload,
          flTitle, tvTitle, videoPlayer, vpBottomAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
