/*
 * Binds the action button, close button, ad logo, thumbnail, title and their two container frames
 * of the smart_info_fullscreen_bottom_corner_ad layout. The layout's views are inflated directly
 * into a caller's parent, and bind then runs on that parent. The parent is therefore the stored
 * root and must contain all seven ids.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.sdk.smart.news.feed.infostream.R;

public final class PrireRaFullscreenBottomCornerAdBinding implements ViewBinding {
  /**
   * Typed as a plain View and stored without a cast, since the root is whatever parent was passed
   * in.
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
    // Rejects a null parent with a "parent" NullPointerException before inflating, because the
    // views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call attaches another copy of the layout's views to parent, and the lookups in bind
    // then return the first matching view that findViewById reaches.
    inflater.inflate(R.layout.smart_info_fullscreen_bottom_corner_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaFullscreenBottomCornerAdBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingName;
    // The seven lookups run in order and stop at the first failure. If btnAction, btnClose and
    // ivAdLogo are found but ivThumb is not, the error names ivThumb, and tvTitle, vgThumb and
    // vgThumbAdLogo are skipped.
    missingId: {
      missingName = "btnAction";
      TextView btnAction = (TextView) rootView.findViewById(R.id.btnAction);
      if (btnAction == null) {
        break missingId;
      }

      missingName = "btnClose";
      ImageView btnClose = (ImageView) rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      missingName = "ivAdLogo";
      ImageView ivAdLogo = (ImageView) rootView.findViewById(R.id.ivAdLogo);
      if (ivAdLogo == null) {
        break missingId;
      }

      missingName = "ivThumb";
      ImageView ivThumb = (ImageView) rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "vgThumb";
      // The view with this id is cast to RoundFrameLayout, so a view of any other type under this
      // id throws ClassCastException here.
      RoundFrameLayout vgThumb = (RoundFrameLayout) rootView.findViewById(R.id.vgThumb);
      if (vgThumb == null) {
        break missingId;
      }

      missingName = "vgThumbAdLogo";
      FrameLayout vgThumbAdLogo = (FrameLayout) rootView.findViewById(R.id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      return new PrireRaFullscreenBottomCornerAdBinding(rootView, btnAction, btnClose, ivAdLogo,
          ivThumb, tvTitle, vgThumb, vgThumbAdLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
