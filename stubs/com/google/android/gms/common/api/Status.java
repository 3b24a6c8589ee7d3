// Stand-in for com.google.android.gms.common.api.Status (an implied type: GoogleSignInResult.a):
// g statusCode, b() isSuccess (code <= 0), toString as the library prints it.
package com.google.android.gms.common.api;

public final class Status {
    public static final int SUCCESS = 0;
    public static final int INTERNAL_ERROR = 8;
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;

    public final int g;

    public Status(int statusCode) {
        this.g = statusCode;
    }

    public boolean b() {
        return g <= 0;
    }

    @Override
    public String toString() {
        String code;
        switch (g) {
            case SUCCESS: code = "SUCCESS"; break;
            case INTERNAL_ERROR: code = "INTERNAL_ERROR"; break;
            case SIGN_IN_FAILED: code = "SIGN_IN_FAILED"; break;
            case SIGN_IN_CANCELLED: code = "SIGN_IN_CANCELLED"; break;
            default: code = "unknown status code: " + g; break;
        }
        return "Status{statusCode=" + code + ", resolution=null}";
    }
}
