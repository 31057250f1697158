/*
 * Binds the views of the smart_info_rv_item_video layout to typed fields. inflate turns the layout
 * into a LinearLayout tree, and bind looks up six child views by id and passes them, with the
 * root, to the private constructor. Both inflate overloads end in bind, so every instance comes
 * from a root whose six children all resolved. Callers reach the children through the public final
 * fields and the root through getRoot.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.VideoBottomAdFrameLayout;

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

  /**
   * Private, so bind is the only way to build an instance; that is what makes the non-null
   * annotations on every field hold.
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

  @NonNull
  public static PrireRaRvItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is never done in this call, so the returned View is the inflated root and not the
    // parent.
    View root = inflater.inflate(R$layout.smart_info_rv_item_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view being searched for, so the
    // exception can report which required view is missing.
    String missingId;
    // Lookups run in field order and stop at the first null. For example, if comBox and
    // comBoxDownload resolve but flTitle does not, the message ends with flTitle, and tvTitle,
    // videoPlayer and vpBottomAd are never searched.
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

      // The cast requires rootView itself to be a LinearLayout. Any other root type fails here
      // with a ClassCastException, but only after all six children were found.
      return new PrireRaRvItemVideoBinding((LinearLayout) rootView, comBox, comBoxDownload,
          flTitle, tvTitle, videoPlayer, vpBottomAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
