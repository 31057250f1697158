package app.display;

import adapter.BaseAdManager;

public class NetworkChangeManager2 {
    public static BaseAdManager getInstance() { return null; }
}
