/*
 * Field-less trace; its description is just "DeviceIdGeneration", taken from the class name.
 */
package com.brivelia.identity.impl.log;

public class DeviceIdGenerationTrace extends BaseTrace {
}
