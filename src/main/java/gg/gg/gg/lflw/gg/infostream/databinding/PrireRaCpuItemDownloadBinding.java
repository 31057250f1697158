/*
 * Binds the eleven views of the smart_info_cpu_item_download layout into final fields: an ad logo,
 * an icon, a dislike image, a download text, and text views for the app's name, function,
 * permission, privacy, publisher and version, plus a divider. inflate adds the layout into a
 * caller-supplied parent and then binds that parent, so the binding's root is the parent. bind
 * looks up each id in a fixed order and throws at the first one absent, so callers can use every
 * field without null checks.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaCpuItemDownloadBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, not a root created by this
   * class.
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
   * A plain View, so the divider may be any view class in the layout.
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

  /**
   * Private; bind is the only caller and passes views it has already verified.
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
    // Rejects a null parent before inflation, with an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, so bind(parent) below finds them by searching
    // parent's subtree.
    inflater.inflate(R.layout.smart_info_cpu_item_download, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup falls through on success or breaks to the throw with the field name; e.g. if
    // tvAppPermission is missing, the eight lookups before it succeed, missingId becomes
    // "tvAppPermission", and tvAppPrivacy, tvAppPublisher and tvAppVersion are not checked.
    missingId: {
      id = R.id.ad_logo;
      ImageView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        missingId = "adLogo";
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        missingId = "appName";
        break missingId;
      }

      id = R.id.downTvMisLike;
      // If this id names a view that is not an ImageView, the typed assignment throws
      // ClassCastException instead of reporting it as missing.
      ImageView downTvMisLike = rootView.findViewById(id);
      if (downTvMisLike == null) {
        missingId = "downTvMisLike";
        break missingId;
      }

      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
        missingId = "download";
        break missingId;
      }

      id = R.id.mob_adIcon_2x;
      ImageView mobAdIcon2x = rootView.findViewById(id);
      if (mobAdIcon2x == null) {
        missingId = "mobAdIcon2x";
        break missingId;
      }

      id = R.id.tvAppFunction;
      TextView tvAppFunction = rootView.findViewById(id);
      if (tvAppFunction == null) {
        missingId = "tvAppFunction";
        break missingId;
      }

      id = R.id.tvAppFunctionDivider;
      View tvAppFunctionDivider = rootView.findViewById(id);
      if (tvAppFunctionDivider == null) {
        missingId = "tvAppFunctionDivider";
        break missingId;
      }

      id = R.id.tvAppPermission;
      TextView tvAppPermission = rootView.findViewById(id);
      if (tvAppPermission == null) {
        missingId = "tvAppPermission";
        break missingId;
      }

      id = R.id.tvAppPrivacy;
      TextView tvAppPrivacy = rootView.findViewById(id);
      if (tvAppPrivacy == null) {
        missingId = "tvAppPrivacy";
        break missingId;
      }

      id = R.id.tvAppPublisher;
      TextView tvAppPublisher = rootView.findViewById(id);
      if (tvAppPublisher == null) {
        missingId = "tvAppPublisher";
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        missingId = "tvAppVersion";
        break missingId;
      }

      // Reached only once all eleven lookups have returned non-null views.
      return new PrireRaCpuItemDownloadBinding(rootView, adLogo, appName, downTvMisLike, download,
          mobAdIcon2x, tvAppFunction, tvAppFunctionDivider, tvAppPermission, tvAppPrivacy,
          tvAppPublisher, tvAppVersion);
    }
    // A break is the only way here, so missingId is always set; the message gives the Java field
    // name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
