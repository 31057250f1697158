/*
 * Loads a splash ad with the values captured by a SplashInitListener, reusing its loader when that
 * loader is a SplashAd2.
 */
package ad.ecpm;

class SplashRunnable implements Runnable {
    final SplashInitListener initListener;

    SplashRunnable(SplashInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void run() {
        SplashAd2 splashAd;
        // The loader was read from the key before init; if it is null or of another type, a new
        // SplashAd2 replaces it and the key enters adHolders here.
        if (initListener.loader != null && initListener.loader instanceof SplashAd2) {
            splashAd = (SplashAd2) initListener.loader;
        } else {
            splashAd = new SplashAd2(initListener.activity);
            initListener.adKey.setListener(splashAd);
            initListener.manager.adHolders.add(initListener.adKey);
        }
        splashAd.loadSplash(initListener.activity, initListener.adId, initListener.data, initListener.container, initListener.loadListener, initListener.flag, initListener.position);
    }
}
