/*
 * Gives typed access to the views of a corner ad layout that is inflated straight into a container
 * the caller supplies, rather than having its own root. inflate adds the layout's children to that
 * parent and then hands the same parent to bind. bind looks up seven required views by ID and
 * throws on the first one it cannot find. The resulting object keeps the container as its root and
 * the found views as final fields, so callers read them directly with no further lookups.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.Objects;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

public final class PrireRaFullscreenBottomCornerAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundFrameLayout vgThumb;

  @NonNull
  public final FrameLayout vgThumbAdLogo;

  /**
   * Private so that bind is the only way to build an instance, which is what keeps every field
   * non-null.
   */
  private PrireRaFullscreenBottomCornerAdBinding(@NonNull View rootView,
      @NonNull TextView btnAction, @NonNull ImageView btnClose, @NonNull ImageView ivAdLogo,
      @NonNull ImageView ivThumb, @NonNull TextView tvTitle, @NonNull RoundFrameLayout vgThumb,
      @NonNull FrameLayout vgThumbAdLogo) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
    this.vgThumb = vgThumb;
    this.vgThumbAdLogo = vgThumbAdLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaFullscreenBottomCornerAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the two-argument inflate call attaches the layout's children
    // into it; passing null fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_fullscreen_bottom_corner_ad, parent);
    // Binding the parent rather than a newly inflated root means lookups search the parent's whole
    // subtree, including any children it already held.
    return bind(parent);
  }

  @NonNull
  public static PrireRaFullscreenBottomCornerAdBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; the first missing one ends up in the error.
    String missingId;
    missingId: {
      missingId = "btnAction";
      TextView btnAction = rootView.findViewById(R$id.btnAction);
      if (btnAction == null) {
        break missingId;
      }

      missingId = "btnClose";
      ImageView btnClose = rootView.findViewById(R$id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "ivAdLogo";
      ImageView ivAdLogo = rootView.findViewById(R$id.ivAdLogo);
      if (ivAdLogo == null) {
        break missingId;
      }

      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgThumb";
      RoundFrameLayout vgThumb = rootView.findViewById(R$id.vgThumb);
      if (vgThumb == null) {
        break missingId;
      }

      missingId = "vgThumbAdLogo";
      FrameLayout vgThumbAdLogo = rootView.findViewById(R$id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      return new PrireRaFullscreenBottomCornerAdBinding(rootView, btnAction, btnClose, ivAdLogo,
          ivThumb, tvTitle, vgThumb, vgThumbAdLogo);
    }
    // Reached only through a break, since the success path returns inside the block; if ivThumb is
    // absent the message reads "Missing required view with ID: ivThumb".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
