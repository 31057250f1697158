/*
 * Binds the four child views of smart_info_combox_download_2 once they are merged into a caller's
 * parent. inflate requires a non-null parent, appends the layout's views to it, and passes parent
 * to bind, which then serves as the root. bind looks up the name text, the dislike image, the
 * download text and a RoundImageView icon in that order. It throws naming the first id that is
 * missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.uikit.round.RoundImageView;

import java.util.Objects;

public final class PrireRaComboxDownload2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView downTvMisLike;

  @NonNull
  public final TextView download;

  @NonNull
  public final RoundImageView icon;

  private PrireRaComboxDownload2Binding(@NonNull View rootView, @NonNull TextView appName,
      @NonNull ImageView downTvMisLike, @NonNull TextView download,
      @NonNull RoundImageView icon) {
    this.rootView = rootView;
    this.appName = appName;
    this.downTvMisLike = downTvMisLike;
    this.download = download;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaComboxDownload2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_combox_download_2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxDownload2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource entry is app_name while the field is appName, so the two names differ when
      // searching for this id.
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

      id = R.id.icon;
      // findViewById is generic, so the RoundImageView type is taken from the assignment; a view
      // with this id of another type would throw ClassCastException here.
      RoundImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every field of the new binding is
      // set.
      return new PrireRaComboxDownload2Binding(rootView, appName, downTvMisLike, download, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
