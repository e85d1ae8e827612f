// Stand-in for the ad SDK (com.xiaomi.ad.mediation), an ad service that can't be had here: only
// what this plug-in calls.
// It serves its ads from the slots of stubs/mimo-ads.properties, in place of the ad server.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.Consumer;

public class MiMoNewSdk {

    public static final int ERROR_NO_APP_ID = -1001;
    public static final int ERROR_NOT_INITIALIZED = -1002;
    public static final int ERROR_NO_AD = -2001;

    private static boolean initialized;
    private static Properties inventory;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        initialized = !TextUtils.isEmpty(appId);
        if (initialized) {
            listener.onSuccess();
        } else {
            listener.onFailed(ERROR_NO_APP_ID);
        }
    }

    /**
     * Answers a load on the main thread: the slot's ad as {title, description, CTA text, image URL},
     * or the load error.
     */
    public static void serve(String slotKey, Consumer<String[]> onAd, Consumer<MMAdError> onError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                onError.accept(new MMAdError(ERROR_NOT_INITIALIZED, "ad sdk is not initialized"));
                return;
            }
            String entry = inventory().getProperty(slotKey);
            if (entry == null) {
                onError.accept(new MMAdError(ERROR_NO_AD, "no ad for slot " + slotKey));
            } else {
                String[] ad = entry.split("\\|", -1);
                if (!ad[3].isEmpty()) {
                    ad[3] = MiMoNewSdk.class.getResource("/" + ad[3]).toString();
                }
                onAd.accept(ad);
            }
        });
    }

    private static synchronized Properties inventory() {
        if (inventory == null) {
            inventory = new Properties();
            try (InputStream in = MiMoNewSdk.class.getResourceAsStream("/mimo-ads.properties")) {
                inventory.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("ad inventory unreadable", e);
            }
        }
        return inventory;
    }
}
