/*
 * Binds the eleven child views of the smart_info_cpu_item_download layout, which is inflated
 * directly into a caller-supplied parent rather than as a separate root. inflate adds the layout's
 * views to that parent and then runs bind on the parent itself, so the parent becomes the
 * binding's root. bind searches the root's subtree for each ID in a fixed order and constructs the
 * binding only if all of them are found. Otherwise it throws a NullPointerException naming the
 * first missing field.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;

public final class PrireRaCpuItemDownloadBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; when built through inflate this
   * is the parent container, not a view made from the layout.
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

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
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

  @NonNull
  public static PrireRaCpuItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate below attaches its result when the root argument is non-null, so a
    // null parent is rejected here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The returned view is not kept; the layout's views are now children of parent, which is why
    // the next line binds parent.
    inflater.inflate(R$layout.smart_info_cpu_item_download, parent);
    // The lookups cover all of parent's subtree, so an ID that already existed elsewhere under
    // parent can resolve to that earlier view instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // id and missingName are reassigned before every lookup, so when a break leaves this block
    // they describe the first view that was not found; later lookups are skipped.
    missingId: {
      id = R$id.ad_logo;
      missingName = "adLogo";
      ImageView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      id = R$id.app_name;
      missingName = "appName";
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R$id.downTvMisLike;
      missingName = "downTvMisLike";
      ImageView downTvMisLike = rootView.findViewById(id);
      if (downTvMisLike == null) {
        break missingId;
      }

      id = R$id.download;
      missingName = "download";
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R$id.mob_adIcon_2x;
      missingName = "mobAdIcon2x";
      ImageView mobAdIcon2x = rootView.findViewById(id);
      if (mobAdIcon2x == null) {
        break missingId;
      }

      id = R$id.tvAppFunction;
      missingName = "tvAppFunction";
      TextView tvAppFunction = rootView.findViewById(id);
      if (tvAppFunction == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type carrying this ID satisfies the check.
      id = R$id.tvAppFunctionDivider;
      missingName = "tvAppFunctionDivider";
      View tvAppFunctionDivider = rootView.findViewById(id);
      if (tvAppFunctionDivider == null) {
        break missingId;
      }

      id = R$id.tvAppPermission;
      missingName = "tvAppPermission";
      TextView tvAppPermission = rootView.findViewById(id);
      if (tvAppPermission == null) {
        break missingId;
      }

      id = R$id.tvAppPrivacy;
      missingName = "tvAppPrivacy";
      TextView tvAppPrivacy = rootView.findViewById(id);
      if (tvAppPrivacy == null) {
        break missingId;
      }

      id = R$id.tvAppPublisher;
      missingName = "tvAppPublisher";
      TextView tvAppPublisher = rootView.findViewById(id);
      if (tvAppPublisher == null) {
        break missingId;
      }

      id = R$id.tvAppVersion;
      missingName = "tvAppVersion";
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Unlike the other bindings, no cast is made here, so bind accepts a root of any View type.
      return new PrireRaCpuItemDownloadBinding(rootView, adLogo, appName, downTvMisLike, download,
          mobAdIcon2x, tvAppFunction, tvAppFunctionDivider, tvAppPermission, tvAppPrivacy,
          tvAppPublisher, tvAppVersion);
    }
    // Only reachable by a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
