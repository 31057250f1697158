/*
 * Binds the platform layout and exposes its linear-layout root. inflate creates the tree. bind
 * checks that a view with id ll exists beneath the root before building the binding, and throws
 * with that name otherwise.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.smart.system.cps.R;

/**
 * {@link ViewBinding} for {@code smart_cps_act_platform.xml}
 */
public final class PlatformActBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PlatformActBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout parameters. The view joins parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_cps_act_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformActBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll;
      missingId = "ll";
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new PlatformActBinding((LinearLayout) rootView, ll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
