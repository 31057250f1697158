/*
 * Holds typed references to the views of one screen layout whose root is a RelativeLayout. Either
 * inflate call builds the view tree from the layout resource, optionally adds it to a parent, and
 * hands the root to bind. bind looks up each required child by ID and fails fast on the first one
 * that is absent. The resulting object only stores references; it keeps no other state and does
 * not change the views.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.CommonErrorView;

/**
 * Instances are immutable: every field is final and set once by the constructor, which does no
 * checking of its own, so callers other than bind must pass non-null views themselves.
 */
public final class ActivityTransitionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvDesc;

  public ActivityTransitionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull TextView actionBarTitle, @NonNull ImageView btnBack,
      @NonNull TextView btnCopy, @NonNull TextView btnGo, @NonNull CommonErrorView errorView,
      @NonNull ImageView ivThumb, @NonNull LinearLayout llBottom, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnGo = btnGo;
    this.errorView = errorView;
    this.ivThumb = ivThumb;
    this.llBottom = llBottom;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters for the
    // root from that parent without adding it; the add happens on the next lines instead. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.smart_cps_activity_transition_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitionBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID name, which is reported if that view is missing.
    String missingId;
    // Each break leaves this labeled block and falls through to the throw below; the return inside
    // the block runs only when all nine lookups succeed. Lookups stop at the first missing view,
    // so later IDs go unchecked.
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "actionBarTitle";
      TextView actionBarTitle = rootView.findViewById(R.id.actionBarTitle);
      if (actionBarTitle == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnCopy";
      TextView btnCopy = rootView.findViewById(R.id.btnCopy);
      if (btnCopy == null) {
        break missingId;
      }

      missingId = "btnGo";
      TextView btnGo = rootView.findViewById(R.id.btnGo);
      if (btnGo == null) {
        break missingId;
      }

      missingId = "errorView";
      CommonErrorView errorView = rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.llBottom);
      if (llBottom == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new ActivityTransitionBinding((RelativeLayout) rootView, actionBar, actionBarTitle,
          btnBack, btnCopy, btnGo, errorView, ivThumb, llBottom, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
