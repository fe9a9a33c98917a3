/*
 * Checked exception root with an empty and a cause-wrapping constructor, plus two nested subtypes:
 * one that wraps a cause and one that carries none.
 */
package com.brivelia.mobileidlib;

public class MobileIdBaseException extends Exception {

    public MobileIdBaseException() {
        super();
    }

    public MobileIdBaseException(Exception e) {
        super(e);
    }

    public static class ErrorOnStoreCrashBehavior extends MobileIdBaseException {
        public ErrorOnStoreCrashBehavior(Exception e) {
            super(e);
        }
    }

    public static class InvalidClassLog extends MobileIdBaseException {
    }
}
