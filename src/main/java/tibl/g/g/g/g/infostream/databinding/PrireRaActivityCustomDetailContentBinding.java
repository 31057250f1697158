/*
 * Inflates the smart_info_activity_custom_detail_content layout, or wraps a given root, and keeps
 * its FrameLayout root plus three required children. The children are a PrireRaRecyclerView, a
 * FrameLayout found by the rootView ID and a FrameLayout found by vgBottomFloatAd. inflate builds
 * the view and delegates to bind. bind looks up the children in declaration order and either
 * returns a binding with every field non-null or throws a NullPointerException naming the first
 * absent view.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PrireRaRecyclerView;

public final class PrireRaActivityCustomDetailContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is a separate field from rootView, which holds the child looked up
   * by ID.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout vgBottomFloatAd;

  private PrireRaActivityCustomDetailContentBinding(@NonNull FrameLayout root,
      @NonNull PrireRaRecyclerView recyclerView, @NonNull FrameLayout rootView,
      @NonNull FrameLayout vgBottomFloatAd) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.vgBottomFloatAd = vgBottomFloatAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so layout params come from parent while adding the view below stays
    // optional.
    View root = inflater.inflate(R$layout.smart_info_activity_custom_detail_content, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    // The return sits inside the labeled block, so only a break reaches the throw. For example, a
    // missing vgBottomFloatAd leaves missingId set to vgBottomFloatAd.
    missingId: {
      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView =
          (PrireRaRecyclerView) rootView.findViewById(R$id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rootView";
      // Suffixed to avoid clashing with the parameter name. It may be the root itself if the root
      // carries the rootView ID, since findViewById checks the view it is called on.
      FrameLayout rootView_ = (FrameLayout) rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "vgBottomFloatAd";
      FrameLayout vgBottomFloatAd = (FrameLayout) rootView.findViewById(R$id.vgBottomFloatAd);
      if (vgBottomFloatAd == null) {
        break missingId;
      }

      // The view passed to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new PrireRaActivityCustomDetailContentBinding((FrameLayout) rootView, recyclerView,
          rootView_, vgBottomFloatAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
