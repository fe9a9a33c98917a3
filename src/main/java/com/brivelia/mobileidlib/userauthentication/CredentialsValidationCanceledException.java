package com.brivelia.mobileidlib.userauthentication;

import com.brivelia.mobileidlib.MobileIdBaseException;

/**
 * The user left the credentials validation.
 */
public class CredentialsValidationCanceledException extends MobileIdBaseException {
}
