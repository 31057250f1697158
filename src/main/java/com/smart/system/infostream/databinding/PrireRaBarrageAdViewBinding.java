/*
 * Binds the seven child views of smart_info_barrage_ad_view, a layout whose root must be a
 * LinearLayout. The inflate overloads create the root detached, optionally add it to a parent, and
 * pass it to bind. bind resolves each id in order, stopping at the first miss, and builds the
 * binding only when every view was found. The root is kept separately and returned by getRoot,
 * while content is looked up as its own child rather than being the root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaBarrageAdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final TextView tvTitle;

  private PrireRaBarrageAdViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull TextView btnAction, @NonNull ImageView btnClose,
      @NonNull LinearLayout content, @NonNull ImageView icon, @NonNull ImageView ivAdLogo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.content = content;
    this.icon = icon;
    this.ivAdLogo = ivAdLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaBarrageAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaBarrageAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams here; attaching is left to the flag so addView
    // happens once, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.smart_info_barrage_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaBarrageAdViewBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this block means some id was missing; the id variable then still holds that
    // id for the message below.
    missingId: {
      id = R.id.adLogoCntr;
      FrameLayout adLogoCntr = rootView.findViewById(id);
      if (adLogoCntr == null) {
        break missingId;
      }

      id = R.id.btnAction;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all seven views non-null; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new PrireRaBarrageAdViewBinding((LinearLayout) rootView, adLogoCntr, btnAction,
          btnClose, content, icon, ivAdLogo, tvTitle);
    }
    // The message uses the resource's full name, e.g. the ivAdLogo id's package:type/entry form,
    // which makes the failing view easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
