/*
 * Defines one API status, INVALID, which carries the integer code 0.
 */
package app.constant;

/**
 * APIステータス。
 */
public enum ApiStatus {
    INVALID(0);

    public final Integer status;

    ApiStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
