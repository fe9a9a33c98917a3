package com.brivelia.identity.esigp;

/**
 * No signature provider connection data is stored yet.
 *
 * @hide
 */
public class UnableToObtainDataFromEsigpException extends Exception {
}
