/*
 * Throwable carrying an integer error code, which callers read back through getErrorCode.
 */
package com.brivelia.mobileidlib.fcm;

public class RegisterNotificationsException extends Throwable {
    private int errorCode;

    public RegisterNotificationsException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
