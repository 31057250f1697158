/*
 * Binds one item layout holding two ImageViews, image and indicator, under a LinearLayout root.
 * The inflate overloads build the view tree and pass its root to bind. bind finds both children by
 * ID, checking image first, and throws a NullPointerException naming the first one missing.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.smart.system.cps.R;

public final class IntroPageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView indicator;

  public IntroPageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.image = image;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached with no parent layout parameters; callers that need it in a
    // container must add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item root rather than the parent; that
    // root is what bind receives and what the cast below expects.
    View root = inflater.inflate(R.layout.smart_cps_dialog_intro_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroPageItemBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID name, which is reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "indicator";
      ImageView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a LinearLayout.
      return new IntroPageItemBinding((LinearLayout) rootView, image, indicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
