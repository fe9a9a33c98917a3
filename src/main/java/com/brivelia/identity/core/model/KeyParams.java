/*
 * Base for key parameter types; each converts itself through toKeySpec.
 */
package com.brivelia.identity.core.model;

public abstract class KeyParams {

    public abstract com.brivelia.identity.core.operation.trace.KeyParams toKeySpec();
}
