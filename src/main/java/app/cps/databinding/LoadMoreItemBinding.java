package app.cps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.cps.R;

/**
 * Merge-style binding of the load-more footer: a progress bar and a message, inflated into the given parent.
 */
public final class LoadMoreItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMsg;

  public LoadMoreItemBinding(@NonNull View rootView, @NonNull ProgressBar progressBar, @NonNull TextView tvMsg) {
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
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is inflated straight into the parent, so a parent is required even though it is
    // annotated @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the layout's views are added directly to parent. That is
    // why the binding's root is the parent itself.
    inflater.inflate(R.layout.smart_cps_load_more_item, parent);
    // The views are looked up under the parent, not under a new root of their own.
    return bind(parent);
  }

  @NonNull
  public static LoadMoreItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(R.id.tvMsg);
      if (tvMsg == null) {
        break missingId;
      }

      return new LoadMoreItemBinding(rootView, progressBar, tvMsg);
    }
    // Reached only through a break, which leaves missingId set to the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
