/*
 * Base fragment that logs each main lifecycle callback under a per-instance tag and tracks whether
 * the fragment is currently resumed. Every override calls the framework method first and then logs
 * through the shared Logger.
 */
package com.smart.system.cps.ui.fragment;

import app.cps.sdk.core.util.Logger;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment{

    /**
     * Class name plus the hex identity hash, for example "HomeFragment-1a2b3c", so log lines from
     * two instances of the same class can be told apart; subclasses reuse this tag for their own
     * logs.
     */
    public String tag = getClass().getSimpleName()+"-"+Integer.toHexString(hashCode());

    /**
     * Set true in onResume and false in onPause, so it reads true only between those two
     * callbacks.
     */
    public boolean resumed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onCreate %s", new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log("onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
        log("onPause");
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume");
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        log("onSaveInstanceState");
    }

    @Override
    public void onStop() {
        super.onStop();
        log("onStop");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        log("onViewCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        log("setUserVisibleHint isVisibleToUser[%s]", isVisibleToUser);
    }

    /**
     * Sends every lifecycle message through Logger with this instance's tag; args fill the format
     * placeholders in msg.
     */
    private void log(String msg, Object ...args){
        Logger.log(tag, msg, args);
    }

}
