// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: places each child from its
// left/right/top/bottom constraints (to the parent or to a sibling's edge) plus margins. A child
// tied on both sides is centred by its bias (0.5 unless set) or, with size 0dp, stretched between
// them; tied on one side it sits against that side; untied it sits at the top left. A GONE child
// is a point with no size and no margins. No chains, guidelines, barriers or ratios.
// The layout makes its LayoutParams, with the eight edge constraints, from XML.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {

    private static final int NONE = Integer.MIN_VALUE;

    private int[] xs = new int[0];
    private int[] ys = new int[0];
    private int[] ws = new int[0];
    private int[] hs = new int[0];
    private int[] states = new int[0];

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (xs.length < count) {
            xs = new int[count];
            ys = new int[count];
            ws = new int[count];
            hs = new int[count];
            states = new int[count];
        }
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();

        // Width of this layout: given, or wide enough for the widest child.
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            int widest = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                measureWrapped(child, lp, widthMeasureSpec, heightMeasureSpec);
                widest = Math.max(widest, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            width = Math.max(widest + paddingH, getSuggestedMinimumWidth());
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
        }
        int exactWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        // Horizontal pass: wrapped widths first, then every child's left edge and width.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureWrapped(child, (LayoutParams) child.getLayoutParams(), exactWidthSpec, heightMeasureSpec);
            }
            states[i] = 0;
        }
        for (int i = 0; i < count; i++) {
            resolve(i, true, width, true);
        }

        // Vertical pass: heights at the final widths, then top edges. A layout that wraps its
        // height first places the children ignoring ties to its bottom, takes the lowest bottom,
        // then places them again against that height.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int dim = lp.height == 0 ? LayoutParams.WRAP_CONTENT : lp.height;
            child.measure(MeasureSpec.makeMeasureSpec(ws[i], MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, paddingV + lp.topMargin + lp.bottomMargin, dim));
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            for (int i = 0; i < count; i++) {
                states[i] = 0;
            }
            int lowest = 0;
            for (int i = 0; i < count; i++) {
                resolve(i, false, 0, false);
                View child = getChildAt(i);
                int bottomMargin = child.getVisibility() == GONE ? 0 : ((LayoutParams) child.getLayoutParams()).bottomMargin;
                lowest = Math.max(lowest, ys[i] + hs[i] + bottomMargin);
            }
            height = Math.max(lowest + getPaddingBottom(), getSuggestedMinimumHeight());
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        for (int i = 0; i < count; i++) {
            states[i] = 0;
        }
        for (int i = 0; i < count; i++) {
            resolve(i, false, height, true);
        }

        // Children stretched or filled by the pass get their final size.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child.getMeasuredWidth() != ws[i] || child.getMeasuredHeight() != hs[i]) {
                child.measure(MeasureSpec.makeMeasureSpec(ws[i], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(hs[i], MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    private void measureWrapped(View child, LayoutParams lp, int widthSpec, int heightSpec) {
        int w = lp.width == 0 ? LayoutParams.WRAP_CONTENT : lp.width;
        int h = lp.height == 0 ? LayoutParams.WRAP_CONTENT : lp.height;
        child.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, w),
                getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, h));
    }

    /**
     * Places child i along one axis: its start edge goes into xs/ys and its length into ws/hs.
     * size is this layout's length on that axis; endKnown false means ties to the layout's end are
     * ignored (the length is not known yet).
     */
    private void resolve(int i, boolean horizontal, int size, boolean endKnown) {
        if (states[i] != 0) {
            return;
        }
        states[i] = 1;
        View child = getChildAt(i);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        boolean gone = child.getVisibility() == GONE;
        int[] pos = horizontal ? xs : ys;
        int[] len = horizontal ? ws : hs;
        int padStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int padEnd = horizontal ? getPaddingRight() : getPaddingBottom();
        int marginStart = gone ? 0 : horizontal ? lp.leftMargin : lp.topMargin;
        int marginEnd = gone ? 0 : horizontal ? lp.rightMargin : lp.bottomMargin;
        int dim = horizontal ? lp.width : lp.height;
        float bias = horizontal ? lp.horizontalBias : lp.verticalBias;

        int startAnchor = NONE;
        if ((horizontal ? lp.leftToLeft : lp.topToTop) != LayoutParams.UNSET) {
            startAnchor = anchor(horizontal ? lp.leftToLeft : lp.topToTop, true, horizontal, size, endKnown, padStart, padEnd);
        } else if ((horizontal ? lp.leftToRight : lp.topToBottom) != LayoutParams.UNSET) {
            startAnchor = anchor(horizontal ? lp.leftToRight : lp.topToBottom, false, horizontal, size, endKnown, padStart, padEnd);
        }
        int endAnchor = NONE;
        if ((horizontal ? lp.rightToRight : lp.bottomToBottom) != LayoutParams.UNSET) {
            endAnchor = anchor(horizontal ? lp.rightToRight : lp.bottomToBottom, false, horizontal, size, endKnown, padStart, padEnd);
        } else if ((horizontal ? lp.rightToLeft : lp.bottomToTop) != LayoutParams.UNSET) {
            endAnchor = anchor(horizontal ? lp.rightToLeft : lp.bottomToTop, true, horizontal, size, endKnown, padStart, padEnd);
        }

        int length;
        int start;
        if (gone) {
            length = 0;
        } else if (dim == 0 && startAnchor != NONE && endAnchor != NONE) {
            length = Math.max(0, endAnchor - marginEnd - startAnchor - marginStart);
        } else if (dim == LayoutParams.MATCH_PARENT && endKnown) {
            length = Math.max(0, size - padStart - padEnd - marginStart - marginEnd);
        } else {
            length = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
        }
        if (dim == LayoutParams.MATCH_PARENT && endKnown) {
            start = padStart + marginStart;
        } else if (startAnchor != NONE && endAnchor != NONE) {
            int from = startAnchor + marginStart;
            int to = endAnchor - marginEnd;
            start = from + Math.round((to - from - length) * bias);
        } else if (startAnchor != NONE) {
            start = startAnchor + marginStart;
        } else if (endAnchor != NONE) {
            start = endAnchor - marginEnd - length;
        } else {
            start = padStart + marginStart;
        }
        pos[i] = start;
        len[i] = length;
        states[i] = 2;
    }

    /** The position of the start or end edge of the view with the given id (0 = this layout). */
    private int anchor(int id, boolean startEdge, boolean horizontal, int size, boolean endKnown,
                       int padStart, int padEnd) {
        if (id == LayoutParams.PARENT_ID) {
            if (startEdge) {
                return padStart;
            }
            return endKnown ? size - padEnd : NONE;
        }
        for (int j = 0; j < getChildCount(); j++) {
            if (getChildAt(j).getId() == id) {
                resolve(j, horizontal, size, endKnown);
                if (states[j] != 2) {
                    // A cycle: the target is still being placed.
                    return NONE;
                }
                int[] pos = horizontal ? xs : ys;
                int[] len = horizontal ? ws : hs;
                return startEdge ? pos[j] : pos[j] + len[j];
            }
        }
        return NONE;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || i >= xs.length) {
                continue;
            }
            child.layout(xs[i], ys[i], xs[i] + child.getMeasuredWidth(), ys[i] + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;

        /**
         * These fields are package-private here, so code outside this package cannot set the
         * biases; in the library they are public.
         */
        float horizontalBias = 0.5f;
        float verticalBias = 0.5f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                LayoutParams c = (LayoutParams) source;
                leftToLeft = c.leftToLeft;
                leftToRight = c.leftToRight;
                rightToLeft = c.rightToLeft;
                rightToRight = c.rightToRight;
                topToTop = c.topToTop;
                topToBottom = c.topToBottom;
                bottomToTop = c.bottomToTop;
                bottomToBottom = c.bottomToBottom;
                horizontalBias = c.horizontalBias;
                verticalBias = c.verticalBias;
            }
        }

        /** Reads the layout_constraint* attributes by name (start/end read as left/right). */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int n = 0; n < attrs.getAttributeCount(); n++) {
                String name = attrs.getAttributeName(n);
                if (name == null || !name.startsWith("layout_constraint")) {
                    continue;
                }
                switch (name) {
                    case "layout_constraintHorizontal_bias":
                        horizontalBias = attrs.getAttributeFloatValue(n, 0.5f);
                        continue;
                    case "layout_constraintVertical_bias":
                        verticalBias = attrs.getAttributeFloatValue(n, 0.5f);
                        continue;
                }
                int target = attrs.getAttributeResourceValue(n, 0);
                if (target == 0) {
                    target = attrs.getAttributeIntValue(n, UNSET);
                }
                switch (name) {
                    case "layout_constraintLeft_toLeftOf":
                    // Start is read as left whatever the layout direction, whereas the library
                    // maps start to right in right-to-left layouts.
                    case "layout_constraintStart_toStartOf":
                        leftToLeft = target;
                        break;
                    case "layout_constraintLeft_toRightOf":
                    case "layout_constraintStart_toEndOf":
                        leftToRight = target;
                        break;
                    case "layout_constraintRight_toLeftOf":
                    case "layout_constraintEnd_toStartOf":
                        rightToLeft = target;
                        break;
                    case "layout_constraintRight_toRightOf":
                    case "layout_constraintEnd_toEndOf":
                        rightToRight = target;
                        break;
                    case "layout_constraintTop_toTopOf":
                        topToTop = target;
                        break;
                    case "layout_constraintTop_toBottomOf":
                        topToBottom = target;
                        break;
                    case "layout_constraintBottom_toTopOf":
                        bottomToTop = target;
                        break;
                    case "layout_constraintBottom_toBottomOf":
                        bottomToBottom = target;
                        break;
                }
            }
        }
    }
}
