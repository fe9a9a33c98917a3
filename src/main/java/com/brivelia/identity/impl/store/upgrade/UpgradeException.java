/*
 * A checked exception with no message, cause or fields of its own.
 */
package com.brivelia.identity.impl.store.upgrade;

public class UpgradeException extends Exception {
}
