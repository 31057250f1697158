/*
 * Binds the error-and-shimmer layout: five child views are found by id and held as fields next to
 * the root. Unlike the other bindings, inflate adds the layout straight into a caller-supplied
 * parent. The parent then becomes the root, and bind searches it, or any view containing all five
 * ids.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.shimmer.ShimmerFrameLayout;

/**
 * {@link ViewBinding} for {@code smart_cps_error_view.xml}
 */
public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView errIcon;

  @NonNull
  public final TextView errMessage;

  @NonNull
  public final LinearLayout errorPanel;

  @NonNull
  public final ShimmerFrameLayout shimmerCntr;

  @NonNull
  public final TextView tvShimmer;

  public ErrorViewBinding(@NonNull View rootView, @NonNull ImageView errIcon,
      @NonNull TextView errMessage, @NonNull LinearLayout errorPanel,
      @NonNull ShimmerFrameLayout shimmerCntr, @NonNull TextView tvShimmer) {
    this.rootView = rootView;
    this.errIcon = errIcon;
    this.errMessage = errMessage;
    this.errorPanel = errorPanel;
    this.shimmerCntr = shimmerCntr;
    this.tvShimmer = tvShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked explicitly because the annotation enforces nothing at run time, and a
    // null parent would leave nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent
    // rather than a separate root.
    inflater.inflate(R.layout.smart_cps_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups run in a fixed order, so if several ids are absent the exception names the first;
      // for example, errIcon is reported before tvShimmer.
      id = R.id.errIcon;
      missingId = "errIcon";
      ImageView errIcon = rootView.findViewById(id);
      if (errIcon == null) {
        break missingId;
      }

      id = R.id.errMessage;
      missingId = "errMessage";
      TextView errMessage = rootView.findViewById(id);
      if (errMessage == null) {
        break missingId;
      }

      id = R.id.errorPanel;
      missingId = "errorPanel";
      LinearLayout errorPanel = rootView.findViewById(id);
      if (errorPanel == null) {
        break missingId;
      }

      id = R.id.shimmerCntr;
      missingId = "shimmerCntr";
      ShimmerFrameLayout shimmerCntr = rootView.findViewById(id);
      if (shimmerCntr == null) {
        break missingId;
      }

      id = R.id.tvShimmer;
      missingId = "tvShimmer";
      TextView tvShimmer = rootView.findViewById(id);
      if (tvShimmer == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any container holding the five ids is
      // accepted.
      return new ErrorViewBinding(rootView, errIcon, errMessage, errorPanel, shimmerCntr,
          tvShimmer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
