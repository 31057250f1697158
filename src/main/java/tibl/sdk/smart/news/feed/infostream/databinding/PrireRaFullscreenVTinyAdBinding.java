/*
 * Wraps the fullscreen tiny-ad layout. inflate builds the view tree, can attach it to a parent,
 * and passes the root to bind. bind looks up the card container and the close view once and keeps
 * them in final fields, so callers never search the tree again. A missing view fails at bind time
 * with a NullPointerException that names it.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.d.d.d.d.infostream.R;

public final class PrireRaFullscreenVTinyAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView adViewContainer;

  @NonNull
  public final View btnClose;

  /**
   * Only bind calls this, and only after both lookups succeeded, so neither field is ever null.
   */
  private PrireRaFullscreenVTinyAdBinding(@NonNull FrameLayout rootView,
      @NonNull CardView adViewContainer, @NonNull View btnClose) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done by addView below. So
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.smart_info_fullscreen_v_tiny_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout.
    String missingId;
    missingId: {
      missingId = "adViewContainer";
      CardView adViewContainer = rootView.findViewById(R.id.adViewContainer);
      if (adViewContainer == null) {
        break missingId;
      }

      missingId = "btnClose";
      View btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type throws ClassCastException
      // here.
      return new PrireRaFullscreenVTinyAdBinding((FrameLayout) rootView, adViewContainer,
          btnClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
