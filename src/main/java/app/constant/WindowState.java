/*
 * Enumerates window height states: minimized, maximized and expanded, with statuses 0, 1 and 2.
 */
package app.constant;

/**
 * 画面の高さ状態。
 */
public enum WindowState {
    /**
     * 最小化。
     */
    MIN(0),
    /**
     * 最大化。
     */
    MAX(1),
    /**
     * 全画面表示。
     * */
    EXPANDED(2);

    public final Integer status;

    WindowState(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
