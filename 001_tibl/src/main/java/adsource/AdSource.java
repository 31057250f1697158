package adsource;

import android.content.Context;

public class AdSource {

    public static class AdKey {
        public Context getContext() { return null; }
        public Object getAdId() { return null; }
    }
}
