/*
 * Runs a caller's action on a Closeable and closes the resource in a finally block, whether the
 * action returns or throws. The function form returns the action's result and the consumer form
 * returns nothing.
 */
package com.brivelia.identity.util;

import java.io.Closeable;

public class CloseableUtils {
    
    public static <C extends Closeable, R> R applyAndClose(C resource, 
            CloseableFunction<C, R> action) throws Exception {
        // If both the action and close() throw, the exception from close() is the one that
        // propagates.
        try {
            return action.apply(resource);
        } finally {
            resource.close();
        }
    }
    
    public static <C extends Closeable> void consumeAndClose(C resource, 
            CloseableConsumer<C> action) throws Exception {
        try {
            action.accept(resource);
        } finally {
            resource.close();
        }
    }
    
    /**
     * Unlike the java.util.function types, these let the action throw checked exceptions.
     */
    public static interface CloseableFunction<C extends Closeable, R> {
        
        abstract R apply(C resource) throws Exception;

    }

    public static interface CloseableConsumer<C extends Closeable> {
        
        abstract void accept(C resource) throws Exception;

    }

}
