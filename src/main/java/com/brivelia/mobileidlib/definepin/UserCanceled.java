package com.brivelia.mobileidlib.definepin;

import com.brivelia.mobileidlib.MobileIdBaseException;

/**
 * The user left the PIN definition.
 */
public class UserCanceled extends MobileIdBaseException {
}
