/*
 * Binds the progress bar and text of smart_info_refresh_header_default. inflate adds the layout to
 * a required parent and binds against that parent, so getRoot returns the parent rather than the
 * layout's own root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaRefreshHeaderDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as ProgressBar, so any view under header_progressbar that is not a ProgressBar makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar headerProgressbar;

  @NonNull
  public final TextView headerText;

  private PrireRaRefreshHeaderDefaultBinding(@NonNull View rootView,
      @NonNull ProgressBar headerProgressbar, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerProgressbar = headerProgressbar;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRefreshHeaderDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent, so they are in place before bind
    // searches for them.
    inflater.inflate(R.layout.smart_info_refresh_header_default, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaRefreshHeaderDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // header_progressbar is checked before header_text, so when both are absent the message
      // names header_progressbar.
      id = R.id.header_progressbar;
      ProgressBar headerProgressbar = (ProgressBar) rootView.findViewById(id);
      if (headerProgressbar == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = (TextView) rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      return new PrireRaRefreshHeaderDefaultBinding(rootView, headerProgressbar, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
