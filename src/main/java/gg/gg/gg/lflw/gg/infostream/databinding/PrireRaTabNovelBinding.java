/*
 * Binds the smart_info_tab_novel layout, a LinearLayout root holding one ImageView and one
 * TextView, to the fields iv and tv. The one-argument inflate creates a detached tree, the
 * three-argument form can attach it to a parent, and both hand the root to bind, which rejects a
 * tree missing either child.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaTabNovelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private PrireRaTabNovelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaTabNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaTabNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters while the return
    // value stays the layout root; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.smart_info_tab_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaTabNovelBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        missingId = "iv";
        break missingId;
      }

      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        missingId = "tv";
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new PrireRaTabNovelBinding((LinearLayout) rootView, iv, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
