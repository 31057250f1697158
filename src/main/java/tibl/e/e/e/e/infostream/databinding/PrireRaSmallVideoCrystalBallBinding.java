/*
 * Binds a layout with a LinearLayout root to five required child views: two LinearLayouts, an
 * ImageView, a RoundImageView and a TextView. The three-argument inflate builds the tree without
 * attaching it, optionally adds it to the parent, and then calls bind. bind resolves each child by
 * id and constructs the binding only once every lookup has succeeded, so no instance ever holds a
 * missing view.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

public final class PrireRaSmallVideoCrystalBallBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object that was passed to bind, stored after a cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView tv;

  private PrireRaSmallVideoCrystalBallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView ivClose, @NonNull RoundImageView ivIcon,
      @NonNull LinearLayout textLayout, @NonNull TextView tv) {
    this.rootView = rootView;
    this.content = content;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.textLayout = textLayout;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only provides layout parameters. The tree is
    // attached by the explicit addView below when that is requested.
    View root = inflater.inflate(R$layout.smart_info_small_video_crystal_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    // Each step records the view's name before searching, so a null result breaks out with the
    // right name in missingId. findViewById matches the root itself as well as any descendant, at
    // any depth.
    missingId: {
      missingId = "content";
      LinearLayout content = rootView.findViewById(R$id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R$id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivIcon";
      RoundImageView ivIcon = rootView.findViewById(R$id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "textLayout";
      LinearLayout textLayout = rootView.findViewById(R$id.textLayout);
      if (textLayout == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R$id.tv);
      if (tv == null) {
        break missingId;
      }

      return new PrireRaSmallVideoCrystalBallBinding((LinearLayout) rootView, content, ivClose,
          ivIcon, textLayout, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
