/*
 * Places a banner ad strip over an activity's content. The constructor adds a full-width,
 * wrap-height FrameLayout to the android.R.id.content root, pinned to the top or bottom, then
 * loadView asks MMAdBanner to fill it. On a successful load, showView shows the first returned
 * banner. destroy removes the ad and the container, but only once an ad has loaded.
 */
package com.ad.xiaomi.view;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerView {

    private static String TAG = BannerView.class.getSimpleName();

    /**
     * The activity's content root; the banner container is added to it and removed from it.
     */
    private final FrameLayout frameLayout;
    private final MMAdBanner mmAdBanner;
    /**
     * First banner from the last successful load; null until then.
     */
    private MMBannerAd mmBannerAd;
    private final FrameLayout bannerContainer;

    public BannerView(Activity activity, String adBannerKey, boolean isTop) {
        // 找到有activity全屏的layout
        frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        mmAdBanner = new MMAdBanner(activity.getApplicationContext(), adBannerKey);
        mmAdBanner.onCreate();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isTop)
            layoutParams.gravity = Gravity.TOP;
        else
            layoutParams.gravity = Gravity.BOTTOM;
        bannerContainer = new FrameLayout(activity);
        bannerContainer.setLayoutParams(layoutParams);
        // The container is attached before loading, so the SDK renders into a view already in the
        // layout.
        frameLayout.addView(bannerContainer);

        loadView(activity);
    }

    private void loadView(Activity activity) {
        // 去除bannerContainer里的全部view
        bannerContainer.removeAllViews();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Requests 640 by 320 images in a 600 by 90 view; the container and activity reach the SDK
        // through the config.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;

        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity(activity);

        mmAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // A load error is only logged; no retry is made and mmBannerAd stays as it was.
                Log.e(TAG, "onBannerAdLoadError: " + error.errorMessage + error.externalErrorCode);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> adList) {
                // 加载成功后显示第一个banner
                if (adList != null && adList.size() > 0) {
                    mmBannerAd = adList.get(0);
                    showView();
                }
            }
        });

    }

    private void showView() {
        mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow: ");
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG, "onAdDismissed: ");
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                Log.e(TAG, "onAdDismissed: ");
            }
        });
    }

    /**
     * Does nothing until an ad has loaded; afterwards it destroys the ad, empties the container
     * and detaches it from the content root.
     */
    public void destroy() {
        if (mmBannerAd != null) {
            mmBannerAd.destroy();
            bannerContainer.removeAllViews();
            frameLayout.removeView(bannerContainer);
        }
    }
}
