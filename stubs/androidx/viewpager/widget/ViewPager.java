// Stand-in for androidx.viewpager.widget.ViewPager: a ViewGroup that shows an adapter's pages side
// by side and slides between them. Pages are kept for the current item and its neighbours;
// children that are not pages (e.g. a TabLayout written inside the pager) are decor views laid out
// at the top. Page changes go to the OnPageChangeListeners.
package androidx.viewpager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Iterator;

public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }
    }

    private static final class ItemInfo {
        int position;
        final Object object;

        ItemInfo(int position, Object object) {
            this.position = position;
            this.object = object;
        }
    }

    private PagerAdapter adapter;
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private int curItem;
    private float scrollPos;          // in pages; curItem when at rest
    private int scrollState = SCROLL_STATE_IDLE;
    private ValueAnimator animator;
    private boolean populating;
    private int decorHeight;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float dragStartPos;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter and listeners --------------------------------------------------------------

    public void setAdapter(PagerAdapter newAdapter) {
        cancelAnimation();
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (ItemInfo ii : items) {
                adapter.destroyItem(this, ii.position, ii.object);
            }
            adapter.finishUpdate(this);
            items.clear();
            curItem = 0;
            scrollPos = 0;
        }
        // No adapter-change listeners are told of the new adapter, because this stub has none,
        // while the library calls each OnAdapterChangeListener.
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return curItem;
    }

    /** Slides to the item once the pager has been laid out; jumps before that. */
    public void setCurrentItem(int item) {
        setCurrentItem(item, isLaidOut());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == curItem && !items.isEmpty()) {
            return;
        }
        boolean selected = item != curItem;
        curItem = item;
        populate();
        if (smoothScroll) {
            slideTo(item, selected);
        } else {
            cancelAnimation();
            if (selected) {
                dispatchSelected(item);
            }
            scrollPos = item;
            layoutPages();
            dispatchScrolled();
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    // ---- pages ------------------------------------------------------------------------------

    /** Keeps pages for the current item and its neighbours, and makes the current one primary. */
    private void populate() {
        if (adapter == null || populating) {
            return;
        }
        populating = true;
        // The count is not compared with the last known one, while the library throws
        // IllegalStateException when the count changed without notifyDataSetChanged.
        int count = adapter.getCount();
        // Exactly one page is kept on each side of the current item, while the library's
        // setOffscreenPageLimit can widen this range from its default of 1.
        int from = Math.max(0, curItem - 1);
        int to = Math.min(count - 1, curItem + 1);
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < from || ii.position > to) {
                it.remove();
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int position = from; position <= to; position++) {
            if (infoForPosition(position) == null) {
                items.add(new ItemInfo(position, adapter.instantiateItem(this, position)));
            }
        }
        ItemInfo current = infoForPosition(curItem);
        if (current != null) {
            adapter.setPrimaryItem(this, curItem, current.object);
        }
        adapter.finishUpdate(this);
        populating = false;
        requestLayout();
    }

    private void dataSetChanged() {
        int count = adapter.getCount();
        int newCurItem = curItem;
        boolean updating = false;
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                it.remove();
                if (!updating) {
                    adapter.startUpdate(this);
                    updating = true;
                }
                adapter.destroyItem(this, ii.position, ii.object);
                continue;
            }
            if (ii.position == curItem) {
                newCurItem = newPos;
            }
            ii.position = newPos;
        }
        if (updating) {
            adapter.finishUpdate(this);
        }
        newCurItem = Math.max(0, Math.min(newCurItem, count - 1));
        boolean selected = newCurItem != curItem;
        curItem = newCurItem;
        cancelAnimation();
        scrollPos = curItem;
        populate();
        if (selected) {
            dispatchSelected(curItem);
        }
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        if (adapter == null) {
            return null;
        }
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    // ---- measure and layout -----------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        decorHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child that is not a page counts as a decor view and is stacked at the top. The
            // library treats only children marked as decor that way and places them by gravity on
            // any side.
            if (child.getVisibility() != GONE && infoForChild(child) == null) {
                LayoutParams lp = child.getLayoutParams();
                child.measure(
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(0, height - decorHeight),
                                MeasureSpec.EXACTLY), 0, lp.height));
                decorHeight += child.getMeasuredHeight();
            }
        }
        int pageWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int pageHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - decorHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && infoForChild(child) != null) {
                child.measure(pageWidthSpec, pageHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && infoForChild(child) == null) {
                child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
                        top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
        layoutPages();
    }

    /** Places each page at its offset from the scroll position, below the decor views. */
    private void layoutPages() {
        int width = pageWidth();
        int top = getPaddingTop() + decorHeight;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            if (ii != null && child.getVisibility() != GONE) {
                int left = getPaddingLeft() + Math.round((ii.position - scrollPos) * width);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        invalidate();
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    // ---- scrolling --------------------------------------------------------------------------

    private void slideTo(final int item, boolean selected) {
        cancelAnimation();
        if (scrollPos == item) {
            if (selected) {
                dispatchSelected(item);
            }
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        if (selected) {
            dispatchSelected(item);
        }
        // Settling uses a ValueAnimator with its default interpolator and a duration taken from
        // distance alone, capped at 600 ms, while the library's duration also depends on fling
        // velocity.
        ValueAnimator anim = ValueAnimator.ofFloat(scrollPos, item);
        anim.setDuration(Math.min(600, 100 + (long) (Math.abs(item - scrollPos) * 200)));
        anim.addUpdateListener(a -> {
            if (animator == a) {
                scrollPos = (Float) a.getAnimatedValue();
                layoutPages();
                dispatchScrolled();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (animator != a) {
                    return;
                }
                animator = null;
                scrollPos = curItem;
                layoutPages();
                dispatchScrolled();
                setScrollState(SCROLL_STATE_IDLE);
            }
        });
        animator = anim;
        anim.start();
    }

    private void cancelAnimation() {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) {
            a.cancel();
        }
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrollStateChanged(state);
        }
    }

    private void dispatchSelected(int position) {
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageSelected(position);
        }
    }

    private void dispatchScrolled() {
        int position = (int) Math.floor(scrollPos);
        float offset = scrollPos - position;
        if (offset < 0.0001f) {
            offset = 0;
        }
        int offsetPixels = (int) (offset * pageWidth());
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrolled(position, offset, offsetPixels);
        }
    }

    // ---- touch: drag a page and let it settle on the nearest one ------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (animator != null) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (animator != null) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                }
                if (dragging && pageWidth() > 0) {
                    // Only the first pointer's X is read, while the library follows its active
                    // pointer ID across pointer changes.
                    float pos = dragStartPos - (ev.getX() - downX) / pageWidth();
                    scrollPos = Math.max(0, Math.min(pos, adapter.getCount() - 1));
                    layoutPages();
                    dispatchScrolled();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = scrollPos - curItem;
                    // The target page depends only on having moved more than 0.3 of a page away
                    // from curItem, with no velocity measured, while the library also picks the
                    // page from a fling's velocity and distance.
                    int target = moved > 0.3f ? (int) Math.ceil(scrollPos - 0.3f)
                            : moved < -0.3f ? (int) Math.floor(scrollPos + 0.3f) : curItem;
                    target = Math.max(0, Math.min(target, adapter.getCount() - 1));
                    boolean selected = target != curItem;
                    curItem = target;
                    populate();
                    slideTo(target, selected);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void checkStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Any mostly horizontal move past the touch slop starts a drag, even over a child that can
        // scroll horizontally itself. The library first checks canScroll on its children and needs
        // dx to be more than twice dy.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            startDrag();
            downX = ev.getX();
        }
    }

    private void startDrag() {
        cancelAnimation();
        dragging = true;
        dragStartPos = scrollPos;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }
}
