/*
 * Holds typed references to the views of the smart_info_activity_custom_detail_content layout: a
 * FrameLayout root, a PrireRaRecyclerView, a FrameLayout with id rootView, and a FrameLayout with
 * id vgBottomFloatAd. inflate creates the tree and passes it to bind; bind can also wrap an
 * existing tree. Each child is found once in a fixed order, and the first missing id stops binding
 * with an exception that names it, so a binding that exists has every field non-null.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.core.news.feed.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.PrireRaRecyclerView;

public final class PrireRaActivityCustomDetailContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout vgBottomFloatAd;

  private PrireRaActivityCustomDetailContentBinding(@NonNull FrameLayout rootLayout,
      @NonNull PrireRaRecyclerView recyclerView, @NonNull FrameLayout rootView,
      @NonNull FrameLayout vgBottomFloatAd) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.vgBottomFloatAd = vgBottomFloatAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added with addView after
    // inflating with attach set to false.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding bind(@NonNull View rootView) {
    // The name of the first view that is not found is reported in the exception.
    String missingId;
    // Each step names its field before searching, so a break carries that name to the throw;
    // success returns inside the block.
    missingId: {
      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rootView";
      // The underscore keeps the local from clashing with the bind parameter rootView.
      FrameLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "vgBottomFloatAd";
      FrameLayout vgBottomFloatAd = rootView.findViewById(R.id.vgBottomFloatAd);
      if (vgBottomFloatAd == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root element.
      return new PrireRaActivityCustomDetailContentBinding((FrameLayout) rootView, recyclerView,
          rootView_, vgBottomFloatAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
