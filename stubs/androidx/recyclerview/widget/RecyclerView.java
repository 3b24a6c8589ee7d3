// Stand-in for androidx.recyclerview.widget.RecyclerView: a vertical list that creates a view
// holder per item when the adapter is set or its data changes, binds every holder in order
// (holders of the same view type are reused in place, as a recycled row would be), lays the rows
// out top to bottom with the item decorations' offsets, and scrolls and flings vertically.
// There is one view type, so the holder at each position is kept and bound again on a change.
// Nested types: Adapter, ViewHolder, LayoutManager, ItemDecoration, AdapterDataObservable (the
// adapter's mObservable) and AdapterDataObserver.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final RecyclerViewDataObserver observer = new RecyclerViewDataObserver();
    private boolean hasFixedSize;

    private int contentHeight;
    private int pendingScrollPosition = NO_POSITION;
    private int pendingScrollOffset;
    private final Rect tempRect = new Rect();

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private boolean dragging;
    private int lastMotionY;
    private int activePointerId = -1;

    // Steps a fling once per frame, so it moves even when nothing draws.
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            computeScroll();
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            }
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
        setClipToPadding(true);
        // Nested scrolling is switched on, but the touch handling below never sends nested scroll
        // or fling events, while the library offers them to a nested scrolling parent.
        setNestedScrollingEnabled(true);
    }

    // ---- public API ----------------------------------------------------------------------

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        // Rows are laid out by this class whether or not a manager is set, while the library skips
        // layout when no layout manager is attached.
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        requestLayout();
        invalidate();
    }

    /**
     * The flag is stored but never read, so it changes nothing here, while the library uses it to
     * avoid a full layout on item changes.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    /** Replaces the adapter: the old rows are dropped and the new adapter's rows made and bound. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.unregisterObserver(observer);
        }
        removeAllViews();
        holders.clear();
        scroller.abortAnimation();
        scrollTo(0, 0);
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.registerObserver(observer);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    // ---- rows ----------------------------------------------------------------------------

    /**
     * Makes the row count match the adapter: the holder at each position is kept (a new one is made
     * for a new position, extra ones are dropped) and every row is bound at its position.
     */
    @SuppressWarnings("unchecked")
    private void rebuild() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = holders.size() - 1; i >= count; i--) {
            ViewHolder holder = holders.remove(i);
            holder.position = NO_POSITION;
            removeView(holder.itemView);
        }
        for (int position = 0; position < count; position++) {
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null) {
                // A view is made for every item, not only for the visible ones. The view type
                // passed is always 0, because this Adapter has no getItemViewType.
                holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp == null) {
                    addView(holder.itemView, position, generateDefaultLayoutParams());
                } else {
                    addView(holder.itemView, position, lp);
                }
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
        }
        requestLayout();
        invalidate();
    }

    /** Used by LinearLayoutManager.f: puts the row at the given position offset pixels below the top. */
    void scrollToPositionWithOffset(int position, int offset) {
        scroller.abortAnimation();
        if (isLaidOut() && !isLayoutRequested() && position >= 0 && position < holders.size()) {
            View row = holders.get(position).itemView;
            MarginLayoutParams lp = (MarginLayoutParams) row.getLayoutParams();
            getDecorationOffsets(row, tempRect);
            int rowTop = row.getTop() - lp.topMargin - tempRect.top;
            scrollTo(0, rowTop - getPaddingTop() - offset);
            pendingScrollPosition = NO_POSITION;
        } else {
            pendingScrollPosition = position;
            pendingScrollOffset = offset;
            requestLayout();
        }
    }

    private void getDecorationOffsets(View child, Rect outRect) {
        outRect.setEmpty();
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.setEmpty();
            decoration.getItemOffsets(one, child, this);
            outRect.left += one.left;
            outRect.top += one.top;
            outRect.right += one.right;
            outRect.bottom += one.bottom;
        }
    }

    // ---- measure, layout, draw -----------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();

        int maxChildWidth = 0;
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            getDecorationOffsets(child, tempRect);
            int usedH = paddingH + lp.leftMargin + lp.rightMargin + tempRect.left + tempRect.right;
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, usedH, lp.width);
            int childHeightSpec;
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.MATCH_PARENT && heightMode != MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - paddingV
                        - lp.topMargin - lp.bottomMargin - tempRect.top - tempRect.bottom), MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth() + usedH);
            total += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + tempRect.top + tempRect.bottom;
        }
        contentHeight = total;

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(widthSize, Math.max(maxChildWidth, getSuggestedMinimumWidth()));
        } else {
            width = Math.max(maxChildWidth, getSuggestedMinimumWidth());
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, Math.max(total + paddingV, getSuggestedMinimumHeight()));
        } else {
            height = Math.max(total + paddingV, getSuggestedMinimumHeight());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            getDecorationOffsets(child, tempRect);
            int left = getPaddingLeft() + lp.leftMargin + tempRect.left;
            int childTop = top + tempRect.top + lp.topMargin;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            top = childTop + child.getMeasuredHeight() + lp.bottomMargin + tempRect.bottom;
        }
        if (pendingScrollPosition != NO_POSITION && pendingScrollPosition < holders.size()) {
            View row = holders.get(pendingScrollPosition).itemView;
            MarginLayoutParams lp = (MarginLayoutParams) row.getLayoutParams();
            getDecorationOffsets(row, tempRect);
            super.scrollTo(0, clampScroll(row.getTop() - lp.topMargin - tempRect.top
                    - getPaddingTop() - pendingScrollOffset));
        } else {
            super.scrollTo(0, clampScroll(getScrollY()));
        }
        pendingScrollPosition = NO_POSITION;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(c, this);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Rows get plain MarginLayoutParams here, while the library gives them
        // RecyclerView.LayoutParams from the layout manager.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    // ---- scrolling -----------------------------------------------------------------------

    private int getScrollRange() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(y, getScrollRange()));
    }

    /**
     * Scrolling to an absolute position works here, clamped to between 0 and the scroll range,
     * while the library's RecyclerView ignores scrollTo and only logs a warning.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, clampScroll(y));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            if (!scroller.isFinished()) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                dragging = !scroller.isFinished();
                if (dragging) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index != -1 && getScrollRange() > 0
                        && Math.abs((int) ev.getY(index) - lastMotionY) > touchSlop) {
                    dragging = true;
                    lastMotionY = (int) ev.getY(index);
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                activePointerId = -1;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index == -1) {
                    break;
                }
                int y = (int) ev.getY(index);
                int deltaY = lastMotionY - y;
                if (!dragging && Math.abs(deltaY) > touchSlop && getScrollRange() > 0) {
                    dragging = true;
                    deltaY += deltaY > 0 ? -touchSlop : touchSlop;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollTo(0, getScrollY() + deltaY);
                    lastMotionY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity(activePointerId);
                    if (Math.abs(velocity) >= minFlingVelocity) {
                        scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getScrollRange());
                        removeCallbacks(scrollStep);
                        postOnAnimation(scrollStep);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                activePointerId = -1;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    // ---- nested types --------------------------------------------------------------------

    public abstract static class Adapter<VH extends ViewHolder> {

        /** The adapter's data observers; notifyChanged tells them the data changed. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {

        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    private class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            // Rows are rebound at once when notifyDataSetChanged is called, while the library only
            // marks the data as changed and rebinds on its next layout pass.
            rebuild();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The position this holder was last bound to, or NO_POSITION. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public abstract static class ItemDecoration {

        /** Space to leave around the item's view. */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            // The library's version of this method also takes a RecyclerView.State, which this
            // stub leaves out.
            outRect.set(0, 0, 0, 0);
        }

        /** Draws under the items. */
        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }
}
