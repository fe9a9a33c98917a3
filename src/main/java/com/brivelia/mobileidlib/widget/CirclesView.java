/*
 * Shows a row of four circles that can each switch between a filled and a hollow look, either one
 * at a time or as a group with one callback when every change has finished. The outer layout
 * builds the four Circle children with three fixed gaps between them. Its fill and hollow calls
 * skip circles already in the requested state and call the listener at once. Each Circle stores
 * its target look and an optional listener, then either paints that look directly or fades it in
 * through repeated redraw requests, and calls the listener once when drawing ends.
 * CirclesBatchAction collects indices and counts down their callbacks to fire a single combined
 * one.
 */
package com.brivelia.mobileidlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.brivelia.mobileidlib.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Circle children always sit at child indices 0, 2, 4 and 6, with Space views between them, and
 * are reached only through the circles array with the CIRCLE_ constants.
 */
public class CirclesView extends LinearLayout {

    /**
     * Indices into circles, valid for fillCircle, hollowCircle and batch actions; any other value
     * makes the array access throw ArrayIndexOutOfBoundsException.
     */
    public static final int CIRCLE_1 = 0;
    public static final int CIRCLE_2 = 1;
    public static final int CIRCLE_3 = 2;
    public static final int CIRCLE_4 = 3;

    /**
     * The gap width is the radius times this factor, cut to int: radius 25 gives 45 px, and radius
     * 24 gives 43.2, stored as 43.
     */
    private static final double CIRCLES_GAP_COEF = 1.8;

    private Circle[] circles;
    /**
     * Radius in pixels; the XML constructors replace it with the attribute value, while the plain
     * constructor keeps 25 raw pixels with no density scaling.
     */
    private Integer circlesRadius = 25;
    private AnimationListener mAnimationListener;

    /**
     * Constructor if the class is used programmatically
     * @param context The view's context
     */
    public CirclesView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor if the class is called from an XML layout file
     * @param context The view's context
     * @param attrs The attribute set used to apply the custom view
     */
    public CirclesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CirclesView,
                0, 0);
        // Read before init, because init sizes each circle from this radius; if the attribute is
        // absent, the default 25 is used as pixels.
        circlesRadius = a.getDimensionPixelSize(R.styleable.CirclesView_circlesRadius, 25);
        a.recycle();
        init(context);
    }

    /**
     * Constructor if the class is called from an XML layout file
     * @param context The view's context
     * @param attrs The attribute set used to apply the custom view
     * @param defStyle Default style in case the attribute set does not specify a style
     */
    public CirclesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CirclesView,
                0, 0);
        circlesRadius = a.getDimensionPixelSize(R.styleable.CirclesView_circlesRadius, 25);
        a.recycle();
        init(context);
    }

    public void fillCircle(int circle) {
        fillCircle(circle, null);
    }

    public void fillCircle(int circle, AnimationListener animationListener) {
        // A circle that is already filled is left untouched and the listener is called at once,
        // synchronously, so callers such as commit still get exactly one callback.
        if (circles[circle].isFilled) {
            if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
            return;
        }
        // Fill is requested without animation, so the next draw paints the filled look directly
        // and reports completion from onDraw.
        circles[circle].fill(false /* animate */, animationListener);
    }

    public void hollowCircle(int circle) {
        hollowCircle(circle, null);
    }

    public void hollowCircle(int circle, AnimationListener animationListener) {
        if (!circles[circle].isFilled) {
            if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
            return;
        }
        // Unlike fill, hollowing is animated, so the listener fires only after the fade of about
        // 150 ms has run through its frames.
        circles[circle].hollow(true /* animate */, animationListener);
    }

    /**
     * Each call returns a new, empty batch bound to this view.
     */
    public CirclesBatchAction createBatchAction() {
        return new CirclesBatchAction();
    }

    private void init(Context context) {
        // Forcing left-to-right keeps CIRCLE_1 on the left even under a right-to-left locale.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Create views and add to layout
        circles = new Circle[4];
        circles[CIRCLE_1] = new Circle(context);
        circles[CIRCLE_2] = new Circle(context);
        circles[CIRCLE_3] = new Circle(context);
        circles[CIRCLE_4] = new Circle(context);
        Space space1 = new Space(context);
        Space space2 = new Space(context);
        Space space3 = new Space(context);

        // Each circle is a square two radii wide, so radius 25 gives 50 by 50 px; onDraw derives
        // its drawing radius from that width.
        circles[CIRCLE_1].setLayoutParams(new ViewGroup.LayoutParams(circlesRadius * 2, circlesRadius * 2));
        circles[CIRCLE_2].setLayoutParams(new ViewGroup.LayoutParams(circlesRadius * 2, circlesRadius * 2));
        circles[CIRCLE_3].setLayoutParams(new ViewGroup.LayoutParams(circlesRadius * 2, circlesRadius * 2));
        circles[CIRCLE_4].setLayoutParams(new ViewGroup.LayoutParams(circlesRadius * 2, circlesRadius * 2));

        space1.setLayoutParams(new ViewGroup.LayoutParams((int)(circlesRadius * CIRCLES_GAP_COEF), ViewGroup.LayoutParams.WRAP_CONTENT));
        space2.setLayoutParams(new ViewGroup.LayoutParams((int)(circlesRadius * CIRCLES_GAP_COEF), ViewGroup.LayoutParams.WRAP_CONTENT));
        space3.setLayoutParams(new ViewGroup.LayoutParams((int)(circlesRadius * CIRCLES_GAP_COEF), ViewGroup.LayoutParams.WRAP_CONTENT));

        // The order of the add calls sets the row: circle, gap, circle, gap, circle, gap, circle.
        addView(circles[CIRCLE_1]);
        addView(space1);
        addView(circles[CIRCLE_2]);
        addView(space2);
        addView(circles[CIRCLE_3]);
        addView(space3);
        addView(circles[CIRCLE_4]);
    }

    /**
     * An inner, non-static view, so each Circle is tied to its CirclesView; fill or hollow write
     * its drawing state in isFilled, circleToDraw, animate and startTime before a redraw is
     * posted.
     */
    class Circle extends View {
        private static final int FILLED_CIRCLE = 1;
        private static final int HOLLOW_CIRCLE = 2;

        private static final String STROKE_COLOR = "#A2A2A2";
        private static final long FPS = 60;
        private static final long ANIMATION_DURATION = 150;

        /**
         * Set as soon as fill or hollow is called, before anything is drawn, so the outer checks
         * see the target state even during a fade.
         */
        public boolean isFilled = false;
        private int FILLED_COLOR;
        private int HOLLOW_COLOR;
        private int STROKE_WIDTH_DP = 1;
        private long startTime;
        private boolean animate = false;
        /**
         * Starts at 0, which matches neither constant, so until the first fill or hollow the
         * non-animated path paints the hollow color.
         */
        private int circleToDraw;
        private AnimationListener mAnimationListener;

        /**
         * Constructor if the class is used programmatically
         * @param context The view's context
         */
        public Circle(Context context) {
            super(context);
            init(context);
        }

        /**
         * Constructor if the class is called from an XML layout file
         * @param context The view's context
         * @param attrs The attribute set used to apply the custom view
         */
        public Circle(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        /**
         * Constructor if the class is called from an XML layout file
         * @param context The view's context
         * @param attrs The attribute set used to apply the custom view
         * @param defStyle Default style in case the attribute set does not specify a style
         */
        public Circle(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        /**
         * A listener set here is replaced by the next fill or hollow call, which stores its own
         * argument even when that argument is null.
         */
        public void setAnimationListener(AnimationListener l) {
            mAnimationListener = l;
        }

        private void init(Context context) {
            animate = false;
            // The filled color comes from the library's color resource; the hollow color is plain
            // white.
            FILLED_COLOR = context.getResources().getColor(R.color.actionbar_color);
            HOLLOW_COLOR = Color.parseColor("#FFFFFF");
        }

        public void fill(boolean animate, AnimationListener animationListener) {
            mAnimationListener = animationListener;
            isFilled = true;
            this.animate = animate;
            // startTime anchors the fade, and drawFillingAnimated measures the fade's progress
            // from this moment.
            startTime = System.currentTimeMillis();
            circleToDraw = FILLED_CIRCLE;
            // postInvalidate lets fill and hollow be called from any thread; the drawing runs
            // later on the UI thread.
            postInvalidate();
        }

        public void hollow(boolean animate, AnimationListener animationListener) {
            mAnimationListener = animationListener;
            isFilled = false;
            this.animate = animate;
            startTime = System.currentTimeMillis();
            circleToDraw = HOLLOW_CIRCLE;
            postInvalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int strokePx = dpToPx(STROKE_WIDTH_DP) /* circle stroke */;
            int height = getHeight();
            int width = getWidth();
            // Canvas center
            int centerX = width / 2;
            int centerY = height / 2;
            // adjust radius for proper drawing
            int radius = centerX - strokePx;
            if (animate)
                drawAnimated(canvas, centerX, centerY, radius, circleToDraw);
            else {
                // Without animation the listener is notified on every draw, but
                // notifyAnimationDone clears it after the first call, so later redraws do not call
                // it again.
                notifyAnimationDone();
                drawNotAnimated(canvas, centerX, centerY, radius, circleToDraw);
            }
        }

        private void drawAnimated(Canvas canvas, int centerX, int centerY, int radius, int circleToDraw) {
            int baseColor;
            int fillingColor;
            // The old look is painted solid and the new color fades in over it: FILLED_CIRCLE
            // fades the filled color over white, and any other value fades white over the filled
            // color.
            if (circleToDraw == FILLED_CIRCLE) {
                baseColor = HOLLOW_COLOR;
                fillingColor = FILLED_COLOR;
            } else {
                baseColor = FILLED_COLOR;
                fillingColor = HOLLOW_COLOR;
            }
            drawCircle(canvas, centerX, centerY, radius, baseColor);
            drawFillingAnimated(canvas, centerX, centerY, radius, fillingColor);
        }

        private void drawNotAnimated(Canvas canvas, int centerX, int centerY, int radius, int circleToDraw) {
            drawCircle(canvas, centerX, centerY, radius,
                    (circleToDraw == FILLED_CIRCLE) ? FILLED_COLOR : HOLLOW_COLOR);
        }

        private void drawCircle(Canvas canvas, int centerX, int centerY, int radius, int fillingColor) {
            int strokePx = dpToPx(STROKE_WIDTH_DP) /* circle stroke */;

            // A new Paint is built on each draw; the outline is stroked first, then the fill is
            // drawn at the same radius, covering the inner half of the centered stroke.
            Paint paint = new Paint();

            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            // Draw circle outline
            paint.setColor(Color.parseColor(STROKE_COLOR));
            paint.setStrokeWidth(strokePx);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, radius, paint);
            // Fill the circle
            paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillingColor);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }

        private void drawFillingAnimated(Canvas canvas, int centerX, int centerY, int radius, int fillingColor) {
            long now = System.currentTimeMillis();
            long animTime = now - startTime;
            // Fill the circle
            Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillingColor);
            // Alpha rises linearly with elapsed time: at 75 ms it is 75*255/150 = 127, and from
            // 150 ms on the result exceeds 255 and is clamped.
            int alpha = (int) ((animTime * 255) / ANIMATION_DURATION);
            paint.setAlpha((alpha > 255)?255:alpha);
            canvas.drawCircle(centerX, centerY, radius, paint);
            // Check if a redraw or clean draw is necessary
            if (animTime < ANIMATION_DURATION) {
                // On to the next frame
                postInvalidateDelayed(1000 / FPS);
            } else {
                // Before the duration is reached, each draw schedules the next one 1000/60 = 16 ms
                // later by integer division; once it is reached, the final look is painted solid,
                // animate is cleared so later draws take the plain path, and the listener is told.
                drawNotAnimated(canvas, centerX, centerY, radius, circleToDraw);
                animate = false;
                notifyAnimationDone();
            }
        }

        private int dpToPx(int dp){
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The cast rounds down, so 1 dp is 2 px at density 2 and 1 px at density 1.5.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        }

        private void notifyAnimationDone() {
            // The listener is taken and cleared before it is called, so it gets at most one
            // callback, and a new listener set from inside that callback is not wiped.
            AnimationListener listener = mAnimationListener;
            mAnimationListener = null;
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }
    }

    /**
     * A single callback used both for a single circle change and for a whole batch.
     */
    public interface AnimationListener {
        void onAnimationEnd();
    }

    /**
     * Queued indices are kept in sets, so queuing the same circle twice for the same action counts
     * once; nothing changes on screen until commit.
     */
    public class CirclesBatchAction {
        private Set<Integer> toFill;
        private Set<Integer> toHollow;

        public CirclesBatchAction() {
            toFill = new HashSet<>();
            toHollow = new HashSet<>();
        }

        public void fillCircle(int circle) {
            toFill.add(circle);
        }

        public void hollowCircle(int circle) {
            toHollow.add(circle);
        }

        public void commit() {
            this.commit(null);
        }

        public void commit(final AnimationListener listener) {
            // A one-element array lets the anonymous listeners decrement a shared counter; it
            // starts at the total queued, so the combined listener fires when the last circle
            // reports, and with nothing queued it is never called.
            final int[] numberOfActions = {toFill.size() + toHollow.size()};

            // Circles already in the target state call back inside this loop, but because the
            // counter already holds the full total, those early decrements cannot reach zero while
            // other queued circles are still pending.
            for(int circle : toFill) {
                CirclesView.this.fillCircle(circle, new AnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        --numberOfActions[0];
                        if (numberOfActions[0] == 0 && listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                });
            }

            for(int circle : toHollow) {
                CirclesView.this.hollowCircle(circle, new AnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        --numberOfActions[0];
                        if (numberOfActions[0] == 0 && listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                });
            }
        }
    }
}
