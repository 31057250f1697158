/*
 * Holds the five child views of the smart_info_small_video_crystal_ball layout under a
 * LinearLayout root. Both inflate overloads build the tree and pass it to bind. bind resolves
 * content, ivClose, ivIcon, textLayout and tv by id, and only then constructs the binding, so no
 * field is ever null.
 */
package tibl.g.g.g.g.infostream.databinding;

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

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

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
    // Passes a null parent, so the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own top view. Attaching is
    // then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_small_video_crystal_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view being searched for, so the
    // exception can report which required view is missing.
    String missingId;
    // If ivIcon is the first id not found, content and ivClose were already resolved, the message
    // ends in ivIcon, and textLayout and tv are not searched.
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

      // rootView must itself be a LinearLayout; the child lookups above do not check the root's
      // type.
      return new PrireRaSmallVideoCrystalBallBinding((LinearLayout) rootView, content, ivClose,
          ivIcon, textLayout, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
