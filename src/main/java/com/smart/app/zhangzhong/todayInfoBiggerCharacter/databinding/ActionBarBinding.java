/*
 * Binds an action-bar layout whose root is a LinearLayout, exposing its title TextView and
 * container FrameLayout as typed fields. Both inflate overloads build the view tree from a layout
 * resource and then delegate to bind, which can also wrap a view that already exists. bind looks
 * up four required children by ID and throws if any of them is missing.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.webview.R;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout actionBarContainer;

  private ActionBarBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBarTitle,
      @NonNull FrameLayout actionbarLayout, @NonNull TextView title,
      @NonNull FrameLayout actionBarContainer) {
    this.rootView = rootView;
    this.titleText = title;
    this.actionBarContainer = actionBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView attaches it afterwards only when
    // attachToParent is true, while parent still supplies the root's layout params.
    View root = inflater.inflate(2131492949, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was not found,
    // so the exception below names exactly that view.
    missingId: {
      id = R.id.actionBarTitle;
      TextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = com.smart.system.cps.R.id.actionbar_layout;
      FrameLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = 2131296450;
      TextView actionbarTitle = rootView.findViewById(id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = 2131296623;
      FrameLayout actionBarContainer = rootView.findViewById(id);
      if (actionBarContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new ActionBarBinding((LinearLayout) rootView, actionBarTitle, actionbarLayout,
          actionbarTitle, actionBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
