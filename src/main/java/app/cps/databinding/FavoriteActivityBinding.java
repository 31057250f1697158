/*
 * Binds the favorites screen layout to typed view references. inflate turns the layout resource
 * into a view tree and hands it to bind, which looks up each required child by ID and builds the
 * holder, or throws if one is absent. Callers then reach the RelativeLayout root through getRoot
 * and the back button, error view and product list through the public final fields, which never
 * change after construction.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.CommonErrorView;
import com.smart.system.cps.ui.widget.MyRecyclerView;

public final class FavoriteActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final MyRecyclerView rvProducts;

  public FavoriteActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull TextView actionBarTitle, @NonNull ImageView btnBack,
      @NonNull CommonErrorView errorView, @NonNull MyRecyclerView rvProducts) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.errorView = errorView;
    this.rvProducts = rvProducts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout parameters, and
    // nothing is attached, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true, so the view returned is the
    // layout's own root rather than the parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.smart_cps_activity_favorite, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteActivityBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID name.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below with missingId set,
    // so reaching the return means all five views were found.
    missingId: {
      FrameLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        missingId = "actionBar";
        break missingId;
      }
      TextView actionBarTitle = rootView.findViewById(R.id.actionBarTitle);
      if (actionBarTitle == null) {
        missingId = "actionBarTitle";
        break missingId;
      }
      ImageView btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        missingId = "btnBack";
        break missingId;
      }
      CommonErrorView errorView = rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        missingId = "errorView";
        break missingId;
      }
      MyRecyclerView rvProducts = rootView.findViewById(R.id.rvProducts);
      if (rvProducts == null) {
        missingId = "rvProducts";
        break missingId;
      }
      // The cast throws ClassCastException if the view passed in is not a RelativeLayout, so bind
      // only fits a root of this layout's type.
      return new FavoriteActivityBinding((RelativeLayout) rootView, actionBar, actionBarTitle,
          btnBack, errorView, rvProducts);
    }
    // Example: a root holding actionBar, actionBarTitle and btnBack but no errorView fails with a
    // message ending in "errorView", and rvProducts is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
