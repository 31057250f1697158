package settings;

/**
 * Switches of the ad SDK: which networks may be used, and the partner request timeout (the same
 * default as AdConfigManager.requestAdTimeout).
 */
public final class AdSettings {
    public static int requestTimeoutMs = 50000;
    private static final AdSettings INSTANCE = new AdSettings();
    private volatile boolean baiduEnabled = true;
    private volatile boolean gdtEnabled = true;

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public boolean isBaiduEnabled() {
        return baiduEnabled;
    }

    public void setBaiduEnabled(boolean enabled) {
        this.baiduEnabled = enabled;
    }

    public boolean isGdtEnabled() {
        return gdtEnabled;
    }

    public void setGdtEnabled(boolean enabled) {
        this.gdtEnabled = enabled;
    }
}
