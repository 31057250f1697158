/*
 * Binds a layout of three animation-capable thumbnails inside a linear-layout root, exposing them
 * as ivThumb1 to ivThumb3. inflate creates the tree, and bind finds the three required ids in
 * order, failing on the first absent one. ImgTwoActBinding follows the same pattern with two
 * thumbnails.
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
 * {@link ViewBinding} for {@code smart_cps_act_3_img.xml}
 */
public final class ImgThreeActBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomLottieAnimationView ivThumb1;

  @NonNull
  public final CustomLottieAnimationView ivThumb2;

  @NonNull
  public final CustomLottieAnimationView ivThumb3;

  public ImgThreeActBinding(@NonNull LinearLayout rootView, @NonNull CustomLottieAnimationView ivThumb1,
      @NonNull CustomLottieAnimationView ivThumb2, @NonNull CustomLottieAnimationView ivThumb3) {
    this.rootView = rootView;
    this.ivThumb1 = ivThumb1;
    this.ivThumb2 = ivThumb2;
    this.ivThumb3 = ivThumb3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgThreeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so parent only supplies layout parameters. The later addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_cps_act_3_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgThreeActBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Thumbnails are checked in the order 1, 2, 3; if ivThumb2 and ivThumb3 are both missing,
      // the message names ivThumb2.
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

      id = R.id.ivThumb3;
      missingId = "ivThumb3";
      CustomLottieAnimationView ivThumb3 = rootView.findViewById(id);
      if (ivThumb3 == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout. The thumbnails need no cast
      // beyond findViewById's typed return.
      return new ImgThreeActBinding((LinearLayout) rootView, ivThumb1, ivThumb2, ivThumb3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
