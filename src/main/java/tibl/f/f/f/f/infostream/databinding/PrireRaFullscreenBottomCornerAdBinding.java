/*
 * Wraps an already laid-out view tree and exposes seven of its descendants as typed public final
 * fields, so callers can reach them without repeating lookups. inflate adds the layout's views
 * straight into the given parent and then passes that parent to bind, so the parent becomes the
 * root. bind looks up each view by id in a fixed order. It either builds the instance or throws
 * NullPointerException naming the first view it could not find. Instances hold no other state.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R$id;
import tibl.sdk.feed.news.core.infostream.R$layout;

public final class PrireRaFullscreenBottomCornerAdBinding implements ViewBinding {
  /**
   * Root returned by getRoot; after inflate this is the caller's parent, not a newly created view.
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
   * Private, so every instance comes from bind, which has already checked that all seven views are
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

  /**
   * Each lookup searches rootView and all of its descendants, and can match rootView itself. If a
   * found view is not of the local variable's type, the assignment throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static PrireRaFullscreenBottomCornerAdBinding bind(@NonNull View rootView) {
    // On the first missing view its name is recorded and the block is left.
    int id;
    String missingId;
    missingId: {
      // The lookup order decides the message: if both tvTitle and vgThumb are absent, the block
      // stops at tvTitle and the exception reads "Missing required view with ID: tvTitle".
      id = R$id.btnAction;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        missingId = "btnAction";
        break missingId;
      }

      id = R$id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        missingId = "btnClose";
        break missingId;
      }

      id = R$id.ivAdLogo;
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        missingId = "ivAdLogo";
        break missingId;
      }

      id = R$id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        missingId = "ivThumb";
        break missingId;
      }

      id = R$id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R$id.vgThumb;
      RoundFrameLayout vgThumb = rootView.findViewById(id);
      if (vgThumb == null) {
        missingId = "vgThumb";
        break missingId;
      }

      id = R$id.vgThumbAdLogo;
      FrameLayout vgThumbAdLogo = rootView.findViewById(id);
      if (vgThumbAdLogo == null) {
        missingId = "vgThumbAdLogo";
        break missingId;
      }

      return new PrireRaFullscreenBottomCornerAdBinding(rootView, btnAction, btnClose, ivAdLogo,
          ivThumb, tvTitle, vgThumb, vgThumbAdLogo);
    }
    // Reached only through a break, so missingId has always been assigned by this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument inflate attaches the new views to parent and returns parent, which is why
   * parent itself is bound. A null parent fails at requireNonNull with the message "parent" before
   * anything is inflated.
   */
  @NonNull
  public static PrireRaFullscreenBottomCornerAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_fullscreen_bottom_corner_ad, parent);
    return bind(parent);
  }
}
