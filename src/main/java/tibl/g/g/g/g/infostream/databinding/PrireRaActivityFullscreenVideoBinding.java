/*
 * Inflates the fullscreen-video layout resource and collects its twelve required child views into
 * one immutable holder, so callers reach each view as a final field instead of looking it up
 * again. Either inflate overload produces the root view and hands it to bind. bind searches for
 * each child by resource ID in a fixed order and throws a NullPointerException naming the first ID
 * it cannot find. getRoot returns the top-level view that bind received, cast to FrameLayout; the
 * holder keeps no other state and is never changed after construction.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

public final class PrireRaActivityFullscreenVideoBinding implements ViewBinding {
  /**
   * Top-level view handed to bind, kept private and exposed only through getRoot, unlike the
   * public rootView field, which is a separate lookup by ID.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSlowPlay;

  /**
   * Found by the rootView ID; findViewById also tests the view it is called on, so this may be the
   * same object as root if the top element carries that ID.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView vgBottomAd;

  @NonNull
  public final LinearLayout vgHoriScreen;

  @NonNull
  public final CardView vgTopAd;

  @NonNull
  public final FrameLayout vgVideo;

  @NonNull
  public final LinearLayout vgVideoPlayer;

  @NonNull
  public final SmartVideoView videoPlayer;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private PrireRaActivityFullscreenVideoBinding(@NonNull FrameLayout root,
      @NonNull ImageView ivBack, @NonNull ImageView ivSlowPlay, @NonNull FrameLayout rootView,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull TextView tvTitle,
      @NonNull CardView vgBottomAd, @NonNull LinearLayout vgHoriScreen, @NonNull CardView vgTopAd,
      @NonNull FrameLayout vgVideo, @NonNull LinearLayout vgVideoPlayer,
      @NonNull SmartVideoView videoPlayer) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivSlowPlay = ivSlowPlay;
    this.rootView = rootView;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvTitle = tvTitle;
    this.vgBottomAd = vgBottomAd;
    this.vgHoriScreen = vgHoriScreen;
    this.vgTopAd = vgTopAd;
    this.vgVideo = vgVideo;
    this.vgVideoPlayer = vgVideoPlayer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the resource's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params apply, but always with attach false, which
    // keeps the returned view the layout root rather than the parent; attaching is done by hand
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // id and missingId are set before every lookup, so a break out of the block reports the name
    // of the lookup that just failed and skips all later ones.
    int id;
    String missingId;
    missingId: {
      id = R$id.ivBack;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R$id.ivSlowPlay;
      missingId = "ivSlowPlay";
      ImageView ivSlowPlay = rootView.findViewById(id);
      if (ivSlowPlay == null) {
        break missingId;
      }

      id = R$id.rootView;
      missingId = "rootView";
      FrameLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R$id.spaceBottom;
      missingId = "spaceBottom";
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R$id.spaceTop;
      missingId = "spaceTop";
      Space spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R$id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R$id.vgBottomAd;
      missingId = "vgBottomAd";
      CardView vgBottomAd = rootView.findViewById(id);
      if (vgBottomAd == null) {
        break missingId;
      }

      id = R$id.vgHoriScreen;
      missingId = "vgHoriScreen";
      LinearLayout vgHoriScreen = rootView.findViewById(id);
      if (vgHoriScreen == null) {
        break missingId;
      }

      id = R$id.vgTopAd;
      missingId = "vgTopAd";
      CardView vgTopAd = rootView.findViewById(id);
      if (vgTopAd == null) {
        break missingId;
      }

      id = R$id.vgVideo;
      missingId = "vgVideo";
      FrameLayout vgVideo = rootView.findViewById(id);
      if (vgVideo == null) {
        break missingId;
      }

      id = R$id.vgVideoPlayer;
      missingId = "vgVideoPlayer";
      LinearLayout vgVideoPlayer = rootView.findViewById(id);
      if (vgVideoPlayer == null) {
        break missingId;
      }

      id = R$id.videoPlayer;
      missingId = "videoPlayer";
      SmartVideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast requires the inflated top
      // element to be a FrameLayout.
      return new PrireRaActivityFullscreenVideoBinding((FrameLayout) rootView, ivBack, ivSlowPlay,
          rootView_, spaceBottom, spaceTop, tvTitle, vgBottomAd, vgHoriScreen, vgTopAd, vgVideo,
          vgVideoPlayer, videoPlayer);
    }
    // Example: if the videoPlayer ID is absent, the first eleven lookups succeed and the message
    // reads Missing required view with ID: videoPlayer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
