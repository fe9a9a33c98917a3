package com.brivelia.identity.core.functions;

import com.brivelia.identity.util.CloseableUtils;

import java.io.Closeable;

/**
 * Functional types whose method may throw, for typing method references.
 */
public class ThrowingFunctions {

    /**
     * Consumes a resource that the caller closes afterwards (see CloseableFunctions.toConsumer).
     */
    public interface ThrowingConsumer<T extends Closeable> extends CloseableUtils.CloseableConsumer<T> {
    }
}
