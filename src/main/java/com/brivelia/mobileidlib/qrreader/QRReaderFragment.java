/*
 * Shows the camera QR scanner and drives it from view model states. QRScanner results go to
 * QRReaderViewModel.handleQR, which publishes Reading, QRCodeDetected or Finished. render then
 * starts the scanner, draws and signals a detection, or returns the credentials to the activity.
 * The scanner is created in onCreate and its view in onCreateView, so onCreate must run first.
 * Scanning stops in onPause and restarts in onResume only while the state is Reading.
 */
package com.brivelia.mobileidlib.qrreader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import javax.inject.Inject;

@ActivityScoped
public class QRReaderFragment extends BaseFragment<QRReaderViewModel> {

    public static final String KEY_QR_SCHEME = "KEY_QR_SCHEME";

    private OrientationEventListener orientationEventListener;
    /**
     * Last angle in degrees reported by the orientation sensor, read when a detection is drawn; it
     * stays 0 until the first report.
     */
    private int deviceOrientation;

    private QRScanner qrScanner;

    private ToneGenerator toneGenerator;

    @Inject
    public QRReaderFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orientationEventListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                QRReaderFragment.this.deviceOrientation = orientation;
            }
        };

        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }

        // The lambda reads viewModel only when a result arrives, so it can be built before
        // onCreateView assigns the view model.
        qrScanner = new QRScanner((rawResult, sourceImageSize, cameraRotation) -> viewModel.handleQR(rawResult, sourceImageSize, cameraRotation));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        View view = qrScanner.createView(getContext());

        Intent intent = getActivity().getIntent();
        viewModel = support.getViewModel(QRReaderViewModel.class);
        viewModel.getState().observe(getViewLifecycleOwner(), this::render);
        // Starting sets Reading, and its render call starts the scanner. If the scheme extra is
        // absent, the scheme is null and no code will match.
        viewModel.start(intent.getStringExtra(KEY_QR_SCHEME));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause the scanner is Stopped. Restarting only in Reading leaves a shown
        // detection or a finishing state alone until the view model's delayed state arrives. A
        // second start while already Started does nothing.
        if (viewModel.getState().getValue() instanceof QRReaderViewState.Reading) {
            qrScanner.start();
        }
    }

    @Override public void onPause() {
        super.onPause();
        qrScanner.stop();
    }

    @Override
    public void onDestroy() {
        orientationEventListener.disable();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        super.onDestroy();
    }

    @Override
    protected void render(ViewState newState) {
        if (newState == QRReaderViewState.Idle) {

        } else if (newState instanceof QRReaderViewState.Reading) {
            // From Paused this clears the drawn points and resumes the preview, so each result
            // needs a new Reading state before scanning continues.
            qrScanner.start();

        } else if (newState instanceof QRReaderViewState.QRCodeDetected) {
            QRReaderViewState.QRCodeDetected qrCodeDetected =
                    (QRReaderViewState.QRCodeDetected) newState;

            int color = qrCodeDetected.isValid() ? Color.GREEN : Color.RED;
            qrCodeDetected(color, qrCodeDetected.getQrData());

            if (!qrCodeDetected.isValid()) {
                Toast.makeText(getContext(),
                               getActivity().getResources()
                                       .getString(R.string.qrScannerInvalidQR),
                               Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (newState instanceof QRReaderViewState.Finished) {
            Intent data = new Intent();
            data.putExtra("qrValue", ((QRReaderViewState.Finished) newState).getUserCredentials());

            // Returns result code 1, with the credentials string under the qrValue extra.
            getActivity().setResult(1, data);
            support.finishActivity();
        }
    }

    private void qrCodeDetected(int pointsColor, QRData qrData) {
        playSound();
        vibrate();

        Point sourceImageSize = qrData.getPreviewSize();
        // Rounded to the nearest quarter turn: 85 becomes 90, 359 becomes 360, drawn as 0, and the
        // unknown value -1 becomes 0.
        int orientation = Math.round(deviceOrientation / 90f) * 90;

        qrScanner.drawDetection(
                sourceImageSize,
                qrData.getResult().getResultPoints(),
                pointsColor,
                qrData.getCameraRotation(),
                orientation);
    }

    private void playSound() {
        if (toneGenerator == null) {
            // Created on the first beep and reused afterwards; onDestroy releases it.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
    }

    private void vibrate() {
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(500);
    }

}
