/*
 * A Status subtype with no fields of its own; its class alone marks it.
 */
package com.brivelia.identity.services;

public class AcceptedStatus extends Status {
}
