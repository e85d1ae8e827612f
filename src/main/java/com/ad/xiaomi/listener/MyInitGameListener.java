/*
 * Single-callback listener that MyApplication hands to Control.gameInit.
 */
package com.ad.xiaomi.listener;

public interface MyInitGameListener {
    void onMiSplashEnd();
}
