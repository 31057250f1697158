/*
 * Binds the child views of the smart_info_cpu_item_download layout once it has been inflated into
 * a caller's container. The only inflate variant always attaches the layout's content to the given
 * parent and uses that parent as the binding's root. As a result, getRoot returns the caller's
 * container rather than a view created here. bind then finds eleven required children by id in a
 * fixed order and throws on the first one absent.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaCpuItemDownloadBinding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view was handed to bind; no type is required of
   * it, so no cast is made when storing it.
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
   * Declared as a plain View, so any view type carrying this id satisfies the lookup.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit test turns a null
    // parent into an immediate NullPointerException with message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated content to parent
    // directly, so this binding can never be created detached.
    inflater.inflate(R.layout.smart_info_cpu_item_download, parent);
    // Binding against parent means each id is searched across everything parent holds, including
    // views it had before this inflation, and the first match the search reaches is the one kept.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuItemDownloadBinding bind(@NonNull View rootView) {
    // missingName holds the field name of the view currently being looked up
    int id;
    String missingName;
    // Any null lookup breaks to the throw at the end, naming only the first absent view in the
    // order below.
    missingId: {
      id = R.id.ad_logo;
      missingName = "adLogo";
      ImageView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      missingName = "appName";
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.downTvMisLike;
      missingName = "downTvMisLike";
      ImageView downTvMisLike = rootView.findViewById(id);
      if (downTvMisLike == null) {
        break missingId;
      }

      id = R.id.download;
      missingName = "download";
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.mob_adIcon_2x;
      missingName = "mobAdIcon2x";
      ImageView mobAdIcon2x = rootView.findViewById(id);
      if (mobAdIcon2x == null) {
        break missingId;
      }

      id = R.id.tvAppFunction;
      missingName = "tvAppFunction";
      TextView tvAppFunction = rootView.findViewById(id);
      if (tvAppFunction == null) {
        break missingId;
      }

      id = R.id.tvAppFunctionDivider;
      missingName = "tvAppFunctionDivider";
      View tvAppFunctionDivider = rootView.findViewById(id);
      if (tvAppFunctionDivider == null) {
        break missingId;
      }

      id = R.id.tvAppPermission;
      missingName = "tvAppPermission";
      TextView tvAppPermission = rootView.findViewById(id);
      if (tvAppPermission == null) {
        break missingId;
      }

      id = R.id.tvAppPrivacy;
      missingName = "tvAppPrivacy";
      TextView tvAppPrivacy = rootView.findViewById(id);
      if (tvAppPrivacy == null) {
        break missingId;
      }

      id = R.id.tvAppPublisher;
      missingName = "tvAppPublisher";
      TextView tvAppPublisher = rootView.findViewById(id);
      if (tvAppPublisher == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      missingName = "tvAppVersion";
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      return new PrireRaCpuItemDownloadBinding(rootView, adLogo, appName, downTvMisLike, download,
          mobAdIcon2x, tvAppFunction, tvAppFunctionDivider, tvAppPermission, tvAppPrivacy,
          tvAppPublisher, tvAppVersion);
    }
    // Reached only through a break, so missingName always holds the name set just before the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
