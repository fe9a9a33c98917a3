package com.brivelia.mobileidlib.qrreader;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.brivelia.mobileidlib.util.CustomZXingScannerView;
import com.brivelia.mobileidlib.widget.CustomViewFinderView;

import java.util.Collections;
import java.util.List;

/**
 * Scans QRs and draws detection points over the preview.
 * After a result is received the laser is stopped and scanning is paused until start is called again.
 * Usage:
 * 1. Use createView to get the custom view.
 * 2. Use start to start detecting.
 * 3. Use drawDetection when a code has been detected.
 * 4. Use stop to stop the camera.
 */
public class QRScanner {

    /**
     * Stopped: camera off, handler unset. Paused: camera on, a result was delivered and the laser
     * stopped. Started: scanning.
     */
    private enum State {
        Stopped,
        Paused,
        Started
    }

    private State state;

    private CustomZXingScannerView scannerView;
    private CustomViewFinderView finderView;

    private CustomZXingScannerView.ResultHandler resultHandler;

    public QRScanner(CustomZXingScannerView.ResultHandler resultHandler) {
        // The wrapper sets Paused before handing the result on, so a start() made from inside the
        // handler resumes the preview instead of restarting the camera.
        this.resultHandler = (rawResult, sourceImageSize, cameraRotation) -> {
            finderView.stopLaser();
            state = State.Paused;
            resultHandler.handleResult(rawResult, sourceImageSize, cameraRotation);
        };

        state = State.Stopped;
    }

    /**
     * Must run before start, stop or drawDetection, which all use the views created here.
     */
    public View createView(Context context) {
        finderView = new CustomViewFinderView(context);

        // The override makes the scanner use this finderView, so laser and detection drawing reach
        // the overlay it shows.
        scannerView = new CustomZXingScannerView(context) {
            @Override
            protected CustomViewFinderView createViewFinderView(Context context) {
                return finderView;
            }
        };
        List<BarcodeFormat> barcodeFormats = Collections.singletonList(BarcodeFormat.QR_CODE);
        scannerView.setFormats(barcodeFormats);

        return scannerView;
    }

    public void start() {
        // From Stopped the camera is opened; from Paused old points are cleared and one more
        // result is requested. A start while already Started changes nothing.
        if (state == State.Stopped) {
            scannerView.setResultHandler(resultHandler);
            scannerView.startCamera();

        } else if (state == State.Paused) {
            finderView.deleteQrcodePoints();
            finderView.resumeLaser();

            scannerView.resumeCameraPreview(resultHandler);
        }

        state = State.Started;
    }

    public void stop() {
        scannerView.stopCamera();
        state = State.Stopped;
    }

    public void drawDetection(
            Point sourceImageSize,
            ResultPoint[] resultPoints,
            int color,
            int cameraRotation,
            int orientationRotation
    ) {
        Rect scannerFramingRect = scannerView.getFramingRectInPreview(sourceImageSize.x, sourceImageSize.y);

        finderView.drawDetectionSquare(
                resultPoints,
                scannerFramingRect,
                color,
                cameraRotation,
                orientationRotation);
    }

}
