// Stand-in for com.google.android.gms.common.api.Status (an implied type:
// GoogleSignInResult.status): isSuccess when the code is 0 or less, toString as the library prints
// it.
package com.google.android.gms.common.api;

/**
 * Keeps only a code; toString always prints resolution=null, while the library's Status prints its
 * actual resolution PendingIntent.
 */
public final class Status {
    public static final int SUCCESS = 0;
    public static final int INTERNAL_ERROR = 8;
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        String code;
        switch (statusCode) {
            case SUCCESS: code = "SUCCESS"; break;
            case INTERNAL_ERROR: code = "INTERNAL_ERROR"; break;
            case SIGN_IN_FAILED: code = "SIGN_IN_FAILED"; break;
            case SIGN_IN_CANCELLED: code = "SIGN_IN_CANCELLED"; break;
            default: code = "unknown status code: " + statusCode; break;
        }
        return "Status{statusCode=" + code + ", resolution=null}";
    }
}
