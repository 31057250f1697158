/*
 * Binds the progress bar and message text of a load-more row. Unlike the other item bindings here,
 * inflate adds the layout's content directly into the given parent and then binds the parent
 * itself. As a result, getRoot returns the caller's container rather than a newly created view.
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

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;

public final class PrireRaRvItemLoadMoreBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; after inflate this is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMsg;

  private PrireRaRvItemLoadMoreBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the content to parent, so no separate
    // addView is needed.
    inflater.inflate(R$layout.smart_info_rv_item_load_more, parent);
    // Binding runs on the whole parent, so findViewById searches all of its descendants, not only
    // the content just inflated.
    return bind(parent);
  }

  @NonNull
  public static PrireRaRvItemLoadMoreBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the exception names the first missing one.
    String missingName;
    missingId: {
      missingName = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R$id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      missingName = "tvMsg";
      TextView tvMsg = rootView.findViewById(R$id.tvMsg);
      if (tvMsg == null) {
        break missingId;
      }

      return new PrireRaRvItemLoadMoreBinding(rootView, progressBar, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
