// Stand-in for com.google.android.material.button.MaterialButton: an android.widget.Button that
// draws a rounded stroke over its background in the stroke colour for its current state
// (setStrokeColor). Stroke colour, stroke width and corner radius come from the app: attributes
// strokeColor, strokeWidth and cornerRadius when the layout sets them (width 1dp and radius 4dp
// otherwise).
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {

    private ColorStateList strokeColor;
    private int strokeWidth;
    private float cornerRadius;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF strokeRect = new RectF();

    public MaterialButton(Context context) {
        this(context, null);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        // Unlike the library, which defaults to materialButtonStyle, this uses the platform
        // buttonStyle, so a theme's Material button style is not applied.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The width starts at 1dp, so a stroke colour alone draws a stroke. In the library's
        // default filled style the stroke width is 0 unless a layout or style sets one.
        strokeWidth = Math.round(density);
        cornerRadius = 4 * density;
        if (attrs != null) {
            for (int n = 0; n < attrs.getAttributeCount(); n++) {
                String name = attrs.getAttributeName(n);
                int attrId = attrs.getAttributeNameResource(n);
                // Only attributes written in the layout itself are seen, so a stroke set only
                // through a style or theme is ignored here, unlike the library.
                if (attrId == 0 || !("strokeColor".equals(name) || "strokeWidth".equals(name)
                        || "cornerRadius".equals(name))) {
                    continue;
                }
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
                if ("strokeColor".equals(name)) {
                    strokeColor = a.getColorStateList(0);
                } else if ("strokeWidth".equals(name)) {
                    strokeWidth = a.getDimensionPixelSize(0, strokeWidth);
                } else {
                    cornerRadius = a.getDimension(0, cornerRadius);
                }
                a.recycle();
            }
        }
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /** The stroke drawn around the button, picked by the drawable state. */
    public void setStrokeColor(ColorStateList strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            invalidate();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (strokeColor != null && strokeColor.isStateful()) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokeColor == null || strokeWidth <= 0) {
            return;
        }
        strokePaint.setColor(strokeColor.getColorForState(getDrawableState(), strokeColor.getDefaultColor()));
        strokePaint.setStrokeWidth(strokeWidth);
        float half = strokeWidth / 2f;
        int sx = getScrollX();
        int sy = getScrollY();
        strokeRect.set(sx + half, sy + half, sx + getWidth() - half, sy + getHeight() - half);
        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
    }
}
