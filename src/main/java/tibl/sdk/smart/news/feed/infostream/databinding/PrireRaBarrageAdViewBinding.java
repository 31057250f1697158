/*
 * Binds the seven views of the barrage ad layout: an action text, close and icon images, a content
 * row, an ad logo image with its FrameLayout holder, and a title. inflate puts the layout's views
 * inside the given parent and binds against that parent, so the parent is the root. bind checks
 * the IDs one after another in a fixed order and stops at the first one absent from rootView's
 * subtree.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R;

public final class PrireRaBarrageAdViewBinding implements ViewBinding {
  /**
   * The parent given to inflate or the view given to bind; getRoot returns it unchanged.
   */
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
      @NonNull ImageView ivAdLogo, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgThumbAdLogo) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.content = content;
    this.icon = icon;
    this.ivAdLogo = ivAdLogo;
    this.tvTitle = tvTitle;
    this.vgThumbAdLogo = vgThumbAdLogo;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaBarrageAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the layout's views are attached to it here, and the view this call
    // returns is not used.
    inflater.inflate(R.layout.smart_info_barrage_ad_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaBarrageAdViewBinding bind(@NonNull View rootView) {
    // The field name of the first view that is not found is reported in the exception.
    int id;
    String missingId;
    // Lookup order decides which name is reported: if both icon and tvTitle were absent, the
    // message would end in "icon", since icon is checked first.
    missingId: {
      id = R.id.btnAction;
      missingId = "btnAction";
      // findViewById casts to the declared type, so a view with this ID of another class throws
      // ClassCastException instead of reaching the NullPointerException below.
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnClose;
      missingId = "btnClose";
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      missingId = "icon";
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      missingId = "ivAdLogo";
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgThumbAdLogo;
      missingId = "vgThumbAdLogo";
      FrameLayout vgThumbAdLogo = rootView.findViewById(id);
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
