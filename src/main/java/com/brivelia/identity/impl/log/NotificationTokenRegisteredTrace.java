/*
 * Field-less trace; its description is just "NotificationTokenRegistered", taken from the class
 * name.
 */
package com.brivelia.identity.impl.log;

public class NotificationTokenRegisteredTrace extends BaseTrace {
}
