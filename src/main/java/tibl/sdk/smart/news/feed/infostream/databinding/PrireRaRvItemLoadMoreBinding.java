/*
 * Binds a progress bar and a message text view from a layout that is inflated straight into a
 * container the caller supplies. inflate adds the layout's views to that container and then binds
 * the container itself. As a result, getRoot returns the caller's parent, not a view created by
 * this layout.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

public final class PrireRaRvItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMsg;

  private PrireRaRvItemLoadMoreBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvMsg) {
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
    // The parent is mandatory here, because it becomes the root of the binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the new views to parent.
    inflater.inflate(R$layout.smart_info_rv_item_load_more, parent);
    // bind searches the parent's whole subtree, so it finds the views just added.
    return bind(parent);
  }

  @NonNull
  public static PrireRaRvItemLoadMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID name first, so a failed lookup reports which view is missing.
    String id;
    missingId: {
      id = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R$id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = "tvMsg";
      TextView tvMsg = rootView.findViewById(R$id.tvMsg);
      if (tvMsg == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root.
      return new PrireRaRvItemLoadMoreBinding(rootView, progressBar, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
