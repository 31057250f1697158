/*
 * Binds a product card layout, smart_cps_product_act_item, whose CardView root holds one required
 * image view looked up by the ID ivThumb.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.MyImageView;

public final class ProductActItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MyImageView thumbnail;

  public ProductActItemBinding(@NonNull CardView rootView, @NonNull MyImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates against the parent for layout params but attaches only when asked. attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static ProductActItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_cps_product_act_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActItemBinding bind(@NonNull View rootView) {
    // With only one view to find, a failed lookup throws directly and names ivThumb, with no
    // labeled block needed.
    MyImageView thumbnail = (MyImageView) rootView.findViewById(R.id.ivThumb);
    if (thumbnail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivThumb"));
    }

    // The root is cast to CardView, so a layout with another root type fails with a
    // ClassCastException.
    return new ProductActItemBinding((CardView) rootView, thumbnail);
  }
}
