package com.brivelia.identity.log;

/**
 * A step of a flow, reported through a {@link Tracer}.
 */
public interface Trace {

    String getDescription();
}
