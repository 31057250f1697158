/*
 * Binds the default refresh header, a ProgressBar and a text view, to a parent that the layout is
 * inflated straight into. Unlike the other holders, the root kept here is the parent itself, so
 * getRoot returns that container rather than a view made for this layout.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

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
    // The parent is required because the layout's views are added directly to it; a null parent
    // fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag this call adds the inflated views to parent, and
    // bind then searches the parent for them.
    inflater.inflate(R$layout.smart_info_refresh_header_default, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaRefreshHeaderDefaultBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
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

      // No cast is made, so any view type containing both IDs is accepted as root.
      return new PrireRaRefreshHeaderDefaultBinding(rootView, headerProgressbar, headerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
