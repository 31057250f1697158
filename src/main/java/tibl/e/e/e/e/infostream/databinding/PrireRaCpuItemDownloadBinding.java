/*
 * Gives typed access to eleven views added to a supplied parent. Rather than returning a new root,
 * inflate adds the layout's content straight into parent and then binds against parent itself, so
 * getRoot returns that parent and not a view created from the layout. bind looks up each ID in a
 * fixed order and throws on the first one not found, so a returned binding holds only non-null
 * views. No cast is applied to the root, so any View can be passed to bind.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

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

  /**
   * Private; reached only from bind, once all eleven lookups have returned non-null views.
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
    // This is the parent given to inflate, or whatever view was passed to bind, so it may also
    // hold children that did not come from this layout.
    return rootView;
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is parent before anything is inflated; a
    // parent is required because the inflated content is attached to it and bound through it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent because parent is non-null; its
    // return value is not kept, since binding goes through parent.
    inflater.inflate(R$layout.smart_info_cpu_item_download, parent);
    // The lookups search all of parent, so they can also reach views that were already in parent
    // before this inflation.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Control leaves this labeled block early only on a null lookup; falling through to the return
    // means all eleven views exist.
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
      // Typed as a plain View, so any view class carrying this ID is accepted.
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

      // The root is kept as a plain View with no cast, so no ClassCastException is possible here.
      return new PrireRaCpuItemDownloadBinding(rootView, adLogo, appName, downTvMisLike, download,
          mobAdIcon2x, tvAppFunction, tvAppFunctionDivider, tvAppPermission, tvAppPrivacy,
          tvAppPublisher, tvAppVersion);
    }
    // Because missingId is assigned before each search, it names the first view not found: with
    // tvAppPrivacy absent, the message ends in tvAppPrivacy and the last two lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
