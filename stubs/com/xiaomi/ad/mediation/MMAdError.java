
package com.xiaomi.ad.mediation;

/** Why a load failed. The stand-in has no ad network behind it: the external code is its own. */
public class MMAdError {
    public final int errorCode;
    public final String errorMessage;
    public final int externalErrorCode;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.externalErrorCode = errorCode;
    }
}
