/*
 * Field-less trace; its description is just "DeviceDataDeletion", taken from the class name.
 */
package com.brivelia.identity.impl.log;

public class DeviceDataDeletionTrace extends BaseTrace {
}
