/*
 * Binds the smart_info_cpu_item_download layout, whose eleven child views are found by id under a
 * parent the caller supplies. inflate does not build a detached tree: it adds the layout's content
 * straight into that parent and then binds the parent itself, so getRoot returns the caller's
 * ViewGroup. bind checks each id in a fixed order and throws, naming the first missing id, before
 * any binding is built. A complete binding therefore never holds a null field.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.infostream.R;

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

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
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

  /**
   * The root stays a plain View because bind accepts any View and makes no cast.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload; the content can only be placed into an existing ViewGroup.
   */
  @NonNull
  public static PrireRaCpuItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime. A null parent fails here
    // with the message "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    // Its return value is not needed, since the lookups run against parent.
    inflater.inflate(R.layout.smart_info_cpu_item_download, parent);
    // Binding the parent means findViewById searches everything under it, including views the
    // parent already held before this call.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The eleven lookups follow the field order. For example, if tvAppPrivacy is absent, eight
    // lookups succeed, the message names tvAppPrivacy, and tvAppPublisher and tvAppVersion are
    // never checked.
    missingId: {
      id = R.id.ad_logo;
      ImageView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.downTvMisLike;
      ImageView downTvMisLike = rootView.findViewById(id);
      if (downTvMisLike == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.mob_adIcon_2x;
      ImageView mobAdIcon2x = rootView.findViewById(id);
      if (mobAdIcon2x == null) {
        break missingId;
      }

      id = R.id.tvAppFunction;
      TextView tvAppFunction = rootView.findViewById(id);
      if (tvAppFunction == null) {
        break missingId;
      }

      id = R.id.tvAppFunctionDivider;
      View tvAppFunctionDivider = rootView.findViewById(id);
      if (tvAppFunctionDivider == null) {
        break missingId;
      }

      id = R.id.tvAppPermission;
      TextView tvAppPermission = rootView.findViewById(id);
      if (tvAppPermission == null) {
        break missingId;
      }

      id = R.id.tvAppPrivacy;
      TextView tvAppPrivacy = rootView.findViewById(id);
      if (tvAppPrivacy == null) {
        break missingId;
      }

      id = R.id.tvAppPublisher;
      TextView tvAppPublisher = rootView.findViewById(id);
      if (tvAppPublisher == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // rootView is passed on uncast, so this binding's root is whatever View was bound.
      return new PrireRaCpuItemDownloadBinding(rootView, adLogo, appName, downTvMisLike, download,
          mobAdIcon2x, tvAppFunction, tvAppFunctionDivider, tvAppPermission, tvAppPrivacy,
          tvAppPublisher, tvAppVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
