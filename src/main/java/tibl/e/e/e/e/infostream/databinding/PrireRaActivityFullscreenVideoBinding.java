/*
 * Binds the fullscreen-video layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its top view to bind, which looks up twelve required descendants by ID in a
 * fixed order and stops at the first one that is absent. When all of them are found, the private
 * constructor stores them with the top view, and getRoot later returns that top view. Every field
 * is final, so an instance always reflects the tree it was bound to.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

public final class PrireRaActivityFullscreenVideoBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot. The public rootView field below holds a
   * different view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSlowPlay;

  /**
   * Holds the view found under the ID rootView, not the top view kept in rootView_. If the top
   * view itself carries that ID, findViewById returns it and both fields refer to the same object.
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
   * Only bind calls this, and only after every lookup has returned a non-null view.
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

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent, so no container generates layout parameters for the root
    // element of the layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached (third argument false) and attaches by hand below. A non-null
    // parent still generates the root's layout parameters even when attachToParent is false.
    View root = inflater.inflate(R$layout.smart_info_activity_fullscreen_video, parent, false);
    if (attachToParent) {
      // parent must be non-null here: attachToParent true with a null parent throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingId;
    // Each lookup records its name in missingId before searching and breaks out of this labeled
    // block on null, so the throw below names the first absent view in lookup order. For example,
    // with ivBack present and ivSlowPlay missing, the message ends in ivSlowPlay and the ten later
    // views are never searched.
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
      FrameLayout rootView_ = rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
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

      // The cast requires the view handed to bind to be a FrameLayout; any other type throws
      // ClassCastException even when all twelve children were found.
      return new PrireRaActivityFullscreenVideoBinding((FrameLayout) rootView, ivBack, ivSlowPlay,
          rootView_, spaceBottom, spaceTop, tvTitle, vgBottomAd, vgHoriScreen, vgTopAd, vgVideo,
          vgVideoPlayer, videoPlayer);
    }
    // Reachable only through a break, so missingId always names the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
