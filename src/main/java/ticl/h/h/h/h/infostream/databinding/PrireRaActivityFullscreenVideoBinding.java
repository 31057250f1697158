/*
 * Wraps the fullscreen-video layout in an object that holds its root FrameLayout and twelve child
 * views as final fields, so callers reach them directly instead of looking them up again. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every child by ID in a
 * fixed order and constructs the binding only when all of them are found. A single missing child
 * makes bind throw, so every returned instance has all fields set, each written once in the
 * private constructor.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.smart.system.videoplayer.SmartVideoView;

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;

public final class PrireRaActivityFullscreenVideoBinding implements ViewBinding {
  /**
   * The top view of the tree, as passed to bind and cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSlowPlay;

  /**
   * The descendant whose ID is rootView, a separate field from root. findViewById also matches the
   * view it is called on, so this is the same object as root when the top view carries that ID.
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
   * The player view from the imported video player library, found under the videoPlayer ID like
   * the other children.
   */
  @NonNull
  public final SmartVideoView videoPlayer;

  /**
   * Private, so instances come only from bind, which has already confirmed that no view argument
   * is null.
   */
  private PrireRaActivityFullscreenVideoBinding(@NonNull FrameLayout root,
      @NonNull ImageView ivBack, @NonNull ImageView ivSlowPlay, @NonNull FrameLayout rootView,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull TextView tvTitle,
      @NonNull CardView vgBottomAd, @NonNull LinearLayout vgHoriScreen,
      @NonNull CardView vgTopAd, @NonNull FrameLayout vgVideo, @NonNull LinearLayout vgVideoPlayer,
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
    // Inflates with no parent and without attaching, so the root's layout params from the XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent while leaving the add to the next step. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R$layout.smart_info_activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported when it is missing.
    String missingId;
    // Every lookup below breaks out of this labeled block on null, which skips the return and
    // lands on the throw with missingId naming the first absent view. For example, if ivBack is
    // found and ivSlowPlay is not, the message ends in "ivSlowPlay" and none of the later ten
    // lookups run.
    missingId: {
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R$id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivSlowPlay";
      ImageView ivSlowPlay = rootView.findViewById(R$id.ivSlowPlay);
      if (ivSlowPlay == null) {
        break missingId;
      }

      missingId = "rootView";
      FrameLayout rootView0 = rootView.findViewById(R$id.rootView);
      if (rootView0 == null) {
        break missingId;
      }

      missingId = "spaceBottom";
      Space spaceBottom = rootView.findViewById(R$id.spaceBottom);
      if (spaceBottom == null) {
        break missingId;
      }

      missingId = "spaceTop";
      Space spaceTop = rootView.findViewById(R$id.spaceTop);
      if (spaceTop == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgBottomAd";
      CardView vgBottomAd = rootView.findViewById(R$id.vgBottomAd);
      if (vgBottomAd == null) {
        break missingId;
      }

      missingId = "vgHoriScreen";
      LinearLayout vgHoriScreen = rootView.findViewById(R$id.vgHoriScreen);
      if (vgHoriScreen == null) {
        break missingId;
      }

      missingId = "vgTopAd";
      CardView vgTopAd = rootView.findViewById(R$id.vgTopAd);
      if (vgTopAd == null) {
        break missingId;
      }

      missingId = "vgVideo";
      FrameLayout vgVideo = rootView.findViewById(R$id.vgVideo);
      if (vgVideo == null) {
        break missingId;
      }

      missingId = "vgVideoPlayer";
      LinearLayout vgVideoPlayer = rootView.findViewById(R$id.vgVideoPlayer);
      if (vgVideoPlayer == null) {
        break missingId;
      }

      missingId = "videoPlayer";
      SmartVideoView videoPlayer = rootView.findViewById(R$id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the view given to bind
      // to be a FrameLayout, otherwise a ClassCastException is raised here.
      return new PrireRaActivityFullscreenVideoBinding((FrameLayout) rootView, ivBack, ivSlowPlay,
          rootView0, spaceBottom, spaceTop, tvTitle, vgBottomAd, vgHoriScreen, vgTopAd, vgVideo,
          vgVideoPlayer, videoPlayer);
    }
    // The failure is signalled as a NullPointerException even though the cause is an absent ID, so
    // callers that catch by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
