// Stand-in for androidx.core.widget.NestedScrollView: a vertical scroll container (one child,
// measured at its full height, or at its own fixed height) that drags, flings with an OverScroller and shows edge glows.
// The fields and helpers carry their obfuscated one-letter names, protected, because the app's
// LockableNestedScrollView runs its own copy of the touch code on them. Nested scrolling goes to
// the framework's View nested-scroll calls for touch input; non-touch nested scrolling is a no-op.
package androidx.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EdgeEffect;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

/**
 * Scrolls a single child vertically. A drag starts once a move passes the touch slop, and a
 * release above the minimum velocity flings the content with the OverScroller. computeScroll moves
 * the position and feeds the edge glows, and it is also stepped each frame by a posted runnable.
 * The protected one-letter fields hold the drag state that the interception and touch handlers
 * share, so a subclass copying that code must update them in the same order. Nested scrolling
 * reaches parents only for touch input. Non-touch calls do nothing here, unlike the library, which
 * also dispatches non-touch (fling) nested scrolls to parents.
 */
public class NestedScrollView extends FrameLayout {

    private static final int INVALID_POINTER = -1;

    /** mScroller. */
    protected OverScroller e;
    /** mEdgeGlowTop, mEdgeGlowBottom (made by c()). */
    protected EdgeEffect f;
    protected EdgeEffect g;
    /** mLastMotionY. */
    protected int h;
    /** mIsBeingDragged. */
    protected boolean l;
    /** mVelocityTracker. */
    protected VelocityTracker m;
    /** mTouchSlop, mMinimumVelocity, mMaximumVelocity. */
    protected int p;
    protected int q;
    protected int r;
    /** mActivePointerId. */
    protected int s = INVALID_POINTER;
    /** mScrollOffset, mScrollConsumed. */
    protected final int[] t = new int[2];
    protected final int[] u = new int[2];
    /** mNestedYOffset. */
    protected int v;

    private boolean fillViewport;

    // Steps the scroller once per frame, so flings and fullScroll move even when nothing draws.
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            computeScroll();
            if (!e.isFinished()) {
                postOnAnimation(this);
            }
        }
    };

    public NestedScrollView(Context context) {
        this(context, null, 0);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        e = new OverScroller(getContext());
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        p = configuration.getScaledTouchSlop();
        q = configuration.getScaledMinimumFlingVelocity();
        r = configuration.getScaledMaximumFlingVelocity();
        if (attrs != null) {
            fillViewport = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android",
                    "fillViewport", false);
        }
        setNestedScrollingEnabled(true);
    }

    // ---- measuring and layout -------------------------------------------------------------

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        child.measure(childWidthMeasureSpec, lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        int childHeightMeasureSpec = lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!fillViewport || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int desired = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
        if (child.getMeasuredHeight() < desired) {
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            child.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(desired, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Unlike the library's onLayout, nothing here restores a saved scroll position or scrolls
        // a focused child into view. The position is only clamped to the new range.
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the scroll position inside the new range.
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    public void addView(View child) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("ScrollView can host only one direct child");
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("ScrollView can host only one direct child");
        }
        super.addView(child, index, params);
    }

    /** How far the content can scroll: child height plus margins, less the visible height. */
    public int getScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childSize = child.getHeight() + lp.topMargin + lp.bottomMargin;
        int parentSpace = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, childSize - parentSpace);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (getChildCount() > 0) {
            // Only y is clamped, to 0..getScrollRange(); x passes through as given, whereas the
            // library's scrollTo clamps both axes against the child's size. Example: with a range
            // of 300, y 450 becomes 300 and y -20 becomes 0.
            int clampedY = Math.max(0, Math.min(y, getScrollRange()));
            if (clampedY != getScrollY() || x != getScrollX()) {
                super.scrollTo(x, clampedY);
            }
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.scrollTo(scrollX, scrollY);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return true;
    }

    @Override
    protected int computeVerticalScrollRange() {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (getChildCount() == 0) {
            return contentHeight;
        }
        View child = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // The library widens this range by the distance scrolled past either edge during
        // overscroll. This stub returns the child's bottom plus its margin whatever scrollY is.
        return child.getBottom() + lp.bottomMargin;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return Math.max(0, super.computeVerticalScrollOffset());
    }

    // ---- touch ----------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE && l) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                if (s == INVALID_POINTER) {
                    break;
                }
                int pointerIndex = ev.findPointerIndex(s);
                if (pointerIndex == -1) {
                    break;
                }
                int y = (int) ev.getY(pointerIndex);
                if (Math.abs(y - h) > p && (getNestedScrollAxes() & SCROLL_AXIS_VERTICAL) == 0) {
                    l = true;
                    h = y;
                    d();
                    m.addMovement(ev);
                    v = 0;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                int y = (int) ev.getY();
                if (!inChild((int) ev.getX(), y)) {
                    l = false;
                    e();
                    break;
                }
                h = y;
                s = ev.getPointerId(0);
                if (m == null) {
                    m = VelocityTracker.obtain();
                } else {
                    m.clear();
                }
                m.addMovement(ev);
                e.computeScrollOffset();
                l = !e.isFinished();
                b(SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                l = false;
                s = INVALID_POINTER;
                e();
                if (e.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                g(ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                a(ev);
                break;
        }
        return l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        d();
        final int actionMasked = ev.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            v = 0;
        }
        MotionEvent vtev = MotionEvent.obtain(ev);
        vtev.offsetLocation(0, v);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                if (getChildCount() == 0) {
                    vtev.recycle();
                    return false;
                }
                if ((l = !e.isFinished())) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (!e.isFinished()) {
                    a();
                }
                h = (int) ev.getY();
                s = ev.getPointerId(0);
                b(SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(s);
                if (index == -1) {
                    break;
                }
                int y = (int) ev.getY(index);
                int deltaY = h - y;
                if (!l && Math.abs(deltaY) > p) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    l = true;
                    deltaY += deltaY > 0 ? -p : p;
                }
                if (l) {
                    if (a(0, deltaY, u, t, ViewCompat.TYPE_TOUCH)) {
                        deltaY -= u[1];
                        v += t[1];
                    }
                    h = y - t[1];
                    int oldY = getScrollY();
                    int range = getScrollRange();
                    int mode = getOverScrollMode();
                    boolean canOverscroll = mode == OVER_SCROLL_ALWAYS
                            || (mode == OVER_SCROLL_IF_CONTENT_SCROLLS && range > 0);
                    if (a(0, deltaY, 0, oldY, 0, range, 0, 0, true) && !e(ViewCompat.TYPE_TOUCH)) {
                        m.clear();
                    }
                    int scrolledDeltaY = getScrollY() - oldY;
                    u[1] = 0;
                    a(0, scrolledDeltaY, 0, deltaY - scrolledDeltaY, t, ViewCompat.TYPE_TOUCH, u);
                    h -= t[1];
                    v += t[1];
                    if (canOverscroll) {
                        deltaY -= u[1];
                        c();
                        int pulledToY = oldY + deltaY;
                        if (pulledToY < 0) {
                            f.onPull((float) deltaY / getHeight(), ev.getX(index) / getWidth());
                            if (!g.isFinished()) {
                                g.onRelease();
                            }
                        } else if (pulledToY > range) {
                            g.onPull((float) deltaY / getHeight(), 1.f - ev.getX(index) / getWidth());
                            if (!f.isFinished()) {
                                f.onRelease();
                            }
                        }
                        if (f != null && (!f.isFinished() || !g.isFinished())) {
                            ViewCompat.postInvalidateOnAnimation(this);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                m.computeCurrentVelocity(1000, r);
                int initialVelocity = (int) m.getYVelocity(s);
                if (Math.abs(initialVelocity) >= q) {
                    if (!dispatchNestedPreFling(0, -initialVelocity)) {
                        dispatchNestedFling(0, -initialVelocity, true);
                        c(-initialVelocity);
                    }
                } else if (e.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                s = INVALID_POINTER;
                b();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                if (l && getChildCount() > 0
                        && e.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                s = INVALID_POINTER;
                b();
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                h = (int) ev.getY(index);
                s = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                a(ev);
                h = (int) ev.getY(ev.findPointerIndex(s));
                break;
        }
        if (m != null) {
            m.addMovement(vtev);
        }
        vtev.recycle();
        return true;
    }

    private boolean inChild(int x, int y) {
        if (getChildCount() == 0) {
            return false;
        }
        int scrollY = getScrollY();
        View child = getChildAt(0);
        return y >= child.getTop() - scrollY && y < child.getBottom() - scrollY
                && x >= child.getLeft() && x < child.getRight();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            e();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /** initVelocityTrackerIfNotExists. */
    protected void d() {
        if (m == null) {
            m = VelocityTracker.obtain();
        }
    }

    /** recycleVelocityTracker. */
    protected void e() {
        if (m != null) {
            m.recycle();
            m = null;
        }
    }

    /** onSecondaryPointerUp: a lifted active pointer hands over to another one. */
    protected void a(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == s) {
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            h = (int) ev.getY(newPointerIndex);
            s = ev.getPointerId(newPointerIndex);
            if (m != null) {
                m.clear();
            }
        }
    }

    /** endDrag. */
    protected void b() {
        l = false;
        e();
        g(ViewCompat.TYPE_TOUCH);
        if (f != null) {
            f.onRelease();
            g.onRelease();
        }
    }

    /** abortAnimatedScroll. */
    protected void a() {
        e.abortAnimation();
        g(ViewCompat.TYPE_NON_TOUCH);
    }

    /** ensureGlows. */
    protected void c() {
        if (getOverScrollMode() != View.OVER_SCROLL_NEVER) {
            if (f == null) {
                f = new EdgeEffect(getContext());
                g = new EdgeEffect(getContext());
            }
        } else {
            f = null;
            g = null;
        }
    }

    // ---- nested scrolling (touch goes to the framework; non-touch is a no-op) --------------

    /** startNestedScroll(axes, type). */
    protected boolean b(int axes, int type) {
        return type == ViewCompat.TYPE_TOUCH && startNestedScroll(axes);
    }

    /** stopNestedScroll(type). */
    protected void g(int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            stopNestedScroll();
        }
    }

    /** hasNestedScrollingParent(type). */
    protected boolean e(int type) {
        return type == ViewCompat.TYPE_TOUCH && hasNestedScrollingParent();
    }

    /** dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type). */
    protected boolean a(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (type != ViewCompat.TYPE_TOUCH) {
            return false;
        }
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    /** dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed). */
    protected void a(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                     int[] offsetInWindow, int type, int[] consumed) {
        if (type == ViewCompat.TYPE_TOUCH) {
            dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        } else if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }
    }

    /**
     * overScrollByCompat: moves the scroll position by the delta within the range plus the allowed
     * overscroll, and returns whether it was clamped at an edge.
     */
    protected boolean a(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                        int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int mode = getOverScrollMode();
        boolean canOverscrollY = mode == View.OVER_SCROLL_ALWAYS
                || (mode == View.OVER_SCROLL_IF_CONTENT_SCROLLS && scrollRangeY > 0);
        if (!canOverscrollY) {
            maxOverScrollY = 0;
        }
        int newScrollX = scrollX + deltaX;
        int newScrollY = scrollY + deltaY;
        int left = -maxOverScrollX;
        int right = maxOverScrollX + scrollRangeX;
        int top = -maxOverScrollY;
        int bottom = maxOverScrollY + scrollRangeY;

        boolean clampedX = false;
        if (newScrollX > right) {
            newScrollX = right;
            clampedX = true;
        } else if (newScrollX < left) {
            newScrollX = left;
            clampedX = true;
        }
        boolean clampedY = false;
        if (newScrollY > bottom) {
            newScrollY = bottom;
            clampedY = true;
        } else if (newScrollY < top) {
            newScrollY = top;
            clampedY = true;
        }
        if (clampedY && !e(ViewCompat.TYPE_NON_TOUCH)) {
            e.springBack(newScrollX, newScrollY, 0, 0, 0, getScrollRange());
        }
        onOverScrolled(newScrollX, newScrollY, clampedX, clampedY);
        return clampedX || clampedY;
    }

    // ---- fling and programmatic scrolling -------------------------------------------------

    /** fling. */
    protected void c(int velocityY) {
        if (getChildCount() > 0) {
            e.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, getScrollRange(), 0, 0);
            ViewCompat.postInvalidateOnAnimation(this);
            // The library drives a fling only through invalidation and computeScroll during
            // drawing. This stub also posts scrollStep so the scroller advances even when nothing
            // draws. Removing the runnable first keeps at most one copy queued.
            removeCallbacks(scrollStep);
            postOnAnimation(scrollStep);
        }
    }

    @Override
    public void computeScroll() {
        if (e.isFinished()) {
            return;
        }
        e.computeScrollOffset();
        int y = e.getCurrY();
        int range = getScrollRange();
        int oldY = getScrollY();
        if (y != oldY) {
            scrollTo(getScrollX(), y);
            if ((y < 0 || y > range) && getOverScrollMode() != View.OVER_SCROLL_NEVER) {
                c();
                if (f != null) {
                    if (y < 0) {
                        f.onAbsorb((int) e.getCurrVelocity());
                    } else {
                        g.onAbsorb((int) e.getCurrVelocity());
                    }
                }
                a();
            }
        }
        if (!e.isFinished()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * fullScroll: FOCUS_UP scrolls (animated) to the top, FOCUS_DOWN to the bottom. Returns whether
     * the position had to change.
     */
    public boolean d(int direction) {
        // Unlike the library's fullScroll, focus is not moved to a child near the target edge;
        // only the scroll position animates. Any direction other than FOCUS_DOWN scrolls to the
        // top.
        int target = direction == View.FOCUS_DOWN ? getScrollRange() : 0;
        int delta = target - getScrollY();
        if (delta == 0) {
            return false;
        }
        e.startScroll(getScrollX(), getScrollY(), 0, delta);
        ViewCompat.postInvalidateOnAnimation(this);
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
        return true;
    }

    // ---- drawing --------------------------------------------------------------------------

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (f == null) {
            return;
        }
        int scrollY = getScrollY();
        int width = getWidth();
        int height = getHeight();
        if (!f.isFinished()) {
            int restoreCount = canvas.save();
            canvas.translate(0, Math.min(0, scrollY));
            f.setSize(width, height);
            if (f.draw(canvas)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
            canvas.restoreToCount(restoreCount);
        }
        if (!g.isFinished()) {
            int restoreCount = canvas.save();
            canvas.translate(-width, Math.max(getScrollRange(), scrollY) + height);
            canvas.rotate(180, width, 0);
            g.setSize(width, height);
            if (g.draw(canvas)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
            canvas.restoreToCount(restoreCount);
        }
    }
}
