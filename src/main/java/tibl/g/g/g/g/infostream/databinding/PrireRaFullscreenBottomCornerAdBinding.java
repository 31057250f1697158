/*
 * Binds a corner ad layout with an action text, a close image, an ad logo image, a thumbnail
 * image, a title, a rounded thumbnail frame and an ad logo frame. inflate adds the layout's views
 * directly into a required parent and binds that parent as the root, so this binding never holds a
 * detached view of its own. bind looks up the seven views in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.news.feed.sdk.core.infostream.R;

public final class PrireRaFullscreenBottomCornerAdBinding implements ViewBinding {
  /**
   * Holds the parent passed in by inflate, or whatever view was handed to bind, and getRoot
   * returns it as a plain View.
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
    // Fails fast with the message parent, before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_fullscreen_bottom_corner_ad, parent);
    // The lookups run over the whole parent, so ids such as btnClose or tvTitle must not already
    // exist elsewhere in it.
    return bind(parent);
  }

  @NonNull
  public static PrireRaFullscreenBottomCornerAdBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    // missingId is set before each lookup so that a break reports that lookup; a missing vgThumb
    // view yields Missing required view with ID: vgThumb.
    missing: {
      missingId = "btnAction";
      TextView btnAction = rootView.findViewById(R.id.btnAction);
      if (btnAction == null) {
        break missing;
      }

      missingId = "btnClose";
      ImageView btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missing;
      }

      missingId = "ivAdLogo";
      ImageView ivAdLogo = rootView.findViewById(R.id.ivAdLogo);
      if (ivAdLogo == null) {
        break missing;
      }

      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missing;
      }

      missingId = "vgThumb";
      RoundFrameLayout vgThumb = rootView.findViewById(R.id.vgThumb);
      if (vgThumb == null) {
        break missing;
      }

      missingId = "vgThumbAdLogo";
      FrameLayout vgThumbAdLogo = rootView.findViewById(R.id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missing;
      }

      // No cast of the root is needed, since this binding stores it as a plain View.
      return new PrireRaFullscreenBottomCornerAdBinding(rootView, btnAction, btnClose, ivAdLogo,
          ivThumb, tvTitle, vgThumb, vgThumbAdLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
