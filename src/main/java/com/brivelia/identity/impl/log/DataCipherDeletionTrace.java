/*
 * Field-less trace; its description is just "DataCipherDeletion", taken from the class name.
 */
package com.brivelia.identity.impl.log;

public class DataCipherDeletionTrace extends BaseTrace {
}
