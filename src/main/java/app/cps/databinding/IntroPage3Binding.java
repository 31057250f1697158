/*
 * Binds the third intro page layout, a FrameLayout root with one ImageView, to a typed holder.
 * inflate requires an explicit parent choice, builds the tree without attaching, optionally adds
 * it to the parent, and passes it to bind, which fails if the single required view is absent.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.system.cps.R;

public final class IntroPage3Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnGo;

  public IntroPage3Binding(@NonNull FrameLayout rootView, @NonNull ImageView btnGo) {
    this.rootView = rootView;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the return value is the inflated root, not the parent; the
    // parent, if given, only sets layout parameters.
    View root = inflater.inflate(R.layout.smart_cps_intro_page_3, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroPage3Binding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID name.
    String missingId;
    missingId: {
      ImageView btnGo = rootView.findViewById(R.id.btnGo);
      if (btnGo == null) {
        missingId = "btnGo";
        break missingId;
      }
      // Reached only after btnGo was found; the cast then throws ClassCastException if the root is
      // not a FrameLayout.
      return new IntroPage3Binding((FrameLayout) rootView, btnGo);
    }
    // With a single required view, the message always ends in "btnGo" when this throw is reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
