/*
 * Binds the interstitial screen layout, a FrameLayout root holding two ImageViews and a CardView,
 * to typed references. inflate builds the view tree and passes it to bind, which checks the three
 * IDs in a fixed order and either returns the holder or throws naming the first absent one. The
 * holder's fields are final and set once in the constructor.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.system.cps.R;

public final class InterstitialActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imageView;

  public InterstitialActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView imageView, @NonNull CardView panel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes are not applied and the
    // caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterstitialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root; attaching, when asked, is
    // done by hand just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_cps_activity_interstitial_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterstitialActivityBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID name.
    String missingId;
    // A lookup that returns null records its ID name and breaks to the throw; only when btnClose,
    // imageView and panel are all found does the block return.
    missingId: {
      ImageView btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        missingId = "btnClose";
        break missingId;
      }
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }
      CardView panel = rootView.findViewById(R.id.panel);
      if (panel == null) {
        missingId = "panel";
        break missingId;
      }
      // Throws ClassCastException instead of NullPointerException when the given root is not a
      // FrameLayout.
      return new InterstitialActivityBinding((FrameLayout) rootView, btnClose, imageView, panel);
    }
    // Example: if imageView is absent, the message ends in "imageView" and panel is never looked
    // up, since the search stops at the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
