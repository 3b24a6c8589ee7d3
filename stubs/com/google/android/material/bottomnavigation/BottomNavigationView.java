// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView: inflates the
// menu named by app:menu into an exclusive-checkable menu, shows it as a BottomNavigationMenuView
// (its child 0) with one BottomNavigationItemView per item, and on a tap asks the
// OnNavigationItemSelectedListener; when the listener returns true the item becomes the
// checked one. The first item starts checked. app:itemIconTint and app:itemTextColor are read by
// name when the layout sets them (checked = colorPrimary, else textColorSecondary otherwise).
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

public class BottomNavigationView extends FrameLayout {

    private final Menu menu;
    private final BottomNavigationMenuView menuView;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menu = new PopupMenu(context, this).getMenu();
        ColorStateList iconTint = null;
        ColorStateList textColor = null;
        if (attrs != null) {
            for (int n = 0; n < attrs.getAttributeCount(); n++) {
                String name = attrs.getAttributeName(n);
                if ("menu".equals(name)) {
                    int menuRes = attrs.getAttributeResourceValue(n, 0);
                    if (menuRes != 0) {
                        new MenuInflater(context).inflate(menuRes, menu);
                    }
                } else if ("itemIconTint".equals(name) || "itemTextColor".equals(name)) {
                    int attrId = attrs.getAttributeNameResource(n);
                    if (attrId == 0) {
                        continue;
                    }
                    TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
                    if ("itemIconTint".equals(name)) {
                        iconTint = a.getColorStateList(0);
                    } else {
                        textColor = a.getColorStateList(0);
                    }
                    a.recycle();
                }
            }
        }
        if (iconTint == null || textColor == null) {
            // There is no disabled entry, so a disabled item keeps the unchecked colour. The
            // library's default list also has a disabled state that dims the secondary text
            // colour.
            ColorStateList defaults = new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{themeColor(android.R.attr.colorPrimary), themeColor(android.R.attr.textColorSecondary)});
            iconTint = iconTint == null ? defaults : iconTint;
            textColor = textColor == null ? defaults : textColor;
        }
        // There is no limit on the item count, unlike the library, which throws
        // IllegalArgumentException when the menu has more than five items.
        for (int i = 0; i < menu.size(); i++) {
            menu.setGroupCheckable(menu.getItem(i).getGroupId(), true, true);
        }
        if (menu.size() > 0) {
            menu.getItem(0).setChecked(true);
        }
        menuView = new BottomNavigationMenuView(context);
        menuView.buildMenuView(menu, iconTint, textColor, new BottomNavigationMenuView.OnItemTapListener() {
            @Override
            public void onItemTap(MenuItem item) {
                select(item);
            }
        });
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private int themeColor(int attr) {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(attr, value, true)) {
            return 0xff000000;
        }
        if (value.resourceId != 0) {
            ColorStateList list = getContext().getColorStateList(value.resourceId);
            return list.getDefaultColor();
        }
        return value.data;
    }

    private void select(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) {
            item.setChecked(true);
        }
        menuView.updateMenuView();
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Items added to or removed from this menu later get no item views, because the row is built
     * once in the constructor. The library rebuilds its item views when the menu's size changes.
     */
    public Menu getMenu() {
        return menu;
    }

    /** OnNavigationItemSelectedListener: returns true to show the item as selected. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
