package kuaishou;

/**
 * Whether Kuaishou ads may be served through TopOn's KS adapter.
 */
public final class KsSwitch {
    private static final KsSwitch INSTANCE = new KsSwitch();
    private volatile boolean enabled = true;

    private KsSwitch() {
    }

    public static KsSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
