/*
 * Gives typed access to the views of the smart_info_fullscreen_bottom_corner_ad layout, so callers
 * use fields instead of repeated lookups. inflate adds the layout's views straight into a required
 * parent and then calls bind on that parent, which makes the parent itself the root. bind looks up
 * seven views by ID in a fixed order and either builds the binding or throws naming the first one
 * it could not find.
 */
package ticl.h.h.h.h.infostream.databinding;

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

import ticl.sdk.lib.base.feed.infostream.R;

public final class PrireRaFullscreenBottomCornerAdBinding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate this is the caller's parent, not a view this
   * class created.
   */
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
   * Private so instances come only from bind, which has already confirmed every argument is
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
    Objects.requireNonNull(parent, "parent");
    // With a parent given, the two-argument inflate attaches the new views to it, so nothing needs
    // to be kept from the call; the lookups below find them as descendants of parent.
    inflater.inflate(R.layout.smart_info_fullscreen_bottom_corner_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaFullscreenBottomCornerAdBinding bind(@NonNull View rootView) {
    // Records the name of the view being looked up so the exception can report it.
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves it naming the view that
    // failed; e.g. if btnAction and btnClose are found but ivAdLogo is not, the block exits at
    // ivAdLogo and the later four views are never checked.
    missingId: {
      missingId = "btnAction";
      TextView btnAction = rootView.findViewById(R.id.btnAction);
      if (btnAction == null) {
        break missingId;
      }

      missingId = "btnClose";
      ImageView btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "ivAdLogo";
      ImageView ivAdLogo = rootView.findViewById(R.id.ivAdLogo);
      if (ivAdLogo == null) {
        break missingId;
      }

      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgThumb";
      RoundFrameLayout vgThumb = rootView.findViewById(R.id.vgThumb);
      if (vgThumb == null) {
        break missingId;
      }

      missingId = "vgThumbAdLogo";
      FrameLayout vgThumbAdLogo = rootView.findViewById(R.id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      return new PrireRaFullscreenBottomCornerAdBinding(rootView, btnAction, btnClose, ivAdLogo,
          ivThumb, tvTitle, vgThumb, vgThumbAdLogo);
    }
    // Reached only through a break; the message uses the field-style name, e.g. "Missing required
    // view with ID: ivThumb".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
