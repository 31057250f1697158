/*
 * Binds the default refresh header layout, which is inflated directly into a required parent that
 * then serves as the binding's root. bind finds a ProgressBar and a TextView by id and throws a
 * NullPointerException naming the first one missing. No cast is made, so bind accepts any View.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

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
    // Fails fast, with the message parent, when no container is given.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_refresh_header_default, parent);
    // parent already holds the inflated content, so bind searches inside it and the binding keeps
    // parent as its root.
    return bind(parent);
  }

  @NonNull
  public static PrireRaRefreshHeaderDefaultBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before each lookup, so the throw below reports the right name.
    missingId: {
      missingId = "headerProgressbar";
      ProgressBar headerProgressbar = rootView.findViewById(R.id.header_progressbar);
      if (headerProgressbar == null) {
        break missingId;
      }

      missingId = "headerText";
      TextView headerText = rootView.findViewById(R.id.header_text);
      if (headerText == null) {
        break missingId;
      }

      return new PrireRaRefreshHeaderDefaultBinding(rootView, headerProgressbar, headerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
