/*
 * Field-less trace; its description is just "DeviceKeyGeneration", taken from the class name.
 */
package com.brivelia.identity.impl.log;

public class DeviceKeyGenerationTrace extends BaseTrace {
}
