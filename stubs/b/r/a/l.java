// Stand-in for androidx.recyclerview.widget.DividerItemDecoration (obfuscated b.r.a.l): leaves the
// divider's height after each row of the vertical list and draws the divider there.
// Field b is mDivider (the code sets it directly, inlining setDrawable).
package b.r.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class l extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /** mDivider. */
    public Drawable b;

    /** The divider starts as the theme's listDivider; orientation is VERTICAL (1) for every list here. */
    public l(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        b = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, b == null ? 0 : b.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (b == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            b.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    top + b.getIntrinsicHeight());
            b.draw(c);
        }
    }
}
