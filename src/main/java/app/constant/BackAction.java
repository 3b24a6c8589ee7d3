/*
 * Enumerates screen back-navigation behaviours, each with an integer status from 0 to 3 in
 * declaration order.
 */
package app.constant;

/**
 * BackAction。
 */
public enum BackAction {
    /**
     * 画面戻らない。
     * */
    BACK_TERMINAL(0),
    /**
     * 一つ上の階層の画面に戻る。
     * */
    BACK_ACTION_PREVIOUS(1),
    BACK_ACTION(2),
    /**
     * 閉じるボタン
     * */
    CLOSE_ACTION(3);

    public final Integer status;

    BackAction(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
