/*
 * Binds the two controls of the smart_cps_intro_page_1 layout, btnNext and btnSkip, under a
 * FrameLayout root. inflate builds the layout and passes its root to bind, which throws a
 * NullPointerException unless both ids are found.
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
import android.widget.TextView;

import com.smart.system.cps.R;

public final class IntroPage1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final TextView btnSkip;

  public IntroPage1Binding(@NonNull FrameLayout rootView, @NonNull ImageView btnNext,
      @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the inflater does not attach the root, so the check
    // below decides whether it is added.
    View root = inflater.inflate(R.layout.smart_cps_intro_page_1, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroPage1Binding bind(@NonNull View rootView) {
    // Holds the id name of the view looked up last, for the error message.
    String missingId;
    // btnNext is checked before btnSkip, so if both are missing the error names btnNext.
    missingId: {
      missingId = "btnNext";
      ImageView btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "btnSkip";
      TextView btnSkip = rootView.findViewById(R.id.btnSkip);
      if (btnSkip == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new IntroPage1Binding((FrameLayout) rootView, btnNext, btnSkip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
