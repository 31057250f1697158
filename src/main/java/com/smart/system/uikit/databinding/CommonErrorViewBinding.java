package com.smart.system.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.uikit.R;
import com.smart.system.uikit.widget.LoadingView;

/**
 * View binding of the merge layout common_error_view.xml (inflated into its parent). The loading and error states of CommonErrorView.
 */
public final class CommonErrorViewBinding implements ViewBinding {
  /**
   * The parent the merge layout was inflated into, not a view of common_error_view itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView loadingText;

  private CommonErrorViewBinding(@NonNull View rootView, @NonNull LinearLayout errorLayout, @NonNull ImageView errorIcon, @NonNull TextView errorText, @NonNull LoadingView loadingView, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.loadingView = loadingView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, by name, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorLayout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      return new CommonErrorViewBinding(rootView, errorLayout, errorIcon, errorText, loadingView, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
