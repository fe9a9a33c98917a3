/*
 * Field-less trace; its description is just "RegistrationDataDeletion", taken from the class name.
 */
package com.brivelia.identity.impl.log;

public class RegistrationDataDeletionTrace extends BaseTrace {
}
