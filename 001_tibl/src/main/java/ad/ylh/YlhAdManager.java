package ad.ylh;

import adapter.BaseAdManager;

public class YlhAdManager {
    public static BaseAdManager getInstance() { return null; }
}
