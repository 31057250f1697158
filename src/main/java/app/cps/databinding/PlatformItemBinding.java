/*
 * Wraps one item view from the smart_cps_act_platform_item layout: a LinearLayout root holding an
 * animated icon and a name label. inflate creates the view and passes it to bind. bind resolves
 * ivIcon and then tvName, and returns a binding only when both exist.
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
import com.smart.system.cps.ui.widget.CustomLottieAnimationView;

public final class PlatformItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomLottieAnimationView ivIcon;

  @NonNull
  public final TextView tvName;

  public PlatformItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLottieAnimationView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for the root's layout params but does not attach it, so a container
    // can take the returned root itself.
    View root = inflater.inflate(R.layout.smart_cps_act_platform_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformItemBinding bind(@NonNull View rootView) {
    // Holds the id name of the view looked up last, for the error message.
    String missingId;
    // The name stored just before each lookup is what the exception reports; with both views
    // absent it names ivIcon, the first one checked.
    missingId: {
      missingId = "ivIcon";
      CustomLottieAnimationView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PlatformItemBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    // Reached only after a break, e.g. "Missing required view with ID: tvName" when the label is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
