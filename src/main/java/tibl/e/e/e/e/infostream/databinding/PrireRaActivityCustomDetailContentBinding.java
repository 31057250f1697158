/*
 * Holds direct references to the custom detail content layout: a PrireRaRecyclerView, a
 * FrameLayout found by R.id.rootView and a vgBottomFloatAd FrameLayout, under a FrameLayout root.
 * inflate builds the layout and passes it to bind. bind checks the IDs in the order recyclerView,
 * rootView, vgBottomFloatAd and throws naming the first missing one. The root kept for getRoot is
 * separate from the child with ID rootView.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.newscard.view.PrireRaRecyclerView;

public final class PrireRaActivityCustomDetailContentBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot, distinct in name from the public rootView
   * field that holds the child with R.id.rootView.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  /**
   * Found by ID, so it is the bound root itself only if that root carries R.id.rootView; otherwise
   * it is a descendant.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout vgBottomFloatAd;

  private PrireRaActivityCustomDetailContentBinding(@NonNull FrameLayout rootView_,
      @NonNull PrireRaRecyclerView recyclerView, @NonNull FrameLayout rootView,
      @NonNull FrameLayout vgBottomFloatAd) {
    this.rootView_ = rootView_;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.vgBottomFloatAd = vgBottomFloatAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing.
    String missingId;
    // A break skips the constructor and reaches the throw with missingId set to the view whose
    // lookup just failed.
    missingId: {
      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rootView";
      // The underscore avoids clashing with the parameter rootView, which is the layout root.
      FrameLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "vgBottomFloatAd";
      FrameLayout vgBottomFloatAd = rootView.findViewById(R.id.vgBottomFloatAd);
      if (vgBottomFloatAd == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the bound root is a FrameLayout.
      return new PrireRaActivityCustomDetailContentBinding((FrameLayout) rootView, recyclerView,
          rootView_, vgBottomFloatAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
