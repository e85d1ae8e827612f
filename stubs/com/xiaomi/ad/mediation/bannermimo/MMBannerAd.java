// Stand-in for the ad SDK (com.xiaomi.ad.mediation), an ad service that can't be had here: only
// what this plug-in calls.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

/** One banner: a plain view of the ad's title in the config's banner container. */
public class MMBannerAd {

    private final String[] ad;
    private final MMAdConfig config;
    private TextView view;

    MMBannerAd(String[] ad, MMAdConfig config) {
        this.ad = ad;
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        view = new TextView(config.getBannerActivity());
        view.setText(ad[0] + " - " + ad[1]);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(config.viewHeight);
        view.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(v -> listener.onAdClicked());
        config.getBannerContainer().addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        config.getBannerContainer().removeView(view);
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
