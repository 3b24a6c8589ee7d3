// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior, with no
// CoordinatorLayout: from(View) returns the behavior kept for that sheet view, made on the first
// call. It keeps the state and the peek height and places the sheet inside its parent by
// translationY: collapsed shows peek-height pixels, expanded shows the whole sheet (as far as the
// parent allows), hidden shows nothing. setState on a laid-out sheet moves it at once and calls the
// callback's onSlide (1 expanded, 0 collapsed, -1 hidden) when it moved, then onStateChanged;
// setPeekHeight moves a collapsed sheet and calls onSlide. Before the sheet is laid out, both only
// record their value. There is no dragging and no settling animation, so
// STATE_DRAGGING/STATE_SETTLING are never reported.
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private static final WeakHashMap<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    private final V sheet;
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private BottomSheetCallback callback;

    private BottomSheetBehavior(V sheet) {
        this.sheet = sheet;
        sheet.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
    }

    /** from(View): the behavior of this sheet view. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<V> behavior = (BottomSheetBehavior<V>) BEHAVIORS.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior<>(view);
            BEHAVIORS.put(view, behavior);
        }
        return behavior;
    }

    /** setPeekHeight: a collapsed sheet moves to the new height at once (the callback hears onSlide). */
    public void setPeekHeight(int peekHeight) {
        this.peekHeight = Math.max(0, peekHeight);
        if (state == STATE_COLLAPSED && sheet.isLaidOut()) {
            moveAndSlide();
        }
    }

    /** getPeekHeight. */
    public int getPeekHeight() {
        return peekHeight;
    }

    /**
     * setState. Before the sheet is laid out the state is only recorded. Afterwards the sheet
     * moves to it and the callback hears onSlide (when the sheet moved) and then the new state.
     */
    public void setState(int state) {
        if (state != STATE_EXPANDED && state != STATE_COLLAPSED && state != STATE_HIDDEN) {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (!sheet.isLaidOut()) {
            return;
        }
        moveAndSlide();
        if (callback != null) {
            callback.onStateChanged(sheet, state);
        }
    }

    /** Moves the sheet to its state and, when it moved, tells the callback's onSlide. */
    private void moveAndSlide() {
        float oldTop = sheet.getTop() + sheet.getTranslationY();
        place();
        float top = sheet.getTop() + sheet.getTranslationY();
        if (callback != null && top != oldTop && sheet.getParent() instanceof ViewGroup) {
            int parentHeight = ((ViewGroup) sheet.getParent()).getHeight();
            float expandedTop = Math.max(0, parentHeight - sheet.getHeight());
            float collapsedTop = Math.max(parentHeight - peekHeight, expandedTop);
            float slideOffset = top > collapsedTop
                    ? (collapsedTop - top) / Math.max(1f, parentHeight - collapsedTop)
                    : (collapsedTop - top) / Math.max(1f, collapsedTop - expandedTop);
            callback.onSlide(sheet, slideOffset);
        }
    }

    /** setBottomSheetCallback. */
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    /** Puts the sheet's top where the state asks, measured from the bottom of its parent. */
    private void place() {
        if (!(sheet.getParent() instanceof ViewGroup) || sheet.getHeight() == 0) {
            return;
        }
        int parentHeight = ((ViewGroup) sheet.getParent()).getHeight();
        int top;
        if (state == STATE_EXPANDED) {
            top = Math.max(0, parentHeight - sheet.getHeight());
        } else if (state == STATE_HIDDEN) {
            top = parentHeight;
        } else {
            top = Math.max(parentHeight - peekHeight, Math.max(0, parentHeight - sheet.getHeight()));
        }
        sheet.setTranslationY(top - sheet.getTop());
    }

    /** BottomSheetCallback. */
    public abstract static class BottomSheetCallback {

        /** onStateChanged. */
        public abstract void onStateChanged(View bottomSheet, int newState);

        /** onSlide: 1 expanded, 0 collapsed, below 0 towards hidden. */
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    }
}
