/*
 * Lists every state that ObtainCredentialsViewModel publishes, with one nested class per state
 * carrying only the data the UI needs to act on it. Each field is set in the constructor and has
 * no setter. During a QR scan, the same QrRequest object is passed unchanged through
 * CameraPermissionsRequest and CameraPermissionsRequestDispatched, while QrRequestDispatched keeps
 * only the return URL.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import android.net.Uri;

import com.brivelia.identity.identity.Identity;
import com.brivelia.identity.password.Password;
import com.brivelia.mobileidlib.viewmodel.ViewState;

public interface ObtainCredentialsViewState extends ViewState {

    class Idle implements ObtainCredentialsViewState {
    }

    /**
     * Note that the constructor takes scheme first and returnUrl second, the reverse of the field
     * order.
     */
    class QrRequest implements ObtainCredentialsViewState {
        private String returnUrl;
        private String scheme;

        public QrRequest(String scheme, String returnUrl) {
            this.returnUrl = returnUrl;
            this.scheme = scheme;
        }

        public String getScheme() { return scheme; }
        public String getReturnUrl() { return returnUrl; }
    }

    /**
     * Holds the Password object from the identity manager's password store, which the UI uses to
     * define the PIN.
     */
    class DefinePinRequest implements ObtainCredentialsViewState {

        private Password pinManager;

        public DefinePinRequest(Password pinManager) {
            this.pinManager = pinManager;
        }

        public Password getPinManager() {
            return pinManager;
        }
    }

    /**
     * Registering is the only state in which the view model accepts readqr and openInBrowser
     * links. busy is true while a page loads or a step runs, and false after a page finishes or
     * after an open-URL request has been handled.
     */
    class Registering implements ObtainCredentialsViewState {

        private boolean busy;

        public Registering(boolean busy) {
            this.busy = busy;
        }

        public boolean isBusy() {
            return busy;
        }
    }

    class IdentityRegistered implements ObtainCredentialsViewState {

        private Identity identity;

        public IdentityRegistered(Identity identity) {
            this.identity = identity;
        }

        public Identity getIdentity() {
            return identity;
        }
    }

    class RegistrationCanceled implements ObtainCredentialsViewState {
        /**
         * OnExternalRequest comes from cancelRegistration, OnPinDefinition from definePinCanceled,
         * and OnWebInteraction from a user cancel inside the web view.
         */
        public enum Location {
            OnExternalRequest,
            OnPinDefinition,
            OnWebInteraction
        }

        private Location where;

        public RegistrationCanceled(Location where) {
            this.where = where;
        }

        public Location getLocation() {
            return where;
        }
    }

    class QrRequestDispatched implements ObtainCredentialsViewState {
        private String returnUrl;

        public QrRequestDispatched(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public String getReturnUrl() {
            return returnUrl;
        }
    }

    class CameraPermissionsRequest implements ObtainCredentialsViewState {
        private QrRequest qrRequest;

        public CameraPermissionsRequest(QrRequest qrRequest) {
            this.qrRequest = qrRequest;
        }

        public QrRequest getQrRequest() {
            return qrRequest;
        }
    }

    class CameraPermissionsRequestDispatched implements ObtainCredentialsViewState {
        private QrRequest qrRequest;

        public CameraPermissionsRequestDispatched(QrRequest qrRequest) {
            this.qrRequest = qrRequest;
        }

        public QrRequest getQrRequest() {
            return qrRequest;
        }
    }

    /**
     * Holds the full parsed link, including its openInBrowser query parameter.
     */
    class OpenUrlRequest implements ObtainCredentialsViewState {
        private Uri uri;

        public OpenUrlRequest(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    /**
     * Used when identity creation itself fails, apart from a user cancel.
     */
    class RegistrationError extends ViewState.SimpleError implements ObtainCredentialsViewState {
        public RegistrationError(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Used when clearing the stored identity or fetching the password fails before the PIN step.
     */
    class GenericError extends ViewState.SimpleError implements ObtainCredentialsViewState {
        public GenericError(Throwable cause) {
            super(cause);
        }
    }
}
