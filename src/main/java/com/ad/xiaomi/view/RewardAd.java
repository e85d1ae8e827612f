/*
 * Plays one reward video per instance. The constructor creates an MMAdRewardVideo for the key and
 * starts a load with a 1080 by 1920 config. When an ad arrives, an interaction listener is
 * attached and the ad is shown at once in the given activity. Each interaction and load error is
 * relayed to whatever MyRewardListener Control.getRewardListener returns at that moment, and
 * skipped when it returns null. The ad is destroyed after it closes, and nothing in this class
 * loads again, so another video needs a new RewardAd.
 */
package com.ad.xiaomi.view;

import android.app.Activity;
import android.util.Log;

import com.ad.xiaomi.Control;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardAd {

    private static String TAG = RewardAd.class.getSimpleName();

    // 激励视频
    private MMAdRewardVideo mmAdRewardVideo;
    private Activity mActivity = null;
    /**
     * Each callback reads the listener from Control when it fires, so a listener set after
     * construction still receives events.
     */
    private final Control control = Control.getInstance();
    private String mRewardKey;

    public RewardAd(Activity activity, String rewardKey) {
        mActivity = activity;
        this.mRewardKey = rewardKey;
        init();
    }

    private void init() {
        // The loader gets the application context; the activity is kept for the config and for
        // showAd.
        mmAdRewardVideo = new MMAdRewardVideo(mActivity.getApplicationContext(), mRewardKey);
        requestAd();
    }

    private void requestAd() {
        final MMAdRewardVideo.RewardVideoAdListener rewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A null ad is only logged; the reward listener hears nothing in that case.
                if (mmRewardVideoAd != null) {
                    // 设置广告交互回调
                    mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            // Each relay checks for null first, so events with no listener
                            // registered are dropped.
                            if (control.getRewardListener() != null)
                                control.getRewardListener().onAdShown();
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            if (control.getRewardListener() != null)
                                control.getRewardListener().onAdClicked();
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            if (control.getRewardListener() != null)
                                control.getRewardListener().onAdError(mmAdError.errorCode, mmAdError.errorMessage);
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            if (control.getRewardListener() != null)
                                control.getRewardListener().onAdVideoComplete();
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            if (control.getRewardListener() != null)
                                control.getRewardListener().onAdClosed();
                            // The listener hears onAdClosed before the ad is destroyed.
                            mmRewardVideoAd.destroy();
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            if (control.getRewardListener() != null)
                                control.getRewardListener().onAdReward();
                        }

						@Override
						public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
							if (control.getRewardListener() != null)
								control.getRewardListener().onAdVideoSkipped();
						}
                    });
                    // Shown right after the listener is attached, so every interaction event has a
                    // receiver.
                    mmRewardVideoAd.showAd(mActivity);
                } else {
                    Log.e(TAG, "onRewardVideoAdLoaded: 加载为空");
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                // Load failures go to the same onAdError as playback errors, so the listener
                // cannot tell them apart by method.
                if (control.getRewardListener() != null)
                    control.getRewardListener().onAdError(mmAdError.errorCode, mmAdError.errorMessage);

            }
        };

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // The activity is registered on the config as well as being passed to showAd.
        adConfig.setRewardVideoActivity(mActivity);

        mmAdRewardVideo.load(adConfig, rewardVideoAdListener);
        // Logged at error level right after load is called, whatever the outcome.
        Log.e(TAG, "开始加载激励视频");

    }

}
