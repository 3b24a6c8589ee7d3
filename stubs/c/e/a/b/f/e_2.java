// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationMenuView (obfuscated
// c.e.a.b.f.e_2): the row of item views (c.e.a.b.f.b_2), one per menu item, sharing the width
// equally. A tap on an item goes to the BottomNavigationView that made it.
package c.e.a.b.f;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

public class e_2 extends LinearLayout {

    /** Told of a tap on an item view. */
    public interface a_2 {
        void a(android.view.MenuItem item);
    }

    public e_2(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setMinimumHeight(Math.round(56 * context.getResources().getDisplayMetrics().density));
    }

    /** buildMenuView: one item view per menu item. */
    public void a(Menu menu, ColorStateList iconTint, ColorStateList textColor, final a_2 onTap) {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final b_2 child = new b_2(getContext());
            child.a(menu.getItem(i), iconTint, textColor);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTap.a(child.c());
                }
            });
            addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** updateMenuView: every item view shows its item's checked state again. */
    public void b() {
        for (int i = 0; i < getChildCount(); i++) {
            ((b_2) getChildAt(i)).b();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        b();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        b();
    }
}
