/*
 * Holds ready references to five child views of a small layout whose root is a LinearLayout: two
 * LinearLayouts, an ImageView, a RoundImageView and a TextView. inflate builds the layout and
 * passes its root to bind. bind resolves every id and either returns an instance with all fields
 * set or throws with the first missing id.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R;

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
    // Builds a detached root. Without a parent, the root's own layout attributes are applied only
    // when a caller later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. attachToRoot
    // stays false because attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.smart_info_small_video_crystal_ball, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSmallVideoCrystalBallBinding bind(@NonNull View rootView) {
    // Each lookup records the id name first so the exception can report which view is missing.
    String missingId;
    missingId: {
      missingId = "content";
      // findViewById searches rootView and its whole subtree, so content may sit at any depth.
      // rootView itself would match if it carried that id.
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivIcon";
      RoundImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "textLayout";
      LinearLayout textLayout = rootView.findViewById(R.id.textLayout);
      if (textLayout == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new PrireRaSmallVideoCrystalBallBinding((LinearLayout) rootView, content, ivClose,
          ivIcon, textLayout, tv);
    }
    // Only a break reaches here, so the message names the first missing id in lookup order. For
    // example, a root lacking ivIcon and tv reports ivIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
