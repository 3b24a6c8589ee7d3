package com.velnebex.life.water.view.adapter.waterSupply;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.indicator.PagerIndicatorListener;
import app.water.supply.pager.BasePagerAdapter;
import app.water.supply.pager.PageAutoScroller;
import app.water.supply.pager.PageChangeListener;

/**
 * ViewPager that loops over a looping BasePagerAdapter (one copy of the last page before the
 * first and one of the first page after the last), reports indicator positions in real page
 * numbers, and can step through the pages on its own.
 * With 4 items the adapter has 6 positions: 0 is a copy of real page 3, 1 to 4 are real pages 0 to
 * 3, and 5 is a copy of real page 0. PageChangeListener swaps a copy for its real page once
 * scrolling goes idle.
 */
public class LoopingViewPager extends ViewPager {

    /**
     * Swiping is ignored while false.
     */
    public boolean swipeEnabled = true;

    /**
     * True while the adapter has the two edge copies; set by setAdapter.
     */
    public boolean infinite = false;

    public boolean autoScrollEnabled = false;

    private final long autoScrollInterval = 5000;
    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoScrollRunnable;

    private PagerIndicatorListener indicatorListener;
    private final boolean smartIndicator = false;

    private int currentPagePosition = 0;
    private int previousPagePosition = 0;
    // ViewPager scroll states: 0 idle, 1 dragging, 2 settling.
    private int scrollState = 0;
    private int previousScrollState = 0;
    private boolean scrollingForward = true;

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.autoScrollRunnable = new PageAutoScroller(this);
        addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        infinite = adapter instanceof BasePagerAdapter
                && ((BasePagerAdapter<?>) adapter).looping && ((BasePagerAdapter<?>) adapter).multiple;
        // A looping pager opens on real page 0, which is position 1.
        if (infinite) {
            setCurrentItem(1, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Number of real pages (without the edge copies).
     */
    public int getIndicatorCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof BasePagerAdapter) {
            return ((BasePagerAdapter<?>) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    /**
     * Real page of the current item: an edge copy counts as the page it copies.
     */
    public int getIndicatorPosition() {
        int position = getCurrentItem();
        if (!infinite) {
            return position;
        }
        if (position == 0) {
            return getIndicatorCount() - 1;
        } else if (position == getIndicatorCount() + 1) {
            return 0;
        }
        return position - 1;
    }

    /**
     * Real page the pager is moving to while it is dragged. While idle or settling, and for a
     * drag that interrupted a settle, this is the current real page.
     */
    public int getSelectingIndicatorPosition(boolean forward) {
        if (scrollState == 0 || scrollState == 2 || (previousScrollState == 2 && scrollState == 1)) {
            return getIndicatorPosition();
        }
        int step = forward ? 1 : -1;
        if (!infinite) {
            return currentPagePosition + step;
        }
        int count = getIndicatorCount();
        if (currentPagePosition == 1 && !forward) {
            return count - 1;
        } else if (currentPagePosition == count && forward) {
            return 0;
        }
        return currentPagePosition + step - 1;
    }

    public void setIndicatorPageChangeListener(PagerIndicatorListener listener) {
        this.indicatorListener = listener;
    }

    public static int getCurrentPagePosition(LoopingViewPager pager) {
        return pager.currentPagePosition;
    }

    public static void setCurrentPagePosition(LoopingViewPager pager, int position) {
        pager.currentPagePosition = position;
    }

    public static void incrementCurrentPagePosition(LoopingViewPager pager) {
        pager.currentPagePosition++;
    }

    public static int getPreviousPagePosition(LoopingViewPager pager) {
        return pager.previousPagePosition;
    }

    public static void setPreviousPagePosition(LoopingViewPager pager, int position) {
        pager.previousPagePosition = position;
    }

    public static int getScrollState(LoopingViewPager pager) {
        return pager.scrollState;
    }

    public static void setScrollState(LoopingViewPager pager, int state) {
        pager.scrollState = state;
    }

    public static void setPreviousScrollState(LoopingViewPager pager, int state) {
        pager.previousScrollState = state;
    }

    public static boolean isScrollingForward(LoopingViewPager pager) {
        return pager.scrollingForward;
    }

    public static void setScrollingForward(LoopingViewPager pager, boolean forward) {
        pager.scrollingForward = forward;
    }

    public static boolean isSmartIndicator(LoopingViewPager pager) {
        return pager.smartIndicator;
    }

    public static PagerIndicatorListener getIndicatorListener(LoopingViewPager pager) {
        return pager.indicatorListener;
    }

    public static boolean isAutoScroll(LoopingViewPager pager) {
        return pager.autoScrollEnabled;
    }

    public static Handler getAutoScrollHandler(LoopingViewPager pager) {
        return pager.autoScrollHandler;
    }

    public static Runnable getAutoScrollRunnable(LoopingViewPager pager) {
        return pager.autoScrollRunnable;
    }

    public static long getAutoScrollInterval(LoopingViewPager pager) {
        return pager.autoScrollInterval;
    }
}
