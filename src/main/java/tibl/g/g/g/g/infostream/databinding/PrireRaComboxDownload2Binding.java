/*
 * Maps the views of the smart_info_combox_download2 layout onto typed public fields so that
 * callers need no lookups of their own. You get an instance in one of two ways: inflate adds the
 * layout under a parent and then binds that parent, or you call bind directly on a tree that
 * already holds the layout. bind looks up the ten children by resource id in a fixed order and
 * builds the object only when every one is found. A live instance therefore never holds a null
 * field, and the first missing id ends the call with a NullPointerException.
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

public final class PrireRaComboxDownload2Binding implements ViewBinding {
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

  /**
   * The constructor is private, so bind is the only way in, and bind passes only views it has
   * already checked for null.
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
    // @NonNull is not enforced at run time, so a null parent fails here with the message "parent"
    // instead of later inside the inflater or inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind searches parent's whole
    // subtree. Calling this twice on one parent adds a second copy, and each lookup then gets
    // whichever match the search reaches first.
    inflater.inflate(R$layout.smart_info_combox_download2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxDownload2Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing names the exception.
    String missingId;
    missingId: {
      // findViewById searches the root and its descendants. If a match has a class other than the
      // declared type, the assignment throws ClassCastException; that case is not reported as
      // missing.
      TextView appName = rootView.findViewById(R$id.app_name);
      if (appName == null) {
        missingId = "appName";
        break missingId;
      }
      View creativeView = rootView.findViewById(R$id.creativeView);
      if (creativeView == null) {
        missingId = "creativeView";
        break missingId;
      }
      ImageView downTvMisLike = rootView.findViewById(R$id.downTvMisLike);
      if (downTvMisLike == null) {
        missingId = "downTvMisLike";
        break missingId;
      }
      TextView download = rootView.findViewById(R$id.download);
      if (download == null) {
        missingId = "download";
        break missingId;
      }
      TextView tvAppFunction = rootView.findViewById(R$id.tvAppFunction);
      if (tvAppFunction == null) {
        missingId = "tvAppFunction";
        break missingId;
      }
      View tvAppFunctionDivider = rootView.findViewById(R$id.tvAppFunctionDivider);
      if (tvAppFunctionDivider == null) {
        missingId = "tvAppFunctionDivider";
        break missingId;
      }
      TextView tvAppPermission = rootView.findViewById(R$id.tvAppPermission);
      if (tvAppPermission == null) {
        missingId = "tvAppPermission";
        break missingId;
      }
      TextView tvAppPrivacy = rootView.findViewById(R$id.tvAppPrivacy);
      if (tvAppPrivacy == null) {
        missingId = "tvAppPrivacy";
        break missingId;
      }
      TextView tvAppPublisher = rootView.findViewById(R$id.tvAppPublisher);
      if (tvAppPublisher == null) {
        missingId = "tvAppPublisher";
        break missingId;
      }
      TextView tvAppVersion = rootView.findViewById(R$id.tvAppVersion);
      if (tvAppVersion == null) {
        missingId = "tvAppVersion";
        break missingId;
      }
      return new PrireRaComboxDownload2Binding(rootView, appName, creativeView, downTvMisLike,
          download, tvAppFunction, tvAppFunctionDivider, tvAppPermission, tvAppPrivacy,
          tvAppPublisher, tvAppVersion);
    }
    // This line is reached only through a break, and each break sets missingId first. The name
    // given is the field name, so a missing R$id.app_name reports as "appName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
