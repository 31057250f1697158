package com.smart.system.pureinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.pureinfo.R;

/**
 * Merge-style binding of the author row (avatar and name), inflated into the ComBoxView.
 */
public final class ComBoxViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAuthor;

  public ComBoxViewBinding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvAuthor) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAuthor = tvAuthor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComBoxViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs a parent to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, inflate adds the author row's views straight into parent.
    inflater.inflate(R.layout.pure_info_com_box_view, parent);
    // The binding's rootView is parent itself, not a separate view.
    return bind(parent);
  }

  @NonNull
  public static ComBoxViewBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId holds the name of the view being looked up, so a break reports the first id that
    // is absent.
    missingId: {
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "tvAuthor";
      TextView tvAuthor = rootView.findViewById(R.id.tvAuthor);
      if (tvAuthor == null) {
        break missingId;
      }

      return new ComBoxViewBinding(rootView, ivAvatar, tvAuthor);
    }
    // Reached only through a break. A partly built row never yields a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
