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
import ticl.sdk.lib.base.feed.infostream.widget.SwipeBackLayout;

/**
 * View binding for the {@code res/layout/smart_info_activity_custom_detail.xml} layout.
 */
public final class PrireRaActivityCustomDetailBinding implements ViewBinding {
  /**
   * bind casts the inflated view to SwipeBackLayout, so the layout's top-level element must be
   * one. The public swipeBackLayout is found separately by id and is the same object only if the
   * top element carries that id.
   */
  @NonNull
  private final SwipeBackLayout rootView;

  /**
   * Declared as plain View, so any widget type with this id binds without a cast.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityCustomDetailBinding(@NonNull SwipeBackLayout rootView,
      @NonNull View btnBack, @NonNull FrameLayout contentView,
      @NonNull SwipeBackLayout swipeBackLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentView = contentView;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link PrireRaActivityCustomDetailBinding} for a newly-created view hierarchy. This
   * method is equivalent to calling {@link #inflate(LayoutInflater,ViewGroup,boolean)} with {@code
   * attachToRoot = false}.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @return The newly-created view hierarchy.
   */
  @NonNull
  public static PrireRaActivityCustomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link PrireRaActivityCustomDetailBinding} for a newly-created view hierarchy and
   * optionally adds it as a child of {@code root}.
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
  public static PrireRaActivityCustomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates detached, then adds to root only when asked. The returned root is therefore the
    // inflated view, and root must be non-null when attachToRoot is true.
    View rootView = inflater.inflate(R$layout.smart_info_activity_custom_detail, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * PrireRaActivityCustomDetailBinding}.
   *
   * @param rootView Root view of the hierarchy to bind to
   * @return A binding object for the provided view hierarchy.
   * @throws NullPointerException if one or more views required by the binding are not present in
   *     the provided view hierarchy.
   */
  @NonNull
  public static PrireRaActivityCustomDetailBinding bind(@NonNull View rootView) {
    // Each name is recorded before its lookup, so the exception names the first absent view in
    // field order.
    String missingId;
    missingId: {
      missingId = "btnBack";
      View btnBack = rootView.findViewById(R$id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "contentView";
      FrameLayout contentView = rootView.findViewById(R$id.contentView);
      if (contentView == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      return new PrireRaActivityCustomDetailBinding((SwipeBackLayout) rootView, btnBack,
          contentView, swipeBackLayout);
    }
    // Reached only through a break. For example, a hierarchy without R$id.contentView gives a
    // message ending in "contentView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
