package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.PrireRaRecyclerView;

/**
 * View binding for the {@code res/layout/smart_info_activity_custom_detail_content.xml} layout.
 */
public final class PrireRaActivityCustomDetailContentBinding implements ViewBinding {
  /**
   * The underscore keeps this apart from the public rootView field, which is looked up by id.
   * getRoot returns this one.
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

  /**
   * Inflates {@link PrireRaActivityCustomDetailContentBinding} for a newly-created view hierarchy.
   * This method is equivalent to calling {@link #inflate(LayoutInflater,ViewGroup,boolean)} with
   * {@code attachToRoot = false}.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @return The newly-created view hierarchy.
   */
  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link PrireRaActivityCustomDetailContentBinding} for a newly-created view hierarchy
   * and optionally adds it as a child of {@code root}.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @param root Optional view to be the parent of the generated hierarchy (if {@code attachToRoot}
   *     is true), or else simply an object that provides a set of LayoutParams values for root of
   *     the returned hierarchy (if {@code attachToRoot} is false.)
   * @param attachToRoot Whether the inflated hierarchy should be attached to the {@code root}
   *     parameter? If false, {@code root} is only used to create the correct subclass of
   *     LayoutParams for the root view in the XML.
   * @return The newly-created view hierarchy.
   */
  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates detached, then adds to root only when attachToRoot is true. root must be non-null
    // in that case, or addView throws NullPointerException.
    View rootView = inflater.inflate(R$layout.smart_info_activity_custom_detail_content, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * PrireRaActivityCustomDetailContentBinding}.
   *
   * @param rootView Root view of the hierarchy to bind to
   * @return A binding object for the provided view hierarchy.
   * @throws NullPointerException if one or more views required by the binding are not present in
   *     the provided view hierarchy.
   */
  @NonNull
  public static PrireRaActivityCustomDetailContentBinding bind(@NonNull View rootView) {
    // missingId is set before each lookup, so the exception names the first absent view in field
    // order.
    String missingId;
    missingId: {
      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R$id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // findViewById matches the receiver too, so if the top-level FrameLayout has this id,
      // rootView_ and rootView are the same object.
      missingId = "rootView";
      FrameLayout rootView_ = rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "vgBottomFloatAd";
      FrameLayout vgBottomFloatAd = rootView.findViewById(R$id.vgBottomFloatAd);
      if (vgBottomFloatAd == null) {
        break missingId;
      }

      return new PrireRaActivityCustomDetailContentBinding((FrameLayout) rootView, recyclerView,
          rootView_, vgBottomFloatAd);
    }
    // Reached only through a break. For example, a hierarchy without vgBottomFloatAd gives a
    // message ending in "vgBottomFloatAd".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
