/*
 * Abstract base for the status variants; it declares no fields or methods.
 */
package com.brivelia.identity.services;

public abstract class Status {
}
