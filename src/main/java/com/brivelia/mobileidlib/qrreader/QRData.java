package com.brivelia.mobileidlib.qrreader;

import android.graphics.Point;

import com.google.zxing.Result;

/**
 * A decoded code with what is needed to draw it over the preview: the size of the decoded image
 * and the camera's rotation in degrees (-1 when unknown).
 */
public class QRData {
    private Result result;
    private Point previewSize;
    private int cameraRotation;

    public QRData(Result result, Point previewSize, int cameraRotation) {
        this.result = result;
        this.previewSize = previewSize;
        this.cameraRotation = cameraRotation;
    }

    public Result getResult() {
        return result;
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    public int getCameraRotation() {
        return cameraRotation;
    }
}
