/*
 * A marker type: the stores accept only the RSA and EC implementations and reject any other.
 */
package com.brivelia.identity.core.operation.trace;

public interface KeyParams {
}
