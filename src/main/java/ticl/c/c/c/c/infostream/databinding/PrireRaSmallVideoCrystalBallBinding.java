/*
 * Holds typed references to the five views of the smart_info_small_video_crystal_ball layout under
 * a LinearLayout root. inflate builds the layout and passes its root to bind. bind resolves each
 * id in turn and returns a binding only when all five are present; otherwise it throws.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public final class PrireRaSmallVideoCrystalBallBinding implements ViewBinding {
  /**
   * getRoot returns this view, the same object bind was given.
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
    // attachToRoot is false even when a parent is given, so the inflater only borrows the parent's
    // layout params. Adding to the parent happens on the next lines, and bind runs on the inflated
    // root either way.
    View root = inflater.inflate(R$layout.smart_info_small_video_crystal_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before every lookup, so the throw below reports the first id not
    // found. With content and ivClose present but ivIcon absent, the message reads Missing
    // required view with ID: ivIcon.
    missingId: {
      missingId = "content";
      LinearLayout content = (LinearLayout) rootView.findViewById(R$id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R$id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivIcon";
      RoundImageView ivIcon = (RoundImageView) rootView.findViewById(R$id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "textLayout";
      LinearLayout textLayout = (LinearLayout) rootView.findViewById(R$id.textLayout);
      if (textLayout == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = (TextView) rootView.findViewById(R$id.tv);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root itself to be a
      // LinearLayout.
      return new PrireRaSmallVideoCrystalBallBinding((LinearLayout) rootView, content, ivClose,
          ivIcon, textLayout, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
