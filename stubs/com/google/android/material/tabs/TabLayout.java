// Stand-in for com.google.android.material.tabs.TabLayout: a HorizontalScrollView whose child 0 is
// a LinearLayout strip holding one view per tab (a LinearLayout with the tab's custom view, or its
// icon and label), sharing the width equally. XML TabItem children become tabs (android:layout =
// custom view, android:text, android:icon). The first XML tab is selected; selecting tells the
// listeners (unselected/selected, or reselected for the current tab); a tap on an enabled tab view
// selects it. The selected tab has an indicator drawn behind it (setSelectedTabIndicator, tinted
// only when app:tabIndicatorColor is set; gravity and height from app:tabIndicatorGravity and
// app:tabIndicatorHeight when set, else bottom and the drawable's height or 2dp).
// A TabLayout whose parent is a ViewPager links itself to it when attached: one tab per page
// titled by the adapter, the pager's page selected, selection follows the pager, and selecting a
// tab sets the pager's item.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Objects;

public class TabLayout extends HorizontalScrollView {

    private static final int INDICATOR_GRAVITY_BOTTOM = 0;
    private static final int INDICATOR_GRAVITY_CENTER = 1;
    private static final int INDICATOR_GRAVITY_TOP = 2;
    private static final int INDICATOR_GRAVITY_STRETCH = 3;

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final TabStrip strip;
    private Tab selectedTab;

    private Drawable indicator;
    private int indicatorColor;
    private boolean indicatorColorSet;
    private int indicatorGravity = INDICATOR_GRAVITY_BOTTOM;
    private int indicatorHeight = -1;
    private ColorStateList rippleColor;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context);
        super.addView(strip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorColor = themeColor(android.R.attr.colorAccent);
        // Only app:tabIndicatorGravity, app:tabIndicatorColor and app:tabIndicatorHeight are read
        // here, matched by attribute name. The library's TabLayout also applies its other
        // attributes, such as app:tabMode and app:tabTextColor, and this stub ignores them.
        if (attrs != null) {
            for (int n = 0; n < attrs.getAttributeCount(); n++) {
                String name = attrs.getAttributeName(n);
                if ("tabIndicatorGravity".equals(name)) {
                    indicatorGravity = attrs.getAttributeIntValue(n, INDICATOR_GRAVITY_BOTTOM);
                } else if ("tabIndicatorColor".equals(name) || "tabIndicatorHeight".equals(name)) {
                    int attrId = attrs.getAttributeNameResource(n);
                    if (attrId == 0) {
                        continue;
                    }
                    TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
                    if ("tabIndicatorColor".equals(name)) {
                        indicatorColor = a.getColor(0, indicatorColor);
                        indicatorColorSet = true;
                    } else {
                        indicatorHeight = a.getDimensionPixelSize(0, -1);
                    }
                    a.recycle();
                }
            }
        }
    }

    private int themeColor(int attr) {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(attr, value, true)) {
            return Color.DKGRAY;
        }
        return value.resourceId != 0 ? getContext().getColorStateList(value.resourceId).getDefaultColor() : value.data;
    }

    // ---- XML children: TabItem placeholders become tabs -------------------------------------

    @Override
    public void addView(View child) {
        addViewInternal(child);
    }

    @Override
    public void addView(View child, int index) {
        addViewInternal(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addViewInternal(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        addViewInternal(child);
    }

    private void addViewInternal(View child) {
        if (!(child instanceof TabItem)) {
            throw new IllegalArgumentException("Only TabItem instances can be added to TabLayout");
        }
        TabItem item = (TabItem) child;
        Tab tab = new Tab(this);
        if (item.customLayout != 0) {
            tab.customView = LayoutInflater.from(getContext()).inflate(item.customLayout, tab.view, false);
        }
        tab.text = item.text;
        tab.icon = item.icon;
        addTab(tab, tabs.isEmpty());
    }

    // ---- tabs -----------------------------------------------------------------------------

    private void addTab(Tab tab, boolean select) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.updateView();
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (select) {
            selectTab(tab);
        }
    }

    private void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    /** getTabAt. */
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /** addOnTabSelectedListener. */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    void selectTab(Tab tab) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(tab);
                }
            }
            return;
        }
        if (current != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(current);
            }
        }
        selectedTab = tab;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(tab != null && i == tab.position);
        }
        strip.invalidate();
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    public void setSelectedTabIndicator(int drawableRes) {
        indicator = drawableRes == 0 ? null : getContext().getDrawable(drawableRes).mutate();
        strip.invalidate();
    }

    public void setTabRippleColorResource(int colorRes) {
        rippleColor = getContext().getColorStateList(colorRes);
        for (Tab tab : tabs) {
            tab.updateBackground();
        }
    }

    // ---- a ViewPager parent ---------------------------------------------------------------

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager == null && getParent() instanceof ViewPager) {
            viewPager = (ViewPager) getParent();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Scroll offsets are dropped, so the indicator jumps to the new tab once a page is
                // selected. In the library, the indicator follows the pager's scroll as it
                // happens.
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    syncWithPager();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            addOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(Tab tab) {
                    if (viewPager.getCurrentItem() != tab.getPosition()) {
                        viewPager.setCurrentItem(tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(Tab tab) {
                }

                @Override
                public void onTabReselected(Tab tab) {
                }
            });
            syncWithPager();
        }
    }

    /**
     * One tab per page of the pager's adapter, titled by it, and the pager's current page
     * selected. The tabs are made again when the adapter or its page count changes.
     */
    private void syncWithPager() {
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (adapter != pagerAdapter || count != tabs.size()) {
            pagerAdapter = adapter;
            removeAllTabs();
            for (int i = 0; i < count; i++) {
                Tab tab = new Tab(this);
                tab.text = adapter.getPageTitle(i);
                addTab(tab, false);
            }
        } else {
            for (int i = 0; i < count; i++) {
                Tab tab = tabs.get(i);
                CharSequence title = adapter.getPageTitle(i);
                if (!Objects.equals(tab.text == null ? null : tab.text.toString(),
                        title == null ? null : title.toString())) {
                    tab.text = title;
                    tab.updateView();
                }
            }
        }
        int current = viewPager.getCurrentItem();
        if (current >= 0 && current < tabs.size() && selectedTab != tabs.get(current)) {
            selectTab(tabs.get(current));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The tabs are checked against the pager's adapter on every measure pass. The library
        // instead rebuilds its tabs when a data set observer on the adapter reports a change.
        if (viewPager != null) {
            syncWithPager();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ---- nested types ---------------------------------------------------------------------

    /** The strip of tab views; draws the selected tab's indicator behind them. */
    private final class TabStrip extends LinearLayout {

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        public void draw(Canvas canvas) {
            if (selectedTab != null && selectedTab.view.getParent() == this && selectedTab.view.getWidth() > 0) {
                View tabView = selectedTab.view;
                Drawable d = indicator;
                if (d == null) {
                    d = new ColorDrawable(indicatorColor);
                } else if (indicatorColorSet) {
                    d.setTint(indicatorColor);
                }
                int h = indicatorHeight >= 0 ? indicatorHeight
                        : d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight()
                        : Math.round(2 * getResources().getDisplayMetrics().density);
                int top;
                int bottom;
                switch (indicatorGravity) {
                    case INDICATOR_GRAVITY_CENTER:
                        top = (getHeight() - h) / 2;
                        bottom = top + h;
                        break;
                    case INDICATOR_GRAVITY_TOP:
                        top = 0;
                        bottom = h;
                        break;
                    case INDICATOR_GRAVITY_STRETCH:
                        top = 0;
                        bottom = getHeight();
                        break;
                    default:
                        top = getHeight() - h;
                        bottom = getHeight();
                        break;
                }
                d.setBounds(tabView.getLeft(), top, tabView.getRight(), bottom);
                d.draw(canvas);
            }
            super.draw(canvas);
        }
    }

    /** A tab. Field e is the custom view. */
    public static class Tab {

        /** customView. */
        public View customView;
        CharSequence text;
        Drawable icon;
        int position = -1;
        final TabLayout parent;
        final LinearLayout view;

        Tab(final TabLayout parent) {
            this.parent = parent;
            view = new LinearLayout(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setClickable(true);
            view.setFocusable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
            updateBackground();
        }

        public int getPosition() {
            return position;
        }

        /** select. */
        public void select() {
            parent.selectTab(this);
        }

        void updateBackground() {
            if (parent.rippleColor != null) {
                view.setBackground(new RippleDrawable(parent.rippleColor, null, new ColorDrawable(Color.WHITE)));
            }
        }

        /** Fills the tab view with the custom view, or with the icon and label. */
        void updateView() {
            view.removeAllViews();
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                view.addView(customView);
                return;
            }
            if (icon != null) {
                ImageView iconView = new ImageView(view.getContext());
                iconView.setImageDrawable(icon);
                view.addView(iconView);
            }
            if (!TextUtils.isEmpty(text)) {
                TextView label = new TextView(view.getContext());
                label.setText(text);
                label.setGravity(Gravity.CENTER);
                label.setSingleLine(true);
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setAllCaps(true);
                view.addView(label);
            }
        }
    }

    /** OnTabSelectedListener. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
