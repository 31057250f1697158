/*
 * Binds the smart_info_small_video_crystal_ball layout, whose LinearLayout root is exposed twice,
 * through getRoot and as content. inflate creates the tree and can attach it, then bind casts the
 * root and looks up ivClose, ivIcon, textLayout and tv in that order, throwing a
 * NullPointerException with the resource name of the first one missing. On success every field
 * refers to a view inside the single tree that was passed in.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.videoplayer.widget.RoundImageView;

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
    // No parent is given, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_small_video_crystal_ball, parent, false);
    // Attached separately so inflate returns the new root rather than parent; parent must not be
    // null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding bind(@NonNull View rootView) {
    // The root view itself is the "content" view.
    LinearLayout content = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException without any child being checked.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = rootView.findViewById(id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // rootView and content are the same object, so changes made through either field affect one
      // view.
      return new PrireRaSmallVideoCrystalBallBinding((LinearLayout) rootView, content, ivClose,
          ivIcon, textLayout, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
