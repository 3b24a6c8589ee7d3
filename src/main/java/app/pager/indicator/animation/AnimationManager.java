/*
 * Picks and drives the page indicator animation selected in Attributes. Each updateAnimation call
 * maps the animation type's ordinal to one animator kept in AnimatorFactory, which is created on
 * first use and reused afterwards. It refreshes the animator's start and end values only when they
 * differ from those it holds, then sets the duration. It then either seeks to progress (when
 * withProgress is set) or starts playback. The animator used becomes currentAnimator, so
 * endCurrentAnimation can finish it later.
 */
package app.pager.indicator.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import app.pager.indicator.IndicatorController;
import app.pager.indicator.animation.type.BaseAnimator;
import app.pager.indicator.animation.type.ColorAnimator;
import app.pager.indicator.animation.type.DropAnimator;
import app.pager.indicator.animation.type.FillAnimator;
import app.pager.indicator.animation.type.ScaleAnimator;
import app.pager.indicator.animation.type.ScaleDownAnimator;
import app.pager.indicator.animation.type.SlideAnimator;
import app.pager.indicator.animation.type.SwapAnimator;
import app.pager.indicator.animation.type.ThinWormAnimator;
import app.pager.indicator.animation.type.WormAnimator;
import app.pager.indicator.model.attribute.Attributes;
import app.pager.indicator.model.attribute.Orientation;
import app.pager.indicator.value.type.WormAnimationValue;
import app.preference.AppPreferenceManager;

public class AnimationManager {

    /**
     * Shared indicator settings read on every update: animation type, colours, radius, stroke,
     * positions, sizes, orientation and duration.
     */
    public Attributes model;
    /**
     * Holds one lazily created animator per type. Entries persist across updates, so their
     * previous start and end values can be compared with the new ones.
     */
    public AnimatorFactory animators;

    /**
     * Receives the null value for the no-animation type. It is cast to IndicatorController at that
     * point, so it must be one whenever that type is selected.
     */
    public AnimatorFactory.ValueListener listener;
    /**
     * Last animator configured by updateAnimation; null until the first animated update.
     */
    public BaseAnimator currentAnimator;

    /**
     * When true, each update seeks the animator to progress instead of calling start.
     */
    public boolean withProgress;
    /**
     * Fraction passed unchanged to the chosen animator's progress method when withProgress is set.
     */
    public float progress;

    public AnimationManager(Attributes attributes, AnimatorFactory.ValueListener listener) {
        this.animators = new AnimatorFactory(listener);
        this.listener = listener;
        this.model = attributes;
    }

    /**
     * Jumps a running animation to its end values. It does nothing when no animator has been used
     * yet, the animator holds no Animator, or that Animator has not been started.
     */
    public void endCurrentAnimation() {
        if (currentAnimator != null && currentAnimator.animator != null && currentAnimator.animator.isStarted()) {
            currentAnimator.animator.end();
        }
    }

    /**
     * Configures exactly one animator from the current model. Ordinals above 9 fall to default and
     * change nothing. Call it after the positions, colours or sizes in model change, so the
     * animator picks them up.
     */
    public final void updateAnimation() {
        // The switch depends on the declaration order of the animation type enum, so reordering
        // its constants changes which branch runs.
        int ordinal = model.getAnimationType().ordinal();
        switch (ordinal) {
            // No animator runs: the listener gets a null value directly, and currentAnimator keeps
            // whatever it held before.
            case 0:
                // No animation
                ((IndicatorController) listener).applyState(null);
                break;
            case 1: {
                // Color
                int selectedColor = model.selectedColor;
                int unselectedColor = model.unselectedColor;
                long duration = model.animationDuration;
                // Created on the first colour update and reused after that, so earlier colours
                // stay available for comparison.
                if (animators.colorAnimator == null) {
                    animators.colorAnimator = new ColorAnimator(animators.listener);
                }
                ColorAnimator colorAnimator = animators.colorAnimator;
                // Holders are rebuilt only when an Animator already exists and the colour pair
                // changed. Both the forward and the reverse holder go into one setValues call,
                // because setValues replaces every earlier holder. With no Animator yet, this
                // branch leaves colorStart and colorEnd untouched.
                if (colorAnimator.animator != null
                        && (colorAnimator.colorStart != unselectedColor || colorAnimator.colorEnd != selectedColor)) {
                    colorAnimator.colorStart = unselectedColor;
                    colorAnimator.colorEnd = selectedColor;
                    PropertyValuesHolder colorHolder = colorAnimator.createColorPropertyHolder(false);
                    PropertyValuesHolder reverseColorHolder = colorAnimator.createColorPropertyHolder(true);
                    ((ValueAnimator) colorAnimator.animator).setValues(colorHolder, reverseColorHolder);
                }
                // Duration is applied on every update, so a new animationDuration takes effect
                // even when the colours stay the same.
                colorAnimator.duration(duration);
                // In progress mode the animation is placed at a fixed fraction without playing.
                // Otherwise it is started, and the same pattern repeats in every case below.
                if (withProgress) {
                    colorAnimator.progress(progress);
                } else {
                    colorAnimator.start();
                }
                currentAnimator = colorAnimator;
                break;
            }
            case 2: {
                // Scale
                int selectedColor = model.selectedColor;
                int unselectedColor = model.unselectedColor;
                int radius = model.radius;
                float scaleFactor = model.scaleFactor;
                long duration = model.animationDuration;
                if (animators.scaleAnimator == null) {
                    animators.scaleAnimator = new ScaleAnimator(animators.listener);
                }
                ScaleAnimator scaleAnimator = animators.scaleAnimator;
                // Colours, radius and scaleFactor are handed over on every update. Whether holders
                // get rebuilt is left to ScaleAnimator.with.
                scaleAnimator.with(unselectedColor, selectedColor, radius, scaleFactor);
                scaleAnimator.duration(duration);
                if (withProgress) {
                    scaleAnimator.progress(progress);
                } else {
                    scaleAnimator.start();
                }
                currentAnimator = scaleAnimator;
                break;
            }
            case 3: {
                // Worm
                int fromPosition = model.interactiveAnimation ? model.selectedPosition : model.lastSelectedPosition;
                int toPosition = model.interactiveAnimation ? model.selectingPosition : model.selectedPosition;
                // Positions are turned into coordinates by AppPreferenceManager.getCoordinate,
                // which receives the whole model.
                int fromCoordinate = AppPreferenceManager.getCoordinate(model, fromPosition);
                int toCoordinate = AppPreferenceManager.getCoordinate(model, toPosition);
                // True only for a strictly larger target: 2 to 3 is true, while 3 to 2 and 2 to 2
                // are false.
                boolean isRightSide = toPosition > fromPosition;
                int radius = model.radius;
                long duration = model.animationDuration;
                if (animators.wormAnimator == null) {
                    animators.wormAnimator = new WormAnimator(animators.listener);
                }
                // with and withDuration run on every worm update. The chained result is what gets
                // started or seeked and stored as currentAnimator.
                WormAnimator wormAnimator = animators.wormAnimator
                        .with(fromCoordinate, toCoordinate, radius, isRightSide)
                        .withDuration(duration);
                if (withProgress) {
                    wormAnimator.progress(progress);
                } else {
                    wormAnimator.start();
                }
                currentAnimator = wormAnimator;
                break;
            }
            case 4: {
                // Slide
                int fromPosition = model.interactiveAnimation ? model.selectedPosition : model.lastSelectedPosition;
                int toPosition = model.interactiveAnimation ? model.selectingPosition : model.selectedPosition;
                int fromCoordinate = AppPreferenceManager.getCoordinate(model, fromPosition);
                int toCoordinate = AppPreferenceManager.getCoordinate(model, toPosition);
                long duration = model.animationDuration;
                if (animators.slideAnimator == null) {
                    animators.slideAnimator = new SlideAnimator(animators.listener);
                }
                SlideAnimator slideAnimator = animators.slideAnimator;
                // The single holder is named ANIMATION_COORDINATE, so the animated value is looked
                // up under that name. setValues drops any holder set before.
                if (slideAnimator.animator != null
                        && (slideAnimator.coordinateStart != fromCoordinate || slideAnimator.coordinateEnd != toCoordinate)) {
                    slideAnimator.coordinateStart = fromCoordinate;
                    slideAnimator.coordinateEnd = toCoordinate;
                    PropertyValuesHolder holder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE",
                            slideAnimator.coordinateStart, slideAnimator.coordinateEnd);
                    // IntEvaluator keeps the coordinate whole, e.g. 10 to 50 at fraction 0.5 gives
                    // 30.
                    holder.setEvaluator(new IntEvaluator());
                    ((ValueAnimator) slideAnimator.animator).setValues(holder);
                }
                slideAnimator.duration(duration);
                if (withProgress) {
                    slideAnimator.progress(progress);
                } else {
                    slideAnimator.start();
                }
                currentAnimator = slideAnimator;
                break;
            }
            case 5: {
                // Fill
                int selectedColor = model.selectedColor;
                int unselectedColor = model.unselectedColor;
                int radius = model.radius;
                int stroke = model.stroke;
                long duration = model.animationDuration;
                if (animators.fillAnimator == null) {
                    animators.fillAnimator = new FillAnimator(animators.listener);
                }
                FillAnimator fillAnimator = animators.fillAnimator;
                // A change in any of colours, radius or stroke rebuilds all six holders, a forward
                // and a reverse one for each property, so they always describe the same values.
                if (fillAnimator.animator != null
                        && (fillAnimator.colorStart != unselectedColor || fillAnimator.colorEnd != selectedColor
                        || fillAnimator.radius != radius || fillAnimator.stroke != stroke)) {
                    fillAnimator.colorStart = unselectedColor;
                    fillAnimator.colorEnd = selectedColor;
                    fillAnimator.radius = radius;
                    fillAnimator.stroke = stroke;
                    PropertyValuesHolder colorHolder = fillAnimator.createColorPropertyHolder(false);
                    PropertyValuesHolder reverseColorHolder = fillAnimator.createColorPropertyHolder(true);
                    PropertyValuesHolder radiusHolder = fillAnimator.createRadiusPropertyHolder(false);
                    PropertyValuesHolder reverseRadiusHolder = fillAnimator.createRadiusPropertyHolder(true);
                    PropertyValuesHolder strokeHolder = fillAnimator.createStrokePropertyHolder(false);
                    PropertyValuesHolder reverseStrokeHolder = fillAnimator.createStrokePropertyHolder(true);
                    ((ValueAnimator) fillAnimator.animator).setValues(colorHolder, reverseColorHolder,
                            radiusHolder, reverseRadiusHolder, strokeHolder, reverseStrokeHolder);
                }
                fillAnimator.duration(duration);
                if (withProgress) {
                    fillAnimator.progress(progress);
                } else {
                    fillAnimator.start();
                }
                currentAnimator = fillAnimator;
                break;
            }
            case 6: {
                // Thin worm
                int fromPosition = model.interactiveAnimation ? model.selectedPosition : model.lastSelectedPosition;
                int toPosition = model.interactiveAnimation ? model.selectingPosition : model.selectedPosition;
                int fromCoordinate = AppPreferenceManager.getCoordinate(model, fromPosition);
                int toCoordinate = AppPreferenceManager.getCoordinate(model, toPosition);
                boolean isRightSide = toPosition > fromPosition;
                int radius = model.radius;
                long duration = model.animationDuration;
                if (animators.thinWormAnimator == null) {
                    animators.thinWormAnimator = new ThinWormAnimator(animators.listener);
                }
                ThinWormAnimator thinWormAnimator = animators.thinWormAnimator;
                // A new set is built only when hasChanges reports different coordinates, radius or
                // direction; otherwise the existing set is replayed.
                if (thinWormAnimator.hasChanges(fromCoordinate, toCoordinate, radius, isRightSide)) {
                    thinWormAnimator.animator = thinWormAnimator.createAnimator();
                    thinWormAnimator.coordinateStart = fromCoordinate;
                    thinWormAnimator.coordinateEnd = toCoordinate;
                    thinWormAnimator.radius = radius;
                    thinWormAnimator.isRightSide = isRightSide;
                    // The worm rectangle starts as the dot at fromCoordinate, with width and
                    // height both 2r. For example, from 40 with radius 6 gives edges 34 and 46 and
                    // a height of 12.
                    int height = radius * 2;
                    thinWormAnimator.rectLeftEdge = fromCoordinate - radius;
                    thinWormAnimator.rectRightEdge = fromCoordinate + radius;
                    WormAnimationValue value = thinWormAnimator.value;
                    value.rectStart = thinWormAnimator.rectLeftEdge;
                    value.rectEnd = thinWormAnimator.rectRightEdge;
                    value.setHeight(height);
                    WormAnimator.RectValues rectValues = thinWormAnimator.createRectValues(isRightSide);
                    // The sub-animators are timed from the duration the animator already holds,
                    // since withDuration(duration) runs only after this block.
                    double totalDuration = thinWormAnimator.animationDuration;
                    // With 300 ms, the forward rectangle runs from 0 to 240 ms and the reverse one
                    // from 60 to 300 ms. The height shrinks from 2r to r between 0 and 150 ms and
                    // grows back between 150 and 300 ms.
                    long halfDuration = (long) (totalDuration * 0.5);
                    long rectDuration = (long) (totalDuration * 0.8);
                    ValueAnimator straightAnimator = thinWormAnimator.createWormAnimator(rectValues.fromValue,
                            rectValues.toValue, rectDuration, false, thinWormAnimator.value);
                    ValueAnimator reverseAnimator = thinWormAnimator.createWormAnimator(rectValues.reverseFromValue,
                            rectValues.reverseToValue, rectDuration, true, thinWormAnimator.value);
                    reverseAnimator.setStartDelay((long) (totalDuration * 0.2));
                    ValueAnimator heightAnimator = thinWormAnimator.createHeightAnimator(height, radius, halfDuration);
                    ValueAnimator reverseHeightAnimator = thinWormAnimator.createHeightAnimator(radius, height, halfDuration);
                    reverseHeightAnimator.setStartDelay(halfDuration);
                    // All four play together, and their start delays alone create the phases.
                    thinWormAnimator.animator.playTogether(straightAnimator, reverseAnimator, heightAnimator,
                            reverseHeightAnimator);
                }
                thinWormAnimator.withDuration(duration);
                if (withProgress) {
                    thinWormAnimator.progress(progress);
                } else {
                    thinWormAnimator.start();
                }
                currentAnimator = thinWormAnimator;
                break;
            }
            case 7: {
                // Drop
                int fromPosition = model.interactiveAnimation ? model.selectedPosition : model.lastSelectedPosition;
                int toPosition = model.interactiveAnimation ? model.selectingPosition : model.selectedPosition;
                int fromCoordinate = AppPreferenceManager.getCoordinate(model, fromPosition);
                int toCoordinate = AppPreferenceManager.getCoordinate(model, toPosition);
                // size is the indicator height when horizontal and its width otherwise.
                int size = model.height;
                int width = model.width;
                if (model.getOrientation() != Orientation.HORIZONTAL) {
                    size = width;
                }
                int radius = model.radius;
                // The drop height goes from size + 3r to size + r, e.g. size 20 and radius 6 give
                // 38 to 26.
                int heightStart = radius * 3 + size;
                int heightEnd = size + radius;
                long duration = model.animationDuration;
                if (animators.dropAnimator == null) {
                    animators.dropAnimator = new DropAnimator(animators.listener);
                }
                DropAnimator dropAnimator = animators.dropAnimator;
                // animationDuration is stored before the rebuild check because the rebuild below
                // times its child animators from it.
                dropAnimator.animationDuration = duration;
                Animator animator = dropAnimator.animator;
                if (animator instanceof ValueAnimator) {
                    animator.setDuration(dropAnimator.animationDuration);
                }
                // A new set is built whenever any stored endpoint differs from the values just
                // computed; otherwise the previous set is replayed.
                if (!(dropAnimator.widthStart == fromCoordinate && dropAnimator.widthEnd == toCoordinate
                        && dropAnimator.heightStart == heightStart && dropAnimator.heightEnd == heightEnd
                        && dropAnimator.radius == radius)) {
                    dropAnimator.animator = dropAnimator.createAnimator();
                    dropAnimator.widthStart = fromCoordinate;
                    dropAnimator.widthEnd = toCoordinate;
                    dropAnimator.heightStart = heightStart;
                    dropAnimator.heightEnd = heightEnd;
                    dropAnimator.radius = radius;
                    // The dot shrinks to its radius divided by 1.5, truncated to an int, e.g. 6
                    // gives 4 and 7 gives 4.
                    int radiusEnd = (int) (radius / 1.5);
                    long fullDuration = dropAnimator.animationDuration;
                    // Width moves over the full duration alongside the forward height and radius,
                    // which take the first half. The backward height and radius follow in the
                    // second half. For example, 300 ms splits into two 150 ms halves.
                    long halfDuration = fullDuration / 2L;
                    ValueAnimator widthAnimator = dropAnimator.createValueAnimator(fromCoordinate, toCoordinate,
                            fullDuration, DropAnimator.AnimationType.Width);
                    ValueAnimator heightForwardAnimator = dropAnimator.createValueAnimator(heightStart, heightEnd,
                            halfDuration, DropAnimator.AnimationType.Height);
                    ValueAnimator radiusForwardAnimator = dropAnimator.createValueAnimator(radius, radiusEnd,
                            halfDuration, DropAnimator.AnimationType.Radius);
                    ValueAnimator heightBackAnimator = dropAnimator.createValueAnimator(heightEnd, heightStart,
                            halfDuration, DropAnimator.AnimationType.Height);
                    ValueAnimator radiusBackAnimator = dropAnimator.createValueAnimator(radiusEnd, radius,
                            halfDuration, DropAnimator.AnimationType.Radius);
                    ((AnimatorSet) dropAnimator.animator).play(heightForwardAnimator).with(radiusForwardAnimator)
                            .with(widthAnimator).before(heightBackAnimator).before(radiusBackAnimator);
                }
                if (withProgress) {
                    dropAnimator.progress(progress);
                } else {
                    dropAnimator.start();
                }
                currentAnimator = dropAnimator;
                break;
            }
            case 8: {
                // Swap
                int fromPosition = model.interactiveAnimation ? model.selectedPosition : model.lastSelectedPosition;
                int toPosition = model.interactiveAnimation ? model.selectingPosition : model.selectedPosition;

                int fromCoordinate = AppPreferenceManager.getCoordinate(model, fromPosition);
                int toCoordinate = AppPreferenceManager.getCoordinate(model, toPosition);

                long duration = model.animationDuration;
                if (animators.swapAnimator == null) {
                    animators.swapAnimator = new SwapAnimator(animators.listener);
                }
                SwapAnimator swapAnimator = animators.swapAnimator;
                // Two holders run in opposite directions: ANIMATION_COORDINATE from the start to
                // the end, and ANIMATION_COORDINATE_REVERSE from the end back to the start. For
                // example, coordinates 10 and 50 give 10 to 50 and 50 to 10 at the same time.
                if (swapAnimator.animator != null
                        && (swapAnimator.coordinateStart != fromCoordinate || swapAnimator.coordinateEnd != toCoordinate)) {
                    swapAnimator.coordinateStart = fromCoordinate;
                    swapAnimator.coordinateEnd = toCoordinate;
                    PropertyValuesHolder holder = swapAnimator.createPropertyHolder("ANIMATION_COORDINATE",
                            fromCoordinate, toCoordinate);
                    PropertyValuesHolder reverseHolder = swapAnimator.createPropertyHolder("ANIMATION_COORDINATE_REVERSE",
                            toCoordinate, fromCoordinate);
                    ((ValueAnimator) swapAnimator.animator).setValues(holder, reverseHolder);
                }
                swapAnimator.duration(duration);
                if (withProgress) {
                    swapAnimator.progress(progress);
                } else {
                    swapAnimator.start();
                }
                currentAnimator = swapAnimator;
                break;
            }
            case 9: {
                // Scale down
                int selectedColor = model.selectedColor;
                int unselectedColor = model.unselectedColor;
                int radius = model.radius;
                float scaleFactor = model.scaleFactor;
                long duration = model.animationDuration;
                if (animators.scaleDownAnimator == null) {
                    animators.scaleDownAnimator = new ScaleDownAnimator(animators.listener);
                }
                ScaleDownAnimator scaleDownAnimator = animators.scaleDownAnimator;
                // Takes the same inputs as Scale but uses a separate ScaleDownAnimator instance,
                // so the two keep independent state.
                scaleDownAnimator.with(unselectedColor, selectedColor, radius, scaleFactor);
                scaleDownAnimator.duration(duration);
                if (withProgress) {
                    scaleDownAnimator.progress(progress);
                } else {
                    scaleDownAnimator.start();
                }
                currentAnimator = scaleDownAnimator;
                break;
            }
            // Unknown ordinals leave every animator and currentAnimator untouched.
            default:
                break;
        }
    }
}
