/*
 * Binds the smart_info_rv_item_load_more layout, whose progressBar and tvMsg are inflated straight
 * into a caller-supplied parent. Unlike the other bindings, inflate attaches to the parent at
 * once, and the parent itself becomes the binding's root.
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

public final class PrireRaRvItemLoadMoreBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view bind received; it is not cast, so any View
   * type is accepted.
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
    // Inflation here always needs a container, so a null parent fails at once with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches the parent.
    inflater.inflate(R$layout.smart_info_rv_item_load_more, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaRvItemLoadMoreBinding bind(@NonNull View rootView) {
    String missingId;
    // If progressBar is absent, the exception names progressBar and tvMsg is never looked up.
    missingId: {
      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R$id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(R$id.tvMsg);
      if (tvMsg == null) {
        break missingId;
      }

      return new PrireRaRvItemLoadMoreBinding((View) rootView, progressBar, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
