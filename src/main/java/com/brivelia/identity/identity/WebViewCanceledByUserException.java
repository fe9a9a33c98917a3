package com.brivelia.identity.identity;

/**
 * The user cancelled the registration page (status cancelled_by_user).
 */
public class WebViewCanceledByUserException extends Exception {
}
