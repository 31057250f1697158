package baidu;

import adapter.BaseAdManager;

public class BaiduAdManager {
    public static BaseAdManager getInstance() { return null; }
    public static BaseAdManager peekInstance() { return null; }
}
