/*
 * Maps the detail content layout, a PrireRaRecyclerView and two FrameLayouts under a FrameLayout
 * root, onto typed fields. The inflate overloads load the layout and pass its root to bind, which
 * resolves the children by ID in declaration order. It throws NullPointerException naming the
 * first absent child, so only a complete set reaches the private constructor.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.PrireRaRecyclerView;

public final class PrireRaActivityCustomDetailContentBinding implements ViewBinding {
  /**
   * The bound view itself, returned by getRoot. It is kept apart from the public rootView, which
   * is the child found by the ID rootView.
   */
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
    // Shorthand for inflating without a parent, which leaves the caller to attach the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root. The manual addView
    // below needs a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_activity_custom_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailContentBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the error names the missing one.
    String missingId;
    missingId: {
      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R$id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rootView";
      FrameLayout rootView2 = rootView.findViewById(R$id.rootView);
      if (rootView2 == null) {
        break missingId;
      }

      missingId = "vgBottomFloatAd";
      FrameLayout vgBottomFloatAd = rootView.findViewById(R$id.vgBottomFloatAd);
      if (vgBottomFloatAd == null) {
        break missingId;
      }

      // Casting the bound view to FrameLayout fails with ClassCastException for any other root
      // type.
      return new PrireRaActivityCustomDetailContentBinding((FrameLayout) rootView, recyclerView,
          rootView2, vgBottomFloatAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
