/*
 * Binds the fullscreen video layout to typed references for twelve child views. inflate() builds
 * the tree from the layout resource and can add it to a parent, then hands the root to bind();
 * bind() can also be called on a tree inflated elsewhere. bind() looks up each child by ID and
 * stores them in a holder of final fields. Every child is required: the first one missing ends
 * binding with a NullPointerException naming it, and a root that is not a FrameLayout fails with a
 * ClassCastException.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaActivityFullscreenVideoBinding implements ViewBinding {
  /**
   * The top of the tree as passed to bind(), and what getRoot() returns. It is not necessarily the
   * same view as the public rootView field, which is whatever findViewById(R.id.rootView) found.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSlowPlay;

  /**
   * Found by ID inside the tree, so it can be a nested FrameLayout rather than the root; use
   * getRoot() when the top view is needed.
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
   * Private, so instances come only from bind(), after every argument has passed its null check.
   * The first parameter is the root; the fourth is the view with ID rootView.
   */
  private PrireRaActivityFullscreenVideoBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView ivBack, @NonNull ImageView ivSlowPlay, @NonNull FrameLayout rootView,
      @NonNull Space spaceBottom,
      @NonNull Space spaceTop, @NonNull TextView tvTitle, @NonNull CardView vgBottomAd,
      @NonNull LinearLayout vgHoriScreen, @NonNull CardView vgTopAd, @NonNull FrameLayout vgVideo,
      @NonNull LinearLayout vgVideoPlayer, @NonNull SmartVideoView videoPlayer) {
    this.rootView_ = rootView_;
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
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; the caller decides where it goes.
   */
  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit the
    // parent without attaching. The call therefore returns the inflated layout's own root, never
    // the parent, and bind() needs that root.
    View root = inflater.inflate(R.layout.smart_info_activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in field order and stops at the first null. For example, if tvTitle and
   * videoPlayer are both absent, the exception names tvTitle. If a view under a known ID has the
   * wrong class, its cast throws ClassCastException instead.
   */
  @NonNull
  public static PrireRaActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported.
    String missingName;
    // Each failed null check breaks out of this labelled block. That skips the return and reaches
    // the throw below with missingName still naming the lookup that failed.
    missingId: {
      missingName = "ivBack";
      ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingName = "ivSlowPlay";
      ImageView ivSlowPlay = (ImageView) rootView.findViewById(R.id.ivSlowPlay);
      if (ivSlowPlay == null) {
        break missingId;
      }

      missingName = "rootView";
      FrameLayout rootView_ = (FrameLayout) rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingName = "spaceBottom";
      Space spaceBottom = (Space) rootView.findViewById(R.id.spaceBottom);
      if (spaceBottom == null) {
        break missingId;
      }

      missingName = "spaceTop";
      Space spaceTop = (Space) rootView.findViewById(R.id.spaceTop);
      if (spaceTop == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "vgBottomAd";
      CardView vgBottomAd = (CardView) rootView.findViewById(R.id.vgBottomAd);
      if (vgBottomAd == null) {
        break missingId;
      }

      missingName = "vgHoriScreen";
      LinearLayout vgHoriScreen = (LinearLayout) rootView.findViewById(R.id.vgHoriScreen);
      if (vgHoriScreen == null) {
        break missingId;
      }

      missingName = "vgTopAd";
      CardView vgTopAd = (CardView) rootView.findViewById(R.id.vgTopAd);
      if (vgTopAd == null) {
        break missingId;
      }

      missingName = "vgVideo";
      FrameLayout vgVideo = (FrameLayout) rootView.findViewById(R.id.vgVideo);
      if (vgVideo == null) {
        break missingId;
      }

      missingName = "vgVideoPlayer";
      LinearLayout vgVideoPlayer = (LinearLayout) rootView.findViewById(R.id.vgVideoPlayer);
      if (vgVideoPlayer == null) {
        break missingId;
      }

      missingName = "videoPlayer";
      SmartVideoView videoPlayer = (SmartVideoView) rootView.findViewById(R.id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast of rootView to FrameLayout is the
      // last check and requires the layout's root to be that type.
      return new PrireRaActivityFullscreenVideoBinding((FrameLayout) rootView, ivBack, ivSlowPlay,
          rootView_, spaceBottom, spaceTop, tvTitle, vgBottomAd, vgHoriScreen, vgTopAd, vgVideo,
          vgVideoPlayer, videoPlayer);
    }
    // The message ends with the view name, for example "Missing required view with ID:
    // ivSlowPlay".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
