/*
 * Binds the two-thumbnail variant, holding a linear-layout root and two animation-capable views.
 * inflate builds the tree without attaching it unless asked. bind then finds ivThumb1 and ivThumb2
 * and throws, naming whichever is missing first.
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
import com.smart.system.cps.ui.widget.CustomLottieAnimationView;

/**
 * {@link ViewBinding} for {@code smart_cps_act_2_img.xml}
 */
public final class ImgTwoActBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomLottieAnimationView ivThumb1;

  @NonNull
  public final CustomLottieAnimationView ivThumb2;

  public ImgTwoActBinding(@NonNull LinearLayout rootView, @NonNull CustomLottieAnimationView ivThumb1,
      @NonNull CustomLottieAnimationView ivThumb2) {
    this.rootView = rootView;
    this.ivThumb1 = ivThumb1;
    this.ivThumb2 = ivThumb2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgTwoActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps parent's layout parameters on the root. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.smart_cps_act_2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgTwoActBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // ivThumb1 is checked first, so a layout missing both ids reports ivThumb1.
      id = R.id.ivThumb1;
      missingId = "ivThumb1";
      CustomLottieAnimationView ivThumb1 = rootView.findViewById(id);
      if (ivThumb1 == null) {
        break missingId;
      }

      id = R.id.ivThumb2;
      missingId = "ivThumb2";
      CustomLottieAnimationView ivThumb2 = rootView.findViewById(id);
      if (ivThumb2 == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The root must be a LinearLayout, or
      // the cast throws.
      return new ImgTwoActBinding((LinearLayout) rootView, ivThumb1, ivThumb2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
