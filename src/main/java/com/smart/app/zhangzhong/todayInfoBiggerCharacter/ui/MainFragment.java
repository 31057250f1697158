/*
 * Shows the news stream widget as the fragment's whole view, with grey tab text and red selected
 * tabs. Parameters come from KeyValueCache through the id that newInstance stores in the
 * arguments; onCreate looks them up, and onCreateView builds the widget from them. Scroll-begin
 * events from the widget are forwarded to the params' ScrollListener. Lifecycle callbacks are
 * passed on to the widget, and each is skipped while the widget does not exist.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.system.commonlib.KeyValueCache;
import com.smart.system.infostream.IPrireRaWidget;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaTabStyle;
import com.smart.system.infostream.PrireRaWidgetParams;

public class MainFragment extends Fragment {
    private static final String TAG = "MainFragment";

    /**
     * Null until onCreateView, so each lifecycle method checks it.
     */
    private IPrireRaWidget infoWidget;

    private MainFragmentParams params;

    public static MainFragment newInstance(String widgetParamsId) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString("widgetParamsId", widgetParamsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.debug(TAG, "onCreate: ");

        Bundle bundle = getArguments();
        if (bundle != null) {
            String widgetParamsId = bundle.getString("widgetParamsId");
            // The entry must be a MainFragmentParams; onCreateView reads params.getPosId(), so it
            // must be present before the view is created.
            params = (MainFragmentParams) KeyValueCache.getInstance().get(widgetParamsId);
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLogger.debug(TAG, "onCreateView: ");

        final PrireRaStream prireRaStream = PrireRaStream.getInstance();
        // The widget returned by inflateView supplies the fragment's root view, so no layout is
        // inflated here; unlike the home fragment, no channel limit is set.
        infoWidget = prireRaStream.inflateView(getActivity(), PrireRaWidgetParams.obtain()
                .setDarkStyle(false)
                .setPosId(params.getPosId())
                .setSupportAdPadding(false)
                .setImageCornerRadius(4)
                .setTabStyle(PrireRaTabStyle.obtain()
                        .setTabBackgroundDrawable(new ColorDrawable(Color.WHITE))
                        .setTabTxtColor(0xFF777777)
                        .setTabTxtSelectColor(0xFFEF3737)
                        .setTabTxtBold(false)
                        .setTabTxtSelectBold(true)
                        .setTabGravity(Gravity.TOP)
                        .setTabFixed(false)
                        .setIndicatorEnable(true)
                        .setTabTxtSelectScale(1f)
                        .setTabTxtSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        .setSupportBtnSetting(false)
                ).setPrireRaEventCallback(new PrireRaEventCallback() {
                    @Override
                    public void onScrollBegin() {
                        // Forwarded only when both params and its listener are set, so a missing
                        // listener just drops the event.
                        if (params != null && params.getCallback() != null) {
                            params.getCallback().onScrollBegin();
                        }
                    }
                }));
        // create() runs before the view is handed back as the fragment root.
        infoWidget.create();

        return infoWidget.getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.debug(TAG, "onDestroy: ");

        // Guarded because destroy can happen without the view ever having been created.
        if (infoWidget != null) {
            infoWidget.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(TAG, "onResume: ");

        if (infoWidget != null) {
            infoWidget.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug(TAG, "onPause: ");

        if (infoWidget != null) {
            infoWidget.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.debug(TAG, "onStop: ");
        if (infoWidget != null) {
            infoWidget.stop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
