/*
 * Reward-video events that RewardAd relays from the ad SDK, with errors reduced to a code and
 * message.
 */
package com.ad.xiaomi.listener;

public interface MyRewardListener {

    void onAdShown();

    void onAdClicked();

    void onAdError(int errorCode, String errorInfo);

    void onAdVideoComplete();

    void onAdVideoSkipped();

    void onAdClosed();

    void onAdReward();

}
