// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationItemView: one item of
// the bottom navigation bar, an icon over a label, showing its menu item's checked state as
// state_checked (the icon and label take their colours from it).
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomNavigationItemView extends FrameLayout {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private final ImageView icon;
    private final TextView label;
    private MenuItem item;
    private boolean checked;

    public BottomNavigationItemView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setDuplicateParentStateEnabled(true);
        icon = new ImageView(context);
        icon.setDuplicateParentStateEnabled(true);
        int iconSize = Math.round(24 * density);
        column.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        // There is one fixed 12sp label. The library item has a small and a large label and can
        // show the larger one while the item is checked.
        label = new TextView(context);
        label.setDuplicateParentStateEnabled(true);
        label.setTextSize(12);
        label.setSingleLine(true);
        column.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setFocusable(true);
    }

    /** initialize: shows the item's icon, title and checked state. */
    void initialize(MenuItem item, ColorStateList iconTint, ColorStateList textColor) {
        this.item = item;
        if (item.getItemId() != NO_ID) {
            setId(item.getItemId());
        }
        icon.setImageDrawable(item.getIcon());
        icon.setImageTintList(iconTint);
        label.setText(item.getTitle());
        label.setTextColor(textColor);
        setContentDescription(item.getTitle());
        setEnabled(item.isEnabled());
        setVisibility(item.isVisible() ? VISIBLE : GONE);
        b();
    }

    /** Shows the item's current checked state. */
    void b() {
        if (checked != item.isChecked()) {
            checked = item.isChecked();
            refreshDrawableState();
        }
    }

    MenuItem c() {
        return item;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        // Only the recorded checked flag is looked at, while the library adds state_checked only
        // when the item is also checkable.
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
