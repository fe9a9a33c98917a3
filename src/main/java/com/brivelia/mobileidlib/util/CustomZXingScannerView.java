/*
 * Shows a camera preview with a view finder overlay and decodes barcodes from preview frames with
 * ZXing. startCamera opens a camera, and setupCameraPreview wraps it and rebuilds the layout,
 * handing this view to CameraPreview as the frame callback. Each frame is cropped to the view
 * finder's framing rect, mapped into preview coordinates, and searched for barcodes in the allowed
 * formats. On a hit the result handler is called once on the main thread and then cleared.
 * Otherwise a one-shot callback requests the next frame. resumeCameraPreview(handler) sets a new
 * handler after a result has been delivered.
 */
package com.brivelia.mobileidlib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.brivelia.mobileidlib.widget.CustomViewFinderView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraUtils;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.core.DisplayUtils;

/**
 * Barcode scanner view based on me.dm7.barcodescanner.zxing.ZXingScannerView.
 *
 *  - A red line is added over the view finder (see CustomViewFinderView)
 *  - The received Context is stored in the constructor
 *  - stopCameraPreview() only stops the preview; stopCamera() also releases the camera
 */
public class CustomZXingScannerView extends FrameLayout implements Camera.PreviewCallback {
    private static final String TAG = "ZXingScannerView";

    /**
     * Used by getFormats when setFormats was never called or was given null; the list is public
     * and mutable.
     */
    public static final List<BarcodeFormat> ALL_FORMATS = new ArrayList<>();

    private List<BarcodeFormat> mFormats;
    /**
     * Cleared after one result is delivered; while null, onPreviewFrame returns at once.
     */
    private CustomZXingScannerView.ResultHandler mResultHandler;

    private CameraPreview mPreview;
    private CameraWrapper mCameraWrapper;
    private CustomViewFinderView mViewFinderView;
    /**
     * Computed once by getFramingRectInPreview and kept for the view's lifetime, so later view
     * finder resizes do not change it.
     */
    private Rect mFramingRectInPreview;

    /**
     * Kept to reach the window manager from onPreviewFrame.
     */
    private Context context;

    static {
        ALL_FORMATS.add(BarcodeFormat.UPC_A);
        ALL_FORMATS.add(BarcodeFormat.UPC_E);
        ALL_FORMATS.add(BarcodeFormat.EAN_13);
        ALL_FORMATS.add(BarcodeFormat.EAN_8);
        ALL_FORMATS.add(BarcodeFormat.RSS_14);
        ALL_FORMATS.add(BarcodeFormat.CODE_39);
        ALL_FORMATS.add(BarcodeFormat.CODE_93);
        ALL_FORMATS.add(BarcodeFormat.CODE_128);
        ALL_FORMATS.add(BarcodeFormat.ITF);
        ALL_FORMATS.add(BarcodeFormat.CODABAR);
        ALL_FORMATS.add(BarcodeFormat.QR_CODE);
        ALL_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        ALL_FORMATS.add(BarcodeFormat.PDF_417);
    }

    public CustomZXingScannerView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.mFormats = formats;
    }

    public void setResultHandler(CustomZXingScannerView.ResultHandler resultHandler) {
        this.mResultHandler = resultHandler;
    }

    public Collection<BarcodeFormat> getFormats() {
        return this.mFormats == null?ALL_FORMATS:this.mFormats;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // Returns without registering a new one-shot callback, so no further frames come through
        // this path.
        if (this.mResultHandler == null) {
            return;
        }
        // This stays -1 when no camera reports CAMERA_FACING_BACK. Otherwise it holds
        // the first back camera's orientation.
        int cameraRotation = -1;
        try {
            // Takes the orientation of the first back-facing camera found, which need not be the
            // camera actually delivering frames.
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

            for (int cameraIndex = 0; cameraIndex < numberOfCameras; ++cameraIndex) {
                Camera.getCameraInfo(cameraIndex, cameraInfo);

                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraRotation = cameraInfo.orientation;
                    break;
                }
            }

            Camera.Parameters parameters = camera.getParameters();
            Camera.Size previewSize = parameters.getPreviewSize();
            int previewWidth = previewSize.width;
            int previewHeight = previewSize.height;

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            Result[] rawResult = null;

            // Null until the view finder has been laid out or when the crop does not fit the
            // frame; no decode happens then.
            PlanarYUVLuminanceSource source = this.buildLuminanceSource(data, previewWidth, previewHeight);
            if (source != null) {
                    BinaryBitmap highResBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    try {
                        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                        // Limits the reader to getFormats(), which is ALL_FORMATS unless
                        // setFormats was given a list.
                        hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());
                        // The multiple reader can return several codes found in the same frame.
                        GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
                        rawResult = reader.decodeMultiple(highResBitmap, hints);

                    } catch (ReaderException re) {
                        // continue
                    }
            }

            // Before the framing rect exists, another frame is requested so scanning retries once
            // layout is done.
            if (mFramingRectInPreview == null) {
                camera.setOneShotPreviewCallback(this);
                return;
            }

            // Captured by the runnable below and passed to the handler as the scan area size.
            Point framingRectSize = new Point(mFramingRectInPreview.width(), mFramingRectInPreview.height());

            if (rawResult != null && rawResult.length > 0) {
                // handleResult is always delivered on the main thread, whatever thread runs this
                // callback.
                Handler handler = new Handler(Looper.getMainLooper());
                final Result[] finalRawResult = rawResult;
                final int finalCameraRotation = cameraRotation;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read-then-clear means at most one queued runnable delivers a result;
                        // scanning stays stopped until resumeCameraPreview(handler) sets a new
                        // handler.
                        ResultHandler tmpResultHandler = mResultHandler;
                        mResultHandler = null;

                        if (tmpResultHandler != null) {
                            tmpResultHandler.handleResult(finalRawResult, framingRectSize, finalCameraRotation);
                        }
                    }
                });
            } else {
                // No code in this frame, so exactly one more frame is requested.
                camera.setOneShotPreviewCallback(this);
            }
        } catch (RuntimeException exception) {
            // After a runtime failure no new callback is registered, so frame delivery through
            // this callback stops.
            Log.e("ZXingScannerView", exception.toString(), exception);
        }
    }

    /**
     * Rebuilds all child views. The preview goes in a black, centered RelativeLayout,
     * then the view finder is added, and the red line last so it is drawn on top.
     */
    public final void setupLayout(CameraWrapper cameraWrapper) {
        // Clears earlier children so repeated calls do not stack previews.
        this.removeAllViews();
        this.mPreview = new CameraPreview(this.getContext(), cameraWrapper, this);
        RelativeLayout relativeLayout = this.createViewRelativeLayout(this.getContext());
        relativeLayout.setBackgroundColor(Color.BLACK);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(this.mPreview);
        this.addView(relativeLayout);
        this.mViewFinderView = this.createViewFinderView(this.getContext());
        // CustomViewFinderView is a View, so this is false only when an override of
        // createViewFinderView returns null.
        if (this.mViewFinderView instanceof View) {
            this.addView(this.mViewFinderView);

            View redLineView = new View(getContext());
            redLineView.setBackgroundColor(Color.RED);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Sizes are raw pixels, not density-independent units.
            params.width = 500;
            params.height = 3;
            redLineView.setLayoutParams(params);

            this.addView(redLineView);
            // The line is added to this layout before being handed to the view finder.
            mViewFinderView.addLine(redLineView);

        } else {
            throw new IllegalArgumentException("IViewFinder object returned by \'createViewFinderView()\' should be instance of android.view.View");
        }
    }

    /**
     * Overridable hook; setupLayout requires a non-null result.
     */
    protected CustomViewFinderView createViewFinderView(Context context) {

        return new CustomViewFinderView(context);
    }

    protected RelativeLayout createViewRelativeLayout(Context context) {
        return new RelativeLayout(context);
    }

    public void startCamera(int cameraId) {

        // A null camera is handled by setupCameraPreview.
        Camera camera = CameraUtils.getCameraInstance(cameraId);
        setupCameraPreview(camera, cameraId);
    }

    public void setupCameraPreview(Camera camera, int cameraId) {
        if (camera == null) {
            // With no camera, no layout is built and earlier child views stay as they were.
            this.mCameraWrapper = null;
        } else {
            this.mCameraWrapper = CameraWrapper.getWrapper(camera, cameraId);

            this.setupLayout(this.mCameraWrapper);
            // Must follow setupLayout, which creates mViewFinderView.
            this.mViewFinderView.setupViewFinder();
        }
    }

    public void startCamera() {

        startCamera(CameraUtils.getDefaultCameraId());
    }

    public void stopCamera() {
        if(this.mCameraWrapper != null) {
            // Stops the preview and detaches the camera before releasing it; nulling the wrapper
            // makes a second call a no-op.
            this.mPreview.stopCameraPreview();
            this.mPreview.setCamera(null, null);
            this.mCameraWrapper.mCamera.release();
            this.mCameraWrapper = null;
        }

    }

    /**
     * Unlike stopCamera, keeps the camera open so the preview can be resumed.
     */
    public void stopCameraPreview() {
        if(this.mPreview != null) {
            this.mPreview.stopCameraPreview();
        }
    }

    protected void resumeCameraPreview() {
        if(this.mPreview != null) {
            this.mPreview.showCameraPreview();
        }

    }

    /**
     * synchronized guards the one-time computation. Example: view finder width 1080, preview width
     * 1920, framing left 216 gives 216 * 1920 / 1080 = 384.
     */
    public synchronized Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
        if(this.mFramingRectInPreview == null) {
            Rect framingRect = this.mViewFinderView.getFramingRect();
            int viewFinderViewWidth = this.mViewFinderView.getWidth();
            int viewFinderViewHeight = this.mViewFinderView.getHeight();
            // Not cached when null, so the next frame tries again after layout.
            if(framingRect == null || viewFinderViewWidth == 0 || viewFinderViewHeight == 0) {
                return null;
            }

            Rect rect = new Rect(framingRect);

            // Multiplying before dividing keeps integer precision; results are truncated toward
            // zero.
            rect.left = rect.left * previewWidth / viewFinderViewWidth;
            rect.right = rect.right * previewWidth / viewFinderViewWidth;
            rect.top = rect.top * previewHeight / viewFinderViewHeight;
            rect.bottom = rect.bottom * previewHeight / viewFinderViewHeight;
            this.mFramingRectInPreview = rect;
        }

        return this.mFramingRectInPreview;
    }

    public void resumeCameraPreview(CustomZXingScannerView.ResultHandler resultHandler) {
        // Setting a handler re-enables result delivery in onPreviewFrame.
        this.mResultHandler = resultHandler;
        this.resumeCameraPreview();
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect framingRect;
        // In portrait the view is rotated against the preview buffer, so width and height are
        // swapped when mapping, and top/left are swapped when cropping below.
        if(DisplayUtils.getScreenOrientation(this.getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            framingRect = this.getFramingRectInPreview(height, width);
        } else {
            framingRect = this.getFramingRectInPreview(width, height);
        }

        if(framingRect == null) {
            return null;
        } else {
            PlanarYUVLuminanceSource source = null;

            // PlanarYUVLuminanceSource throws when the crop does not fit the frame data; that is
            // caught and null is returned, so the frame is skipped.
            try {
                if(DisplayUtils.getScreenOrientation(this.getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    source = new PlanarYUVLuminanceSource(data, width, height, framingRect.top, framingRect.left, framingRect.height(), framingRect.width(), false);
                } else {
                    source = new PlanarYUVLuminanceSource(data, width, height, framingRect.left, framingRect.top, framingRect.width(), framingRect.height(), false);
                }
            } catch (Exception e) {

            }

            return source;
        }
    }

    public interface ResultHandler {
        /**
         * Receives the decoded codes, the framing rect size in preview pixels, and the back camera
         * orientation or -1.
         */
        void handleResult(Result[] results, Point point, int cameraRotation);
    }
}
