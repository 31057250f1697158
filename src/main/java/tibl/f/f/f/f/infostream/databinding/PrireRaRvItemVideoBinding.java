/*
 * Holds ready references to six child views of a list-item layout whose root is a LinearLayout,
 * among them a SmartVideoView, a VideoBottomAdFrameLayout, a FrameLayout and a TextView. inflate
 * builds the layout and hands its root to bind. bind looks up each view by id in a fixed order and
 * either returns an instance with every field set or throws, naming the first view it could not
 * find. Code holding an instance can use every field without null checks.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxDownload;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;
import tibl.f.f.f.f.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaRvItemVideoBinding implements ViewBinding {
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

  @NonNull
  public final SmartVideoView videoPlayer;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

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
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes take effect only once a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it; the optional attach is a separate step so the same root is bound either way.
    View root = inflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records the id name first so the exception can report which view is missing.
    String missingId;
    missingId: {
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

      missingId = "flTitle";
      FrameLayout flTitle = rootView.findViewById(R.id.flTitle);
      if (flTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "videoPlayer";
      // The player is only located here; bind does not configure it or start playback, so that
      // stays with the caller.
      SmartVideoView videoPlayer = rootView.findViewById(R.id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      missingId = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(R.id.vpBottomAd);
      if (vpBottomAd == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException at
      // this point.
      return new PrireRaRvItemVideoBinding((LinearLayout) rootView, comBox, comBoxDownload,
          flTitle, tvTitle, videoPlayer, vpBottomAd);
    }
    // The message names the first absent id in lookup order. For example, a root that has comBox
    // and comBoxDownload but lacks flTitle and videoPlayer reports flTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
