// Stand-in for the PageIndicatorView library view (com.rd.PageIndicatorView): a row of dots, one
// per page, with the selected page highlighted. Its state and animations live in the app's own copy
// of the library internals (app.pager.indicator: IndicatorController -> AnimatorHolder ->
// AnimationManager -> animators, IndicatorModel/Attributes), and the dots are drawn from that model.
// No XML attributes are read; the settings below stand for what the layout would set: scale
// animation, 350 ms, radius 6dp, gap 8dp, stroke 1dp, the app's blue colors.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.pager.indicator.IndicatorController;
import app.pager.indicator.animation.AnimationManager;
import app.pager.indicator.model.attribute.AnimationType;
import app.pager.indicator.model.attribute.Attributes;
import app.pager.indicator.model.attribute.Orientation;
import app.pager.indicator.value.AnimationValue;
import app.pager.indicator.value.type.ColorAnimationValue;
import app.pager.indicator.value.type.DropAnimationValue;
import app.pager.indicator.value.type.FillAnimationValue;
import app.pager.indicator.value.type.ScaleAnimationValue;
import app.pager.indicator.value.type.SlideAnimationValue;
import app.pager.indicator.value.type.SwapAnimationValue;
import app.pager.indicator.value.type.WormAnimationValue;
import app.preference.AppPreferenceManager;

import com.velnebex.life.water.R;

public class PageIndicatorView extends View implements IndicatorController.UpdateCallback {

    public final IndicatorController controller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to View; every dot setting below is a fixed value, unlike the
     * library's view, which reads its count, sizes, colors and animation from the layout's
     * attributes.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new IndicatorController(this);
        float density = getResources().getDisplayMetrics().density;
        Attributes attributes = controller.getAttributes();
        attributes.count = 3;
        attributes.radius = (int) (6 * density);
        attributes.padding = (int) (8 * density);
        attributes.stroke = Math.max(1, (int) density);
        attributes.scaleFactor = 0.7f;
        attributes.selectedColor = context.getColor(R.color.buttonColorPrimary);
        attributes.unselectedColor = context.getColor(R.color.tabRippleColor);
        attributes.animationDuration = 350;
        attributes.animationType = AnimationType.SCALE;
        attributes.orientation = Orientation.HORIZONTAL;
        syncPadding();
    }

    public void setCount(int count) {
        Attributes attributes = controller.getAttributes();
        if (count < 0 || count == attributes.count) {
            return;
        }
        attributes.count = count;
        int last = Math.max(0, count - 1);
        attributes.selectedPosition = Math.min(attributes.selectedPosition, last);
        attributes.selectingPosition = Math.min(attributes.selectingPosition, last);
        attributes.lastSelectedPosition = Math.min(attributes.lastSelectedPosition, last);
        requestLayout();
        invalidate();
    }

    /**
     * Selects the dot at position (clamped to the dots there are) and animates the change.
     */
    public void setSelection(int position) {
        Attributes attributes = controller.getAttributes();
        position = Math.max(0, Math.min(position, attributes.count - 1));
        if (position == attributes.selectedPosition) {
            return;
        }
        attributes.lastSelectedPosition = attributes.selectedPosition;
        attributes.selectedPosition = position;
        attributes.selectingPosition = position;
        AnimationManager manager = controller.animationHolder.manager;
        manager.withProgress = false;
        manager.endCurrentAnimation();
        manager.updateAnimation();
    }

    /**
     * The pages changed: measure and draw again.
     */
    public static void a(PageIndicatorView view) {
        view.requestLayout();
        view.invalidate();
    }

    public static IndicatorController b(PageIndicatorView view) {
        return view.controller;
    }

    /**
     * Draws again once the indicator has been marked idle.
     */
    public static void c(PageIndicatorView view) {
        view.invalidate();
    }

    @Override
    public void onUpdated() {
        invalidate();
    }

    private void syncPadding() {
        Attributes attributes = controller.getAttributes();
        attributes.paddingLeft = getPaddingLeft();
        attributes.paddingTop = getPaddingTop();
        attributes.paddingRight = getPaddingRight();
        attributes.paddingBottom = getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Attributes attributes = controller.getAttributes();
        syncPadding();
        int diameter = attributes.radius * 2 + attributes.stroke;
        int along = attributes.count > 0
                ? attributes.count * diameter + (attributes.count - 1) * attributes.padding : 0;
        int across = diameter;
        // A drop rises above the row, so the row needs twice the room across.
        if (attributes.getAnimationType() == AnimationType.DROP) {
            across += attributes.radius * 2;
        }
        int width;
        int height;
        if (attributes.getOrientation() == Orientation.HORIZONTAL) {
            width = along + attributes.paddingLeft + attributes.paddingRight;
            height = across + attributes.paddingTop + attributes.paddingBottom;
        } else {
            width = across + attributes.paddingLeft + attributes.paddingRight;
            height = along + attributes.paddingTop + attributes.paddingBottom;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        attributes.width = getMeasuredWidth();
        attributes.height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Attributes attributes = controller.getAttributes();
        AnimationValue value = controller.model.state.value;
        AnimationType type = attributes.getAnimationType();
        boolean horizontal = attributes.getOrientation() == Orientation.HORIZONTAL;
        int crossStart = horizontal ? attributes.paddingTop : attributes.paddingLeft;
        int across = type == AnimationType.DROP
                ? crossStart + attributes.radius * 3 : crossStart + attributes.radius + attributes.stroke / 2;
        // The animation runs from one dot to another: with interactive animation from the selected
        // dot to the one being scrolled to, otherwise from the last selected dot to the selected one.
        int to = attributes.interactiveAnimation ? attributes.selectingPosition : attributes.selectedPosition;
        int from = attributes.interactiveAnimation ? attributes.selectedPosition : attributes.lastSelectedPosition;
        // Worm, slide and drop draw the selected dot over the row; the row itself is unselected.
        boolean overlay = value != null && (type == AnimationType.WORM || type == AnimationType.THIN_WORM
                || type == AnimationType.SLIDE || type == AnimationType.DROP);

        for (int position = 0; position < attributes.count; position++) {
            int coordinate = AppPreferenceManager.getCoordinate(attributes, position);
            boolean selected = position == to && !overlay;
            int color = selected ? attributes.selectedColor : attributes.unselectedColor;
            int radius = attributes.radius;
            if (type == AnimationType.SCALE && !selected) {
                radius = (int) (attributes.radius * attributes.scaleFactor);
            } else if (type == AnimationType.SCALE_DOWN && selected) {
                radius = (int) (attributes.radius * attributes.scaleFactor);
            }

            if (value instanceof ColorAnimationValue && (position == to || position == from)) {
                ColorAnimationValue colorValue = (ColorAnimationValue) value;
                boolean reverse = position != to;
                color = reverse ? colorValue.colorReverse : colorValue.color;
                if (value instanceof ScaleAnimationValue) {
                    ScaleAnimationValue scaleValue = (ScaleAnimationValue) value;
                    radius = reverse ? scaleValue.radiusReverse : scaleValue.radius;
                } else if (value instanceof FillAnimationValue) {
                    FillAnimationValue fillValue = (FillAnimationValue) value;
                    drawRing(canvas, horizontal, coordinate, across, reverse ? fillValue.radiusReverse : fillValue.radius,
                            reverse ? fillValue.strokeReverse : fillValue.stroke, color);
                    continue;
                }
            } else if (value instanceof SwapAnimationValue && (position == to || position == from)) {
                SwapAnimationValue swapValue = (SwapAnimationValue) value;
                coordinate = position == to ? swapValue.coordinate : swapValue.coordinateReverse;
            }

            if (type == AnimationType.FILL && !selected) {
                // An unselected fill dot is a ring whose outer edge is at radius.
                drawRing(canvas, horizontal, coordinate, across, attributes.radius - attributes.stroke / 2,
                        attributes.stroke, color);
            } else {
                drawCircle(canvas, horizontal, coordinate, across, radius, color);
            }
        }

        if (!overlay) {
            return;
        }
        if (value instanceof WormAnimationValue) {
            WormAnimationValue wormValue = (WormAnimationValue) value;
            int centre = crossStart + attributes.radius + attributes.stroke / 2;
            float half = wormValue.height / 2f;
            if (horizontal) {
                rect.set(wormValue.rectStart, centre - half, wormValue.rectEnd, centre + half);
            } else {
                rect.set(centre - half, wormValue.rectStart, centre + half, wormValue.rectEnd);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(attributes.selectedColor);
            float corner = Math.min(attributes.radius, half);
            canvas.drawRoundRect(rect, corner, corner, paint);
        } else if (value instanceof SlideAnimationValue) {
            drawCircle(canvas, horizontal, ((SlideAnimationValue) value).coordinate, across,
                    attributes.radius, attributes.selectedColor);
        } else if (value instanceof DropAnimationValue) {
            DropAnimationValue dropValue = (DropAnimationValue) value;
            // The drop's height runs from 3 radii below the top (the row) up to 1 radius, offset by
            // the indicator's size as AnimationManager computes it.
            int size = horizontal ? attributes.height : attributes.width;
            drawCircle(canvas, horizontal, dropValue.width, crossStart + dropValue.height - size,
                    dropValue.radius, attributes.selectedColor);
        }
    }

    private void drawCircle(Canvas canvas, boolean horizontal, int along, int across, int radius, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        if (horizontal) {
            canvas.drawCircle(along, across, radius, paint);
        } else {
            canvas.drawCircle(across, along, radius, paint);
        }
    }

    private void drawRing(Canvas canvas, boolean horizontal, int along, int across, int radius, int stroke, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(color);
        if (horizontal) {
            canvas.drawCircle(along, across, radius, paint);
        } else {
            canvas.drawCircle(across, along, radius, paint);
        }
    }
}
