/*
 * Binds the default refresh header layout, a progress bar and a text label, by inflating it into a
 * required parent and binding that parent as the root. It shares the header_progressbar and
 * header_text IDs with the animated header. Here the progress view is a platform ProgressBar, and
 * the root keeps the parent's own type.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public final class PrireRaRefreshHeaderDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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
    // The parent must be non-null because the layout's views are attached to it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent because the root argument is
    // non-null.
    inflater.inflate(R$layout.smart_info_refresh_header_default, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaRefreshHeaderDefaultBinding bind(@NonNull View rootView) {
    // Looks up the required views in order and remembers the first one that is missing.
    String missingId;
    missingId: {
      missingId = "headerProgressbar";
      ProgressBar headerProgressbar = rootView.findViewById(R$id.header_progressbar);
      if (headerProgressbar == null) {
        break missingId;
      }

      missingId = "headerText";
      TextView headerText = rootView.findViewById(R$id.header_text);
      if (headerText == null) {
        break missingId;
      }

      return new PrireRaRefreshHeaderDefaultBinding(rootView, headerProgressbar, headerText);
    }
    // If header_progressbar is absent, the message names "headerProgressbar" and header_text is
    // not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
