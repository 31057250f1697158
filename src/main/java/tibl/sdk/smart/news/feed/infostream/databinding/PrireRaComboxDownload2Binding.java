/*
 * Holds typed references to the ten child views of the smart_info_combox_download2 layout: seven
 * TextViews, one ImageView and two views kept as plain View. An instance comes either from
 * inflate, which inflates that layout into a given parent and then binds against the parent, or
 * from bind on an existing view tree. bind looks up every view by ID once, so later access is only
 * a field read. It never builds a partial binding: the first ID it cannot find aborts with a
 * NullPointerException naming that field.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

public final class PrireRaComboxDownload2Binding implements ViewBinding {
  /**
   * The view bind searched and getRoot returns; after inflate this is the parent group passed in,
   * not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView appName;

  /**
   * Typed only as View, so any view class under this ID is accepted; callers that need a subclass
   * must cast.
   */
  @NonNull
  public final View creativeView;

  @NonNull
  public final ImageView downTvMisLike;

  @NonNull
  public final TextView download;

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
   * Private, so bind is the only source of instances, and it passes only views it has already
   * checked for null.
   */
  private PrireRaComboxDownload2Binding(@NonNull View rootView, @NonNull TextView appName,
      @NonNull View creativeView, @NonNull ImageView downTvMisLike, @NonNull TextView download,
      @NonNull TextView tvAppFunction, @NonNull View tvAppFunctionDivider,
      @NonNull TextView tvAppPermission, @NonNull TextView tvAppPrivacy,
      @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.appName = appName;
    this.creativeView = creativeView;
    this.downTvMisLike = downTvMisLike;
    this.download = download;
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
  public static PrireRaComboxDownload2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is caught here and fails with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind below searches
    // parent's whole subtree; if parent already holds a view with one of these IDs, findViewById
    // returns the first match it finds, which may be that older view.
    inflater.inflate(R$layout.smart_info_combox_download2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxDownload2Binding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with the name set just before it.
    missingId: {
      missingId = "appName";
      // findViewById is generic, so this assignment casts; a view of the wrong class under this ID
      // throws ClassCastException instead of reaching the null check.
      TextView appName = rootView.findViewById(R$id.app_name);
      if (appName == null) {
        break missingId;
      }

      missingId = "creativeView";
      View creativeView = rootView.findViewById(R$id.creativeView);
      if (creativeView == null) {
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

      missingId = "tvAppFunction";
      TextView tvAppFunction = rootView.findViewById(R$id.tvAppFunction);
      if (tvAppFunction == null) {
        break missingId;
      }

      missingId = "tvAppFunctionDivider";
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

      return new PrireRaComboxDownload2Binding(rootView, appName, creativeView, downTvMisLike,
          download, tvAppFunction, tvAppFunctionDivider, tvAppPermission, tvAppPrivacy,
          tvAppPublisher, tvAppVersion);
    }
    // Reached only through a break. missingId names the first absent view in lookup order; for
    // example, if app_name and creativeView resolve but downTvMisLike does not, the message ends
    // in "downTvMisLike".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
