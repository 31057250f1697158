/*
 * Binds a layout that is inflated directly into a given parent, exposing seven child views (an
 * action text, a close image, a linear content container, an icon, two ad-logo views and a title)
 * as public fields. inflate requires a non-null parent, inflates into it, and then passes that
 * parent to bind, so getRoot returns the parent. bind checks each required id in turn and throws
 * on the first one not found.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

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
    // Rejects a null parent up front with a NullPointerException naming it, since the layout must
    // be attached to a parent and that parent is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R$layout.smart_info_barrage_ad_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaBarrageAdViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is stored before its lookup, so on a null result the break leaves the block with
    // missingId naming that view. For example, if icon is absent, btnAction, btnClose and content
    // are found, missingId is "icon" at the break, and the message ends in "icon".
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

      missingId = "content";
      LinearLayout content = rootView.findViewById(R$id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = rootView.findViewById(R$id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "ivAdLogo";
      ImageView ivAdLogo = rootView.findViewById(R$id.ivAdLogo);
      if (ivAdLogo == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgThumbAdLogo";
      FrameLayout vgThumbAdLogo = rootView.findViewById(R$id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every public field is non-null.
      return new PrireRaBarrageAdViewBinding(rootView, btnAction, btnClose, content, icon,
          ivAdLogo, tvTitle, vgThumbAdLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
