/*
 * Holds the seven views of the barrage ad layout, among them an action text, a close image, a
 * content LinearLayout and the ad logo views, found once by bind. Inflation goes into a
 * caller-supplied parent, which then serves as the root, so the same parent is both the container
 * and what getRoot returns. Bind checks the views in a fixed order and throws on the first missing
 * one, so a constructed instance never holds a null view field.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaBarrageAdViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgThumbAdLogo;

  /**
   * Called only from bind once all seven lookups succeeded; the root is kept as a plain View with
   * no cast, so any container type works.
   */
  private PrireRaBarrageAdViewBinding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull ImageView btnClose, @NonNull LinearLayout content, @NonNull ImageView icon,
      @NonNull ImageView ivAdLogo, @NonNull TextView tvTitle, @NonNull FrameLayout vgThumbAdLogo) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.content = content;
    this.icon = icon;
    this.ivAdLogo = ivAdLogo;
    this.tvTitle = tvTitle;
    this.vgThumbAdLogo = vgThumbAdLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaBarrageAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater adds the inflated views to parent
    // and returns parent, so bind is given the parent rather than a new layout root.
    inflater.inflate(R.layout.smart_info_barrage_ad_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaBarrageAdViewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    // For example, when icon is absent, btnAction, btnClose and content have already been found,
    // ivAdLogo, tvTitle and vgThumbAdLogo are never looked up, and the exception message ends in
    // icon.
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

      missingId = "content";
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "ivAdLogo";
      ImageView ivAdLogo = rootView.findViewById(R.id.ivAdLogo);
      if (ivAdLogo == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgThumbAdLogo";
      FrameLayout vgThumbAdLogo = rootView.findViewById(R.id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      return new PrireRaBarrageAdViewBinding(rootView, btnAction, btnClose, content, icon,
          ivAdLogo, tvTitle, vgThumbAdLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
