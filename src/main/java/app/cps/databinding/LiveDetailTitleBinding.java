/*
 * Binds the smart_cps_live_detail_title_item layout, a LinearLayout root that must contain a
 * tvDetailTitle view: inflate builds the tree under an optional parent and hands it to bind, which
 * throws a NullPointerException naming tvDetailTitle if that view is absent.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.cps.R;

public final class LiveDetailTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public LiveDetailTitleBinding(@NonNull LinearLayout root, @NonNull TextView titleText) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_cps_live_detail_title_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDetailTitleBinding bind(@NonNull View rootView) {
    int id = R.id.tvDetailTitle;
    TextView titleText = rootView.findViewById(id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvDetailTitle"));
    }

    // Reached only when the title was found; a root that is not a LinearLayout throws
    // ClassCastException.
    return new LiveDetailTitleBinding((LinearLayout) rootView, titleText);
  }
}
