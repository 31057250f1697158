/*
 * Binds the load-more list footer: a progress bar and a message text view. Unlike the other
 * bindings here, this layout is inflated straight into a required parent, and the parent itself
 * becomes the binding's root.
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
    // The @NonNull annotation is not checked at run time, so this explicit check fails with a
    // clear message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout's views to parent. bind
    // then searches parent for progressBar and tvMsg.
    inflater.inflate(R$layout.smart_info_rv_item_load_more, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaRvItemLoadMoreBinding bind(@NonNull View rootView) {
    // The first missing child's ID name ends up in the exception message.
    String id;
    missingId: {
      id = "progressBar";
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R$id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = "tvMsg";
      TextView tvMsg = (TextView) rootView.findViewById(R$id.tvMsg);
      if (tvMsg == null) {
        break missingId;
      }

      // There is no cast here, because the root field is typed View and so any view type is
      // accepted.
      return new PrireRaRvItemLoadMoreBinding(rootView, progressBar, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
