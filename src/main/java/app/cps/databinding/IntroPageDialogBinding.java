/*
 * Binds a dialog layout whose LinearLayout root contains a close ImageView and a ViewPager,
 * inflating the layout and resolving both children by ID. The inflater never attaches the root
 * itself; attaching is a separate addView when requested. bind throws on the first child it cannot
 * find.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.smart.system.cps.R;

public final class IntroPageDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ViewPager viewPager;

  public IntroPageDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroPageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.smart_cps_dialog_intro_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroPageDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID name, which is reported if that view is missing.
    String missingId;
    missingId: {
      // The reported name is the layout ID btnClose, not the field name closeButton, so an error
      // message points at the resource to check.
      missingId = "btnClose";
      ImageView closeButton = rootView.findViewById(R.id.btnClose);
      if (closeButton == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is handed a view of another
      // type.
      return new IntroPageDialogBinding((LinearLayout) rootView, closeButton, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
