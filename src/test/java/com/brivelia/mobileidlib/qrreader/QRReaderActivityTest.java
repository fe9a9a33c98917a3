package com.brivelia.mobileidlib.qrreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.CustomZXingScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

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
        frame(scanner, "brivelia:?user=ana&code=1234");
        AppRuns.until(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("user=ana&code=1234", shadowOf(activity).getResultIntent().getStringExtra("qrValue"));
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
