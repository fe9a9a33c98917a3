/*
 * Thrown by CipherDataManager when a key operation finds no recorded crypto store.
 */
package com.brivelia.identity.core.credential;

import com.brivelia.identity.InternalException;

public class MissingCipherDataException extends InternalException {
}
