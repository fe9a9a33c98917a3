package com.brivelia.identity.action;

/**
 * Exception related to an action execution.
 *
 * @hide
 */
public class ActionException extends Exception {


}
