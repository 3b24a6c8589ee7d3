/*
 * Extends NestedScrollView so that touch scrolling can be switched off at runtime through
 * setScrollingEnabled. While enabled, both touch overrides handle dragging themselves, reading and
 * writing fields and helpers inherited from NestedScrollView. onInterceptTouchEvent decides
 * whether a gesture is claimed as a drag. onTouchEvent then scrolls, passes deltas through the
 * nested scrolling calls, pulls edge effects and flings on release. Both methods share inherited
 * state: h holds the last y position, s the pointer id being followed, m the velocity tracker, and
 * l the flag returned from interception, so a change to one method must keep the other consistent.
 */
package com.velnebex.life.water.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

public class LockableNestedScrollView extends NestedScrollView {

    // When false, touch events are neither intercepted nor handled, so scrolling is locked.
    public boolean enabled = true;

    public LockableNestedScrollView(Context context) {
        super(context, null, 0);
    }

    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LockableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each override checks the flag on entry, so a change takes effect on the next touch event.
     * Disabling mid-gesture leaves the inherited drag state as it was.
     */
    public void setScrollingEnabled(boolean enabled){
        this.enabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enabled) {
            /*
             * This method JUST determines whether we want to intercept the motion.
             * If we return true,  onTouchEvent will be called and we do the actual
             * scrolling there.
             */

            /*
             * Shortcut the most recurring case: the user is in the dragging
             * state and he is moving his finger.  We want to intercept this
             * motion.
             */
            final int action = ev.getAction();

            // getAction() is compared unmasked, so this shortcut applies to a plain ACTION_MOVE.
            // Once l is true, further moves are claimed at once without the pointer checks below.
            if ((action == MotionEvent.ACTION_MOVE) && (l)) {
                return true;
            }

            // Masking drops the pointer-index bits. For example, ACTION_POINTER_UP for the second
            // pointer (0x0106) reduces to 0x06 and reaches its case.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE: {
                    /*
                     * s != -1 means we're tracking a scroll
                     * under this nested scroll container
                     */
                    final int activePointerId = s;

                    // s is -1 after an up or a cancel, so a move without a recorded down pointer
                    // is ignored here.
                    if (activePointerId == -1) {
                        break;
                    }

                    // findPointerIndex returns -1 when the recorded id is not in this event;
                    // logging and breaking avoids calling getY with an invalid index.
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    if (pointerIndex == -1) {
                        Log.e("NestedScrollView", "Invalid pointerId=" + activePointerId
                                + " in onInterceptTouchEvent");
                        break;
                    }

                    final int y = (int) ev.getY(pointerIndex);
                    // Worked case: with h = 400 and the finger at y = 415, yDiff is 15. If that
                    // exceeds p and this view is not accepting a vertical nested scroll from a
                    // descendant, the gesture is claimed.
                    final int yDiff = Math.abs(y - h);
                    if (yDiff > p
                            && (getNestedScrollAxes() & SCROLL_AXIS_VERTICAL) == 0) {
                        l = true;
                        // h moves to the crossing point, so the first scroll step in onTouchEvent
                        // measures from here rather than from the down position.
                        h = y;
                        d();
                        m.addMovement(ev);
                        // v is zeroed for the new drag, because onTouchEvent shifts every velocity
                        // sample by v.
                        v = 0;
                        // Once this view owns the drag, an enclosing view can no longer intercept
                        // the rest of the gesture.
                        final ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_DOWN: {
                    final int y = (int) ev.getY();
                    final int x = (int) ev.getX();
                    boolean xInView = false;
                    boolean yInView = false;

                    // Hit test against the first child, with its top and bottom shifted by the
                    // scroll. For example, child bounds 0..2000 scrolled by 300 give a visible y
                    // range of -300..1700. With no child, both flags stay false.
                    if (getChildCount() > 0) {
                        final int scrollY = getScrollY();
                        final View child = getChildAt(0);
                        final int top = child.getTop() - scrollY;
                        final int left = child.getLeft();
                        final int bottom = child.getBottom() - scrollY;
                        final int right = child.getRight();
                        xInView = x >= left && x < right;
                        yInView = y >= top && y < bottom;
                    }

                    // A down outside the first child, or with no child at all, clears l, calls e()
                    // and is not intercepted.
                    if (!yInView||!xInView) {
                        /*
                         * User clicked on something other than the scrolling view --
                         * we don't pass the touch events to them
                         */
                        l = false;
                        e();
                        break;
                    }

                    /*
                     * Remember location of down touch.
                     * ACTION_DOWN always refers to pointer index 0.
                     */
                    h = y;
                    // On a down, index 0 is the only pointer, so its id becomes s, the id that
                    // later moves are matched against.
                    s = ev.getPointerId(0);

                    // The tracker is obtained once and cleared on each later down instead of being
                    // obtained again.
                    if (m == null) {
                        m = VelocityTracker.obtain();
                    } else {
                        m.clear();
                    }
                    m.addMovement(ev);
                    /*
                     * If being flinged and user touches the screen, initiate drag;
                     * otherwise don't. We need to call computeScrollOffset() first so that
                     * isFinished() is correct.
                     */
                    e.computeScrollOffset();
                    // The gesture is claimed immediately only when e still reports unfinished
                    // after the offset update.
                    l = !e.isFinished();
                    // b is called with the vertical axis and the touch type on every down that
                    // lands on the child.
                    b(SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    /* Release the drag */
                    l = false;
                    // Clearing s makes any later move without a new down skip the tracking branch
                    // above.
                    s = -1;
                    e();
                    // x is held at 0..0 and y at 0..getScrollRange(); when springBack on e returns
                    // true, a redraw is posted on the next animation frame.
                    if (e.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                    g(ViewCompat.TYPE_TOUCH);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // When a secondary pointer lifts, the event goes to a(ev) and nothing else
                    // happens in this method.
                    a(ev);
                    break;
            }

            /*
             * The only time we want to intercept motion events is if we are in the
             * drag mode.
             */
            return l;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (enabled) {
            d();

            final int actionMasked = ev.getActionMasked();

            // A new gesture starts with v at 0, so the offset from an earlier gesture is not
            // applied to it.
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                v = 0;
            }

            // The copy is shifted by v, which accumulates t[1] from the nested calls below. The
            // velocity tracker receives this shifted copy rather than the raw event, and the copy
            // is recycled at the end.
            final MotionEvent vtev = MotionEvent.obtain(ev);

            vtev.offsetLocation(0, v);

            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN: {
                    // With no child there is nothing to scroll, so the gesture is refused.
                    if (getChildCount() == 0) {
                        return false;
                    }
                    // The assignment inside the condition sets l from e's state. When l is true,
                    // the parent is kept from intercepting.
                    if ((l = !e.isFinished())) {
                        final ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }

        /*
        * If being flinged and user touches, stop the fling. isFinished
        * will be false if being flinged.
        */
                    if (!e.isFinished()) {
                        a();
                    }

                    // Remember where the motion event started
                    h = (int) ev.getY();
                    // On a down, index 0 is the only pointer, so its id becomes s.
                    s = ev.getPointerId(0);
                    b(SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    // s may name a pointer that is absent from this event; -1 is logged and the
                    // move is ignored.
                    final int activePointerIndex = ev.findPointerIndex(s);
                    if (activePointerIndex == -1) {
                        Log.e("NestedScrollView", "Invalid pointerId=" + s + " in onTouchEvent");
                        break;
                    }

                    final int y = (int) ev.getY(activePointerIndex);
                    // deltaY is positive when the finger moves up: h = 500 and y = 470 give 30.
                    int deltaY = h - y;
                    // Crossing p starts a drag, and p is removed from the first step. With p = 8,
                    // a deltaY of 30 becomes 22 and -30 becomes -22, so the content does not jump
                    // by p.
                    if (!l && Math.abs(deltaY) > p) {
                        final ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        l = true;
                        if (deltaY > 0) {
                            deltaY -= p;
                        } else {
                            deltaY += p;
                        }
                    }
                    // When the first a(...) call returns true, u[1] is taken off the delta and
                    // t[1] is added to v, so this view scrolls only what remains.
                    if (l) {
                        // Scroll to follow the motion event
                        if (a(0, deltaY, u, t,
                                ViewCompat.TYPE_TOUCH)) {
                            deltaY -= u[1];
                            v += t[1];
                        }
                        // h is corrected by t[1] as well, so the next move measures from a
                        // position that accounts for the shift.
                        h = y - t[1];
                        final int oldY = getScrollY();
                        final int range = getScrollRange();
                        final int overscrollMode = getOverScrollMode();
                        // Edge effects apply when the mode is OVER_SCROLL_ALWAYS, or
                        // OVER_SCROLL_IF_CONTENT_SCROLLS with a range above 0; OVER_SCROLL_NEVER
                        // turns them off.
                        boolean canOverscroll = overscrollMode == OVER_SCROLL_ALWAYS
                                || (overscrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && range > 0);

                        if (a(0, deltaY, 0, getScrollY(),
                                0, range, 0, 0, true) && !e(
                                ViewCompat.TYPE_TOUCH)) {
                            // Break our velocity if we hit a scroll barrier.
                            m.clear();
                        }

                        // Worked case: if oldY is 950, deltaY is 80 and the scroll ends at 1000,
                        // then scrolledDeltaY is 50 and unconsumedY is 30.
                        final int scrolledDeltaY = getScrollY() - oldY;
                        final int unconsumedY = deltaY - scrolledDeltaY;

                        // u[1] is reset before it is reused, so the next call does not see the
                        // value left by the earlier call.
                        u[1] = 0;
                        // The scrolled and the unscrolled parts are passed out together, after
                        // which t[1] again adjusts h and v.
                        a(0, scrolledDeltaY, 0, unconsumedY, t,
                                ViewCompat.TYPE_TOUCH, u);
                        h -= t[1];
                        v += t[1];

                        if (canOverscroll) {
                            deltaY -= u[1];
                            c();

                            // Worked cases: with oldY 0 and deltaY -40, pulledToY is -40 and f is
                            // pulled. With oldY 990, range 1000 and deltaY 20, it is 1010 and g is
                            // pulled.
                            final int pulledToY = oldY + deltaY;
                            if (pulledToY < 0) {
                                f.onPull((float) deltaY / getHeight(),
                                        ev.getX(activePointerIndex) / getWidth());
                                // Pulling one side calls onRelease on the other side if that side
                                // is still unfinished.
                                if (!g.isFinished()) {
                                    g.onRelease();
                                }
                            } else if (pulledToY > range) {
                                // The pull is a fraction of the view height. The x position is
                                // mirrored for g, so a touch at 25% of the width passes 0.75.
                                g.onPull((float) deltaY / getHeight(),
                                        1.f - ev.getX(activePointerIndex)
                                                / getWidth());
                                if (!f.isFinished()) {
                                    f.onRelease();
                                }
                            }

                            // A redraw is posted while either f or g is unfinished, so their
                            // animation keeps running.
                            if (f != null
                                    && (!f.isFinished() || !g.isFinished())) {
                                ViewCompat.postInvalidateOnAnimation(this);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    final VelocityTracker velocityTracker = m;
                    // Velocity is computed in pixels per second and capped at r; the y velocity is
                    // read for pointer s.
                    velocityTracker.computeCurrentVelocity(1000, r);
                    int initialVelocity = (int) velocityTracker.getYVelocity(s);

                    // Worked case: if q were 150, a velocity of -2000 would fling while -100 would
                    // spring back instead.
                    if ((Math.abs(initialVelocity) >= q)) {
                        // The sign flips because an upward finger (negative y velocity) scrolls
                        // toward larger scrollY, so -2000 becomes 2000.
                        final int convertedVelocity = -initialVelocity;
                        // If the pre-fling is consumed, nothing more happens here. Otherwise the
                        // parent is told the fling is consumed, and c is given the velocity.
                        if (!dispatchNestedPreFling(0, convertedVelocity)) {
                            dispatchNestedFling(0, convertedVelocity, true);
                            c(convertedVelocity);
                        }
                    } else {
                        if (e.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                            ViewCompat.postInvalidateOnAnimation(this);
                        }
                    }
                    // Up and cancel both clear s and call b().
                    s = -1;
                    b();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel springs back only if a drag was active and there is a child.
                    if (l && getChildCount() > 0) {
                        if (e.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                            ViewCompat.postInvalidateOnAnimation(this);
                        }
                    }
                    s = -1;
                    b();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // A new finger takes over: its y becomes h and its id becomes s, so later
                    // moves follow the newest pointer.
                    final int index = ev.getActionIndex();
                    h = (int) ev.getY(index);
                    s = ev.getPointerId(index);
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                    a(ev);
                    // h is reread from whichever pointer s names after a(ev), so the next move's
                    // delta starts from that pointer's position.
                    h = (int) ev.getY(ev.findPointerIndex(s));
                    break;
            }

            // Every handled event, not only moves, feeds the shifted copy to the tracker when the
            // tracker exists.
            if (m != null) {
                m.addMovement(vtev);
            }
            // A copy made by MotionEvent.obtain must be recycled to return it to the pool.
            vtev.recycle();
            // While enabled, every event of the gesture is consumed here.
            return true;
        }
        return false;
    }
}
