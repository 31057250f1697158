/*
 * Binds the progress bar and message text of the load-more list item. Unlike the other item
 * bindings, it has no unattached inflate: the layout is inflated straight into the given parent,
 * and that parent is then bound as the root.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaRvItemLoadMoreBinding implements ViewBinding {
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
    // This check runs before inflating, so a null parent fails with the name "parent" rather than
    // inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload adds the inflated content to parent, so bind
    // then searches parent's subtree.
    inflater.inflate(R.layout.smart_info_rv_item_load_more, parent);
    // getRoot therefore returns the caller's container, not a view created here.
    return bind(parent);
  }

  @NonNull
  public static PrireRaRvItemLoadMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID name first so the exception can name the missing view.
    String missingId;
    missingId: {
      missingId = "progressBar";
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "tvMsg";
      TextView tvMsg = (TextView) rootView.findViewById(R.id.tvMsg);
      if (tvMsg == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View.
      return new PrireRaRvItemLoadMoreBinding(rootView, progressBar, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
