/*
 * Field-less trace; its description is just "NotificationTokenDeletion", taken from the class
 * name.
 */
package com.brivelia.identity.impl.log;

public class NotificationTokenDeletionTrace extends BaseTrace {
}
