/*
 * Binds smart_info_collect_snack_bar, exposing its FrameLayout root and the single btnGo text
 * view. The inflate overloads create the root detached and add it to a parent only when asked,
 * then call bind, which looks up btnGo and throws naming its id when it is missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaCollectSnackBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnGo;

  private PrireRaCollectSnackBarBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnGo) {
    this.rootView = rootView;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCollectSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCollectSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching follows the flag, which needs a non-null parent
    // when true.
    View root = inflater.inflate(R.layout.smart_info_collect_snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCollectSnackBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGo;
      TextView btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind was given another root type.
      return new PrireRaCollectSnackBarBinding((FrameLayout) rootView, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
