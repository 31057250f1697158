/*
 * Holds typed references to the fullscreen tiny-ad layout, namely a CardView ad container and a
 * close control under a FrameLayout root. Both inflate overloads create the view tree and pass its
 * root to bind. bind resolves each child by resource ID and builds the holder, and it can also be
 * called directly on a tree inflated elsewhere. All fields are final and set once, so an instance
 * always refers to one fixed tree.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * A view binding class for the layout file {@code "smart_info_fullscreen_v_tiny_ad.xml"}.
 */
public final class PrireRaFullscreenVTinyAdBinding implements ViewBinding {
  /**
   * bind casts the supplied view to FrameLayout, so a root of any other type fails with
   * ClassCastException instead of the missing-view error.
   */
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
   * With no parent, the root's XML layout params are not applied, so the caller must give the root
   * params when adding it to a container.
   */
  @NonNull
  public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attaching happens separately
    // below, and attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R$layout.smart_info_fullscreen_v_tiny_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R$id.adViewContainer;
      missingId = "adViewContainer";
      CardView adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R$id.btnClose;
      missingId = "btnClose";
      View btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      return new PrireRaFullscreenVTinyAdBinding((FrameLayout) rootView, adViewContainer,
          btnClose);
    }
    // Reached only through a break, so missingId names the absent view; for example, a tree with
    // the card but no close control yields "Missing required view with ID: btnClose".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
