/*
 * Binds the full-screen video layer's views, which are inflated straight into a caller-given
 * parent. The parent then serves as the root. inflate requires a parent, adds the layout's views
 * to it and calls bind on that parent. bind resolves fifteen required views in a fixed order: the
 * action bar, the ad and barrage-ad containers, the back and full-screen controls, the seek bar,
 * the title, author and time texts, and the player container. It throws on the first one it cannot
 * find. Callers reach these through the final fields.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.uikit.widget.CustomFrameLayout;

import java.util.Objects;

public final class PrireRaFullVideoLayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final CardView adViewContainer;

  @NonNull
  public final FrameLayout area1;

  @NonNull
  public final FrameLayout barrageAdsContainer;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnFullScreen;

  @NonNull
  public final LinearLayout fl;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout titlePanel;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCurPlayTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final CustomFrameLayout videoPlayerContainer;

  private PrireRaFullVideoLayerViewBinding(@NonNull View rootView,
      @NonNull FrameLayout actionBar, @NonNull CardView adViewContainer,
      @NonNull FrameLayout area1, @NonNull FrameLayout barrageAdsContainer, @NonNull View bgView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout btnFullScreen, @NonNull LinearLayout fl,
      @NonNull SeekBar seekBar, @NonNull LinearLayout titlePanel, @NonNull TextView tvAuthor,
      @NonNull TextView tvCurPlayTime, @NonNull TextView tvTitle, @NonNull TextView tvTotalTime,
      @NonNull CustomFrameLayout videoPlayerContainer) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.adViewContainer = adViewContainer;
    this.area1 = area1;
    this.barrageAdsContainer = barrageAdsContainer;
    this.bgView = bgView;
    this.btnBack = btnBack;
    this.btnFullScreen = btnFullScreen;
    this.fl = fl;
    this.seekBar = seekBar;
    this.titlePanel = titlePanel;
    this.tvAuthor = tvAuthor;
    this.tvCurPlayTime = tvCurPlayTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaFullVideoLayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the layout's views to parent and adds
    // no separate root of their own.
    inflater.inflate(R.layout.smart_info_full_video_layer_view, parent);
    // bind searches parent's whole subtree, so views parent already held are searched too. The
    // first view found with a matching id is used.
    return bind(parent);
  }

  @NonNull
  public static PrireRaFullVideoLayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each missing id breaks out with id still set to it. For example, if seekBar is absent, every
    // check after it is skipped, and the error names the seekBar id.
    missingId: {
      // The resource id is action_bar, while the field is actionBar. A rename must change the id
      // here, not the field name.
      id = R.id.action_bar;
      // findViewById infers its return type from the variable. A view of another class under this
      // id throws ClassCastException at this assignment, not the missing-id error.
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
      CardView adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.area1;
      FrameLayout area1 = rootView.findViewById(id);
      if (area1 == null) {
        break missingId;
      }

      id = R.id.barrageAdsContainer;
      FrameLayout barrageAdsContainer = rootView.findViewById(id);
      if (barrageAdsContainer == null) {
        break missingId;
      }

      id = R.id.bgView;
      // bgView is typed as plain View, so any view class under this id passes the check.
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      LinearLayout btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.fl;
      LinearLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.titlePanel;
      LinearLayout titlePanel = rootView.findViewById(id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCurPlayTime;
      TextView tvCurPlayTime = rootView.findViewById(id);
      if (tvCurPlayTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.videoPlayerContainer;
      CustomFrameLayout videoPlayerContainer = rootView.findViewById(id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View.
      return new PrireRaFullVideoLayerViewBinding(rootView, actionBar, adViewContainer, area1,
          barrageAdsContainer, bgView, btnBack, btnFullScreen, fl, seekBar, titlePanel, tvAuthor,
          tvCurPlayTime, tvTitle, tvTotalTime, videoPlayerContainer);
    }
    // getResourceName turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
