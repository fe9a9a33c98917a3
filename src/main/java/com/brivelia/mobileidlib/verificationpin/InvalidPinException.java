package com.brivelia.mobileidlib.verificationpin;

import com.brivelia.mobileidlib.MobileIdBaseException;

/**
 * The PIN was entered wrongly too many times.
 */
public class InvalidPinException extends MobileIdBaseException {
}
