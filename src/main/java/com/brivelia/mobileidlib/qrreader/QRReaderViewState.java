/*
 * Defines the states a QR reader screen can be in, as ViewState values. A detected code carries
 * its validity and its decode data, and the finished state carries the credentials string.
 */
package com.brivelia.mobileidlib.qrreader;

import com.brivelia.mobileidlib.viewmodel.ViewState;

/**
 * States of the QR reader.
 */
public interface QRReaderViewState extends ViewState {

    /**
     * Idle is a single shared instance that can be compared by reference. The other states are
     * classes created anew for each use.
     */
    QRReaderViewState Idle = new QRReaderViewState() {};

    class Reading implements QRReaderViewState {}

    /**
     * A code was seen; valid tells whether it holds credentials.
     */
    class QRCodeDetected implements QRReaderViewState {
        /**
         * Set once in the constructor and never changed afterwards.
         */
        private boolean valid;
        private QRData qrData;

        public QRCodeDetected(boolean valid, QRData qrData) {
            this.valid = valid;
            this.qrData = qrData;
        }

        public boolean isValid() {
            return valid;
        }

        public QRData getQrData() {
            return qrData;
        }
    }

    /**
     * The credentials string is held as given, and null is not rejected.
     */
    class Finished implements QRReaderViewState {
        private String userCredentials;

        public Finished(String userCredentials) {
            this.userCredentials = userCredentials;
        }

        public String getUserCredentials() {
            return userCredentials;
        }
    }
}
