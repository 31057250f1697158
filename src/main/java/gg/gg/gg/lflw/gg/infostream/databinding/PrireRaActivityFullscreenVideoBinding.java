/*
 * Binds the fullscreen video layout to typed references for its twelve required child views.
 * inflate builds the tree from R.layout.smart_info_activity_fullscreen_video, optionally adds it
 * to a parent, and passes the top view to bind. bind looks up each child by id in a fixed order
 * and returns an instance only when all twelve are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The top view becomes root and is returned by
 * getRoot.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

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

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaActivityFullscreenVideoBinding implements ViewBinding {
  /**
   * Top view of the tree, cast from the view passed to bind; a layout whose top is not a
   * FrameLayout fails that cast.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSlowPlay;

  /**
   * Looked up by the id rootView under root; findViewById also checks the view it is called on, so
   * if the top view carries this id, rootView and root are the same object.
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

  /**
   * Player view from an imported video library; like every other field, it must be present or bind
   * throws.
   */
  @NonNull
  public final SmartVideoView videoPlayer;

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
    // Same as calling the three-argument form with no parent and no attaching, so the returned
    // root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the top view; the explicit addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // missingId is set before each lookup, and a null result breaks out to the throw after this
    // block, so the message always names the view that failed. With vgTopAd absent, for example,
    // the nine earlier lookups succeed and the message ends in vgTopAd, while vgVideo,
    // vgVideoPlayer and videoPlayer are not looked up.
    missingId: {
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivSlowPlay";
      ImageView ivSlowPlay = rootView.findViewById(R.id.ivSlowPlay);
      if (ivSlowPlay == null) {
        break missingId;
      }

      missingId = "rootView";
      FrameLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "spaceBottom";
      Space spaceBottom = rootView.findViewById(R.id.spaceBottom);
      if (spaceBottom == null) {
        break missingId;
      }

      missingId = "spaceTop";
      Space spaceTop = rootView.findViewById(R.id.spaceTop);
      if (spaceTop == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgBottomAd";
      CardView vgBottomAd = rootView.findViewById(R.id.vgBottomAd);
      if (vgBottomAd == null) {
        break missingId;
      }

      missingId = "vgHoriScreen";
      LinearLayout vgHoriScreen = rootView.findViewById(R.id.vgHoriScreen);
      if (vgHoriScreen == null) {
        break missingId;
      }

      missingId = "vgTopAd";
      CardView vgTopAd = rootView.findViewById(R.id.vgTopAd);
      if (vgTopAd == null) {
        break missingId;
      }

      missingId = "vgVideo";
      FrameLayout vgVideo = rootView.findViewById(R.id.vgVideo);
      if (vgVideo == null) {
        break missingId;
      }

      missingId = "vgVideoPlayer";
      LinearLayout vgVideoPlayer = rootView.findViewById(R.id.vgVideoPlayer);
      if (vgVideoPlayer == null) {
        break missingId;
      }

      missingId = "videoPlayer";
      SmartVideoView videoPlayer = rootView.findViewById(R.id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the argument order must match the
      // constructor's parameter order, since several parameters share a type.
      return new PrireRaActivityFullscreenVideoBinding((FrameLayout) rootView, ivBack, ivSlowPlay,
          rootView_, spaceBottom, spaceTop, tvTitle, vgBottomAd, vgHoriScreen, vgTopAd, vgVideo,
          vgVideoPlayer, videoPlayer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
