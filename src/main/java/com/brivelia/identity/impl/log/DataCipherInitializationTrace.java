/*
 * Field-less trace; its description is just "DataCipherInitialization", taken from the class name.
 */
package com.brivelia.identity.impl.log;

public class DataCipherInitializationTrace extends BaseTrace {
}
