/*
 * In Application.onCreate, before any activity starts, Control is given the application context:
 * initAd first, then gameInit with the id and key, and the splash-end callback passed to gameInit
 * has an empty body.
 */
package com.ad.xiaomi;

import android.app.Application;

import com.ad.xiaomi.listener.MyInitGameListener;

public class MyApplication extends Application {

    private Control control;

    @Override
    public void onCreate() {
        super.onCreate();

        control = Control.getInstance();
        control.initAd(getApplicationContext(), "YOUR_APP_ID", false, false);

        control.gameInit(getApplicationContext(), "YOUR_APP_ID", "YOUR_APP_KEY", new MyInitGameListener() {
            @Override
            public void onMiSplashEnd() {
            }
        });
    }
}
