/*
 * Binds the barrage ad layout's action button, close icon, content row, icon, ad logo, title and
 * logo frame by id. inflate adds the layout's views into parent and binds parent, so getRoot
 * returns the parent that was passed in, not a view created by this class. bind checks each of the
 * seven ids in turn and stops at the first one absent, turning that into a NullPointerException
 * that names it.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.core.infostream.R;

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
    // After inflate(inflater, parent) this is parent itself, holding the inflated views among any
    // children it already had.
    return rootView;
  }

  @NonNull
  public static PrireRaBarrageAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, because a non-null root means attach by default; the
    // views are then searched from parent.
    inflater.inflate(R.layout.smart_info_barrage_ad_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaBarrageAdViewBinding bind(@NonNull View rootView) {
    // Name of the view looked up last, reported when it is missing.
    String missingId;
    // Lookups run in the order btnAction, btnClose, content, icon, ivAdLogo, tvTitle,
    // vgThumbAdLogo, and only the first missing one is reported; e.g. with both icon and tvTitle
    // absent, the message names icon alone.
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

      // Reached only when all seven lookups returned non-null views.
      return new PrireRaBarrageAdViewBinding(rootView, btnAction, btnClose, content, icon,
          ivAdLogo, tvTitle, vgThumbAdLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
