/*
 * Pairs an integer selection id with a selected flag, with plain accessors and a readable debug
 * string.
 */
package com.velnebex.life.water.entity;

public class ReportButtonTagEntity {
    public int selectId;
    public boolean buttonSelect;

    public ReportButtonTagEntity () {
    }

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public void setButtonSelect(boolean buttonSelect) {
        this.buttonSelect = buttonSelect;
    }

    public boolean isButtonSelect() {
        return buttonSelect;
    }

    /**
     * For selectId 3 and a selected button this yields {getSelectId:3, buttonSelect:true}; the
     * first label carries the getter's name, not the field's.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("getSelectId:");
        sb.append(selectId);
        sb.append(", ");
        sb.append("buttonSelect:");
        sb.append(buttonSelect);
        sb.append("}");

        return sb.toString();
    }
}
