/*
 * Binds the progress bar and text view of a refresh header whose layout is inflated straight into
 * a caller-supplied parent rather than as a standalone root. Because the children end up inside
 * parent, the binding's root is the parent itself, and bind then finds the two children beneath
 * it, throwing a NullPointerException with the missing field's name if either is absent.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.host.sdk.feed.core.infostream.R;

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
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so the lookup below runs on
    // parent and getRoot returns parent rather than a newly created view.
    inflater.inflate(R.layout.smart_info_refresh_header_default, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaRefreshHeaderDefaultBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ProgressBar headerProgressbar = rootView.findViewById(R.id.header_progressbar);
      if (headerProgressbar == null) {
        missingId = "headerProgressbar";
        break missingId;
      }

      TextView headerText = rootView.findViewById(R.id.header_text);
      if (headerText == null) {
        missingId = "headerText";
        break missingId;
      }

      // No cast here: rootView stays a plain View, so any view type holding both IDs is accepted.
      return new PrireRaRefreshHeaderDefaultBinding(rootView, headerProgressbar, headerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
