package floatmonk;

import android.content.Context;

/**
 * Whether the floating "custom view" is wanted over the page while a reward video plays:
 * loaders show it when their video starts and hide it when the video closes. The floating
 * window itself is run by FloatMonkController inside FloatMonkService.
 */
public final class CustomViewManager {
    private static final CustomViewManager INSTANCE = new CustomViewManager();
    /**
     * There is one listener; registering again replaces the previous one.
     */
    private FloatMonkListener listener;
    /**
     * volatile so a change made on one thread is seen by isShowing on another.
     */
    private volatile boolean showing;

    private CustomViewManager() {
    }

    public static CustomViewManager getInstance() {
        return INSTANCE;
    }

    public void register(FloatMonkListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Only sets the flag; the context is not used and the listener is not called here.
     */
    public void show(Context context) {
        showing = true;
    }

    public void hide(Context context) {
        showing = false;
    }

    /**
     * Same as show.
     */
    public void showCustomView(Context context) {
        show(context);
    }

    public void removeCustomView(Context context) {
        hide(context);
    }
}
