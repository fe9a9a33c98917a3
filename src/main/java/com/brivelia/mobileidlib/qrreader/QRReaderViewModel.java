/*
 * Turns scanned QR results into screen states. start stores the expected URI scheme and sets
 * Reading. handleQR sets QRCodeDetected for a match or for a new invalid code. After a 1.5 s pause
 * a match becomes Finished with the credentials, and an invalid code goes back to Reading. The
 * state begins as Idle; without start the scheme is null and no code matches.
 */
package com.brivelia.mobileidlib.qrreader;

import android.graphics.Point;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.google.zxing.Result;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.SchedulerProvider;

import io.reactivex.Completable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class QRReaderViewModel extends BaseViewModel {

    private static final String TAG = "QRReaderActivity";

    /**
     * Time a detection stays shown before the next state is set.
     */
    private static final long DetectionPauseMs = 1500L;

    private String scheme;
    private String lastInvalidQrValue;
    private SchedulerProvider schedulerProvider;

    @Inject
    QRReaderViewModel(SchedulerProvider schedulerProvider) {
        this.schedulerProvider = schedulerProvider;

        state = new MutableLiveData<>();
        state.setValue(QRReaderViewState.Idle);
    }

    public void start(String scheme) {
        this.scheme = scheme;

        state.setValue(new QRReaderViewState.Reading());
    }

    public void handleQR(Result[] rawResults, Point previewSize, int cameraRotation) {
        Result firstInvalidQr = null;
        // A valid result anywhere in the array wins and returns at once. Invalid ones only mark
        // the first whose text differs from the last reported invalid code. Example: for [A
        // invalid, B invalid, C valid] with A already reported, the result is C; without C, B is
        // reported.
        for (Result result : rawResults) {
            String qrValue = result.getText();
            String userCredentials = parseQr(qrValue);

            if (userCredentials != null) {
                qrDetected(userCredentials, new QRData(result, previewSize, cameraRotation));
                return;

            } else {
                if (!qrValue.equals(lastInvalidQrValue) && firstInvalidQr == null) {
                    firstInvalidQr = result;
                }
            }
        }

        if (firstInvalidQr != null) {
            lastInvalidQrValue = firstInvalidQr.getText();
            invalidQrDetected(new QRData(firstInvalidQr, previewSize, cameraRotation));
        } else {
            // Every result repeated the last invalid code, so scanning resumes without a second
            // red mark or toast.
            state.setValue(new QRReaderViewState.Reading());
        }
    }

    private void qrDetected(String userCredentials, QRData qrData) {
        state.setValue(new QRReaderViewState.QRCodeDetected(true, qrData));

        delayedRun(() -> state.setValue(new QRReaderViewState.Finished(userCredentials)));
    }

    private void invalidQrDetected(QRData qrData) {
        state.setValue(new QRReaderViewState.QRCodeDetected(false, qrData));

        delayedRun(() -> state.setValue(new QRReaderViewState.Reading()));
    }

    /**
     * Accepts only URIs whose scheme equals the configured one and which have no authority and no
     * path. The non-empty query string is returned as the credentials; anything else gives null. A
     * null configured scheme never matches.
     */
    private String parseQr(String qrValue) {
        String userCredentials = null;

        Uri qrUri = Uri.parse(qrValue);
        String uriScheme = qrUri.getScheme();
        if (uriScheme != null && uriScheme.equals(scheme) &&
                isEmpty(qrUri.getAuthority()) && isEmpty(qrUri.getPath())) {
            String query = qrUri.getQuery();
            if (!isEmpty(query)) {
                userCredentials = query;
            }
        }

        return userCredentials;
    }

    private void delayedRun(Runnable run) {
        // Waits on the computation scheduler and then runs the action on the UI scheduler, since
        // LiveData.setValue must run on the main thread.
        Completable.timer(DetectionPauseMs, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .subscribe(run::run);
    }

    private static boolean isEmpty(String string) {
        return string == null || string.isEmpty();
    }

}
