/*
 * Gives typed access to the smart_cps_activity_main layout, a RelativeLayout root that must
 * contain a FrameLayout with id content; the inflate overloads build the tree and bind checks for
 * that view, throwing a NullPointerException naming content if it is absent.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.smart.system.cps.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  public MainActivityBinding(@NonNull RelativeLayout root, @NonNull FrameLayout contentFrame) {
    this.root = root;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is attached nowhere and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_cps_activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    FrameLayout contentFrame = rootView.findViewById(R.id.content);
    if (contentFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("content"));
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new MainActivityBinding((RelativeLayout) rootView, contentFrame);
  }
}
