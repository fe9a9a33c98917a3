/*
 * Mutable single-value box where null means empty, so hasValue is false after reset or set(null).
 */
package com.brivelia.mobileidlib.util;

public class Holder<T> {

    private T wrapped;

    public void set(T wrapped) {
        this.wrapped = wrapped;
    }

    public T get() {
        return wrapped;
    }

    public boolean hasValue() {
        return wrapped != null;
    }

    public void reset() {
        wrapped = null;
    }
}
