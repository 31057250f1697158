package com.smart.system.pureinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.smart.system.pureinfo.R;
import com.smart.system.uikit.widget.CommonErrorView;

/**
 * Views of the pure-info feed page: the news list and the loading/error view over it.
 */
public final class PureInfoFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonErrorView errorView;

  public PureInfoFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CommonErrorView errorView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PureInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PureInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false sizes the root for it without adding it. The addView
    // below does the adding, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pure_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PureInfoFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    // On the first null lookup, the break skips to the throw, and missingId names that view.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "errorView";
      // Must be a CommonErrorView with id errorView in the layout.
      CommonErrorView errorView = rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      // The page's layout must have a FrameLayout root, or this cast throws ClassCastException.
      return new PureInfoFragmentBinding((FrameLayout) rootView, recyclerView, errorView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
