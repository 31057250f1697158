/*
 * Binds the app-download detail strip to typed references for eleven child views, from the ad logo
 * and app name to the version, publisher, privacy, permission and function labels. Unlike the
 * other item bindings here, it has no parentless inflate. The layout is inflated straight into a
 * caller-supplied parent, and that parent becomes the binding's root. bind then searches the
 * root's subtree for each ID. It either returns a holder of final fields or throws on the first ID
 * it cannot find.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * A viewbinding class for the view [R.layout.smart_info_cpu_item_download]
 */
public final class PrireRaCpuItemDownloadBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind was given. After inflate, it is the
   * caller's parent, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView downTvMisLike;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView mobAdIcon2x;

  @NonNull
  public final TextView tvAppFunction;

  /**
   * Held as a plain View, so bind accepts any view type under this ID.
   */
  @NonNull
  public final View tvAppFunctionDivider;

  @NonNull
  public final TextView tvAppPermission;

  @NonNull
  public final TextView tvAppPrivacy;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvAppVersion;

  private PrireRaCpuItemDownloadBinding(@NonNull View rootView, @NonNull ImageView adLogo,
      @NonNull TextView appName, @NonNull ImageView downTvMisLike, @NonNull TextView download,
      @NonNull ImageView mobAdIcon2x, @NonNull TextView tvAppFunction, @NonNull View
      tvAppFunctionDivider, @NonNull TextView tvAppPermission, @NonNull TextView tvAppPrivacy,
      @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.adLogo = adLogo;
    this.appName = appName;
    this.downTvMisLike = downTvMisLike;
    this.download = download;
    this.mobAdIcon2x = mobAdIcon2x;
    this.tvAppFunction = tvAppFunction;
    this.tvAppFunctionDivider = tvAppFunctionDivider;
    this.tvAppPermission = tvAppPermission;
    this.tvAppPrivacy = tvAppPrivacy;
    this.tvAppPublisher = tvAppPublisher;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the caller's container when the binding came from inflate, so removing or hiding
    // getRoot affects more than this layout's views.
    return rootView;
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the new views to parent, and parent becomes the binding's
    // root, so a null parent would leave nothing to attach to or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes the inflated views children of parent, and the returned view
    // is not needed since bind searches from parent. findViewById checks parent and then its
    // children in order, so a view already inside parent that shares one of these IDs can be found
    // before the new ones.
    inflater.inflate(R$layout.smart_info_cpu_item_download, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // Runs eleven lookups in fixed order, and the first null ends the block early with missingView
    // naming that view. A layout lacking tvAppPrivacy yields "Missing required view with ID:
    // tvAppPrivacy" without tvAppPublisher or tvAppVersion being checked.
    missingId: {
      missingView = "adLogo";
      ImageView adLogo = rootView.findViewById(R$id.ad_logo);
      if (adLogo == null) {
        break missingId;
      }

      missingView = "appName";
      TextView appName = rootView.findViewById(R$id.app_name);
      if (appName == null) {
        break missingId;
      }

      missingView = "downTvMisLike";
      ImageView downTvMisLike = rootView.findViewById(R$id.downTvMisLike);
      if (downTvMisLike == null) {
        break missingId;
      }

      missingView = "download";
      TextView download = rootView.findViewById(R$id.download);
      if (download == null) {
        break missingId;
      }

      missingView = "mobAdIcon2x";
      ImageView mobAdIcon2x = rootView.findViewById(R$id.mob_adIcon_2x);
      if (mobAdIcon2x == null) {
        break missingId;
      }

      missingView = "tvAppFunction";
      TextView tvAppFunction = rootView.findViewById(R$id.tvAppFunction);
      if (tvAppFunction == null) {
        break missingId;
      }

      missingView = "tvAppFunctionDivider";
      View tvAppFunctionDivider = rootView.findViewById(R$id.tvAppFunctionDivider);
      if (tvAppFunctionDivider == null) {
        break missingId;
      }

      missingView = "tvAppPermission";
      TextView tvAppPermission = rootView.findViewById(R$id.tvAppPermission);
      if (tvAppPermission == null) {
        break missingId;
      }

      missingView = "tvAppPrivacy";
      TextView tvAppPrivacy = rootView.findViewById(R$id.tvAppPrivacy);
      if (tvAppPrivacy == null) {
        break missingId;
      }

      missingView = "tvAppPublisher";
      TextView tvAppPublisher = rootView.findViewById(R$id.tvAppPublisher);
      if (tvAppPublisher == null) {
        break missingId;
      }

      missingView = "tvAppVersion";
      TextView tvAppVersion = rootView.findViewById(R$id.tvAppVersion);
      if (tvAppVersion == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as View, so any view whose subtree holds all
      // eleven IDs can be bound.
      return new PrireRaCpuItemDownloadBinding(rootView, adLogo, appName,
          downTvMisLike, download, mobAdIcon2x, tvAppFunction, tvAppFunctionDivider, tvAppPermission,
          tvAppPrivacy, tvAppPublisher, tvAppVersion);
    }
    // Thrown only after a break, and the text names the Java field rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
