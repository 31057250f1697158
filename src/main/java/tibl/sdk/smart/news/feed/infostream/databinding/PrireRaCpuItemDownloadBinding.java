/*
 * Binds the views of the download-information layout, which is inflated straight into a
 * caller-supplied parent instead of being returned as a root of its own. inflate requires a
 * non-null parent, adds the layout's views to it and then calls bind on that parent, so the
 * binding's root is the caller's ViewGroup. bind looks up the eleven child views by ID in a fixed
 * order and either returns a binding holding all of them or throws naming the first one it did not
 * find. There is no overload without a parent, since the content always needs one to be added to.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import tibl.sdk.smart.news.feed.infostream.R;

public final class PrireRaCpuItemDownloadBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed to inflate, or any view
   * given to bind; no cast is ever made on it.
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
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // message naming the parameter instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to a non-null parent, so its views
    // become children of parent; the returned view is the parent itself and is not needed.
    inflater.inflate(R.layout.smart_info_cpu_item_download, parent);
    // bind receives the parent, so each lookup covers every descendant of the parent, including
    // any views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "adLogo";
      ImageView adLogo = (ImageView) rootView.findViewById(R.id.ad_logo);
      if (adLogo == null) {
        break missingId;
      }

      missingId = "appName";
      TextView appName = (TextView) rootView.findViewById(R.id.app_name);
      if (appName == null) {
        break missingId;
      }

      missingId = "downTvMisLike";
      ImageView downTvMisLike = (ImageView) rootView.findViewById(R.id.downTvMisLike);
      if (downTvMisLike == null) {
        break missingId;
      }

      missingId = "download";
      TextView download = (TextView) rootView.findViewById(R.id.download);
      if (download == null) {
        break missingId;
      }

      missingId = "mobAdIcon2x";
      ImageView mobAdIcon2x = (ImageView) rootView.findViewById(R.id.mob_adIcon_2x);
      if (mobAdIcon2x == null) {
        break missingId;
      }

      missingId = "tvAppFunction";
      TextView tvAppFunction = (TextView) rootView.findViewById(R.id.tvAppFunction);
      if (tvAppFunction == null) {
        break missingId;
      }

      missingId = "tvAppFunctionDivider";
      // Only the presence of this ID is checked; there is no cast, so a view of any class is
      // accepted here.
      View tvAppFunctionDivider = rootView.findViewById(R.id.tvAppFunctionDivider);
      if (tvAppFunctionDivider == null) {
        break missingId;
      }

      missingId = "tvAppPermission";
      TextView tvAppPermission = (TextView) rootView.findViewById(R.id.tvAppPermission);
      if (tvAppPermission == null) {
        break missingId;
      }

      missingId = "tvAppPrivacy";
      TextView tvAppPrivacy = (TextView) rootView.findViewById(R.id.tvAppPrivacy);
      if (tvAppPrivacy == null) {
        break missingId;
      }

      missingId = "tvAppPublisher";
      TextView tvAppPublisher = (TextView) rootView.findViewById(R.id.tvAppPublisher);
      if (tvAppPublisher == null) {
        break missingId;
      }

      missingId = "tvAppVersion";
      TextView tvAppVersion = (TextView) rootView.findViewById(R.id.tvAppVersion);
      if (tvAppVersion == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any view as the root as long as all eleven IDs
      // are found somewhere under it.
      return new PrireRaCpuItemDownloadBinding(rootView, adLogo, appName, downTvMisLike, download,
          mobAdIcon2x, tvAppFunction, tvAppFunctionDivider, tvAppPermission, tvAppPrivacy,
          tvAppPublisher, tvAppVersion);
    }
    // Example: a parent holding ad_logo, app_name and downTvMisLike but no download view leaves
    // missingId set to download, so the message ends with that field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
