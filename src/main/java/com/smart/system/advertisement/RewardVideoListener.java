package com.smart.system.advertisement;

/**
 * Short reward-video callback used by web pages (JJAdManager.showRewardAd with this listener):
 * success/failure of the reward, an error, the close, the exposure (with the scene) and a click.
 */
public interface RewardVideoListener {
    /**
     * There are no default methods, so an implementer must supply all six, even as empty bodies.
     */
    void onRewardSuccess();

    void onRewardFailure();

    void onRewardError();

    void onRewardClose();

    void onRewardExposure(String scene);

    void onRewardClick();
}
