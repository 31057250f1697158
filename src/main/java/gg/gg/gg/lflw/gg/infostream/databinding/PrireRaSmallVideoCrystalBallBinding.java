/*
 * Wraps the smart_info_small_video_crystal_ball layout, rooted in a LinearLayout, and exposes its
 * five child views as final fields. Both inflate methods end in bind, which finds each child by id
 * and builds the object only when all are present, so callers can also bind a tree they inflated
 * themselves.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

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

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaSmallVideoCrystalBallBinding implements ViewBinding {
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
    // Inflates with no parent and no attaching, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; parent still
    // supplies layout parameters, and the attaching below needs parent to be non-null.
    View root = inflater.inflate(R.layout.smart_info_small_video_crystal_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and the first null breaks out with that view's name: if ivClose
    // is absent, the exception message ends in ivClose and the three later views are never looked
    // up.
    missingId: {
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        missingId = "content";
        break missingId;
      }

      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      RoundImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        missingId = "ivIcon";
        break missingId;
      }

      LinearLayout textLayout = rootView.findViewById(R.id.textLayout);
      if (textLayout == null) {
        missingId = "textLayout";
        break missingId;
      }

      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        missingId = "tv";
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new PrireRaSmallVideoCrystalBallBinding((LinearLayout) rootView, content, ivClose,
          ivIcon, textLayout, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
