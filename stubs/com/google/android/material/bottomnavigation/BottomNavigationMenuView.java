// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationMenuView: the row of
// item views (BottomNavigationItemView), one per menu item, sharing the width equally. A tap on an
// item goes to the BottomNavigationView that made it.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

public class BottomNavigationMenuView extends LinearLayout {

    /** Told of a tap on an item view. */
    public interface OnItemTapListener {
        void onItemTap(android.view.MenuItem item);
    }

    public BottomNavigationMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setMinimumHeight(Math.round(56 * context.getResources().getDisplayMetrics().density));
    }

    /** buildMenuView: one item view per menu item. */
    public void buildMenuView(Menu menu, ColorStateList iconTint, ColorStateList textColor, final OnItemTapListener onTap) {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final BottomNavigationItemView child = new BottomNavigationItemView(getContext());
            child.initialize(menu.getItem(i), iconTint, textColor);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTap.onItemTap(child.c());
                }
            });
            addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** updateMenuView: every item view shows its item's checked state again. */
    public void updateMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            ((BottomNavigationItemView) getChildAt(i)).b();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateMenuView();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateMenuView();
    }
}
