package com.brivelia.mobileidlib.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.google.zxing.ResultPoint;

import me.dm7.barcodescanner.core.ViewFinderView;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's view finder. Its laser is a line view that sweeps the framing rect, and it marks
 * the points of a detected code.
 */
public class CustomViewFinderView extends ViewFinderView {
    private static final int POINT_SIZE = 16;
    private static final long SWEEP_DURATION = 1500L;

    private View line;
    private ObjectAnimator sweep;
    private final List<PointF> qrcodePoints = new ArrayList<>();
    private final Paint pointsPaint = new Paint();

    public CustomViewFinderView(Context context) {
        super(context);
        // The line view stands for the drawn laser.
        setLaserEnabled(false);
        pointsPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The line, already added to the scanner view, becomes the laser.
     */
    public void addLine(View line) {
        this.line = line;
        placeLine();
    }

    @Override
    public synchronized void updateFramingRect() {
        super.updateFramingRect();
        placeLine();
    }

    public void stopLaser() {
        if (sweep != null) {
            sweep.cancel();
        }
        if (line != null) {
            line.setVisibility(INVISIBLE);
        }
    }

    public void resumeLaser() {
        if (line != null) {
            line.setVisibility(VISIBLE);
        }
        if (sweep != null) {
            sweep.start();
        }
    }

    public void deleteQrcodePoints() {
        qrcodePoints.clear();
        invalidate();
    }

    /**
     * Marks the points of a code. They come in the coordinates of the decoded image, the part of
     * the camera frame inside framingRectInPreview, as the camera delivers it; the image is turned
     * by the camera rotation plus the device orientation before it is scaled onto the framing rect.
     */
    public void drawDetectionSquare(ResultPoint[] resultPoints, Rect framingRectInPreview, int color,
                                    int cameraRotation, int orientationRotation) {
        Rect frame = getFramingRect();
        if (resultPoints == null || framingRectInPreview == null || frame == null) {
            return;
        }
        int rotation = (Math.max(cameraRotation, 0) + orientationRotation) % 360;
        boolean sideways = rotation == 90 || rotation == 270;
        // Size of the decoded image before it is turned.
        float width = sideways ? framingRectInPreview.height() : framingRectInPreview.width();
        float height = sideways ? framingRectInPreview.width() : framingRectInPreview.height();

        qrcodePoints.clear();
        for (ResultPoint point : resultPoints) {
            if (point == null) {
                continue;
            }
            float x = point.getX();
            float y = point.getY();
            float turnedX;
            float turnedY;
            switch (rotation) {
                case 90:
                    turnedX = height - y;
                    turnedY = x;
                    break;
                case 180:
                    turnedX = width - x;
                    turnedY = height - y;
                    break;
                case 270:
                    turnedX = y;
                    turnedY = width - x;
                    break;
                default:
                    turnedX = x;
                    turnedY = y;
            }
            float turnedWidth = sideways ? height : width;
            float turnedHeight = sideways ? width : height;
            qrcodePoints.add(new PointF(
                    frame.left + turnedX * frame.width() / turnedWidth,
                    frame.top + turnedY * frame.height() / turnedHeight));
        }
        pointsPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PointF point : qrcodePoints) {
            canvas.drawRect(point.x - POINT_SIZE / 2f, point.y - POINT_SIZE / 2f,
                    point.x + POINT_SIZE / 2f, point.y + POINT_SIZE / 2f, pointsPaint);
        }
    }

    /**
     * Centers the line across the framing rect and sweeps it from the top edge to the bottom and
     * back.
     */
    private void placeLine() {
        Rect frame = getFramingRect();
        if (line == null || frame == null) {
            return;
        }
        line.setTranslationX(frame.centerX() - line.getLayoutParams().width / 2f);
        if (sweep != null) {
            sweep.cancel();
        }
        sweep = ObjectAnimator.ofFloat(line, "translationY", frame.top, frame.bottom);
        sweep.setDuration(SWEEP_DURATION);
        sweep.setRepeatMode(ValueAnimator.REVERSE);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        if (line.getVisibility() == VISIBLE) {
            sweep.start();
        }
    }
}
