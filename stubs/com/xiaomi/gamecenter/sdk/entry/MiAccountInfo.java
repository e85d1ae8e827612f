// Stand-in for the game center SDK (com.xiaomi.gamecenter.sdk), a sign-in service that can't be had
// here: only what this plug-in calls.
package com.xiaomi.gamecenter.sdk.entry;

/** The account a login gives. */
public class MiAccountInfo {
    private final String sessionId;

    public MiAccountInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
