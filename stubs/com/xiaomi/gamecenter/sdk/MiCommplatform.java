// Stand-in for the game center SDK (com.xiaomi.gamecenter.sdk), a sign-in service that can't be had
// here: only what this plug-in calls. Logins and exits are answered by the player in small dialogs.
package com.xiaomi.gamecenter.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Keeps one shared instance whose app info Init replaces and whose agreement flag and account it
 * clears, before it posts its callbacks to the main thread. Login fails until Init and
 * onUserAgreed have run, reports the already-executed code once an account exists, and otherwise
 * asks the player in a dialog, as exit does.
 */
public class MiCommplatform {

    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_FAILED = -102;
    private static final int LOGIN_CANCELLED = -12;
    private static final int LOGIN_EXECUTED = -18006;
    private static final int EXIT_CONFIRMED = 10001;
    private static final int EXIT_CANCELLED = 10002;

    private static MiCommplatform instance;

    private MiAppInfo appInfo;
    private boolean userAgreed;
    private MiAccountInfo account;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    /** Keeps the app info, starts the process's session anew and reports on the main thread. */
    public static void Init(Context context, MiAppInfo appInfo, final OnInitProcessListener listener) {
        MiCommplatform platform = getInstance();
        platform.appInfo = appInfo;
        platform.userAgreed = false;
        platform.account = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.finishInitProcess(new ArrayList<>(), 0);
            listener.onMiSplashEnd();
        });
    }

    public void requestPermission(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        if (appInfo == null || !userAgreed) {
            listener.finishLoginProcess(LOGIN_FAILED, null);
        } else if (account != null) {
            listener.finishLoginProcess(LOGIN_EXECUTED, null);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("Game center")
                    .setMessage("Log in to the game center?")
                    .setCancelable(false)
                    .setPositiveButton("Log in", (dialog, which) -> {
                        account = new MiAccountInfo(UUID.randomUUID().toString());
                        listener.finishLoginProcess(LOGIN_SUCCESS, account);
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> listener.finishLoginProcess(LOGIN_CANCELLED, null))
                    .show();
        }
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Game center")
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("Stay", (dialog, which) -> listener.onExit(EXIT_CANCELLED))
                .show();
    }
}
