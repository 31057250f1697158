/*
 * Holds typed references to ten views found under one root view: seven TextView fields, one
 * ImageView and two plain View fields. inflate adds the smart_info_combox_download2 layout's views
 * into a given parent and passes that parent to bind. bind resolves each required id in a fixed
 * order and either builds an instance or throws on the first id it cannot find. The constructor is
 * private and every field is final, so instances come only from bind and keep the same views for
 * their whole life.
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

public final class PrireRaComboxDownload2Binding implements ViewBinding {
  /**
   * The view every lookup in bind was made against; for an instance built by inflate this is the
   * caller's parent, not a view created by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView appName;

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

  /**
   * Searches rootView and its descendants in the constructor's parameter order, and stops at the
   * first null result. Example: if app_name and creativeView are found but downTvMisLike is not,
   * id becomes "downTvMisLike", download and later ids are never looked up, and the throw below
   * runs.
   */
  @NonNull
  public static PrireRaComboxDownload2Binding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // If the id exists but belongs to a view that is not a TextView, this cast throws
      // ClassCastException, not the NullPointerException below.
      TextView appName = (TextView) rootView.findViewById(R.id.app_name);
      if (appName == null) {
        id = "appName";
        break missingId;
      }

      // Stored as a plain View with no cast, so a view of any widget type with this id is
      // accepted.
      View creativeView = rootView.findViewById(R.id.creativeView);
      if (creativeView == null) {
        id = "creativeView";
        break missingId;
      }

      ImageView downTvMisLike = (ImageView) rootView.findViewById(R.id.downTvMisLike);
      if (downTvMisLike == null) {
        id = "downTvMisLike";
        break missingId;
      }

      TextView download = (TextView) rootView.findViewById(R.id.download);
      if (download == null) {
        id = "download";
        break missingId;
      }

      TextView tvAppFunction = (TextView) rootView.findViewById(R.id.tvAppFunction);
      if (tvAppFunction == null) {
        id = "tvAppFunction";
        break missingId;
      }

      View tvAppFunctionDivider = rootView.findViewById(R.id.tvAppFunctionDivider);
      if (tvAppFunctionDivider == null) {
        id = "tvAppFunctionDivider";
        break missingId;
      }

      TextView tvAppPermission = (TextView) rootView.findViewById(R.id.tvAppPermission);
      if (tvAppPermission == null) {
        id = "tvAppPermission";
        break missingId;
      }

      TextView tvAppPrivacy = (TextView) rootView.findViewById(R.id.tvAppPrivacy);
      if (tvAppPrivacy == null) {
        id = "tvAppPrivacy";
        break missingId;
      }

      TextView tvAppPublisher = (TextView) rootView.findViewById(R.id.tvAppPublisher);
      if (tvAppPublisher == null) {
        id = "tvAppPublisher";
        break missingId;
      }

      TextView tvAppVersion = (TextView) rootView.findViewById(R.id.tvAppVersion);
      if (tvAppVersion == null) {
        id = "tvAppVersion";
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new PrireRaComboxDownload2Binding(rootView, appName, creativeView, downTvMisLike,
          download, tvAppFunction, tvAppFunctionDivider, tvAppPermission, tvAppPrivacy,
          tvAppPublisher, tvAppVersion);
    }
    // The message carries the field name, not the resource name, so a missing app_name is reported
    // as "appName".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaComboxDownload2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here before the inflater
    // uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // instead of returning them detached.
    inflater.inflate(R.layout.smart_info_combox_download2, parent);
    // Lookups then search all of parent's children, so if parent already held views with these
    // ids, findViewById returns whichever match it meets first.
    return bind(parent);
  }
}
