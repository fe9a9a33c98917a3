/*
 * Signals corrupted keystore data, optionally naming the affected alias. The alias goes into the
 * message as a single trace attribute and is also kept for getAlias.
 */
package com.brivelia.identity;

import com.brivelia.identity.impl.log.TraceAttributes;

/**
 * Data stored in the keystore is corrupted.
 */
public class CorruptedDataException extends Exception {
    /**
     * Stays null when the no-argument or cause-only constructor is used.
     */
    private String mAlias;

    public CorruptedDataException() {
    }

    public CorruptedDataException(String alias) {
        super(makeMessage(alias));
        mAlias = alias;
    }

    public CorruptedDataException(Throwable throwable) {
        super(throwable);
    }

    public CorruptedDataException(String alias, Throwable throwable) {
        super(makeMessage(alias), throwable);
        mAlias = alias;
    }

    private static String makeMessage(String alias) {
        return new TraceAttributes()
                .addAttribute("alias", alias)
                .format();
    }

    public String getAlias() {
        return mAlias;
    }
}
