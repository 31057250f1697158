/*
 * Gives typed access to ten views inside the smart_info_combox_download2 layout: seven TextViews,
 * one ImageView and two views kept as plain View. inflate adds the layout's content to a parent
 * the caller supplies and then hands that parent to bind, so the binding's root is that parent and
 * not a freshly created view. bind looks up each id in a fixed order and either returns an
 * instance whose fields are all non-null or throws for the first id it cannot resolve.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public final class PrireRaComboxDownload2Binding implements ViewBinding {
  /**
   * The view bind searched; when the instance comes from inflate this is the caller's parent, so
   * getRoot returns that parent.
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

  /**
   * Private so every instance passes through bind, which has already rejected a null for each
   * argument.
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
    // The @NonNull annotation does not stop a null at run time; without this check the
    // two-argument inflate would return an unattached view and bind(null) would fail inside
    // findViewById.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the new views to parent, so they are
    // already in parent's tree when bind runs; the view inflate returns is not needed.
    inflater.inflate(R$layout.smart_info_combox_download2, parent);
    // findViewById searches parent's whole subtree depth first, so a child of parent that already
    // carried one of these ids before the call can be bound in place of the new one.
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxDownload2Binding bind(@NonNull View rootView) {
    // missingId holds the field name of the view looked up last, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "appName";
      // A view found under this id but of another class makes the cast throw ClassCastException
      // instead of the missing-view error below.
      TextView appName = (TextView) rootView.findViewById(R$id.app_name);
      if (appName == null) {
        break missingId;
      }

      missingId = "creativeView";
      View creativeView = rootView.findViewById(R$id.creativeView);
      if (creativeView == null) {
        break missingId;
      }

      missingId = "downTvMisLike";
      ImageView downTvMisLike = (ImageView) rootView.findViewById(R$id.downTvMisLike);
      if (downTvMisLike == null) {
        break missingId;
      }

      missingId = "download";
      TextView download = (TextView) rootView.findViewById(R$id.download);
      if (download == null) {
        break missingId;
      }

      missingId = "tvAppFunction";
      TextView tvAppFunction = (TextView) rootView.findViewById(R$id.tvAppFunction);
      if (tvAppFunction == null) {
        break missingId;
      }

      missingId = "tvAppFunctionDivider";
      View tvAppFunctionDivider = rootView.findViewById(R$id.tvAppFunctionDivider);
      if (tvAppFunctionDivider == null) {
        break missingId;
      }

      missingId = "tvAppPermission";
      TextView tvAppPermission = (TextView) rootView.findViewById(R$id.tvAppPermission);
      if (tvAppPermission == null) {
        break missingId;
      }

      missingId = "tvAppPrivacy";
      TextView tvAppPrivacy = (TextView) rootView.findViewById(R$id.tvAppPrivacy);
      if (tvAppPrivacy == null) {
        break missingId;
      }

      missingId = "tvAppPublisher";
      TextView tvAppPublisher = (TextView) rootView.findViewById(R$id.tvAppPublisher);
      if (tvAppPublisher == null) {
        break missingId;
      }

      missingId = "tvAppVersion";
      TextView tvAppVersion = (TextView) rootView.findViewById(R$id.tvAppVersion);
      if (tvAppVersion == null) {
        break missingId;
      }

      return new PrireRaComboxDownload2Binding(rootView, appName, creativeView,
          downTvMisLike, download, tvAppFunction, tvAppFunctionDivider, tvAppPermission,
          tvAppPrivacy, tvAppPublisher, tvAppVersion);
    }
    // Reached only through a break; e.g. if app_name resolves but creativeView does not, missingId
    // is "creativeView" and the message ends with that field name, not with the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
