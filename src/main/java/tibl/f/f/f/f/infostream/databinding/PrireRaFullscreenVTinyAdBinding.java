/*
 * Holds a FrameLayout root and two of its descendants, one typed as CardView and one as a plain
 * View. inflate builds the layout detached, adds it to the parent if asked, and passes the new
 * root to bind. bind looks up both views by id and throws NullPointerException naming the first
 * one that is missing.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import tibl.sdk.feed.news.core.infostream.R$id;
import tibl.sdk.feed.news.core.infostream.R$layout;

public final class PrireRaFullscreenVTinyAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView adViewContainer;

  @NonNull
  public final View btnClose;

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

  /**
   * Equivalent to passing a null parent with no attaching, so the root receives no layout params
   * from a parent.
   */
  @NonNull
  public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false still lets a non-null parent supply layout params for the root,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R$layout.smart_info_fullscreen_v_tiny_ad, parent, false);
    // attachToParent true requires a non-null parent; with parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding bind(@NonNull View rootView) {
    // On the first missing view its name is recorded and the block is left.
    int id;
    String missingId;
    missingId: {
      id = R$id.adViewContainer;
      CardView adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        missingId = "adViewContainer";
        break missingId;
      }

      id = R$id.btnClose;
      View btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        missingId = "btnClose";
        break missingId;
      }

      // rootView must itself be a FrameLayout, otherwise this cast throws ClassCastException even
      // though both lookups passed.
      return new PrireRaFullscreenVTinyAdBinding((FrameLayout) rootView, adViewContainer,
          btnClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
