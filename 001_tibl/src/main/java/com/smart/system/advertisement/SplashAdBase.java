package com.smart.system.advertisement;

public class SplashAdBase {
    public void onDestroy() {}
    public void onPause() {}
    public void onResume() {}
    public void prepareFetch() {}
}
