/*
 * Binds eleven child views of the download-info layout, which is inflated straight into a
 * container the caller supplies rather than as a standalone tree. inflate adds the layout's views
 * to parent and then hands parent itself to bind, so the binding's root is that container and
 * getRoot returns it as a plain View. bind looks the views up one at a time, throws at the first
 * one missing, and otherwise builds the binding through the private constructor. Because lookups
 * run over all of parent, a view with the same id that parent already holds can be found in place
 * of the newly inflated one.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public final class PrireRaCpuItemDownloadBinding implements ViewBinding {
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
      @NonNull ImageView mobAdIcon2x, @NonNull TextView tvAppFunction,
      @NonNull View tvAppFunctionDivider, @NonNull TextView tvAppPermission,
      @NonNull TextView tvAppPrivacy, @NonNull TextView tvAppPublisher,
      @NonNull TextView tvAppVersion) {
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
    return rootView;
  }

  /**
   * There is no overload without parent, so this layout can only be inflated into an existing
   * container.
   */
  @NonNull
  public static PrireRaCpuItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to parent, so its
    // return value is not needed.
    inflater.inflate(R$layout.smart_info_cpu_item_download, parent);
    // Binds parent rather than the inflated root, which is why getRoot later returns parent.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported.
    String missingId;
    // Any failed lookup breaks out to the throw with missingId naming that view; only a complete
    // set reaches the return. For example, if tvAppPrivacy is absent, the eight lookups before it
    // succeed and the message ends with "tvAppPrivacy".
    missingId: {
      missingId = "adLogo";
      ImageView adLogo = rootView.findViewById(R$id.ad_logo);
      if (adLogo == null) {
        break missingId;
      }

      missingId = "appName";
      TextView appName = rootView.findViewById(R$id.app_name);
      if (appName == null) {
        break missingId;
      }

      missingId = "downTvMisLike";
      ImageView downTvMisLike = rootView.findViewById(R$id.downTvMisLike);
      if (downTvMisLike == null) {
        break missingId;
      }

      missingId = "download";
      TextView download = rootView.findViewById(R$id.download);
      if (download == null) {
        break missingId;
      }

      missingId = "mobAdIcon2x";
      ImageView mobAdIcon2x = rootView.findViewById(R$id.mob_adIcon_2x);
      if (mobAdIcon2x == null) {
        break missingId;
      }

      missingId = "tvAppFunction";
      TextView tvAppFunction = rootView.findViewById(R$id.tvAppFunction);
      if (tvAppFunction == null) {
        break missingId;
      }

      missingId = "tvAppFunctionDivider";
      // Stored as a plain View, so whatever view carries this id is accepted without a cast.
      View tvAppFunctionDivider = rootView.findViewById(R$id.tvAppFunctionDivider);
      if (tvAppFunctionDivider == null) {
        break missingId;
      }

      missingId = "tvAppPermission";
      TextView tvAppPermission = rootView.findViewById(R$id.tvAppPermission);
      if (tvAppPermission == null) {
        break missingId;
      }

      missingId = "tvAppPrivacy";
      TextView tvAppPrivacy = rootView.findViewById(R$id.tvAppPrivacy);
      if (tvAppPrivacy == null) {
        break missingId;
      }

      missingId = "tvAppPublisher";
      TextView tvAppPublisher = rootView.findViewById(R$id.tvAppPublisher);
      if (tvAppPublisher == null) {
        break missingId;
      }

      missingId = "tvAppVersion";
      TextView tvAppVersion = rootView.findViewById(R$id.tvAppVersion);
      if (tvAppVersion == null) {
        break missingId;
      }

      return new PrireRaCpuItemDownloadBinding((View) rootView, adLogo, appName, downTvMisLike,
          download, mobAdIcon2x, tvAppFunction, tvAppFunctionDivider, tvAppPermission,
          tvAppPrivacy, tvAppPublisher, tvAppVersion);
    }
    // Reached only through a break, so the message always names the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
