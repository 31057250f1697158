/*
 * Gives callers typed, final references to ten views of one layout so they need not search for
 * them again. bind looks each view up by ID under a given root in a fixed order and throws a
 * NullPointerException naming the first field it cannot find. When all ten are found, it hands
 * them to the private constructor. inflate adds the layout's views straight into the supplied
 * parent and then binds against that parent, which so becomes the root.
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

public final class PrireRaComboxDownload2Binding implements ViewBinding {
  /**
   * Whatever view was handed to bind; for an instance made by inflate, this is the caller's
   * parent, not a view that came from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView appName;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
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
   * Private: bind is the only route to an instance, so every field has already been checked
   * non-null when a caller sees it.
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
  public static PrireRaComboxDownload2Binding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String id;
    // Every step writes id before its lookup, so a null result breaks out with id still naming
    // that field; the return at the end of the block runs only once all ten lookups succeed.
    missingId: {
      id = "appName";
      TextView appName = rootView.findViewById(R$id.app_name);
      if (appName == null) {
        break missingId;
      }

      id = "creativeView";
      View creativeView = rootView.findViewById(R$id.creativeView);
      if (creativeView == null) {
        break missingId;
      }

      id = "downTvMisLike";
      ImageView downTvMisLike = rootView.findViewById(R$id.downTvMisLike);
      if (downTvMisLike == null) {
        break missingId;
      }

      id = "download";
      TextView download = rootView.findViewById(R$id.download);
      if (download == null) {
        break missingId;
      }

      id = "tvAppFunction";
      TextView tvAppFunction = rootView.findViewById(R$id.tvAppFunction);
      if (tvAppFunction == null) {
        break missingId;
      }

      id = "tvAppFunctionDivider";
      View tvAppFunctionDivider = rootView.findViewById(R$id.tvAppFunctionDivider);
      if (tvAppFunctionDivider == null) {
        break missingId;
      }

      id = "tvAppPermission";
      TextView tvAppPermission = rootView.findViewById(R$id.tvAppPermission);
      if (tvAppPermission == null) {
        break missingId;
      }

      id = "tvAppPrivacy";
      TextView tvAppPrivacy = rootView.findViewById(R$id.tvAppPrivacy);
      if (tvAppPrivacy == null) {
        break missingId;
      }

      id = "tvAppPublisher";
      TextView tvAppPublisher = rootView.findViewById(R$id.tvAppPublisher);
      if (tvAppPublisher == null) {
        break missingId;
      }

      id = "tvAppVersion";
      TextView tvAppVersion = rootView.findViewById(R$id.tvAppVersion);
      if (tvAppVersion == null) {
        break missingId;
      }

      return new PrireRaComboxDownload2Binding(rootView, appName, creativeView,
          downTvMisLike, download, tvAppFunction, tvAppFunctionDivider, tvAppPermission,
          tvAppPrivacy, tvAppPublisher, tvAppVersion);
    }
    // Example: with app_name and creativeView present but downTvMisLike absent, the third lookup
    // breaks out, the message ends in downTvMisLike, and the remaining seven IDs are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaComboxDownload2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message parent and nothing is
    // built.
    Objects.requireNonNull(parent, "parent");
    // Given a non-null parent, this two-argument inflate attaches the new views to parent; its
    // return value is not used.
    inflater.inflate(R$layout.smart_info_combox_download2, parent);
    // The search covers everything under parent, so an existing child that already carries one of
    // these IDs can be found in place of the newly added view.
    return PrireRaComboxDownload2Binding.bind(parent);
  }
}
