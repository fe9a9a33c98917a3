package com.brivelia.mobileidlib.qrreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.hardware.Camera;
import android.view.OrientationEventListener;

import androidx.fragment.app.Fragment;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.CustomZXingScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dm7.barcodescanner.core.CameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QRReaderActivityTest {

    @Test
    public void decodesThePreviewFrameAndReturnsTheQuery() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Intent intent = new Intent().putExtra(QRReaderFragment.KEY_QR_SCHEME, "brivelia");
        QRReaderActivity activity = Robolectric.buildActivity(QRReaderActivity.class, intent).setup().get();
        CustomZXingScannerView scanner = (CustomZXingScannerView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.qrReaderContentFrame).getView();
        // The preview surface is ready (Robolectric's has no Surface): the preview starts, as on a phone.
        ((CameraPreview) ReflectionHelpers.getField(scanner, "mPreview")).showCameraPreview();

        // Another scheme: invalid, the reader shows qrScannerInvalidQR and reads on.
        frame(scanner, "other:?code=1");
        AppRuns.until(() -> activity.getString(R.string.qrScannerInvalidQR).equals(ShadowToast.getTextOfLatestToast()));
        // Held at 85 degrees, the device draws the code's points as held at 90, the nearest quarter turn.
        // Codes of one size: their points lie alike.
        assertEquals(detection(activity, scanner, 90, "other:?code=2"), detection(activity, scanner, 85, "other:?code=3"));
        frame(scanner, "brivelia:?user=ana&code=1234");
        AppRuns.until(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("user=ana&code=1234", shadowOf(activity).getResultIntent().getStringExtra("qrValue"));
    }

    /** The points drawn over the invalid code read with the device held at the angle. */
    private static List<PointF> detection(QRReaderActivity activity, CustomZXingScannerView scanner, int angle, String code) throws Exception {
        Fragment reader = activity.getSupportFragmentManager().findFragmentById(R.id.qrReaderContentFrame);
        ((OrientationEventListener) ReflectionHelpers.getField(reader, "orientationEventListener")).onOrientationChanged(angle);
        frame(scanner, code);
        List<PointF> points = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(reader, "qrScanner"), "finderView"), "qrcodePoints");
        return AppRuns.until(() -> points.isEmpty() ? null : new ArrayList<>(points));
    }

    /** Once the scanner reads, the camera delivers a preview frame (NV21) with the code in its middle. */
    private static void frame(CustomZXingScannerView scanner, String text) throws Exception {
        Camera camera = AppRuns.until(() -> ReflectionHelpers.getField(scanner, "mResultHandler") == null ? null
                : (Camera) ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "mCameraWrapper"), "mCamera"));
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    data[(y + (size.height - side) / 2) * size.width + x + (size.width - side) / 2] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(data);
    }
}
