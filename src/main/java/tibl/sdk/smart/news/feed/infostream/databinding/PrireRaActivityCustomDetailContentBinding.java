/*
 * Holds the views of the smart_info_activity_custom_detail_content layout under a FrameLayout
 * root: a PrireRaRecyclerView, a FrameLayout with the rootView ID and a FrameLayout with the
 * vgBottomFloatAd ID. inflate produces the tree and passes it to bind, and bind also works on a
 * view tree inflated elsewhere. Either path throws NullPointerException before construction if any
 * of the three IDs is absent.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.sdk.lib.content.feed.infostream.newscard.view.PrireRaRecyclerView;

public final class PrireRaActivityCustomDetailContentBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. It is separate in name from the public rootView
   * field, which is looked up by ID and may or may not be the same object.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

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
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater uses parent only for layout params. The explicit
    // addView then attaches, so a true flag with a null parent fails there.
    View root = inflater.inflate(R$layout.smart_info_activity_custom_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missing;
    // missing is reassigned before every lookup, so after a break it names the view whose lookup
    // returned null, and no later lookups run.
    missingId: {
      missing = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R$id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missing = "rootView";
      // Named rootView_2 because the parameter already uses the name rootView.
      FrameLayout rootView_2 = rootView.findViewById(R$id.rootView);
      if (rootView_2 == null) {
        break missingId;
      }

      missing = "vgBottomFloatAd";
      FrameLayout vgBottomFloatAd = rootView.findViewById(R$id.vgBottomFloatAd);
      if (vgBottomFloatAd == null) {
        break missingId;
      }

      return new PrireRaActivityCustomDetailContentBinding((FrameLayout) rootView, recyclerView,
          rootView_2, vgBottomFloatAd);
    }
    // Only a break reaches this line, so missing is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
