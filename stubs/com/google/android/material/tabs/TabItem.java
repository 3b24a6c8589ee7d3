// Stand-in for com.google.android.material.tabs.TabItem: an XML-only placeholder inside a
// TabLayout; it carries android:text, android:icon and android:layout (the tab's custom view),
// and the TabLayout turns it into a tab instead of adding it as a view.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TabItem extends View {

    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.icon, android.R.attr.layout, android.R.attr.text};

    final CharSequence text;
    final Drawable icon;
    final int customLayout;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        icon = a.getDrawable(0);
        customLayout = a.getResourceId(1, 0);
        text = a.getText(2);
        a.recycle();
    }
}
