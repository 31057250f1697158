/*
 * Binds the fullscreen video layout to typed fields, so callers reach its views without repeated
 * lookups. The static inflate methods build the view tree from that layout and hand its root to
 * bind. bind looks up every required child by id and stops at the first one that is absent; if all
 * are found, it builds one immutable instance. The root is a FrameLayout held in two places,
 * privately for getRoot and publicly as rootView, and both refer to the same view.
 */
package com.smart.system.infostream.databinding;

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

import com.smart.system.infostream.R;
import com.smart.system.videoplayer.SmartVideoView;

public final class PrireRaActivityFullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSlowPlay;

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

  private PrireRaActivityFullscreenVideoBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView ivBack, @NonNull ImageView ivSlowPlay, @NonNull FrameLayout rootView,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull TextView tvTitle,
      @NonNull CardView vgBottomAd, @NonNull LinearLayout vgHoriScreen, @NonNull CardView vgTopAd,
      @NonNull FrameLayout vgVideo, @NonNull LinearLayout vgVideoPlayer,
      @NonNull SmartVideoView videoPlayer) {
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

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent supply layout params
    // during inflation while attachment stays under this method's control; attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.smart_info_activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error path below.
    int id;
    // id always holds the id of the last lookup tried, so after a break it names the view that was
    // missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSlowPlay;
      ImageView ivSlowPlay = rootView.findViewById(id);
      if (ivSlowPlay == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; any other type makes this cast throw
      // ClassCastException before the remaining ids are checked.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.spaceBottom;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      Space spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgBottomAd;
      CardView vgBottomAd = rootView.findViewById(id);
      if (vgBottomAd == null) {
        break missingId;
      }

      id = R.id.vgHoriScreen;
      LinearLayout vgHoriScreen = rootView.findViewById(id);
      if (vgHoriScreen == null) {
        break missingId;
      }

      id = R.id.vgTopAd;
      CardView vgTopAd = rootView.findViewById(id);
      if (vgTopAd == null) {
        break missingId;
      }

      id = R.id.vgVideo;
      FrameLayout vgVideo = rootView.findViewById(id);
      if (vgVideo == null) {
        break missingId;
      }

      id = R.id.vgVideoPlayer;
      LinearLayout vgVideoPlayer = rootView.findViewById(id);
      if (vgVideoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      SmartVideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView_ is passed twice, once for the private root and once for the public rootView
      // field.
      return new PrireRaActivityFullscreenVideoBinding(rootView_, ivBack, ivSlowPlay,
          rootView_, spaceBottom, spaceTop, tvTitle, vgBottomAd, vgHoriScreen, vgTopAd, vgVideo,
          vgVideoPlayer, videoPlayer);
    }
    // Reached only through a break. For example, if tvTitle is absent, the earlier lookups
    // succeed, id equals R.id.tvTitle, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
