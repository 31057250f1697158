package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.DraggableFrameLayout;

/**
 * Binding for the merge layout info_weather_entry_view: the draggable weather entry button and
 * its close button, inflated straight into the parent, which then serves as the root.
 */
public final class InfoWeatherEntryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final DraggableFrameLayout entryBtn;

  private InfoWeatherEntryViewBinding(@NonNull View rootView, @NonNull ImageView closeBtn,
      @NonNull DraggableFrameLayout entryBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.entryBtn = entryBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWeatherEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so a null parent throws.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge's children are added straight into parent. No separate root view exists.
    inflater.inflate(R.layout.info_weather_entry_view, parent);
    // Binds on parent, so getRoot returns the caller's own view group, and the lookups search all
    // of its descendants.
    return bind(parent);
  }

  @NonNull
  public static InfoWeatherEntryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.entryBtn;
      DraggableFrameLayout entryBtn = rootView.findViewById(id);
      if (entryBtn == null) {
        break missingId;
      }

      return new InfoWeatherEntryViewBinding(rootView, closeBtn, entryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
