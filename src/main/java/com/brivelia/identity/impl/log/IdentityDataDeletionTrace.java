/*
 * Field-less trace; its description is just "IdentityDataDeletion", taken from the class name.
 */
package com.brivelia.identity.impl.log;

public class IdentityDataDeletionTrace extends BaseTrace {
}
