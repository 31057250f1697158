/*
 * Binds the second intro page layout, a FrameLayout root with an ImageView and a TextView, to
 * typed fields. Only the three-argument inflate exists, so every caller states a parent and
 * whether to attach; inflate then hands the tree to bind, which finds both children by ID or
 * throws.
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

public final class IntroPage2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final TextView btnSkip;

  public IntroPage2Binding(@NonNull FrameLayout rootView, @NonNull ImageView btnNext,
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
  public static IntroPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the page's own root as the return value while still letting a non-null
    // parent supply its layout parameters.
    View root = inflater.inflate(R.layout.smart_cps_intro_page_2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroPage2Binding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID name.
    String missingId;
    // findViewById searches rootView and all its descendants; btnNext is checked before btnSkip,
    // so when both are absent the error names btnNext.
    missingId: {
      ImageView btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        missingId = "btnNext";
        break missingId;
      }
      TextView btnSkip = rootView.findViewById(R.id.btnSkip);
      if (btnSkip == null) {
        missingId = "btnSkip";
        break missingId;
      }
      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new IntroPage2Binding((FrameLayout) rootView, btnNext, btnSkip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
